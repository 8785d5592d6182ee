/*
 * Draws one map screen in layers: a tiled ground layer built from the given tile grid, animated
 * sprites from the panel, then the wall and object layers of a TileMap2, painted in that order so
 * walls and objects cover the sprites. The ground layer's size and horizontal centering come from
 * the panel's size at 23 pixels per cell, clamped to the screen. Each update moves both overlay
 * layers to the ground layer's position so all layers scroll together.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class MapLayer extends TileSprite
{
	/**
	 * Indexed by the world number i, 0 to 4; any other i throws inside the super call, before the
	 * try block.
	 */
	static int spriteWidths[] =
	{ 15, 11, 10, 18, 18 };
	static int spriteHeights[] =
	{ 8, 8, 6, 9, 9 };
	TileLayer wallSprites;
	TileLayer objectSprites;
	ObjectList entities;

	public MapLayer(byte tiles[][], int i, TileMap2 tL)
	{

		super(	getSpriteImage(i), 
				spriteWidths[i], 
				spriteHeights[i], 
				tiles, 
				0, 0, 
				new Rect(0, 0, getMapPixelWidth(),getMapPixelHeight()), 
				getCenteringOffset(), 
				0);

		try
		{
			wallSprites = new TileLayer(tL.getWallLayer(), i);
			objectSprites = new TileLayer(tL.getObjectLayer(), i);
			entities = GameBoard.getInstance().panel.createPickups();
			for (int ee = 0; ee < entities.size(); ee++)
			{
				ImageSprite3 e = (ImageSprite3) entities.get(ee);
				e.setRenderer(wallSprites);
			}
		} catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	public static int getMapPixelWidth()
	{
		// A panel 12 cells wide gives 276 pixels, cut to Screen.width when the screen is narrower.
		int panelWidth = GameBoard.getInstance().panel.getWidth() * 23;
		if (panelWidth > Screen.width)
			return Screen.width;
		else
			return panelWidth;
	}

	public static int getMapPixelHeight()
	{
		int panelHeight = GameBoard.getInstance().panel.getHeight() * 23;
		if (panelHeight > Screen.height)
			return Screen.height;
		else
			return panelHeight;
	}

	public static int getCenteringOffset()
	{
		int width = GameBoard.getInstance().panel.getWidth() * 23;
		// Half of the free width: 10 cells make 230 pixels, so a 240-pixel screen gives
		// (240-230)>>1 = 5; a map at least as wide as the screen gets 0.
		int offset = (Screen.width - width) >> 1;
		if (offset > 0)
		{
			return offset;
		}
		else
			return 0;
	}

	static Image getSpriteImage(int i)
	{
		Image image = null;
		switch (i)
		{
		case 0: // grass
			image = GameImages.getTile1Image();
			break;
			// ice
		case 1:
			image = GameImages.getTile2Image();
			break;
			// sea
		case 2:
			image = GameImages.getTile3Image();
			break;
			// fire
		case 3:
			image = GameImages.getTile4Image();
			break;
			// final
		case 4:
			image = GameImages.getTile4Image();
			break;
		}

		return image;
	}

	protected void onUpdate()
	{
		super.onUpdate();
		for (int ee = 0; ee < entities.size(); ee++)
		{
			((ImageSprite3) entities.get(ee)).update();
		}
		// Without this copy the wall and object layers would stay where they were built while the
		// ground scrolls.
		wallSprites.rect.x = objectSprites.rect.x = rect.x;
		wallSprites.rect.y = objectSprites.rect.y = rect.y;
	}

	public void paint(Graphics g)
	{
		super.paint(g);
		for (int ee = 0; ee < entities.size(); ee++)
		{
			((ImageSprite3) entities.get(ee)).paint(g);
		}
		wallSprites.paint(g);
		objectSprites.paint(g);

	}

}
