/*
 * Builds a tile sprite layer for one of five tile sets chosen by index i, taking frame size from
 * the tables below and map bounds and offset from MapLayer.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class TileLayer  extends TileSprite
{

	/**
	 * Frame sizes per tile set; any i outside 0 to 4 throws ArrayIndexOutOfBoundsException when
	 * the constructor indexes them.
	 */
	static int spriteWidths[] = {15, 11, 10, 18, 18};
	static int spriteHeights[] = {8, 8, 6, 9, 9};

	public TileLayer(byte tiles[][], int i)
	{
		super(
				getSpriteImage(i), 
				spriteWidths[i], 
				spriteHeights[i], 
				tiles, 
				0, 0, 
				new Rect(0, 0, MapLayer.getMapPixelWidth(), MapLayer.getMapPixelHeight()), 
				MapLayer.getCenteringOffset(), 
				0
		);
		this.image = getSpriteImage(i);
	}

	static Image getSpriteImage(int i)
	{
		Image image = null;
		switch (i)
		{

		case 0: //grass
			image = GameImages.getTile1Image();
			break;

		case 1: //ice
			image = GameImages.getTile2Image();
			break;

		case 2: //sea
			image = GameImages.getTile3Image();
			break;

		case 3: //fire
			image = GameImages.getTile4Image();
			break;

		case 4: //final
			image = GameImages.getTile4Image();
			break;
		}
		return image;
	}

}
