/*
 * Runs one level of the game on a canvas: it reads the saved level position and character, builds
 * the map, tile grids, player, enemies and HUD, then either restores a saved session from record
 * 1001 or plays a sliding level-number intro. A state number drives update and paint: 5 is the
 * intro, 4 waits to start, 1 is live play, 2 follows a vanished player and 3 finishes the level.
 * During play each update feeds keys to the player, advances the scene, lets the shared GameBoard
 * resolve collisions, and checks whether the exit cursor was reached. Soft keys, menu and dialogs
 * report back through handleCommand.
 */
package unnamed;

import com.mg.smsgame.main.CommandListener;
import com.mg.smsgame.main.MGMIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Acts as its own command listener for soft keys, the pause menu and dialogs, and as a
 * PairPredicate whose test applies shop effects to the player.
 */
public class GameScreen extends GameCanvasBase implements CommandListener, PairPredicate {

    /**
     * Current phase, changed only through setState so each entry runs its side effects; update
     * handles values 1 to 5 and paint draws the intro only for 5.
     */
    private int state;

    MapLayer mapView;

    Effects scene;

    ShopActor player;

    /**
     * Per-cell grids indexed [row][col], sized from the map in buildWorld; the same arrays are
     * handed to GameBoard, which clears and breaks entries during updateWorld, so a replaced array
     * must be registered with GameBoard again.
     */
    VariantSprite[][] floorTiles;
    ItemSprite[][] items;
    ScriptedSprite[][] wallTiles;
    Unit[][] decorTiles;
    Pickup[][] objectTiles;
    ObjectList objectList;
    /**
     * Cast to Menu2 wherever it is used; its command id 6 reaches handleCommand and toggles the
     * pause state.
     */
    public MenuBase menu;
    public MenuItem pauseMenu;
    /**
     * True while the menu is open; update then only moves the camera and skips player input, scene
     * update and collision checks.
     */
    public boolean paused = false;

    IntGridLayer terrain;

    /**
     * Set in the constructor from GameTables.isSpecialCell for the starting cell; when the level
     * is finished it decides whether the bonus-item dialog is offered.
     */
    public boolean newGame = false;
    ShuffledSequence statusBar;
    public int levelRow;

    public int levelCol;
    OptionsPanel optionsPanel;

    /**
     * When true, state 4 passes straight into play (state 1) on its first update.
     */
    public static boolean autoStart = true;
    int characterType;

    /**
     * Order matters: character type and level position must be read before buildWorld uses them,
     * and buildWorld must create the grids, scene, cursor and timer before loadGame fills them.
     * Any exception shows the app's error screen and leaves the screen partly built.
     */
    public GameScreen()
    {
    	try
    	{
    		Screen.pauseOnHide = true;
    		Screen.keepAwake = true;
    		readCharacterType();

    		readLevelPos();
    		createMenu();
    		newGame = GameTables.isSpecialCell(levelRow, levelCol);
    	    buildWorld();
    		setInputHandler(null);
    	    // True only when a saved session was read in full; that save record is then removed.
    	    boolean flag = loadGame();
    		setSoftKeysEnabled(true);
    		setTouchEnabled(true);
        	setKeyMode(0);
        	// Without a save the level state is reset and the intro slide runs (state 5); a
        	// restored session resumes play at once (state 1).
        	if (!flag)
        	{
        		GameBase.resetState();
        		setState(5);
        	}
        	else setState(1);
        	showLevel();
    	}
        catch (Exception e)
        {
        	MGMIDlet.getInstance().showError();
        	e.printStackTrace();
        }
    }

    /**
     * Creates everything for the current levelRow and levelCol and registers it with the GameBoard
     * singleton. It also runs from loadGame's failure path after the save record has been removed,
     * so the objects then come from the map data. A NullPointerException is printed and stops the
     * build, leaving the fields after the failing step unset.
     */
    public void buildWorld()
    {
    	try
    	{
    		TileMap2 map = new TileMap2(levelRow, levelCol);
			scene = new Effects();
			terrain = new IntGridLayer(map.getTypeLayer());
			TileMap grid = new TileMap(map.getHeight(), map.getWidth());
            GameBoard.getInstance().setDisplay(scene);
			GameBoard.getInstance().setPanel(map);
			GameBoard.getInstance().setTerrain(terrain);
			GameBoard.getInstance().setGrid(grid);
			scene.add(new ScreenLayer(this));
			setInputHandler(null);
			mapView = new MapLayer(map.getGroundLayer(), levelRow, map);
			scene.add(mapView);
			// All grids share the map's height by width, so a cell at row 2, column 5 is [2][5] in
			// each of them.
			objectTiles = new Pickup[map.getHeight()][map.getWidth()];

			items = new ItemSprite[map.getHeight()][map.getWidth()];

			floorTiles = new VariantSprite[map.getHeight()][map.getWidth()];

			wallTiles = new ScriptedSprite[map.getHeight()][map.getWidth()];

			decorTiles = new Unit[map.getHeight()][map.getWidth()];

			player = map.createPlayer(characterType);
			GameBoard.getInstance().setCellsD(objectTiles);
			GameBoard.getInstance().setPlayer(player);
			// Objects come from the level data only when no saved session (record 1001) exists;
			// otherwise loadGame recreates them from the save after this method returns.
			if (!RecordCache.containsId(GameBase.dataCache, 1001))
			{
				loadLevelData(map);
			}

			optionsPanel = new OptionsPanel();
			GameBoard.getInstance().setCells(floorTiles);
			GameBoard.getInstance().setCellsB(items);
			GameBoard.getInstance().setCellsC(wallTiles);
   		    GameBoard.getInstance().setCellsE(decorTiles);

			mapView.setTarget(player);
			scene.add(player);
			// Two digit sets per coordinate, one per image, so the intro can alternate between
			// them; values are shown 1-based, so levelRow 0 is drawn as 1.
			rowNumber = new StyledText(ImageLoader.load("/graphics/shop/num"));
			rowNumber.setNumber(levelRow + 1);
			colNumber = new StyledText(ImageLoader.load("/graphics/shop/num"));
			colNumber.setNumber(levelCol+1);

			rowNumber1 = new StyledText(ImageLoader.load("/graphics/shop/num1"));
			rowNumber1.setNumber(levelRow + 1);
			colNumber1 = new StyledText(ImageLoader.load("/graphics/shop/num1"));
			colNumber1.setNumber(levelCol+1);
			loadImages();

			rebuildMenu();
	        centerX = Screen.screenWidth / 2;
	        centerY = Screen.screenHeight / 2;
	        // Must exist before loadGold, which writes the stored score into it.
	        goldCounter = new ScoreCounter();
	        loadGold();
	        levelTimer = GameTables.createLevelTimer(levelRow, levelCol);
	        // Exit marker, hidden until checkCursorState finds no creatures left and its tile
	        // free.
	        cursor = new Actor(ImageAssets.getWinImage(), 1, 4);
	        // place the cursor on the first tile of type 2..6 in each row (tiles are 23 px)
	        for(int i = 0 ; i < map.getTileLayer().length ;i++)
			{
				for(int j = 0 ; j < map.getTileLayer()[0].length ;j++)
				{
					if(map.getTileLayer()[i][j] == 2 || map.getTileLayer()[i][j] == 3 || map.getTileLayer()[i][j] == 4 || map.getTileLayer()[i][j] == 5 || map.getTileLayer()[i][j] == 6)
					{
						cursor.setPosition(j * 23, i * 23);
						// The break leaves only the inner loop, so each later row with a tile of
						// type 2 to 6 moves the cursor again; it ends on the first such tile of
						// the last matching row. With 23-pixel tiles, row 2, column 5 gives
						// position (115, 46).
						break;
					}
				}
			}
			cursor.setVisible(false);
			scene.add(cursor);

		}
    	catch (NullPointerException e)
    	{
			e.printStackTrace();
		}
    }

