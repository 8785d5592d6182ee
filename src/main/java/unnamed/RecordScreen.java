/*
 * Defines the records scene. The constructor hides the status display and adds one background
 * layer both to the scene and to its content. On displays wider than 240, the content is limited
 * to a 240 by 290 viewport. Images load through loadImages. initLayout lays out eight slots in two
 * columns and sets each slot's neighbour for each arrow direction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class RecordScreen extends Scene {
	public void onShow() {
	}

	public void onHide() {
	}

	/**
	 * Static accessors that let RecordBackground read the cursor fields.
	 */
	static int getCursorX(RecordScreen aThis) {
		return aThis.cursorX;
	}

	static int getCursorY(RecordScreen aThis) {
		return aThis.cursorY;
	}

	Image	frameImage	= ImageLoader.load("/graphics/record/frame");

	public RecordScreen(int mode) {
		super(mode, Texts.title, 3);
		DisplayInfo.showStatus = false;

		// tạo background
		RecordBackground bgr = new RecordBackground(this);
		addLayer(bgr);
		content.setListener((Listener) null);
		content.addLayer(bgr);
		// if screen is too big to fit -> use viewport
		if (DisplayInfo.width > 240) {
			// The viewport starts 20 pixels below the offset, matching the frame that paintFrame
			// draws 20 pixels above it.
			content.setViewport(DisplayInfo.offsetX, DisplayInfo.offsetY + 20, 240, 290);
		}
	}

	protected void loadImages() {
		// The digit images come from files named 1 to 4. If a load throws, the exception is only
		// printed and the remaining entries stay null.
		digitImages = new Image[4];
		try {
			closeImage = ImageLoader.load("/graphics/record/close");
			openImage = ImageLoader.load("/graphics/record/open");
			for (int i = 0; i < digitImages.length; i++) {
				digitImages[i] = ImageLoader.load("/graphics/record/" + (i + 1));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void paint(Graphics g, int offx, int offy) {
		super.paint(g, offx, offy);
	}

	protected void paintFrame(Graphics g) {
		super.paintFrame(g);
		g.drawImage(frameImage, DisplayInfo.offsetX, DisplayInfo.offsetY - 20, 0);
	}

	protected void initLayout() { // bố cục
		// Each row is indexed by slot, with even slots in the left column and odd slots in the
		// right, and -1 marks a missing neighbour. For example, slot 2 links up to 0, right to 3,
		// down to 4, and has nothing on its left.
		this.links = new int[8][4]; // (0) UP, (1) RIGHT, (2) DOWN, (3) LEFT

		this.links[0] = new int[] {
				-1, 1, 2, -1
		};
		this.links[1] = new int[] {
				-1, -1, 3, 0
		};
		this.links[2] = new int[] {
				0, 3, 4, -1
		};
		this.links[3] = new int[] {
				1, -1, 5, 2
		};
		this.links[4] = new int[] {
				2, 5, 6, -1
		};
		this.links[5] = new int[] {
				3, -1, 7, 4
		};
		this.links[6] = new int[] {
				4, 7, -1, -1
		};
		this.links[7] = new int[] {
				5, -1, -1, 6
		};

		int itemW = 40;
		int yOffset = 10;
		int groupSpaceX = 58;
		int groupSpaceY = 49;
		int gridX = 70 + DisplayInfo.offsetX;
		// The right column sits 58 + 40 = 98 pixels past the left one, so with an offsetX of 0 the
		// columns are at 70 and 168.
		int rightX = gridX + groupSpaceX + itemW;
		int gridY = 70 + DisplayInfo.offsetY;

		this.slotX = new int[] {
				gridX, rightX, gridX, rightX, gridX, rightX,
				gridX, rightX
		};
		// Rows are 49 pixels apart and start 10 pixels below gridY, so with an offsetY of 0 they
		// are at 80, 129, 178 and 227.
		this.slotY = new int[] {
				gridY + yOffset, gridY + yOffset, gridY + groupSpaceY + yOffset,
				gridY + groupSpaceY + yOffset, gridY + groupSpaceY * 2 + yOffset,
				gridY + groupSpaceY * 2 + yOffset, gridY + groupSpaceY * 3 + yOffset,
				gridY + groupSpaceY * 3 + yOffset
		};
	}
}
