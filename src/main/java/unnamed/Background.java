/*
 * Clears the whole screen to black on each paint, then lets ImageSprite draw its image over it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Background extends ImageSprite
{
	public Background(Image image, int x_size, int y_size, int frames)
	{
		super(image, x_size, y_size, frames);

	}

	public void paint(Graphics g)
	{

		g.setColor(0x000000);
		g.fillRect(0, 0, Screen.width, Screen.height);

		super.paint(g);
	}

}