    /**
     * Starts the level's audio and pauses the music at once; resume() later restarts it through
     * resumeMusic.
     */
    public void showLevel()
    {
    	SoundManager.getInstance().startLevelAudio(levelRow, levelCol);
    	SoundManager.getInstance().pauseMusic();
    }
    /**
     * Images for the intro slide: the two side panels and the two point images that pair with the
     * two digit sets.
     */
    void loadImages()
    {
    	pointImage = ImageLoader.load("/graphics/shop/point");
    	pointImage1 = ImageLoader.load("/graphics/shop/point1");
    	leftImage = ImageLoader.load("/graphics/shop/left");
    	rightImage = ImageLoader.load("/graphics/shop/right");
    }
    /**
     * Stores the new phase, runs its entry actions and rebuilds the soft keys. Case 3 returns
     * before rebuildMenu on the last level and when the bonus dialog is shown.
     */
    public void setState(int state)
    {
    	this.state = state;
    	switch (this.state)
    	{
		case 1:
			// The level timer runs only from entering play; checkCursorState stops it when the
			// exit is reached.
			levelTimer.start();
			break;
		case 2:
    		// Entered when the player is no longer visible: switches to screen (1, 1) and empties
    		// the board's object lists.
    		DrawUtil.getInstance().changeScreen(1, 1);
			GameBoard.getInstance().resetLists();
			break;
		case 3:
			GameBoard.getInstance().resetLists();
			// Progress is written in this order: stage back to 1, level advanced, gold and cache
			// saved, level state persisted, character selection saved, then the cache saved once
			// more.
			GameBase.setStage(1);
			GameState.advance(1);
			saveGold();
			RecordCache.save(GameBase.dataCache);
			GameState.persist();
			SaveData.saveSelection();
			RecordCache.save(GameBase.dataCache);
			// Checked after the advance: once row is at least 4 and column at least 1, for example
			// row 4 and column 1, the game moves to screen (1, 7) rather than the next level.
			if(GameState.getLevelRow() >= 4 && GameState.getLevelCol() >= 1)
			{
				DrawUtil.getInstance().changeScreen(1, 7);
				return;
			}
			if (newGame)
			{
				// Offers the bonus item; its yes (18) and cancel (21) buttons come back through
				// handleCommand, which closes the dialog and changes screen.
				if (GameBase.getBonus() >= 0)
				{
					Dialog dialog = new Dialog(new MenuItem(18, ImageAssets.mapYesScaled, ImageAssets.mapYes), new MenuItem(21, ImageAssets.mapCancelScaled, ImageAssets.mapCancel),
							"Bạn vừa nhận được 1 vật phẩm, bạn có muốn mở vật phẩm hay không? Tham khảo giá tại http://free.shop.example.",
							1, "Vật phẩm");
					dialog.setCommandListener(this);
					DrawUtil.getOverlay().showDialog(dialog);
					return;
				} else {
					DrawUtil.getInstance().changeScreen(1, 2);
				}
			} else {
				DrawUtil.getInstance().changeScreen(1, 2);
			}
			break;
		}
    	rebuildMenu();
    }

    /**
     * Pausing the canvas also pauses music, and resume restarts it, so audio follows the screen
     * being hidden and shown.
     */
    public void pause()
    {
    	super.pause();
    	SoundManager.getInstance().pauseMusic();
    }

