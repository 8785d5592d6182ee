/*
 * Maps a press inside a rectangle to the id of the cell under it and holds that choice until
 * takeSelection reads it. Once a press lands inside, pick returns -1 until takeSelection clears
 * the lock, even when no cell matched.
 */
package unnamed;

public class HitArea {
   protected int left;
   protected int top;
   protected int width;
   protected int height;
   private boolean active;
   protected int[] ids;
   protected Rect[] cells;
   private int selectedIndex;

   public int pick(int x, int y) {
      if (this.active) {
         return -1;
      } else {
         // Both edges are inclusive. Cells are tested in area-local coordinates, and the first
         // match wins.
         if (x >= this.left && x <= this.left + this.width && y >= this.top && y <= this.top + this.height) {
            this.active = true;
            int localX = x - this.left;
            int localY = y - this.top;

            for (int i = 0; i < this.cells.length; i++) {
               if (this.cells[i].contains(localX, localY)) {
                  this.selectedIndex = i;
                  return this.ids[i];
               }
            }
         }

         this.selectedIndex = -1;
         return -1;
      }
   }

   public int takeSelection() {
      this.active = false;
      if (this.selectedIndex > -1) {
         int index = this.selectedIndex;
         this.selectedIndex = -1;
         return this.ids[index];
      } else {
         return -1;
      }
   }
}
