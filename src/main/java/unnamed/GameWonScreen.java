/*
 * Plays a victory animation and then asks the player whether to leave the game. The constructor
 * centres an explosion, makes an effects container the board's display and spawns a first spark
 * sprite. It also starts the ending music and then pauses it. Each update advances the effects and
 * counts frames. Past 100 updates the explosion switches to animation 2. Once the explosion is
 * invisible, a yes/no dialog appears a single time, and either answer resets the game and switches
 * screens.
 */
package unnamed;

import com.mg.smsgame.main.ChoiceListener;
import com.mg.smsgame.main.MGMIDlet;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Màn hình chiến thắng
 * 
 */
public class GameWonScreen extends GameCanvasBase implements ChoiceListener {
	Explosion		explosion;
	Effects			effects;
	Image			sparkImage;
	int				startX;
	int				startY;
	int				frameCount	= 0;
	boolean			dialogShown;
	boolean			finished;
	int				winTimer	= 0;

	public GameWonScreen() {
		try {
			sparkImage = ImageLoader.load("/graphics/menu/explomini");

			explosion = new Explosion();
			// Horizontal centring: with a display width of 240 and an image width of 100, startX
			// is (240 - 100) / 2 = 70.
			startX = (DisplayInfo.width - Explosion.image.getWidth()) / 2;
			startY = 30;

			explosion.setPosition(startX, startY);

			effects = new Effects();
			GameBoard.getInstance().setDisplay(effects);
			effects.add(explosion);
			setListener((Listener) null);
			GameBoard.getInstance().spawnSprite(startX + 100, startY + 53, sparkImage);
			// Nhạc theming
			SoundManager.getInstance().playEndingMusic();
			SoundManager.getInstance().pauseMusic();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, DisplayInfo.width, DisplayInfo.height);
		effects.paint(g);
	}

	public void showWinDialog() {
		MenuItem yesBtn = new MenuItem(2, ImageAssets.mapYesScaled, ImageAssets.mapYes);
		MenuItem noBtn = new MenuItem(3, ImageAssets.mapCancelScaled, ImageAssets.mapCancel);
		Dialog winDialog = new Dialog(yesBtn, noBtn, "Chúc mừng bạn đã chiến thắng trò chơi, bạn có muốn chơi game khác không?", 1, "Thông tin");
		winDialog.setListener(this);
		DrawUtil.getDialogs().show(winDialog);
	}

	public void update() {
		effects.update();

		// winTimer rises once per update until it reaches 101. It is then clamped, and finished
		// latches so that animation 2 is set only once and both counters stop.
		if (winTimer > 100 && !this.finished) {
			this.winTimer = 100;
			this.finished = true;
			this.explosion.setAnimation(2);
		}
		// dialogShown keeps the dialog from reopening on every later update while the explosion
		// stays invisible.
		if (!explosion.isVisible() && !dialogShown) {
			dialogShown = true;
			showWinDialog();
		}

		if (!this.finished) {
			this.frameCount++;
			this.winTimer++;
		}

		// A spark appears every 9 updates. After finished is set, frameCount stops growing, so no
		// more sparks follow.
		if (this.frameCount > 8) {
			this.frameCount = 0;
			GameBoard.getInstance().spawnSprite(startX + 100, startY + 53, sparkImage);
		}

	}

	/**
	 * The game is reset before the next screen opens, and the dialog layer is deactivated last.
	 */
	private void closeDialog() {
		GameStartup.resetGame();
		DrawUtil.getScreens().openScreen(7, 0);
		DrawUtil.getDialogs().setActive(false);
	}

	/**
	 * Cases 2 and 3 match the ids given to the yes and no buttons, and any other value is ignored.
	 */
	public void onChoice(int id, int which) {
		switch (which) {
			case 2:
				closeDialog();
				try {
					// The screen has already switched, so a failure to open the link is only
					// printed.
					MGMIDlet.getInstance().openUrl("http://portal.example");
				} catch (ConnectionNotFoundException e1) {
					e1.printStackTrace();
				}
				break;
			case 3:
				closeDialog();
				break;
		}
	}
}