    public void resume()
    {
    	super.resume();
    	SoundManager.getInstance().resumeMusic();
    }
    /**
     * Fills a fresh level from map data: spawnObjects runs first, placeBlocks returns the floor
     * grid, and every non-null cell of the floor, object and wall grids is added to the scene. The
     * [0].length reads require each grid to have at least one row.
     */
    public void loadLevelData(TileMap2 map)
    {
        map.spawnObjects();
    	floorTiles = map.placeBlocks(floorTiles);
	     for(int i = 0 ;i < floorTiles.length ;i++)
		{
			for(int j = 0 ; j < floorTiles[0].length ;j++)
			{
				if(floorTiles[i][j] != null)
				{
					scene.add(floorTiles[i][j]);
				}
			}
		}
		for(int i = 0 ;i < objectTiles.length ;i++)
		{
			for(int j = 0 ; j < objectTiles[0].length ;j++)
			{
				if(objectTiles[i][j] != null)
				{
					scene.add(objectTiles[i][j]);
				}
			}
		}
		for(int i = 0 ; i < wallTiles.length ;i++)
		{
			for(int j = 0 ; j < wallTiles[0].length ;j++)
			{
				if(wallTiles[i][j] != null)
				{
					scene.add(wallTiles[i][j]);
				}
			}
		}

		// Enemy spawning sits in its own try so a failure there keeps the tiles already added; the
		// status sequence for the cell is created here and also by loadGame.
		try
		{
			objectList = new ObjectList();
			objectList = map.spawnEnemies(objectList);
			for(int i = 0 ;i < objectList.size() ;i++)
			{
				// Every entry returned by spawnEnemies must be a Creature or the cast throws and
				// the rest of this block is skipped.
				Creature object = (Creature)objectList.get(i);
				if(object != null)
		    	{
					scene.add(object);
		    	}
			}

			statusBar = new ShuffledSequence(levelRow, levelCol);
			GameBoard.getInstance().setStage(statusBar);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
    }

    /**
     * Draws the bottom HUD relative to the control image centered at the screen's bottom edge:
     * energy bar, HP bar, character icon and status text.
     */
    void paintHud(Graphics g)
    {
    	int startX = (Screen.screenWidth - ImageAssets.getControlImage().getWidth())/2;
    	int startY = Screen.screenHeight;
    	g.drawImage(ImageAssets.getEnergyNoneImage(), startX+127, startY-14, 0);
    	// The full-energy image is shifted right by the cooldown in pixels, so a cooldown of 10
    	// starts it 10 pixels right of the empty bar beneath.
    	g.drawImage(ImageAssets.getEnergyFullImage(), startX+127 + player.cooldown, startY-14, 0);
    	g.drawImage(ImageAssets.getHpImage(), startX + 55,startY-22, 0);
    	g.setColor(0xc0c0c0);
    	int offset = 0;
    	// Each health point uncovers one sixth of the HP image, one pixel wider from 4 health up.
    	// With a 60-pixel image, health 3 gives offset 10 and a gray cover from startX+85, 30
    	// wide; health 4 gives offset 11 and a cover from startX+99, 16 wide.
    	if(player.health < 4)
    	{
    		offset = ImageAssets.getHpImage().getWidth()/6;
    	}
    	else
    	{
    		offset = (ImageAssets.getHpImage().getWidth()/6)+1;
    	}
    	g.fillRect(startX + 55+ offset*player.health,startY-22, ImageAssets.getHpImage().getWidth() -  offset*player.health, ImageAssets.getHpImage().getHeight());
    	g.drawImage(ImageAssets.getControlImage(), startX, startY-ImageAssets.getControlImage().getHeight(), 0);
    	g.drawImage(currentHudIcon(), startX + 15, startY-currentHudIcon().getHeight() - 1, 0);

    	// While cooldown is zero or more the temporary energy image blinks, drawn on even
    	// blinkFrame values only.
    	if(player.cooldown >= 0)
    	{
    		if(blinkFrame%2 == 0)
    		{
    			g.setColor(0xff0000);
    			g.drawImage(ImageAssets.getEnergyTempImage(), startX + 127, startY-14, 0);
    		}

    	}

    	Fonts.capFont.drawString(g, GameBase.getStatusText()+"", startX+15  + currentHudIcon().getWidth()+2, startY-currentHudIcon().getHeight()+3, 0);
    }
    /**
     * Returns null for a characterType other than 0, 1 or 2; paintHud calls getHeight on the
     * result, so the saved selection must be one of those three.
     */
    Image currentHudIcon()
    {
    	Image icon = null;
    	switch (characterType)
    	{
		case 0:
			icon = ImageAssets.getIcon1Image();
			break;
		case 1:
			icon = ImageAssets.getIcon2Image();
			break;
		case 2:
			icon = ImageAssets.getIcon3Image();
			break;
		}
    	return icon;
    }
    /**
     * Paint order: black background, scene, timer at top center, HUD, fog when overlay 7 is
     * showing, and the intro slide on top in state 5.
     */
    public void paint(Graphics g)
    {
        g.setColor(0x0);
        g.fillRect(0, 0, Screen.screenWidth, Screen.screenHeight);
		scene.paint(g);

		levelTimer.render(g, (Screen.screenWidth/2)-3, 5);

		paintHud(g);

        if(DrawUtil.getOverlay().isShowing(7))
        {
        	// Anchor 20 is Graphics.TOP | Graphics.LEFT, so the fog covers the screen from its
        	// top-left corner.
        	g.drawImage(fogImage, 0, 0, 20);
        }
    	if(state == 5)
    	{
    		// The left panel enters from off-screen left and the right panel from the right edge
    		// as slideOffset grows; the coordinates appear once the panels meet.
    		g.drawImage(leftImage, -leftImage.getWidth() + slideOffset-5, centerY -5, 0);
    		g.drawImage(rightImage, Screen.screenWidth-slideOffset+5, centerY -5, 0);
    		if(slideOffset >= (Screen.screenWidth / 2)-5)
    		{

    			// One frame in five uses the first digit set and point image and the other four
    			// use the second, so the numbers flicker between them. The row digits sit at
    			// centerX-22, the point at centerX-10 and the column digits at centerX+2.
    			if(slideFrames%5 == 0)
    			{
    				rowNumber.draw(g, centerX - 12-10, centerY);
    				g.drawImage(pointImage, centerX-10, centerY, 20);
        			colNumber.draw(g, centerX+12-10, centerY);
    			}
    			else
    			{
    				rowNumber1.draw(g, centerX - 12-10, centerY);
    				g.drawImage(pointImage1, centerX-10, centerY, 20);
        			colNumber1.draw(g, centerX+12-10, centerY);
    			}

    		}
    	}

    }

    private StyledText rowNumber;
    private StyledText colNumber;

    private StyledText rowNumber1;
    private StyledText colNumber1;

    private Image pointImage;
    private Image pointImage1;
    private Image leftImage;
    private Image rightImage;
    /**
     * Static, so the amount is shared by every screen; saveGold and loadGold keep it in record
     * 1002.
     */
    public static int gold = 0;
    public static ScoreCounter goldCounter;
    private int centerX, centerY;
    private int slideFrames;
    /**
     * Intro slide progress in pixels, clamped at half the screen width minus 5; slideFrames counts
     * frames spent at that clamp.
     */
    private int slideOffset;
    CountdownView levelTimer;
    /**
     * Picks a random cell at least one in from the top and left edges, with the upper bounds as
     * RandomUtil.nextInt treats them, and moves the cursor there only when its tile type is 2 to
     * 6; otherwise the cursor stays put. Called every intro frame, so the exit ends wherever the
     * last accepted pick landed.
     */
    void placeCursorRandom()
    {
    	TileMap2 map = GameBoard.getInstance().getPanel();
    	int i = RandomUtil.nextInt(1, map.getHeight()-1);
    	int j = RandomUtil.nextInt(1, map.getWidth()-1);
    	if(map.getTileLayer()[i][j] == 2 || map.getTileLayer()[i][j] == 3 || map.getTileLayer()[i][j] == 4 || map.getTileLayer()[i][j] == 5 || map.getTileLayer()[i][j] == 6)
		{
			cursor.setPosition(j * 23, i * 23);
		}

    }
    public void update()
    {
        switch (state)
        {

        case 1:
        	// The camera follows the player even while paused, so the view stays on the player
        	// behind the open menu.
        	mapView.follow(player);
        	if(!paused)
        	{
        		player.handleKey(KeyState.getInstance().getLastKey());
                scene.update();
                // Removals queued during the scene update are flushed before collisions run, so
                // updateWorld sees no removed objects.
                GameBoard.getInstance().flushRemovals();
                updateWorld();
                checkCursorState();
                goldCounter.tick();
                levelTimer.tick();
                // On expiry the player is killed with health 0 and animation 2, which
                // checkCursorState also treats as clearing the soft keys; the seconds are set to
                // -1 at the same time.
                if(levelTimer.isExpired())
                {
                	levelTimer.setSeconds(-1);
                	player.health = 0;
                	player.setAnimation(2);
                }
                // Cycles through 0 to 20, 21 values, driving the energy-bar blink in paintHud.
                blinkFrame++;
                if(blinkFrame > 20) blinkFrame = 0;
                // Key mode 5 while the menu is open, 0 otherwise, checked every live frame.
                if(((Menu2)menu).isOpen())
                {
                	setKeyMode(5);
                }
                else
                {
                	setKeyMode(0);
                }
        	}
            break;

        case 2:
			mapView.follow(player);
			break;
        case 3:
			// State 3 centers the view rather than following the player while the scene keeps
			// updating.
			mapView.scrollTo(Screen.screenWidth/2, Screen.screenHeight/2);
			scene.update();
			break;
        case 4:
        	mapView.follow(player);
          	scene.update();
          	if(autoStart)
          	{
          		setState(1);
          	}
          	break;
        // Worked example with a 240-pixel screen: the target is 115, slideOffset goes 10, 20 to
        // 110, then 120 is clamped to 115 on the 12th update, which also counts slideFrames 1; the
        // 30th count, on the 41st update, moves to state 4.
        case 5:

        	mapView.follow(player);

            placeCursorRandom();

            slideOffset+=10 ;
            if(slideOffset >= (Screen.screenWidth / 2)-5)
    		{
            	slideOffset = (Screen.screenWidth / 2)-5;
            	slideFrames++;
            	if(slideFrames >= 30)
            	{
            		slideFrames = 0;
            		setState(4);
            	}

    		}
            scene.update();

        	break;
		}

    }
    /**
     * Reloads the saved level state; a failure is printed and leaves both coordinates at their
     * default 0.
     */
    public void readLevelPos()
    {
    	try
    	{
			GameState.reload();
			levelRow = GameState.getLevelRow();
	        levelCol = GameState.getLevelCol();
		}
    	catch (Exception e)
    	{
			e.printStackTrace();
		}
    }
    /**
     * The selection chosen earlier becomes characterType, which picks the player type in
     * buildWorld and the HUD icon.
     */
    public void readCharacterType()
    {
    	SaveData.loadSelection();
    	characterType = SaveData.getSelected();
    }
    /**
     * Builds the pause menu with command id 6 and the back button with id 22; each entry's value
     * (9, 2, 3, 4, 8, 0, 5) is a case in onMenuSelect. The music and sound labels are picked from
     * the current flags so they offer the opposite setting.
     */
    public void createMenu()
    {
    	menu = new Menu2(6, ImageAssets.mapMenuScaled, ImageAssets.mapMenu);
    	pauseMenu = new MenuItem(22, ImageAssets.mapBackScaled, ImageAssets.mapBack);
    	((Menu2)menu).addItem(new MenuItem("Cửa hàng", 9, false, 0, 0xfff200));
    	((Menu2)menu).addItem(new MenuItem("Tiếp Tục", 2, false, 0, 0xfff200));
    	((Menu2)menu).addItem(new MenuItem("Tổng Đài", 3, false, 0, 0xfff200));
    	if(Screen.musicOn)
    	{
    		((Menu2)menu).addItem(new MenuItem("Tắt nhạc nền", 4, false, 0, 0xfff200));
    	}
    	else
    	{
    		((Menu2)menu).addItem(new MenuItem("Bật nhạc nền", 4, false, 0, 0xfff200));
    	}
    	if(Screen.soundOn)
    	{
    		((Menu2)menu).addItem(new MenuItem("Tắt nhạc hiệu ứng", 8, false, 0, 0xfff200));
    	}
    	else
    	{
    		((Menu2)menu).addItem(new MenuItem("Bật nhạc hiệu ứng", 8, false, 0, 0xfff200));
    	}


    	((Menu2)menu).addItem(new MenuItem("Menu", 0, false, 0, 0xfff200));
    	((Menu2)menu).addItem(new MenuItem("Lưu & Thoát", 5, false, 0, 0xfff200));
    }
    Actor cursor;
    private int blinkFrame = 0;
    public static Image fogImage;
    /**
     * Lets the exit snap and win sequence run only once per level.
     */
    private boolean cursorReady = true;
    /**
     * Runs each live frame after updateWorld: reveals the exit, ends play on a vanished or
     * off-screen player, and starts the win sequence.
     */
    public void checkCursorState()
    {
    	// The exit appears only when no creatures remain and GameBoard's grid reports the cursor's
    	// tile free.
    	if(GameBoard.getInstance().creatures.size() <= 0)
    	{
    		if(GameBoard.getInstance().getGrid().isFreeTile(cursor.getRow(), cursor.getCol()))
    		{
    			cursor.setVisible(true);
    		}

    	}
    	// A player that is no longer visible moves the screen to state 2 and its return to screen
    	// (1, 1).
    	if(!player.isVisible())
    	{
    		setState(2);
    	}
    	if(player.getAnimation() == 2)
    	{
    		setLeftCommand(null);
    		setRightCommand(null);
    	}
    	// Matching is by tile, so the player only has to enter the cursor's cell; the player is
    	// then snapped to the cursor's center, shifted 2 pixels left and 5 up.
    	if(player.getRow() == cursor.getRow() && player.getCol() == cursor.getCol())
    	{
    		if(cursor.isVisible() && cursorReady)
    		{
    			player.setPosition(cursor.getPosX() + (cursor.getWidth() / 2) - 2, cursor.getPosY() + (cursor.getHeight() / 2) - 5);
    			cursorReady = false;
    			levelTimer.stop();
    			player.setAnimation(18);
    			setRightCommand(null);
    			setLeftCommand(null);
    			SoundManager.getInstance().playWinSound();
    		}
    	}
    	// After the win animation carries the player off-screen, state 3 saves progress and
    	// advances the level.
    	if(player.offscreen)
    	{
    		setState(3);
    	}
    }

    /**
     * Runs GameBoard's checks in a fixed order: pending flames and blasts, then clearing spent
     * cells from each grid, then hits on each creature, then hits on the player, then breaking and
     * timed effects. An exception anywhere skips the remaining checks for that frame.
     */
    public void updateWorld()
    {
    	try
    	{
			GameBoard.getInstance().resolveFlames();
			GameBoard.getInstance().resolveBlasts();

			GameBoard.getInstance().clearUnits(decorTiles);
			GameBoard.getInstance().clearHits(items);
			GameBoard.getInstance().clearSolids(floorTiles);
			GameBoard.getInstance().clearRow(floorTiles);
			GameBoard.getInstance().clearCells(floorTiles);
			GameBoard.getInstance().clearScripted(wallTiles);
			GameBoard.getInstance().clearPickups(objectTiles);
			GameBoard.getInstance().checkMounts(player);
			GameBoard.getInstance().checkItems(player);
			ObjectList objects = GameBoard.getInstance().creatures;
			// Each creature is checked against snowflakes, ice shots, blasts and player darts; the
			// list must hold only Creature entries for these casts.
			for(int i = 0 ;i < objects.size() ;i++)
			{
				GameBoard.getInstance().checkSnowflakes((Creature)objects.get(i));
				GameBoard.getInstance().checkIceShots((GameActor)objects.get(i));
				GameBoard.getInstance().checkBlastHitActor((Creature)objects.get(i));
				GameBoard.getInstance().checkPlayerDarts((Creature)objects.get(i));
			}

			GameBoard.getInstance().checkBlastHitAlt(player);
			GameBoard.getInstance().checkPikeTraps(player);

			GameBoard.getInstance().checkCreatures(player);
			GameBoard.getInstance().checkEnemyDarts(player);
			GameBoard.getInstance().checkFireShots(player);
			GameBoard.getInstance().checkSparks(player);
			GameBoard.getInstance().checkTornados(player);
			GameBoard.getInstance().resolvePorterHits();
			GameBoard.getInstance().checkBlastHit(player);
			GameBoard.getInstance().checkHooks(player);

			GameBoard.getInstance().checkElectricTraps(player);
			GameBoard.getInstance().checkTyphoons(player);

			GameBoard.getInstance().checkRods(player);
			GameBoard.getInstance().checkMeteors(player);
			GameBoard.getInstance().checkMissiles(player);
			// Breaking runs after all hit checks so objects destroyed this frame are removed in
			// the same frame.
			GameBoard.getInstance().breakScripted();
			GameBoard.getInstance().breakItems(items);

			GameBoard.getInstance().resolveTimed();
		}
    	catch (Exception e)
    	{
			e.printStackTrace();
		}
    }

    /**
     * While the menu is open it takes every key and the player gets none.
     */
    public void handleKey(int key)
    {
    	if(((Menu2)menu).isOpen() )
    	{
    		((Menu2)menu).handleKey(key);
    		return;
    	}
    	if(player != null)
    	{
    		player.pressKey(key);
    	}
    }

    /**
     * Clears all three soft keys, then restores only what the current state needs: in play, the
     * menu on the left and a cancel button (command 0) on the right.
     */
    public void rebuildMenu()
    {
    	setLeftCommand(null);
		setRightCommand(null);
		setCenterCommand(null);
		switch (state)
		{
		case 1:
			setLeftCommand(menu);
			setRightCommand(new MenuItem(0, ImageAssets.mapCancelScaled, ImageAssets.mapCancel));
			break;
		}
    	setCommandListener(this);
    }

	public void keyReleased(int direction)
	{
		if(player != null)
		{
			player.releaseKey(direction);
		}
	}
	/**
	 * Dispatches commands from soft keys, the menu and dialogs. Ids 10 and 11 come from
	 * confirmMenu, 18 and 21 from the bonus dialog, 19 and 20 from confirmExit, 7 from the center
	 * key set by toggleMenu and 22 from the back button.
	 */
	public void handleCommand(int param, int command)
	{
		switch (command)
		{
		// The cancel soft key asks whether to return to the menu.
		case 0:
			confirmMenu();
			break;
		case 1:
			DrawUtil.getInstance().changeScreen(1, 1);
			GameBoard.getInstance().resetLists();
			break;
		// Mirrors setState(3), except that on the last level it resets the game and returns to
		// screen (1, 0).
		case 2:
			GameBoard.getInstance().resetLists();
			GameBase.setStage(1);
			GameState.advance(1);
			saveGold();
			RecordCache.save(GameBase.dataCache);
			GameState.persist();
			SaveData.saveSelection();
			RecordCache.save(GameBase.dataCache);

			if(GameState.getLevelRow() >= 4 && GameState.getLevelCol() >= 1)
			{
				GameStartup.resetGame();
				DrawUtil.getInstance().changeScreen(1, 0);
				return;
			}
			if (newGame)
			{
				if (GameBase.getBonus() >= 0)
				{
					Dialog dialog = new Dialog(new MenuItem(18, ImageAssets.mapYesScaled, ImageAssets.mapYes), new MenuItem(21, ImageAssets.mapCancelScaled, ImageAssets.mapCancel),
							"Bạn vừa nhận được 1 vật phẩm, bạn có muốn mở vật phẩm hay không? Tham khảo giá tại http://free.shop.example.",
							1, "Vật phẩm");
					dialog.setCommandListener(this);
					DrawUtil.getOverlay().showDialog(dialog);
				} else {
					DrawUtil.getInstance().changeScreen(1, 2);
				}
			} else {
				DrawUtil.getInstance().changeScreen(1, 2);
			}
			break;
		// Command 6 is the menu's own id; toggleMenu reads its open state and pauses or unpauses
		// to match.
		case 6:
			toggleMenu();
			break;
		case 7:
			// The center key selects the highlighted menu entry only while the menu is open.
			if(((Menu2)menu).isOpen())
			{
				onMenuSelect((Menu2)menu);
			}
			break;
		// Yes on the return-to-menu dialog saves the session before leaving, so the level can be
		// restored later.
		case 10:
			saveGame();
			DrawUtil.getOverlay().setActive(false);
			DrawUtil.getInstance().changeScreen(1, 0);
			break;
		case 11:
			DrawUtil.getOverlay().setActive(false);
			break;
		case 18:
			DrawUtil.getOverlay().closeDialog();
    		// Yes on the bonus dialog closes it and changes to screen (1, -100004); cancel (21)
    		// goes to screen (1, 2) like a normal level end.
    		DrawUtil.getInstance().changeScreen(1, -100004);
			break;
		case 19:
			DrawUtil.getOverlay().closeDialog();
			saveAndExit();
			break;
		case 20:
			DrawUtil.getOverlay().closeDialog();
			break;
		case 21:
			DrawUtil.getOverlay().closeDialog();
    		DrawUtil.getInstance().changeScreen(1, 2);
			break;
		// The back button closes the menu and resumes play, restoring the same soft keys as
		// toggleMenu's closed branch.
		case 22:
			((Menu2)menu).toggle();
			paused = false;
			setCenterCommand(null);
			setRightCommand(new MenuItem(0, ImageAssets.mapCancelScaled, ImageAssets.mapCancel));
			break;
		}
	}
    /**
     * Writes the session as a chain of lists, each a 4-byte count followed by its entries, with
     * each writeState returning the next offset. Porter, creature and bomb entries also carry a
     * 4-byte type before their data. The order must match loadGame exactly or every later field is
     * misread.
     */
    public void saveGame()
    {
    	System.out.println("----------- SAVE GAME ");
    	SoundManager.getInstance().reset();
    	// Fixed 10000-byte buffer; a session larger than that throws. A throw in the tile and
    	// object lists skips storing altogether, while one from the creature lists onward still
    	// stores the bytes written so far.
    	byte buff[] = new byte[10000];
    	int offset = 0;
    	// each list is written as a 4-byte count followed by its entries
    	try
    	{
    		ObjectList items = GameBoard.getInstance().powerUps;
    		System.arraycopy(ByteUtil.toBytes(items.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < items.size() ;i++)
    		{
				offset = ((ItemSprite)items.get(i)).writeState(buff, offset);
    		}
    		ObjectList floor = GameBoard.getInstance().softBlocks;
    		System.arraycopy(ByteUtil.toBytes(floor.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < floor.size() ;i++)
    		{
				offset = ((VariantSprite)floor.get(i)).writeState(buff, offset);
    		}
			// The status sequence's cursor sits between the soft blocks and the enemy darts in the
			// stream.
			offset = statusBar.writeCursor(buff, offset);
			ObjectList walls = GameBoard.getInstance().enemyDarts;
    		System.arraycopy(ByteUtil.toBytes(walls.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < walls.size() ;i++)
    		{
				offset = ((Pursuer)walls.get(i)).writeState(buff, offset);
    		}
			ObjectList containers = GameBoard.getInstance().missiles;
    		System.arraycopy(ByteUtil.toBytes(containers.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < containers.size() ;i++)
    		{
				offset = ((Missile)containers.get(i)).writeState(buff, offset);
    		}
			ObjectList mines = GameBoard.getInstance().playerDarts;
    		System.arraycopy(ByteUtil.toBytes(mines.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < mines.size() ;i++)
    		{
				offset = ((Pursuer)mines.get(i)).writeState(buff, offset);
    		}
    		ObjectList platforms = GameBoard.getInstance().sparks;
    		System.arraycopy(ByteUtil.toBytes(platforms.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < platforms.size() ;i++)
    		{
				offset = ((Spark)platforms.get(i)).writeState(buff, offset);
    		}
			ObjectList flames = GameBoard.getInstance().fireShots;
    		System.arraycopy(ByteUtil.toBytes(flames.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < flames.size() ;i++)
    		{
				offset = ((Walker)flames.get(i)).writeState(buff, offset);
    		}
			ObjectList walkers = GameBoard.getInstance().iceShots;
    		System.arraycopy(ByteUtil.toBytes(walkers.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < walkers.size() ;i++)
    		{
				offset = ((Walker)walkers.get(i)).writeState(buff, offset);
    		}
			ObjectList ladders = GameBoard.getInstance().eggs;
    		System.arraycopy(ByteUtil.toBytes(ladders.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < ladders.size() ;i++)
    		{
				offset = ((ScriptedSprite)ladders.get(i)).writeState(buff, offset);
    		}
			ObjectList hoses = GameBoard.getInstance().rods;
    		System.arraycopy(ByteUtil.toBytes(hoses.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < hoses.size() ;i++)
    		{
				offset = ((Drifter)hoses.get(i)).writeState(buff, offset);
    		}
			ObjectList keys = GameBoard.getInstance().tornados;
    		System.arraycopy(ByteUtil.toBytes(keys.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < keys.size() ;i++)
    		{
				// The type lets loadGame rebuild the right class through createBlockByType.
				Porter brick = (Porter)keys.get(i);
				System.arraycopy(ByteUtil.toBytes(brick.getType()), 0, buff, offset, 4);
	    		offset += 4;
				offset = brick.writeState(buff, offset);
    		}
			ObjectList bombs = GameBoard.getInstance().flames;
    		System.arraycopy(ByteUtil.toBytes(bombs.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < bombs.size() ;i++)
    		{
				offset = ((ModeSprite)bombs.get(i)).writeState(buff, offset);
    		}
			ObjectList switches = GameBoard.getInstance().hooks;
    		System.arraycopy(ByteUtil.toBytes(switches.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < switches.size() ;i++)
    		{
				offset = ((Hook)switches.get(i)).writeState(buff, offset);
    		}
			ObjectList ladders2 = GameBoard.getInstance().exits;
    		System.arraycopy(ByteUtil.toBytes(ladders2.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < ladders2.size() ;i++)
    		{
				offset = ((Exit)ladders2.get(i)).writeState(buff, offset);
    		}
			ObjectList huds = GameBoard.getInstance().typhoons;
    		System.arraycopy(ByteUtil.toBytes(huds.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < huds.size() ;i++)
    		{
				offset = ((Gunner)huds.get(i)).writeState(buff, offset);
    		}
			ObjectList globals = GameBoard.getInstance().meteors;
    		System.arraycopy(ByteUtil.toBytes(globals.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < globals.size() ;i++)
    		{
				offset = ((Hunter)globals.get(i)).writeState(buff, offset);
    		}
			ObjectList timers2 = GameBoard.getInstance().pikeTraps;
    		System.arraycopy(ByteUtil.toBytes(timers2.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < timers2.size() ;i++)
    		{
				offset = ((TimedSprite)timers2.get(i)).writeState(buff, offset);
    		}
			ObjectList blasts = GameBoard.getInstance().electricTraps;
    		System.arraycopy(ByteUtil.toBytes(blasts.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < blasts.size() ;i++)
    		{
				offset = ((Pickup2)blasts.get(i)).writeState(buff, offset);
    		}
			ObjectList globalFlames = GameBoard.getInstance().batteries;
    		System.arraycopy(ByteUtil.toBytes(globalFlames.size()), 0, buff, offset, 4);
    		offset += 4;
			for(int i = 0 ; i < globalFlames.size() ;i++)
    		{
				offset = ((Pickup)globalFlames.get(i)).writeState(buff, offset);
    		}
			// Player data follows the battery list; creatures, bombs, snowflakes, timer and cursor
			// come after it.
			offset = player.writeState(buff, offset);

    		try
    		{
    			ObjectList players = GameBoard.getInstance().creatures;
        		System.arraycopy(ByteUtil.toBytes(players.size()), 0, buff, offset, 4);
        		offset += 4;
    			for(int i = 0 ; i < players.size() ;i++)
        		{
    				Creature p = (Creature)players.get(i);
    				// Creature type prefix, read back by createItemByType.
    				System.arraycopy(ByteUtil.toBytes(p.getType()), 0, buff, offset, 4);
            		offset += 4;
    				offset = p.writeState(buff, offset);
        		}
    			ObjectList enemies = GameBoard.getInstance().bombs;
        		System.arraycopy(ByteUtil.toBytes(enemies.size()), 0, buff, offset, 4);
        		offset += 4;
    			for(int i = 0 ; i < enemies.size() ;i++)
        		{
    				Unit e = (Unit)enemies.get(i);
    				// A bomb's power is written in the type slot; loadGame uses it to choose the
    				// bomb's owner, 2 meaning the player.
    				System.arraycopy(ByteUtil.toBytes(e.power), 0, buff, offset, 4);
            		offset += 4;
    				offset = e.writeState(buff, offset);
        		}
    			ObjectList foes = GameBoard.getInstance().snowflakes;
        		System.arraycopy(ByteUtil.toBytes(foes.size()), 0, buff, offset, 4);
        		offset += 4;
    			for(int i = 0 ; i < foes.size() ;i++)
        		{
    				offset = ((Mover)foes.get(i)).writeState(buff, offset);
        		}
				offset = levelTimer.writeTo(buff, offset);
				offset = cursor.writeState(buff, offset);
				saveGold();
    			System.out.println(new StringBuffer("saveOffset===").append(offset).toString());
			}
    		catch (Exception e)
    		{
				e.printStackTrace();
			}
    		// Only the first offset bytes are stored, under record 1001, and the cache is saved at
    		// once.
    		RecordCache.put(GameBase.dataCache, 1001, buff, 0, offset);
			RecordCache.save(GameBase.dataCache);

		}
    	catch (Exception e)
    	{
			e.printStackTrace();
		}
    }
    /**
     * Rebuilds a saved session from record 1001 in saveGame's order, adding each object to its
     * GameBoard list, to the scene and, for tile objects, to its grid cell. Returns false when no
     * record exists or reading fails.
     */
    public boolean loadGame()
    {
    	if(RecordCache.containsId(GameBase.dataCache, 1001))
    	{
    		try
    		{
    			System.out.println("------------ LOAD GAME");
    			// Lists are emptied first so restored objects do not sit beside any created by
    			// buildWorld.
    			GameBoard.getInstance().resetLists();
    			byte buff[] = RecordCache.read(GameBase.dataCache, 1001);
    			int offset = 0;
    			// lists are read back in the order saveGame wrote them
    			ObjectList items = GameBoard.getInstance().powerUps;
        		int count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				ItemSprite item = new ItemSprite();
    				offset = item.readState(buff, offset);
        			items.add(item);
        			// The nested scan stores the item in the cell that matches its row and column;
        			// an item outside the grid is kept in the list and scene but not in any cell.
        			for(int ii = 0 ; ii < this.items.length ;ii++)
        			{
        				for(int j = 0 ; j < this.items[0].length ;j++)
        				{
        					if(item.getRow() == ii && item.getCol() == j)
        					{
        						this.items[ii][j] = item;
        						scene.add(this.items[ii][j]);
        					}

        				}
        			}
        		}
        		int zize = ByteUtil.toInt(buff, offset);
        		offset += 4;
        		System.out.println(new StringBuffer("zize----------------------").append(zize).toString());
    			for(int i = 0 ; i < zize; i++)
        		{
    				VariantSprite item = new VariantSprite();
    				offset = item.readState(buff, offset);
    				// Floor blocks go to GameBoard through addCellSprite rather than a list field,
    				// then into floorTiles.
    				GameBoard.getInstance().addCellSprite(item);
    				for(int ii = 0 ; ii < floorTiles.length ;ii++)
        			{
        				for(int j = 0 ; j < floorTiles[0].length ;j++)
        				{
        					if(item.getRow() == ii && item.getCol() == j)
        					{
        						floorTiles[ii][j] = item;
        						scene.add(floorTiles[ii][j]);
        					}

        				}
        			}
        		}
    			// A fresh sequence for the cell is registered before its cursor is read back from
    			// the save.
    			statusBar = new ShuffledSequence(levelRow, levelCol);

    			GameBoard.getInstance().setStage(statusBar);
    			offset = statusBar.readCursor(buff, offset);
    			ObjectList walls = GameBoard.getInstance().enemyDarts;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				// Each list's objects are constructed with the same images and frame counts
    				// that were used when the level was built; only their state comes from the
    				// save.
    				GameActor item = new Pursuer(ImageAssets.getDartImage(), 1, 3);
    				offset = item.readState(buff, offset);
    				walls.add(item);
        			scene.add(item);
        		}
    			ObjectList containers = GameBoard.getInstance().missiles;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				GameActor item = new Missile(ImageAssets.getByName(), 1, 12);
    				offset = item.readState(buff, offset);
    				containers.add(item);
        			scene.add(item);
        		}
    			ObjectList mines = GameBoard.getInstance().playerDarts;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				GameActor item = new Pursuer(ImageAssets.getWeapons2Image(), 1, 4);
    				offset = item.readState(buff, offset);
    				mines.add(item);
        			scene.add(item);
        		}
        		ObjectList platforms = GameBoard.getInstance().sparks;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				GameActor spark = new Spark();
    				offset = spark.readState(buff, offset);
    				platforms.add(spark);
        			scene.add(spark);
        		}
    			ObjectList flames = GameBoard.getInstance().fireShots;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				GameActor bomb = new Walker(ImageAssets.getFireShotImage());
    				offset = bomb.readState(buff, offset);


    				flames.add(bomb);
        			scene.add(bomb);
        		}
    			ObjectList walkers = GameBoard.getInstance().iceShots;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				GameActor bomb = new Walker(ImageAssets.getIceShotImage());
    				offset = bomb.readState(buff, offset);


    				walkers.add(bomb);
        			scene.add(bomb);
        		}
    			ObjectList ladders = GameBoard.getInstance().eggs;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				ScriptedSprite item = new ScriptedSprite();
    				offset = item.readState(buff, offset);

        			ladders.add(item);
        			for(int ii = 0 ; ii < this.wallTiles.length ;ii++)
        			{
        				for(int j = 0 ; j < this.wallTiles[0].length ;j++)
        				{
        					if(item.getRow() == ii && item.getCol() == j)
        					{
        						this.wallTiles[ii][j] = item;
        						scene.add(this.wallTiles[ii][j]);
        					}

        				}
        			}
        		}
    			ObjectList hoses = GameBoard.getInstance().rods;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				Character shield = new Drifter();
    				offset = shield.readState(buff, offset);

        			hoses.add(shield);
        			scene.add(shield);
        		}
    			ObjectList keys = GameBoard.getInstance().tornados;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				// An unknown type makes createBlockByType return null, and the readState call
    				// then throws into the catch below.
    				int type = ByteUtil.toInt(buff, offset);
    				offset += 4;
    				GameActor block = createBlockByType(type);
    				offset = block.readState(buff, offset);

    				keys.add(block);
        			scene.add(block);
        		}

    			ObjectList bombs = GameBoard.getInstance().flames;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				ModeSprite bomb = new ModeSprite();
    				offset = bomb.readState(buff, offset);

        			bombs.add(bomb);
        			scene.add(bomb);
        		}
    			ObjectList switches = GameBoard.getInstance().hooks;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				Hook boss1 = new Hook();
    				offset = boss1.readState(buff, offset);

        			switches.add(boss1);
        			scene.add(boss1);
        		}
    			ObjectList ladders2 = GameBoard.getInstance().exits;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				Character boss2 = new Exit();
    				offset = boss2.readState(buff, offset);

        			ladders2.add(boss2);
        			scene.add(boss2);
        		}
    			ObjectList huds = GameBoard.getInstance().typhoons;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				Gunner rope = new Gunner();
    				offset = rope.readState(buff, offset);

    				huds.add(rope);
        			scene.add(rope);
        		}
    			ObjectList globals = GameBoard.getInstance().meteors;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				Hunter ring = new Hunter();
    				offset = ring.readState(buff, offset);

    				globals.add(ring);
        			scene.add(ring);
        		}
    			ObjectList timers2 = GameBoard.getInstance().pikeTraps;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				TimedSprite tile = new TimedSprite();
    				offset = tile.readState(buff, offset);

    				timers2.add(tile);
        			scene.add(tile);
        		}
    			ObjectList blasts = GameBoard.getInstance().electricTraps;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				Character spike = new Pickup2();
    				offset = spike.readState(buff, offset);

    				blasts.add(spike);
        			scene.add(spike);
        		}
    			ObjectList globalFlames = GameBoard.getInstance().batteries;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				Pickup wall = new Pickup();
    				offset = wall.readState(buff, offset);

    				globalFlames.add(wall);
    				for(int ii = 0 ; ii < objectTiles.length ;ii++)
        			{
        				for(int j = 0 ; j < objectTiles[0].length ;j++)
        				{
        					if(wall.getRow() == ii && wall.getCol() == j)
        					{
        						objectTiles[ii][j] = wall;
        						scene.add(objectTiles[ii][j]);
        					}

        				}
        			}
        			scene.add(wall);
        		}

    			// Player state is read after the batteries, matching saveGame.
    			offset = player.readState(buff, offset);

    			count = ByteUtil.toInt(buff, offset);
    			offset += 4;
    			ObjectList players = GameBoard.getInstance().creatures;
    			for(int i = 0 ; i < count; i++)
        		{
    				int type = ByteUtil.toInt(buff, offset);
    				offset += 4;
    				Creature p = createItemByType(type);
    				offset = p.readState(buff, offset);

    				players.add(p);
        			scene.add(p);
        		}
    			ObjectList enemies = GameBoard.getInstance().bombs;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				int type = ByteUtil.toInt(buff, offset);
    				offset += 4;
    				System.out.println(type);
    				Unit enemy = null;
    				// Type 2 rebuilds a bomb owned by the player; any other type binds it to a
    				// creature of type 23, 16, 17 or 20, the last such one in the list when there
    				// are several. Creatures are therefore restored before bombs.
    				switch(type)
    				{
    					case 2:
    					{
    						enemy = new Unit(player);
    						break;
    					}
    					default:
    						for(int ii = 0 ;ii < players.size() ;ii++)
    						{
    							Creature p = (Creature)players.get(ii);
    							if(p.getType() == 23 || p.getType() == 16 || p.getType() == 17|| p.getType() == 20)
    							{
    								 enemy = new Unit(p);
    							}

    						}
    						break;
    				}
    				offset = enemy.readState(buff, offset);

    				enemies.add(enemy);
        			scene.add(enemy);
        		}

    			ObjectList foes = GameBoard.getInstance().snowflakes;
        		count = ByteUtil.toInt(buff, offset);
        		offset += 4;
    			for(int i = 0 ; i < count; i++)
        		{
    				Character foe = new Mover();
    				offset = foe.readState(buff, offset);

    				foes.add(foe);
        			scene.add(foe);
        		}
				offset = levelTimer.readFrom(buff, offset);
				offset = cursor.readState(buff, offset);
				System.out.println(new StringBuffer("loadOffset===").append(offset).toString());
    			GameBoard.getInstance().setPlayer(player);
    			// The record is removed after a complete read, so each save is restored only once;
    			// the next saveGame writes a new one.
    			RecordCache.invalidate(GameBase.dataCache, 1001);
    			RecordCache.save(GameBase.dataCache);
    			return true;
        	}
    		catch (Exception e)
    		{
    			e.printStackTrace();
    			// a save that fails to parse is dropped, and the level built anew
    			RecordCache.invalidate(GameBase.dataCache, 1001);
    			// With record 1001 gone, buildWorld recreates the level from map data; the
    			// constructor then resets state and runs the intro.
    			GameBoard.getInstance().resetLists();
    			buildWorld();
    			return false;
    		}

    	}
    	return false;

    }

