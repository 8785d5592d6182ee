/*
 * Displays a loading animation centred on a black screen. The constructor resets SoundManager,
 * builds an ImageSprite3 from the loading image and centres it from getWidth2 and getHeight2.
 * update steps the animation after the base update, and paint clears to black after the base
 * paint, then draws it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * 
 * Loading screen
 */

public class LoadingScreen extends GameCanvasBase {
	Image				loadingImage;
	ImageSprite3		loadingAnimation;

	public LoadingScreen() {
		SoundManager.getInstance().reset();
		// load loading image
		loadingImage = ImageLoader.load("/graphics/menu/loading");
		loadingAnimation = new ImageSprite3(loadingImage, 1, 8);
		loadingAnimation.setPosition((DisplayInfo.width - loadingAnimation.getWidth2()) / 2, (DisplayInfo.height - loadingAnimation.getHeight2()) / 2);
		loadingAnimation.setDelay(0);
		setListener((Listener) null);
	}

	public void update() {
		super.update();
		loadingAnimation.update();
	}

	public void paint(Graphics g) {
		super.paint(g);
		g.setColor(0);
		g.fillRect(0, 0, DisplayInfo.width, DisplayInfo.height);
		loadingAnimation.draw(g);
	}
}
