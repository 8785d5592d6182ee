/*
 * Widget that wraps a Menu, copies its bounds and forwards key presses, pointer presses, ticks and
 * painting to it, while its labels become soft-key commands.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class OptionPanel extends Widget {
   private Menu content;

   public OptionPanel(String title, String caption, String[] labels, int[] ids, int style) {
      super(style);
      this.content = new Menu(title, caption, 1);
      // One label goes to the centre key and two go to left and right. Three or more fill left,
      // centre and right, and the rest are ignored; ids needs an entry for each label used.
      if (labels != null) {
         if (labels.length == 1) {
            this.setCenterHandler(new MenuBase(labels[0], ids[0]));
         } else if (labels.length == 2) {
            this.setHandler(new MenuBase(labels[0], ids[0]));
            this.setRightHandler(new MenuBase(labels[1], ids[1]));
         } else {
            this.setHandler(new MenuBase(labels[0], ids[0]));
            this.setCenterHandler(new MenuBase(labels[1], ids[1]));
            this.setRightHandler(new MenuBase(labels[2], ids[2]));
         }
      }

      this.x = this.content.getX();
      this.y = this.content.getY();
      this.width = this.content.getWidth();
      this.height = this.content.getHeight();
      // re-applies the handler so it gets the command colour
      this.setHandler(this.getHandler());
   }

   /**
    * Every handler set through here, including the ones set in the constructor, is given the
    * command colour first.
    */
   public void setHandler(Listener listener) {
      if (listener != null) {
         listener.setColor(Globals.commandColor);
      }

      super.setHandler(listener);
   }

   public void keyPressed(int index) {
      this.content.keyPressed(index);
   }

   public void pointerPressed(int x, int y) {
      this.content.pointerPressed(x, y);
   }

   protected void tick() {
      this.content.animate();
   }

   public void paint(Graphics graphics) {
      this.content.paint(graphics);
   }
}