    /**
     * Maps a saved Porter type to its class: 23, 24 and 25; any other value yields null.
     */
    public Porter createBlockByType(int type)
    {
    	Porter block = null;
    	switch (type)
    	{
    		case 23:{
    			block = new Porter();
    			break;
    		}
    		case 24:{
    			block = new KeyHole();
    			break;
    		}
    		case 25:{
    			block = new Marker();
    			break;
    		}
    	}
    	return block;
    }

    /**
     * Maps a saved creature type, 7 to 23, to a fresh instance with the same constructor arguments
     * used here for every load; other values yield null.
     */
    public Creature createItemByType(int type)
    {
    	Creature item = null;
    	switch (type)
    	{
    	case 7:
    	{
    		item =  new Brute(false, 0);
    		break;
    	}
    	case 8:
    	{
    		item = new Sniper(true, 3);
    		break;
    	}
    	case 9:
    	{
    		item =  new Trap(false, false, false, 0);
    		break;
    	}
    	case 10:
    	{
    		item =  new Warlord(false, 0);
    		break;
    	}
    	case 11:
    	{
    		item = new Snake(false, 0);
    		break;
    	}
    	case 12:
    	{
    		item = new Crab(false, 0);
    		break;
    	}
    	case 13:
    	{
    		item = new Wolf(false, 0);
    		break;
    	}
    	case 14:
    	{
    		item =  new Bear(false, 0);
    		break;
    	}
    	case 15:
    	{
    		item = new Boar(false, 0);
    		break;
    	}
    	case 16:
    	{
    		item = new Spike();
    		break;
    	}
    	case 17:
    	{
    		item = new Summoner();
    		break;
    	}
    	case 18:
    	{
    		item =  new Shaman();
    		break;
    	}
    	case 19:
    	{
    		item = new Brute2();
    		break;
    	}
    	case 20:
    	{
    		item =  new LevelScene();
    		break;
    	}
    	case 21:
    	{
    		item =  new Turret();
    		break;
    	}
    	case 22:
    	{
    		item = new Walker2();
    		break;
    	}
    	case 23:
    	{
    		item = new Launcher();
    		break;
    	}
    	}
    	return item;

    }

