/*
 * Runs the world-map level picker: a cursor sprite on a MapScreen is placed at the previous
 * level's node and sent with moveTo to the current level's node, while paint marks every reached
 * node, blinks the current one and draws bonus markers. World and level come from GameState and
 * are read again in paint and showItemsDialog. update counts a blink phase of 21 calls. When it
 * ends, the play and back items are installed with this screen as callback, and onChoice turns a
 * choice into showItemsDialog, which shows an item panel for some levels or opens screen 2
 * directly.
 */
package unnamed;

import com.mg.smsgame.main.ChoiceListener;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LevelSelectScreen extends GameCanvasBase implements ChoiceListener {
	/**
	 * Node positions of the first world in map-image pixels, one per level, paired by index with
	 * worldOneY. Every world array is turned into screen space as x + MapScreen.viewX() -
	 * scrollOffset.x and y - scrollOffset.y. For example, on a 320-pixel-wide display viewX() is
	 * (320 - 240) >> 1 = 40, so level 3 at (85, 50) is drawn at x 125 before scrolling.
	 */
	private int[]		worldOneX			= {
			59, 67, 76, 85, 94, 103, 117, 130, 143, 152
	};
	private int[]		worldOneY			= {
			77, 67, 59, 50, 41, 32, 27, 27, 36, 50
	};

	/**
	 * Index 9 of each world array is also the start point for level 0 of the next world: world two
	 * level 0 starts at (152, 50) and moves to (146, 59).
	 */
	private int[]		worldTwoX			= {
			146, 139, 138, 138, 142, 157, 173, 189, 205, 214
	};
	private int[]		worldTwoY			= {
			59, 76, 90, 104, 117, 121, 121, 121, 121, 130
	};

	private int[]		worldThreeX			= {
			209, 201, 196, 194, 192, 192, 190, 181, 173, 153
	};
	private int[]		worldThreeY			= {
			143, 161, 180, 198, 213, 230, 247, 260, 276, 280
	};

	private int[]		worldFourX			= {
			132, 117, 103, 94, 89, 107, 122, 139, 144, 131
	};
	private int[]		worldFourY			= {
			277, 271, 263, 247, 231, 227, 222, 213, 198, 193
	};

	private int[]		worldFiveX			= {
			115
	};
	private int[]		worldFiveY			= {
			187
	};

	/**
	 * Bonus marker positions, one per world, drawn with nodeVisitedImage. paint draws markers 0 up
	 * to the current world index, so world index 2 shows three.
	 */
	private int[]		bonusX				= {
			57, 143, 206, 129, 115
	};
	private int[]		bonusY				= {
			77, 59, 143, 277, 187
	};

	/**
	 * nodeImage marks each reached node, nodeCurrentImage is the blinking overlay on the current
	 * level, and nodeVisitedImage is used only for the bonus markers.
	 */
	Image				nodeImage			= ImageLoader.load("/graphics/map/node");
	Image				nodeVisitedImage	= ImageLoader.load("/graphics/map/node1");
	Image				nodeCurrentImage	= ImageLoader.load("/graphics/map/node2");

	int					selectedLevel;
	MapScreen			map;
	PendulumSprite		cursor;									// Cursor image
	/**
	 * Blink counter: -1 before the first update and again after the blink phase, 0 to 20 while
	 * blinkActive. paint draws the current-node overlay when blinkTick % 4 == 0, that is at 0, 4,
	 * 8, 12 and 16. Java gives -1 % 4 == -1, so the overlay is hidden outside the phase.
	 */
	private int			blinkTick			= -1;
	public static boolean showIntro			= true;

	private boolean		blinkActive			= true;
	/**
	 * Guards showIntroMenus so the menu items are installed once, not on every update after the
	 * blink phase.
	 */
	private boolean		introPending		= true;
	private int			selectedCharacter;

	public LevelSelectScreen() {
		map = new MapScreen();
		setListener((Listener) null);
		// Must run before the sprite is built, since PendulumSprite takes selectedCharacter.
		loadCharacter();
		this.cursor = new PendulumSprite(selectedCharacter);
		this.cursor.setTarget(map);
		selectedLevel = GameState.getLevel();

		// Start point: the node of the previous level, or for level 0 the last node (index 9) of
		// the previous world. World index 0 level 0 starts on its own node and gets no moveTo
		// below, and for world index 4 only level 0 sets a start.
		switch (GameState.getWorld()) {
			case 0:
				if (selectedLevel == 0) {
					cursor.setPosition(worldOneX[selectedLevel], worldOneY[selectedLevel]);
				} else
					cursor.setPosition(worldOneX[selectedLevel - 1], worldOneY[selectedLevel - 1]);
				break;
			case 1:
				if (selectedLevel == 0)
					cursor.setPosition(worldOneX[9], worldOneY[9]);
				else
					cursor.setPosition(worldTwoX[selectedLevel - 1], worldTwoY[selectedLevel - 1]);
				break;
			case 2:
				if (selectedLevel == 0)
					cursor.setPosition(worldTwoX[9], worldTwoY[9]);
				else
					cursor.setPosition(worldThreeX[selectedLevel - 1], worldThreeY[selectedLevel - 1]);
				break;
			case 3:
				if (selectedLevel == 0)
					cursor.setPosition(worldThreeX[9], worldThreeY[9]);
				else
					cursor.setPosition(worldFourX[selectedLevel - 1], worldFourY[selectedLevel - 1]);
				break;
			case 4:
				if (selectedLevel == 0)
					cursor.setPosition(worldFourX[9], worldFourY[9]);
				break;
		}

		// Added at its start point; the second switch then passes the current level's node to
		// moveTo.
		map.addSprite(cursor);

		switch (GameState.getWorld()) {
			case 0:
				if (selectedLevel > 0)
					cursor.moveTo(worldOneX[selectedLevel], worldOneY[selectedLevel]);
				break;
			case 1:
				cursor.moveTo(worldTwoX[selectedLevel], worldTwoY[selectedLevel]);
				break;
			case 2:
				cursor.moveTo(worldThreeX[selectedLevel], worldThreeY[selectedLevel]);
				break;
			case 3:
				cursor.moveTo(worldFourX[selectedLevel], worldFourY[selectedLevel]);
				break;
			case 4:
				cursor.moveTo(worldFiveX[selectedLevel], worldFiveY[selectedLevel]);
				break;
		}
		// theaming
		SoundManager.getInstance().playMapMusic();
		SoundManager.getInstance().pauseMusic();
	}

	/**
	 * Layers, bottom to top: black fill, map, nodes, current-node overlay, bonus markers, then the
	 * cursor, so it is drawn over all markers. Every earlier world has all its nodes drawn; the
	 * current world only nodes 0 through GameState.getLevel().
	 */
	public void paint(Graphics g) {
		g.setColor(0x000000);
		g.fillRect(0, 0, DisplayInfo.width, DisplayInfo.height);
		map.draw(g);
		switch (GameState.getWorld()) {
			case 0:
				// Bound is level + 1 so the current node is included: level 3 draws nodes 0 to 3.
				for (int i = 0; i < GameState.getLevel() + 1; i++) {
					g.drawImage(nodeImage, worldOneX[i] + MapScreen.viewX() - map.scrollOffset.x, worldOneY[i] - map.scrollOffset.y, 0);
				}
				if (blinkTick % 4 == 0) {
					g.drawImage(nodeCurrentImage, worldOneX[GameState.getLevel()] + MapScreen.viewX() - map.scrollOffset.x, worldOneY[GameState
							.getLevel()]
							- map.scrollOffset.y, 0);
				}
				// map bonus
				g.drawImage(nodeVisitedImage, bonusX[0] + MapScreen.viewX() - map.scrollOffset.x, bonusY[0] - map.scrollOffset.y, 0);
				break;
			case 1:
				for (int i = 0; i < worldOneX.length; i++) {
					g.drawImage(nodeImage, worldOneX[i] + MapScreen.viewX() - map.scrollOffset.x, worldOneY[i] - map.scrollOffset.y, 0);
				}
				for (int i = 0; i < GameState.getLevel() + 1; i++) {
					g.drawImage(nodeImage, worldTwoX[i] + MapScreen.viewX() - map.scrollOffset.x, worldTwoY[i] - map.scrollOffset.y, 0);
				}
				if (blinkTick % 4 == 0) {
					g.drawImage(nodeCurrentImage, worldTwoX[GameState.getLevel()] + MapScreen.viewX() - map.scrollOffset.x, worldTwoY[GameState
							.getLevel()]
							- map.scrollOffset.y, 0);
				}
				// map bonus
				g.drawImage(nodeVisitedImage, bonusX[0] + MapScreen.viewX() - map.scrollOffset.x, bonusY[0] - map.scrollOffset.y, 0);
				g.drawImage(nodeVisitedImage, bonusX[1] + MapScreen.viewX() - map.scrollOffset.x, bonusY[1] - map.scrollOffset.y, 0);
				break;
			case 2:
				for (int i = 0; i < worldOneX.length; i++) {
					g.drawImage(nodeImage, worldOneX[i] + MapScreen.viewX() - map.scrollOffset.x, worldOneY[i] - map.scrollOffset.y, 0);
				}
				for (int i = 0; i < worldTwoX.length; i++) {
					g.drawImage(nodeImage, worldTwoX[i] + MapScreen.viewX() - map.scrollOffset.x, worldTwoY[i] - map.scrollOffset.y, 0);
				}
				for (int i = 0; i < GameState.getLevel() + 1; i++) {
					g.drawImage(nodeImage, worldThreeX[i] + MapScreen.viewX() - map.scrollOffset.x, worldThreeY[i] - map.scrollOffset.y, 0);
				}
				if (blinkTick % 4 == 0) {
					g.drawImage(nodeCurrentImage, worldThreeX[GameState.getLevel()] + MapScreen.viewX() - map.scrollOffset.x, worldThreeY[GameState
							.getLevel()]
							- map.scrollOffset.y, 0);
				}
				// map bonus
				g.drawImage(nodeVisitedImage, bonusX[0] + MapScreen.viewX() - map.scrollOffset.x, bonusY[0] - map.scrollOffset.y, 0);
				g.drawImage(nodeVisitedImage, bonusX[1] + MapScreen.viewX() - map.scrollOffset.x, bonusY[1] - map.scrollOffset.y, 0);
				g.drawImage(nodeVisitedImage, bonusX[2] + MapScreen.viewX() - map.scrollOffset.x, bonusY[2] - map.scrollOffset.y, 0);
				break;
			case 3:
				for (int i = 0; i < worldOneX.length; i++) {
					g.drawImage(nodeImage, worldOneX[i] + MapScreen.viewX() - map.scrollOffset.x, worldOneY[i] - map.scrollOffset.y, 0);
				}
				for (int i = 0; i < worldTwoX.length; i++) {
					g.drawImage(nodeImage, worldTwoX[i] + MapScreen.viewX() - map.scrollOffset.x, worldTwoY[i] - map.scrollOffset.y, 0);
				}
				for (int i = 0; i < worldThreeX.length; i++) {
					g.drawImage(nodeImage, worldThreeX[i] + MapScreen.viewX() - map.scrollOffset.x, worldThreeY[i] - map.scrollOffset.y, 0);
				}
				for (int i = 0; i < GameState.getLevel() + 1; i++) {
					g.drawImage(nodeImage, worldFourX[i] + MapScreen.viewX() - map.scrollOffset.x, worldFourY[i] - map.scrollOffset.y, 0);
				}
				if (blinkTick % 4 == 0) {
					g.drawImage(nodeCurrentImage, worldFourX[GameState.getLevel()] + MapScreen.viewX() - map.scrollOffset.x, worldFourY[GameState
							.getLevel()]
							- map.scrollOffset.y, 0);
				}
				// map bonus
				g.drawImage(nodeVisitedImage, bonusX[0] + MapScreen.viewX() - map.scrollOffset.x, bonusY[0] - map.scrollOffset.y, 0);
				g.drawImage(nodeVisitedImage, bonusX[1] + MapScreen.viewX() - map.scrollOffset.x, bonusY[1] - map.scrollOffset.y, 0);
				g.drawImage(nodeVisitedImage, bonusX[2] + MapScreen.viewX() - map.scrollOffset.x, bonusY[2] - map.scrollOffset.y, 0);
				g.drawImage(nodeVisitedImage, bonusX[3] + MapScreen.viewX() - map.scrollOffset.x, bonusY[3] - map.scrollOffset.y, 0);
				break;
			case 4:
				for (int i = 0; i < worldOneX.length; i++) {
					g.drawImage(nodeImage, worldOneX[i] + MapScreen.viewX() - map.scrollOffset.x, worldOneY[i] - map.scrollOffset.y, 0);
				}
				for (int i = 0; i < worldTwoX.length; i++) {
					g.drawImage(nodeImage, worldTwoX[i] + MapScreen.viewX() - map.scrollOffset.x, worldTwoY[i] - map.scrollOffset.y, 0);
				}
				for (int i = 0; i < worldThreeX.length; i++) {
					g.drawImage(nodeImage, worldThreeX[i] + MapScreen.viewX() - map.scrollOffset.x, worldThreeY[i] - map.scrollOffset.y, 0);
				}
				for (int i = 0; i < worldFourX.length; i++) {
					g.drawImage(nodeImage, worldFourX[i] + MapScreen.viewX() - map.scrollOffset.x, worldFourY[i] - map.scrollOffset.y, 0);
				}
				for (int i = 0; i < worldFiveX.length; i++) {
					g.drawImage(nodeImage, worldFiveX[i] + MapScreen.viewX() - map.scrollOffset.x, worldFiveY[i] - map.scrollOffset.y, 0);
				}
				if (blinkTick % 4 == 0) {
					g.drawImage(nodeCurrentImage, worldFiveX[GameState.getLevel()] + MapScreen.viewX() - map.scrollOffset.x, worldFiveY[GameState
							.getLevel()]
							- map.scrollOffset.y, 0);
				}
				// map bonus
				g.drawImage(nodeVisitedImage, bonusX[0] + MapScreen.viewX() - map.scrollOffset.x, bonusY[0] - map.scrollOffset.y, 0);
				g.drawImage(nodeVisitedImage, bonusX[1] + MapScreen.viewX() - map.scrollOffset.x, bonusY[1] - map.scrollOffset.y, 0);
				g.drawImage(nodeVisitedImage, bonusX[2] + MapScreen.viewX() - map.scrollOffset.x, bonusY[2] - map.scrollOffset.y, 0);
				g.drawImage(nodeVisitedImage, bonusX[3] + MapScreen.viewX() - map.scrollOffset.x, bonusY[3] - map.scrollOffset.y, 0);
				g.drawImage(nodeVisitedImage, bonusX[4] + MapScreen.viewX() - map.scrollOffset.x, bonusY[4] - map.scrollOffset.y, 0);
				break;

		}
		cursor.draw(g);
	}

	/**
	 * Order is cursor, map, then blink. blinkTick goes from -1 to 0 on the first call and reaches
	 * 20 on the 21st. That same call resets it to -1 and stops counting, so the check below sees
	 * -1 and shows the menus within that call. Because the increment comes first, the initial -1
	 * never triggers it.
	 */
	public void update() {
		this.cursor.update();
		map.updateMap();

		if (blinkActive) {
			this.blinkTick++;
		}
		if (blinkTick >= 20) {
			blinkTick = -1; // Reset blink tick
			blinkActive = false;
		}

		if (blinkTick == -1 && introPending) {
			introPending = false;
			showIntroMenus();
		}
	}

	/**
	 * onChoice switches on 1, 2 and 3, the same numbers passed to MenuItem here and for the
	 * panel's play button in showItemsDialog.
	 */
	private void showIntroMenus() {
		setPrimaryItem(new MenuItem(1, ImageAssets.mapPlayScaled, ImageAssets.mapPlay));
		setSecondaryItem(new MenuItem(2, ImageAssets.mapBackScaled, ImageAssets.mapBack));
		setCallback(this);
	}

	public void loadCharacter() {
		SaveData.loadSelection();
		selectedCharacter = SaveData.getSelected();
	}

	/**
	 * Only which is used; id is ignored. Value 3 deactivates the dialogs before opening screen 2
	 * with argument 1, the same screen showItemsDialog opens directly when there is nothing to
	 * show.
	 */
	public void onChoice(int id, int which) {
		switch (which) {
			case 1:
				showItemsDialog();
				break;
			case 2:
				DrawUtil.getScreens().openScreen(2, 0);
				break;
			case 3:
				DrawUtil.getDialogs().setActive(false);
				DrawUtil.getScreens().openScreen(2, 1);
				break;
		}
	}

	/**
	 * Chooses a description from Texts.itemDescriptions and a list of icons cut from the items
	 * strip, by world and level. Only world index 0 levels 0 to 4 and 8, and level 4 of world
	 * indexes 1 and 2, have entries; any other pair leaves the list empty.
	 */
	public void showItemsDialog() {
		Image itemStrip = ImageLoader.load("/graphics/menu/items");
		String item = "";
		ObjectList items = new ObjectList();
		// hiện item màn map
		switch (GameState.getWorld()) {
			case 0:
				switch (GameState.getLevel()) {
					case 0:
						item = Texts.itemDescriptions[0];
						items.add(new ItemImage("/graphics/items/energyfull"));
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 0));
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 6));
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 1));
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 11));
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 15));
						break;
					case 1:
						item = Texts.itemDescriptions[1];
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 10));
						break;
					case 2:
						item = Texts.itemDescriptions[2];
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 7));
						break;
					case 3:
						item = Texts.itemDescriptions[3];
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 5));
						break;
					case 4:
						item = Texts.itemDescriptions[4];
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 4));
						break;
					case 8:
						item = Texts.itemDescriptions[6];
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 12));
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 2));
						break;
				}
				break;
			case 1:
				switch (GameState.getLevel()) {
					case 4:
						item = Texts.itemDescriptions[5];
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 9));
						break;
				}
				break;
			case 2:
				switch (GameState.getLevel()) {
					case 4:
						item = Texts.itemDescriptions[7];
						items.add(new ItemIcon(itemStrip, 1, 16, 0, 8));
						break;
				}
				break;
		}
		try {
			// The panel needs both an icon and a description; otherwise the map goes straight to
			// screen 2 with argument 1, as for world index 1 level 2.
			if (items.size() > 0 && item != "") {
				Image imgFrame = ImageLoader.load("/graphics/record/bgr");
				MenuItem playButton = new MenuItem(3, ImageAssets.mapPlayScaled, ImageAssets.mapPlay);
				TextPanel panel = TextPanel.create("Chú ý", item, null, items, null, playButton);
				panel.add(new Background(imgFrame, DisplayInfo.width >> 1, DisplayInfo.height >> 1, 3));
				panel.add(new ColorFont(0xFFFFFF));
				// Narrow displays get a 5-pixel inset over the whole screen. Otherwise the text
				// sits inside the centred frame; for example, a 200-pixel frame on a 240-pixel
				// display gives x = (240 - 200) / 2 + 5 = 25.
				if (DisplayInfo.width < imgFrame.getWidth()) {
					panel.setViewport(5, 10, DisplayInfo.width - 5, DisplayInfo.height - 20);
				} else {
					panel.setViewport((DisplayInfo.width - imgFrame.getWidth()) / 2 + 5, (DisplayInfo.height - imgFrame.getHeight()) / 2 + 20, imgFrame.getWidth() - 5,
							imgFrame.getHeight() - 50);
				}
				panel.setCallback(this);
				panel.setListener((Listener) null);
				DrawUtil.getDialogs().showPanel(panel, false);
			} else {
				DrawUtil.getScreens().openScreen(2, 1);
			}
		} catch (Exception e) {
			// Any exception is printed and swallowed, so onChoice returns normally.
			e.printStackTrace();
		}
	}
}
