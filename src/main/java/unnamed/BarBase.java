/*
 * Animates a run of cells, each holding a length from 0 to 14. Every update starts one more cell
 * at 1 and grows each started cell by one, up to 14. finished is set once the last cell reaches
 * 14, so a bar of count 3 finishes on update 16 (count + 13). Subclasses size the array in
 * allocate and draw the values in paint.
 */
package unnamed;

public abstract class BarBase extends ScreenElement {
	protected int count;
	protected int filled;
	protected int[] values;
	
	public BarBase() {
		this.allocate();
	}

    public void reset() {
        // setBounds calls allocate, so the values array is rebuilt for the current screen size
        // before it is zeroed here.
        this.setBounds(GalleryScreen.screenLeft, GalleryScreen.screenTop, GalleryScreen.screenWidth, GalleryScreen.screenHeight);
        this.filled = 0;
        for (int i = values.length - 1;i > -1; i--)
            values[i] = 0;
        this.finished = false;
    }

    public void update() {
        if (finished) return;
        // Once all cells have started, filled equals count, so end is clamped to count - 1 to keep
        // the index inside values.
        int end = (filled <= count) ? filled - 1 : count - 1;
        for (int i = end; i > -1; i--) {
            if (values[i] < 14) {
                values[i]++;
            }
        }
        if (filled < count) {
            values[filled] = 1;
            filled++;
        } else if (values[count - 1] >= 14) {
            finished = true; // value is drawn to limit
        }
    }
}