    /**
     * Saves the session before the app exits, so it resumes on next launch.
     */
    public void saveAndExit()
    {
    	saveGame();
		MGMIDlet.getInstance().exitApp();
    }

    public void openPortal()
    {
    	MGMIDlet.getInstance().openPortal();
    }
    /**
     * Flips the music flag and the menu label to offer the reverse; turning music on restarts the
     * level's track and resumes playback.
     */
    public void toggleMusic()
    {
    	if(Screen.musicOn)
    	{
    		SoundManager.getInstance().pauseMusic();
    		Screen.musicOn = false;
    		((Menu2)menu).setText("Bật nhạc nền");
    	}
    	else
    	{
    		((Menu2)menu).setText("Tắt nhạc nền");
    		Screen.musicOn = true;
    		SoundManager.getInstance().playLevelMusic(levelRow, levelCol);
    		SoundManager.getInstance().resumeMusic();
    	}
    }
    /**
     * Flips the sound-effects flag and label; turning it on also resumes music and restarts the
     * level's sounds.
     */
    public void toggleSound()
    {

    	if(Screen.soundOn)
    	{
    		Screen.soundOn = false;
    		((Menu2)menu).setText("Bật nhạc hiệu ứng");
    	}
    	else
    	{
    		Screen.soundOn = true;
    		((Menu2)menu).setText("Tắt nhạc hiệu ứng");
    		SoundManager.getInstance().resumeMusic();
    		SoundManager.getInstance().playLevelSounds(levelRow, levelCol);
    	}
    }
    /**
     * Asks whether to return to the menu; yes sends command 10, which saves and leaves, and cancel
     * sends 11.
     */
    public void confirmMenu()
	{
		Dialog dialog = new Dialog(new MenuItem(10, ImageAssets.mapYesScaled, ImageAssets.mapYes), new MenuItem(11, ImageAssets.mapCancelScaled, ImageAssets.mapCancel),
				"Bạn có muốn trở về Menu không?",
				1, "Chú ý");
		dialog.setCommandListener(this);
		DrawUtil.getOverlay().showDialog(dialog);
	}
	/**
	 * Asks whether to quit; yes sends command 19, which saves and exits the app, and cancel sends
	 * 20.
	 */
	public void confirmExit()
	{
		Dialog dialog = new Dialog(new MenuItem(19, ImageAssets.mapYesScaled, ImageAssets.mapYes), new MenuItem(20, ImageAssets.mapCancelScaled, ImageAssets.mapCancel),
				"Bạn có muốn thoát khỏi trò chơi hay không?",
				1, "Chú ý");
		dialog.setCommandListener(this);
		DrawUtil.getOverlay().showDialog(dialog);
	}
	/**
	 * Matches pause and soft keys to the menu's current open state: open pauses play and offers
	 * select (7) and back; closed unpauses and restores cancel (0).
	 */
	public void toggleMenu()
	{

		if(((Menu2)menu).isOpen())
    	{
			paused = true;
			setCenterCommand(new MenuItem(7, ImageAssets.mapYesScaled, ImageAssets.mapYes));
			setRightCommand(pauseMenu);

    	}
		else
		{
			paused = false;
			setCenterCommand(null);

			setRightCommand(new MenuItem(0, ImageAssets.mapCancelScaled, ImageAssets.mapCancel));
		}
	}
	/**
	 * Stores the shared gold as record 1002 and saves the cache at once.
	 */
	public static void saveGold()
	{
		RecordCache.put(GameBase.dataCache, 1002, ByteUtil.toBytes(GameScreen.gold));
		RecordCache.save(GameBase.dataCache);
	}
	/**
	 * Leaves gold unchanged when no record exists; goldCounter must already be created, as
	 * buildWorld does before calling this.
	 */
	public static void loadGold()
	{
		if(RecordCache.containsId(GameBase.dataCache, 1002))
		{
			GameScreen.gold = ByteUtil.toInt(RecordCache.read(GameBase.dataCache, 1002), 0);
			goldCounter.setScore(gold);
		}
	}
	/**
	 * Acts on the highlighted entry's value from createMenu, only while the menu is open.
	 */
	public void onMenuSelect(Menu2 menu)
	{

		if(((Menu2)this.menu).isOpen())
    	{
			switch (menu.getSelectedValue())
				{
					case 2:
					{
						((Menu2)this.menu).toggle();
						toggleMenu();
						break;
					}
					case 3:
					{
						openPortal();
						break;
					}
					case 4:
					{
						toggleMusic();
						break;
					}
					case 0:
					{
						confirmMenu();
						break;
					}
					case 5:
					{
						confirmExit();
						break;
					}
					// The shop panel is wired to this screen as callback, listener and owner,
					// reset, and shown after the menu is closed and play unpaused.
					case 9:
					{
						optionsPanel.setCallback(this);
						optionsPanel.setCommandListener(this);
						optionsPanel.screen = this;
						optionsPanel.reset();
						((Menu2)this.menu).toggle();
						toggleMenu();
						DrawUtil.getOverlay().showPanel(optionsPanel);
						break;
					}
					case 8:
					{
						toggleSound();
						break;
					}

			}

    	}
	}
	public boolean canContinue() {
		return true;
	}
	public void resetGame()
	{
		GameBase.setStage(Screen.startLevel);
		GameBase.resetState();

	}
	public void exitToMenu()
	{
		DrawUtil.getInstance().changeScreen(1, 0);
		GameBoard.getInstance().resetLists();

	}
	/**
	 * Applies shop effects for command 16, chosen by param, and always returns false.
	 */
	public boolean test(int param, int command)
	{
		switch (command)
		{
		case 16:
		{
			switch (param)
			{
			case 0:
				player.advanceAction();
				break;
			case 1:
				player.canKick = true;
				break;
			case 2:
				player.setEnergy(player.getMaxEnergy());
				break;
			case 3:
				player.speed4 = 3;
				// speed4 becomes 3, and the mode is applied unless the player is carrying with
				// mountKind 1.
				if(player.carrying && (!player.carrying || player.mountKind == 1)){ }				else
					player.setMode(player.speed4);
				break;
			case 4:
				player.incrementMoveTimer();
				break;
			case 5:
				player.carrying = true;
				// Mounts the player: kinds 5, 6 and 7 each pick a dragon image with 16 frames and
				// apply speed4 as the mode.
				player.mountKind = RandomUtil.nextInt(5, 7);
				player.setAnimation(1);
				switch (player.mountKind)
				{
				case 5:
					player.setImage(ImageAssets.getDragon1Image(), 1, 16);
					player.setMode(player.speed4);
					break;
				case 6:
					player.setImage(ImageAssets.getDragon2Image(), 1, 16);
					player.setMode(player.speed4);
					break;
				case 7:
					player.setImage(ImageAssets.getDragon3Image(), 1, 16);
					player.setMode(player.speed4);
					break;
				}
				break;

			}
		}
		}
		return false;
	}

}
