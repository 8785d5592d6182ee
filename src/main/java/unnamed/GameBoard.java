package unnamed;

import javax.microedition.lcdui.Image;

public class GameBoard
{
	/**
	 * The single shared board, created on the first getInstance call; all state below lives on
	 * this one object, so it persists between levels unless callers replace it with resetLists and
	 * the setters.
	 */
	private static GameBoard instance;
	// creatures face 1 west, 2 east, 3 north, 4 south; shots fly 1 north, 2 south, 3 west, 4 east
	private static final int[] SHOT_DIRECTIONS = {3, 4, 1, 2};
	/**
	 * setDisplay points all three fields at one Effects object, and the methods here add and
	 * remove sprites only through display.
	 */
	Effects display, gp, spriteLayer;
	/**
	 * Answers per-cell questions about passing between neighbouring cells and whether a cell is
	 * damaged; each movement and sweep check consults it before grid.
	 */
	IntGridLayer terrain;
	/**
	 * Sequence read by applyTileSet: each next() decides which item kind, if any, lands in a block
	 * cell that removeFromCells has just cleared.
	 */
	private ShuffledSequence stage;
	/**
	 * Deferred-removal queue: removeMode, removeCreature and removeUnit take an object out of its
	 * own list at once but only add it here, and flushRemovals later removes it from the display.
	 */
	public ObjectList sprites = new ObjectList();
	/**
	 * Flame cells of explosions whose owner's speed2 is not 1; when it is 1 the sweeps use blasts
	 * instead. checkBlastHit, checkBlastHitActor, resolveFlames, clearCells and getBlastRange read
	 * this list.
	 */
	public ObjectList flames = new ObjectList();
	/**
	 * Live units: dropBomb, placeUnit and spawnBombRain add to it, removeUnit takes from it, and
	 * kicks, aiming, flames, traps and tornados act on its entries.
	 */
	public ObjectList bombs = new ObjectList();
	public ObjectList softBlocks = new ObjectList();
	/**
	 * solidsA to solidsD are removal queues filled by the sweeps (blocks, items, scripted sprites,
	 * pickups); clearSolids, clearHits, clearScripted, clearPickups and clearUnits drain these and
	 * solidsE. resetLists leaves all five untouched.
	 */
	ObjectList solidsA = new ObjectList();
	ObjectList solidsB = new ObjectList();
	ObjectList solidsC = new ObjectList();
	ObjectList solidsD = new ObjectList();
	ObjectList solidsE = new ObjectList();
	public ObjectList creatures = new ObjectList();
	public ObjectList powerUps = new ObjectList();
	public ObjectList enemyDarts = new ObjectList();
	public ObjectList missiles = new ObjectList();
	public ObjectList sparks = new ObjectList();
	public ObjectList fireShots = new ObjectList();
	public ObjectList iceShots = new ObjectList();
	public ObjectList eggs = new ObjectList();
	public ObjectList tornados = new ObjectList();
	public ObjectList rods = new ObjectList();
	public ObjectList hooks = new ObjectList();
	public ObjectList snowflakes = new ObjectList();
	public ObjectList exits = new ObjectList();
	public ObjectList typhoons = new ObjectList();
	public ObjectList meteors = new ObjectList();
	public ObjectList pikeTraps = new ObjectList();
	public ObjectList electricTraps = new ObjectList();
	public ObjectList batteries = new ObjectList();
	/**
	 * Flame cells of explosions whose owner's speed2 is 1; checkBlastHitAlt, resolveBlasts and
	 * clearRow read this list.
	 */
	public ObjectList blasts = new ObjectList();
	public ObjectList playerDarts = new ObjectList();
	
	/**
	 * Paired with yOffsets as tile coordinates of minion spawn points: traps and Walker2 use the
	 * first five pairs, snakes all six and brutes the first four.
	 */
	final int[] xOffsets = {2, 2, 12, 12, 6, 8};
	final int[] yOffsets = {1, 11, 1, 11, 1, 11};
	/**
	 * Tile coordinates used only by spawnBoarMinions, one pair per boar.
	 */
	final int[] xOffsets2 = {2, 2, 14, 14, 8, 10};
	final int[] yOffsets2 = {1, 13, 1, 13, 1, 13};

	/**
	 * Tracks what occupies each cell (block, item, scripted sprite, pickup, unit), decides where
	 * bombs may be placed, and has cells cleared when their object is destroyed.
	 */
	TileMap grid;
	TileMap2 panel;
	
	private ShopActor player;

	/**
	 * Per-cell object grids set from outside, indexed with the same two coordinates passed to
	 * grid: cellsA blocks, cellsB items, cellsC scripted sprites, cellsD pickups, cellsE units
	 * that a sweep can explode.
	 */
	private VariantSprite[][] cellsA;
	private ItemSprite[][] cellsB;
	private ScriptedSprite[][] cellsC;
	private Pickup[][] cellsD;
	private Unit[][] cellsE;
	
	private final int maxRows;

	private final int maxCols;

	/**
	 * Replaces each object list except the five solids queues with a new empty one; display is not
	 * touched, so anything already shown, or still queued in sprites, stays on the display unless
	 * removed separately.
	 */
	public void resetLists() {
		sprites = new ObjectList();
		flames = new ObjectList();
		bombs = new ObjectList();
		softBlocks = new ObjectList();
		creatures = new ObjectList();
		powerUps = new ObjectList();
		enemyDarts = new ObjectList();
		missiles = new ObjectList();
		sparks = new ObjectList();
		fireShots = new ObjectList();
		iceShots = new ObjectList();
		eggs = new ObjectList();
		tornados = new ObjectList();
		rods = new ObjectList();
		hooks = new ObjectList();
		snowflakes = new ObjectList();
		exits = new ObjectList();
		typhoons = new ObjectList();
		meteors = new ObjectList();
		pikeTraps = new ObjectList();
		electricTraps = new ObjectList();
		batteries = new ObjectList();
		blasts = new ObjectList();
		playerDarts = new ObjectList();
	}

	public ShopActor getPlayer() {
		return player;
	}

	public void setPlayer(ShopActor player) {
		this.player = player;
	}

	public IntGridLayer getTerrain() {
		return terrain;
	}

	public void setTerrain(IntGridLayer terrain) {
		this.terrain = terrain;
	}

	public TileMap getGrid() {
		return grid;
	}

	public void setGrid(TileMap grid) {
		this.grid = grid;
	}

	public TileMap2 getPanel() {
		return panel;
	}

	public void setPanel(TileMap2 panel) {
		this.panel = panel;
	}

	public Effects getDisplay() {
		return display;
	}

	public void setDisplay(Effects display) {
		// Chained assignment: display, gp and spriteLayer all end up referring to the given
		// object.
		this.display = this.gp = this.spriteLayer = display;
	}

	private GameBoard()
	{
		 maxRows = 2;
		 maxCols = 15;
	}

	/**
	 * Creates the board on first use and returns that same object on later calls; the new board
	 * has empty lists and null grids, layers and display.
	 */
	public static GameBoard getInstance()
	{
		if (instance == null)
			instance = new GameBoard();
		return instance;
	}

	/**
	 * Walks all of flames but keeps only the last entry, returning its mode; an empty list gives
	 * 1.
	 */
	public int getBlastRange()
	{
		ModeSprite rb = null;
		for (int i = 0; i < flames.size(); i++)
		{
			rb = (ModeSprite)flames.get(i);
		}
		if (rb != null)
			return rb.mode;
		else return 1;
	}

	/**
	 * Returns how many pixels the actor may move left this step, from 0 up to its step size. A
	 * cursed actor with curseType 3 or 4 steps 1 pixel, with curseType 5 steps 7, otherwise
	 * getMaxStep applies. A blocked actor that can kick switches to animation 7, and one blocked
	 * at only one corner is nudged vertically.
	 */
	public int stepLeft(GameActor a, boolean flag, boolean plotRoutes, boolean droppedOff, boolean enemies, boolean recurse, boolean ignoreUnits)
	{
		int k = 0;
		// Three probe points: the left edge at the top row (t4) and at the bottom row (b4), plus
		// the actor's position point (cc, cr).
		int t = a.getBounds().x;
		int b4 = a.getBounds().y + a.getBounds().height;
		int t4 = a.getBounds().y;
		int cc = a.getPosX();
		int cr = a.getPosY();

		int maxN = 0;
		// These curseType values come from checkItems kind 8, which draws the curse type at
		// random.
		if (a.cursed)
		{
			if ((a.curseType == 3)
					||(a.curseType == 4))
				maxN = 1;
			else
			if (a.curseType == 5)
				maxN = 7;
			else
				maxN = a.getMaxStep();
		}
		else
			maxN = a.getMaxStep();

		// Each probe is open when the move stays inside one 23-pixel cell or the next cell can be
		// entered; all three must be open for the full step.
		boolean tempD = isOpenLeft(t, t - maxN, t4, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		boolean bottomD = isOpenLeft(t, t - maxN, b4, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		boolean canPassLeft = isOpenLeft(cc, cc - maxN, cr, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);

		if ((tempD)
				&& (bottomD)
				&& (canPassLeft))
				k = maxN;
		else
			if ((t / 23) != (t - maxN) / 23)
			{
				// Blocked across a boundary: move only to one pixel inside the current cell.
				// Example: t = 50, maxN = 5 gives cells 2 and 1, so k = 50 % 23 - 1 = 3 and the
				// edge stops at 47, one pixel right of cell 2's first pixel 46. Blocked without
				// crossing leaves k at 0.
				k = t % 23;
				if (k > 0)
					k--;				
			}
			
		// k is also 0 when the edge is already at t % 23 of 0 or 1, so the actor at the boundary
		// counts as blocked.
		if (k == 0)
		{
			// steerActor calls this method for actors that can kick, so a kick attempt also
			// triggers this animation change.
			if (a.canKick)
				a.setAnimation(7);
			// only one corner is blocked: nudge the actor vertically towards the free side
			if (tempD != bottomD)
			{
				// ty is the vertical correction: positive toward the next row when the top probe
				// is blocked, negative toward the previous row when the bottom probe is blocked;
				// misalignments over 15 pixels get no correction.
				int ty = 0;
				if (!tempD)
				{
					// Example: t4 = 40 gives 40 % 23 = 17, ty = 6, then 7, so the actor moves down
					// 3 (7 / 2) this call; t4 = 45 gives 23 - 22 = 1, then 2, small enough to
					// apply whole.
					ty = 23 - t4 % 23;
					if (ty > 15)
						ty = 0;
					else
						ty += 1;
				}
				else
				{
					// Example: b4 = 47 gives 47 % 23 = 1 and ty = -2, so the actor moves up 2 and
					// the step is retried; b4 = 40 gives 17, over 15, so no nudge.
					ty = b4 % 23;
					if (ty > 15)
						ty = 0;
					else
						ty = -ty - 1; 
				}
				if (ty != 0)
				{
					// Corrections of up to 2 pixels are applied whole and the step is recomputed
					// recursively from the new position; larger ones move half way by integer
					// division and this call still returns 0.
					if (Math.abs(ty) <= 2)
					{
						a.move(0, ty);
						return stepLeft(a, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
					}
					else
						a.move(0, ty / 2);
				}
			}
		}
		return k;
	}

	/**
	 * Turns the actor to one of the three other directions among 1 to 4 at random: a random 1 or 2
	 * picks two fixed choices and any other value the third. For each case the new direction
	 * differs from the old one, and directions outside 1 to 4 are left as they are.
	 */
	public void rotateAgent(GameActor a)
	{
		int i = RandomUtil.nextInt(1, 3);
		switch (a.getDirection())
		{
		case 1:
			switch (i)
			{
				case 1:
					a.setDirection(4);
					break;
				case 2:
					a.setDirection(2);
					break;
				default:
					a.setDirection(3);
					break;
			}				
			break;
		case 2:
			switch (i)
			{
				case 1:
					a.setDirection(4);
					break;
				case 2:
					a.setDirection(3);
					break;
				default:
					a.setDirection(1);
					break;
			}			
			break;
		case 3:
			switch (i)
			{
				case 1:
					a.setDirection(4);
					break;
				case 2:
					a.setDirection(2);
					break;
				default:
					a.setDirection(1);
					break;
			}			
			break;
		case 4:
			switch (i)
			{
				case 1:
					a.setDirection(3);
					break;
				case 2:
					a.setDirection(2);
					break;
				default:
					a.setDirection(1);
					break;
			}			
			break;
		default:
			break;
		}
	}

	/**
	 * Left move check without corner handling or curses: it probes only the top-left point, takes
	 * its step from getMaxStep, and uses canPassLeftRow, which also rejects damaged destination
	 * cells. A result of 0 sets the actor's animation to 1; resolvePorterHits treats 0 or less as
	 * blocked.
	 */
	public int probeLeft(GameActor a, boolean flag, boolean plotRoutes, boolean droppedOff)
	{
		int k = 0;
		int t = a.getBounds().x;
		int b4 = a.getBounds().y;
		int cc = a.getMaxStep();
		// Same boundary rule as stepLeft; example: x = 24, step 3 gives cells 1 and 0, k = 24 % 23
		// = 1, then 0.
		if (canPassLeftRow(t, t - cc, b4, flag, plotRoutes, droppedOff))
				k = cc;
		else
			if ((t / 23) != (t - cc) / 23)
			{
				k = t % 23;
				if (k > 0)
					k--;				
			}			
				
		if (k == 0)
		{
			a.setAnimation(1);
		}
		return k;
	}
	
	/**
	 * True when any bomb in animation 3 overlaps the creature's bounds while the creature is
	 * visible; an empty bombs list gives false.
	 */
	boolean isMoving(Creature c)
	{
		for (int i = 0; i < bombs.size(); i++)
		{
			Unit b = (Unit)bombs.get(i);
			if ((b.getAnimation() == 3)
					&& (c.isVisible())
					&& (b.getBounds().intersects(c.getBounds())))
				
				return true;
		}
		return false;
	}
	
	/**
	 * Typhoon hit by cell: a visible typhoon in animation 8 on the player's cell hits a player
	 * that is not in animation 2 and not immune.
	 */
	public void checkTyphoons(ShopActor a)
	{
		for (int i = 0; i < typhoons.size(); i++)
		{
			Gunner pick = (Gunner)typhoons.get(i);
			if ((pick.isVisible())
					&&(pick.getRow() == a.getRow())
					&&(pick.getColumn() == a.getColumn())
					&&(pick.getAnimation() == 8)
					&& (a.getAnimation() != 2)
					&& (!a.immune))
			{
				// A carrying player loses the ride instead of getting animation 6: both grip flags
				// are cleared, the mode saved in speed4 by checkMounts is restored, kinds 0, 1 and
				// 2 get their own player sheet back (other kinds keep the current one), and
				// carrying and alive are cleared with animation 1. The same block recurs in the
				// hazard checks below.
				if (a.carrying)
				{
					a.gripping = false;
					a.gripNext = false;
					a.setMode(a.speed4);
					switch (a.kind)
					{
						case 0:
							a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
							break;
						case 1:
							a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
							break;
						case 2:
							a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
							break;
						default:
							break;
					}
					a.carrying = false;
					a.setAnimation(1);
					a.alive = false;
				}
				else a.setAnimation(6);
			}
		}
	}
	
	/**
	 * Uses bounds overlap rather than cell equality: an electric trap in animation 8 touching a
	 * non-immune actor not in animation 2 sets its move timer to -1 and animation 2; carrying is
	 * not consulted.
	 */
	public void checkElectricTraps(GameActor a)
	{
		for (int i = 0; i < electricTraps.size(); i++)
		{
			Pickup2 pick = (Pickup2)electricTraps.get(i);

			if ((pick.getBounds().intersects(a.getBounds()))
					&&(pick.getAnimation() == 8)
					&& (a.getAnimation() != 2)
					&& (!a.immune))
			{
				a.setMoveTimer(-1);
				a.setAnimation(2);
			}
		}
	}
	
	/**
	 * True exactly when batteries, filled by addPickup and emptied by removePickup, has no
	 * entries.
	 */
	public boolean isClear()
	{
		if ((batteries.size() > 0))
			return false;
		return true;
	}
	
	/**
	 * Pike trap counterpart of checkTyphoons: the trap must be on the player's cell in animation
	 * 8, and the player must be in neither animation 2 nor 17 and not immune; trap visibility is
	 * not tested.
	 */
	public void checkPikeTraps(ShopActor a)
	{
		for (int i = 0; i < pikeTraps.size(); i++)
		{
			TimedSprite bl = (TimedSprite)pikeTraps.get(i);
			if ((bl.getRow() == a.getRow())
					&&(bl.getColumn() == a.getColumn())
					&&(bl.getAnimation() == 8)
					&& (a.getAnimation() != 2)
					&& (a.getAnimation() != 17)
					&& (!a.immune))
			{
				if (a.carrying)
				{
					a.gripping = false;
					a.gripNext = false;
					a.setMode(a.speed4);
					switch (a.kind)
					{
						case 0:
							a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
							break;
						case 1:
							a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
							break;
						case 2:
							a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
							break;
						default:
							break;
					}
					a.carrying = false;
					a.setAnimation(1);
					a.alive = false;
				}
				else a.setAnimation(6);
			}
		}
	}

	/**
	 * Rightward mirror of stepLeft with the same curse step sizes, three probes and corner nudge,
	 * measured from the right edge x + width.
	 */
	public int stepRight(GameActor a, boolean flag, boolean plotRoutes, boolean droppedOff, boolean enemies, boolean recurse, boolean ignoreUnits)
	{
		int k = 0;
		int t = a.getBounds().x + a.getBounds().width;
		int b4 = a.getBounds().y + a.getBounds().height;
		int t4 = a.getBounds().y;
		int cc = a.getPosX();
		int cr = a.getPosY();

		int maxN = 0;
		if (a.cursed)
		{
			if ((a.curseType == 3)
					||(a.curseType == 4))
				maxN = 1;
			else
			if (a.curseType == 5)
				maxN = 7;
			else
				maxN = a.getMaxStep();
		}
		else
			maxN = a.getMaxStep();

		boolean tempD = isOpenRight(t, t + maxN, t4, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		boolean bottomD = isOpenRight(t, t + maxN, b4, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		boolean canPassRight = isOpenRight(cc, cc + maxN, cr, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		if ((tempD)
					&& (bottomD)
				&& (canPassRight))	
			k = maxN;
		else if ((t / 23) != (t + maxN) / 23)
		{
				// Distance to the next boundary minus one. Example: right edge t = 66, step 3
				// gives cells 2 and 3, so k = 23 - 20 - 1 = 2 and the edge stops at 68, the last
				// pixel of cell 2.
				k = 23 - t % 23;
			if (k > 0)
				k--;			}
		// The corner nudge below is the same as stepLeft's and retries this method after
		// corrections of 2 pixels or less.
		if (k == 0)
		{
			if (a.canKick)
				a.setAnimation(7);
			if (tempD != bottomD)
			{
				int ty = 0;
				if (!tempD)
				{
					ty = 23 - t4 % 23;
					if (ty > 15)
						ty = 0;
					else
						ty += 1;
				}
				else
				{
					ty = b4 % 23;
					if (ty > 15)
						ty = 0;
					else
						ty = -ty - 1;
				}
				if (ty != 0)
				{
					if (Math.abs(ty) <= 2)
					{
						a.move(0, ty);
						return stepRight(a, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
					}
					else
						a.move(0, ty / 2);
				}
			}
		}
		return k;
	}

	/**
	 * Enemy darts on the player's cell hit a non-immune player not in animation 2; the dart goes
	 * to animation 1 whenever the cells match and the player is not in animation 2, immune or not.
	 */
	public void checkEnemyDarts(ShopActor a)
	{
		for (int i = 0; i < enemyDarts.size(); i++)
		{
			Pursuer sp = (Pursuer)enemyDarts.get(i);

			if ((sp.getRow() == a.getRow())
					&&(sp.getColumn() == a.getColumn())
					&& (a.getAnimation() != 2)
					)
			{
				if (!a.immune)
				{
					if (a.carrying)
					{
						a.gripping = false;
						a.gripNext = false;
						a.setMode(a.speed4);
						switch (a.kind)
						{
							case 0:
								a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
								break;
							case 1:
								a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
								break;
							case 2:
								a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
								break;
							default:
								break;
						}
						a.carrying = false;
						a.setAnimation(1);
						a.alive = false;
					}
					else a.setAnimation(6);
				}
				sp.setAnimation(1);
			}
		}
	}
	
	/**
	 * Missile hit by cell on any GameActor; a carrying actor only loses carrying and alive, with
	 * no mode or sheet restore, and the missile goes to animation 1 on every match.
	 */
	public void checkMissiles(GameActor a)
	{
		for (int i = 0; i < missiles.size(); i++)
		{
			Missile sp = (Missile)missiles.get(i);
			if ((sp.getRow() == a.getRow())
					&&(sp.getColumn() == a.getColumn())
					&& (a.getAnimation() != 2)
					)
			{
				if (!a.immune)
				{
					if (a.carrying)
					{
						a.carrying = false;
						a.setAnimation(1);
						a.alive = false;
					}
					else a.setAnimation(6);
				}
				sp.setAnimation(1);
			}
		}
	}
	
	/**
	 * Tornado hit by cell with the same player effects as checkEnemyDarts; the tornado goes to
	 * animation 3.
	 */
	public void checkTornados(ShopActor a)
	{
		for (int i = 0; i < tornados.size(); i++)
		{
			Porter sp = (Porter)tornados.get(i);
			if ((sp.getRow() == a.getRow())
					&&(sp.getColumn() == a.getColumn())
					&& (a.getAnimation() != 2)
					)
			{
				if (!a.immune)
				{
					if (a.carrying)
					{
						a.gripping = false;
						a.gripNext = false;
						a.setMode(a.speed4);
						switch (a.kind)
						{
							case 0:
								a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
								break;
							case 1:
								a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
								break;
							case 2:
								a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
								break;
							default:
								break;
						}
						a.carrying = false;
						a.setAnimation(1);
						a.alive = false;
					}
					else a.setAnimation(6);
				}
				sp.setAnimation(3);
			}
		}
	}
	
	/**
	 * Rod hit needs a visible rod in animation 8 on the player's cell; the rod itself is left
	 * unchanged.
	 */
	public void checkRods(ShopActor a)
	{
		for (int i = 0; i < rods.size(); i++)
		{
			Drifter bl = (Drifter)rods.get(i);
			if ((bl.isVisible())
					&&(bl.getRow() == a.getRow())
					&&(bl.getColumn() == a.getColumn())
					&&(bl.getAnimation() == 8)
					&& (a.getAnimation() != 2)
					&& (!a.immune))
			{
				if (a.carrying)
				{
					a.gripping = false;
					a.gripNext = false;
					a.setMode(a.speed4);
					switch (a.kind)
					{
						case 0:
							a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
							break;
						case 1:
							a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
							break;
						case 2:
							a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
							break;
						default:
							break;
					}
					a.carrying = false;
					a.setAnimation(1);
					a.alive = false;
				}
				else a.setAnimation(6);
			}
		}
	}
	
	/**
	 * A hook hits only while its own row equals its targetRow and it is not in animation 17;
	 * spawnHookAbove creates hooks in animation 17 above the target, so a new hook cannot hit
	 * until its animation changes. A hit sets the hook to animation 2.
	 */
	public void checkHooks(ShopActor a)
	{
		for (int i = 0; i < hooks.size(); i++)
		{
			Hook sp = (Hook)hooks.get(i);
			if ((sp.getRow() == a.getRow())
					&&(sp.getColumn() == a.getColumn())
					&&(sp.getRow() == sp.targetRow)
					&&(sp.getAnimation() != 17)
					&& (a.getAnimation() != 2)
					)
			{
				if (!a.immune)
				{
					if (a.carrying)
					{
						a.gripping = false;
						a.gripNext = false;
						a.setMode(a.speed4);
						switch (a.kind)
						{
							case 0:
								a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
								break;
							case 1:
								a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
								break;
							case 2:
								a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
								break;
							default:
								break;
						}
						a.carrying = false;
						a.setAnimation(1);
						a.alive = false;
					}
					else a.setAnimation(6);
				}
				sp.setAnimation(2);
			}
		}
	}
	
	/**
	 * Meteor counterpart of checkHooks without the animation 17 test: the meteor must be on the
	 * player's cell and on its targetRow.
	 */
	public void checkMeteors(ShopActor a)
	{
		for (int i = 0; i < meteors.size(); i++)
		{
			Hunter sp = (Hunter)meteors.get(i);
			if ((sp.getRow() == a.getRow())
					&&(sp.getColumn() == a.getColumn())
					&&(sp.getRow() == sp.targetRow)
					&& (a.getAnimation() != 2)
					)
			{
				if (!a.immune)
				{
					if (a.carrying)
					{
						a.gripping = false;
						a.gripNext = false;
						a.setMode(a.speed4);
						switch (a.kind)
						{
							case 0:
								a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
								break;
							case 1:
								a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
								break;
							case 2:
								a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
								break;
							default:
								break;
						}
						a.carrying = false;
						a.setAnimation(1);
						a.alive = false;
					}
					else a.setAnimation(6);
				}
				sp.setAnimation(2);
			}
		}
	}
	
	/**
	 * For each tornado and each bomb: if the tornado's probe in its direction returns 0 or less
	 * and the bomb sits in the neighbouring cell that way, the bomb goes to animation 2. Direction
	 * 1 checks row - 1, 2 row + 1, 3 column - 1 and 4 column + 1.
	 */
	public void resolvePorterHits()
	{
		for (int ii = 0; ii < tornados.size(); ii++)
		{
			Porter p = (Porter)tornados.get(ii);
			for (int i = 0; i < bombs.size(); i++)
			{
				Unit u = (Unit)bombs.get(i);
				// The probe runs again for every bomb and, when it returns 0, also sets the
				// tornado's animation to 1.
				switch (p.getDirection())
				{
					case 1:
						if ((probeUp(p, false, false, false) <= 0)
								&& (u.getRow() == p.getRow() - 1)
								&& (u.getColumn() == p.getColumn()))
							u.setAnimation(2);
						break;
					case 2:
						if ((probeDown(p, false, false, false) <= 0)
								&& (u.getRow() == p.getRow() + 1)
								&& (u.getColumn() == p.getColumn()))
							u.setAnimation(2);
						break;
					case 3:
						if ((probeLeft(p, false, false, false) <= 0)
								&& (u.getRow() == p.getRow())
								&& (u.getColumn() == p.getColumn() - 1))
							u.setAnimation(2);
						break;
					case 4:
						if ((probeRight(p, false, false, false) <= 0)
								&& (u.getRow() == p.getRow())
								&& (u.getColumn() == p.getColumn() + 1))
							u.setAnimation(2);
						break;
					default:
						break;
				}
			}
		}
	}
	
	/**
	 * Any non-null item in the given grid sharing a cell with a bomb goes to animation 2 unless
	 * already there; a grid with no columns ends the inner loop before items[0] is read.
	 */
	public void breakItems(ItemSprite[][] items)
	{
		for (int i = 0; i < bombs.size(); i++)
		{
			Actor u = (Unit)bombs.get(i);
			for (int col = 0; col < items.length; col++)
			{
				for (int row = 0; row < items[0].length; row++)
				{
					if ((u != null)
							&& (items[col][row] != null)
							&& (u.getRow() == items[col][row].getRow())
							&& (u.getColumn() == items[col][row].getColumn())
							&& (items[col][row].getAnimation() != 2))
						items[col][row].setAnimation(2);
				}
			}
		}
	}
	
	/**
	 * Scripted sprites in eggs that share a cell with a bomb go to animation 2 unless already
	 * there.
	 */
	public void breakScripted()
	{
		for (int i = 0; i < bombs.size(); i++)
		{
			Actor u = (Unit)bombs.get(i);
			for (int ii = 0; ii < eggs.size(); ii++)
			{
				ScriptedSprite s = (ScriptedSprite)eggs.get(ii);
				if ((u != null)
						&& (s != null)
						&& (u.getRow() == s.getRow())
						&& (u.getColumn() == s.getColumn())
						&& (s.getAnimation() != 2))
					s.setAnimation(2);
			}
		}
	}
	
	/**
	 * Picking up: a scripted sprite in animation 1 on the player's cell goes to animation 2, an
	 * effect image appears at its cell, a sound plays, and the player starts carrying with
	 * mountKind copied from the sprite's state.
	 */
	public void checkMounts(ShopActor a)
	{
		for (int i = 0; i < eggs.size(); i++)
		{
			ScriptedSprite s = (ScriptedSprite)eggs.get(i);
			if ((s.getRow() == a.getRow())
					&& (s.getColumn() == a.getColumn())
					&& (s.getAnimation() == 1))
			{
				s.setAnimation(2);
				spawnImageActor(s.getRow(), s.getColumn(), ImageAssets.getEffect07Image());
				// Saves the current mode before any ride changes it; each dismount block restores
				// it with setMode(speed4).
				a.speed4 = a.getMode();
				a.carrying = true;
				a.mountKind = s.getState();
				a.setAnimation(1);
				SoundManager.getInstance().playPopBomSound();
				// Kind 1 forces mode 4, kinds 2 to 4 keep the saved mode; kinds 2 and 4 set
				// gripNext and kind 3 refills energy. Other kinds still start carrying but keep
				// the current sheet.
				switch (a.getMountKind())
				{
					case 1:
						a.setSheet(ImageAssets.getRide1Image(), 1, 12);
						a.setMode(4);
						a.gripNext = false;
						break;
					case 2:
						a.setSheet(ImageAssets.getRide2Image(), 1, 12);
						a.gripNext = true;
						a.setMode(a.speed4);
						break;
					case 3:
						a.setSheet(ImageAssets.getRide3Image(), 1, 16);
						a.gripNext = false;
						a.setMode(a.speed4);
						a.setEnergy(a.getMaxEnergy());
						break;
					case 4:
						a.setSheet(ImageAssets.getRide4Image(), 1, 12);
						a.gripNext = true;
						a.setMode(a.speed4);
						break;
					default:
						break;
				}
			}
		}
	}
	
	/**
	 * Spark hit by cell with the same player effects as checkEnemyDarts; the spark goes to
	 * animation 1.
	 */
	public void checkSparks(ShopActor a)
	{
		for (int i = 0; i < sparks.size(); i++)
		{
			Spark sp = (Spark)sparks.get(i);
			if ((sp.getRow() == a.getRow())
					&&(sp.getColumn() == a.getColumn())
					&& (a.getAnimation() != 2)
					)
			{
				if (!a.immune)
				{
					if (a.carrying)
					{
						a.gripping = false;
						a.gripNext = false;
						a.setMode(a.speed4);
						switch (a.kind)
						{
							case 0:
								a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
								break;
							case 1:
								a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
								break;
							case 2:
								a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
								break;
							default:
								break;
						}
						a.carrying = false;
						a.setAnimation(1);
						a.alive = false;
					}
					else a.setAnimation(6);
				}
				sp.setAnimation(1);
			}
		}
	}
	
	/**
	 * Fire shot hit by cell, handled like sparks.
	 */
	public void checkFireShots(ShopActor a)
	{
		for (int i = 0; i < fireShots.size(); i++)
		{
			Walker sp = (Walker)fireShots.get(i);
			if ((sp.getRow() == a.getRow())
					&&(sp.getColumn() == a.getColumn())
					&& (a.getAnimation() != 2)
					)
			{
				if (!a.immune)
				{
					if (a.carrying)
					{
						a.gripping = false;
						a.gripNext = false;
						a.setMode(a.speed4);
						switch (a.kind)
						{
							case 0:
								a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
								break;
							case 1:
								a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
								break;
							case 2:
								a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
								break;
							default:
								break;
						}
						a.carrying = false;
						a.setAnimation(1);
						a.alive = false;
					}
					else a.setAnimation(6);
				}
				sp.setAnimation(1);
			}
		}
	}
	
	/**
	 * Creates an enemy dart at the actor's position, 5 pixels higher when facing 3 or 4, and adds
	 * it to enemyDarts.
	 */
	public void spawnDart(GameActor a)
	{
		Pursuer sh = new Pursuer(ImageAssets.getDartImage(), 1, 3);
		switch (a.getDirection())
		{
			case 1:
				sh.setPosition(a.getPosX(), a.getPosY());
				break;
			case 2:
				sh.setPosition(a.getPosX(), a.getPosY());
				break;
			case 3:
				sh.setPosition(a.getPosX(), a.getPosY() - 5);
				break;
			case 4:
				sh.setPosition(a.getPosX(), a.getPosY() - 5);
				break;
			default:
				break;
		}
		sh.setAnimation(3);
		// SHOT_DIRECTIONS is indexed by facing minus one: 1 gives 3, 2 gives 4, 3 gives 1, 4 gives
		// 2; a facing outside 1 to 4 throws ArrayIndexOutOfBoundsException here.
		sh.setDirection(SHOT_DIRECTIONS[a.getDirection() - 1]);
		addPursuer(sh);

	}
	
	/**
	 * Missile version of spawnDart, offset 5 pixels lower instead of higher for facings 3 and 4,
	 * added to missiles.
	 */
	public void spawnMissile(GameActor a)
	{
		Missile sh = new Missile(ImageAssets.getWeapons3Image(), 1, 12);
		switch (a.getDirection())
		{
			case 1:
				sh.setPosition(a.getPosX(), a.getPosY());
				break;
			case 2:
				sh.setPosition(a.getPosX(), a.getPosY());
				break;
			case 3:
				sh.setPosition(a.getPosX(), a.getPosY() + 5);
				break;
			case 4:
				sh.setPosition(a.getPosX(), a.getPosY() + 5);
				break;
			default:
				break;
		}
		sh.setAnimation(3);
		sh.setDirection(SHOT_DIRECTIONS[a.getDirection() - 1]);
		addMissile(sh);

	}
	
	/**
	 * Four player darts, one per direction 1 to 4, from 5 pixels above the actor's position at
	 * speed 3; they go to playerDarts, which checkPlayerDarts tests.
	 */
	public void spawnRing(GameActor a)
	{
		Pursuer[] sh = new Pursuer[4];
		for (int i = 0; i < sh.length; i++)
		{
			sh[i] = new Pursuer(ImageAssets.getWeapons2Image(), 1, 4);
			sh[i].setDirection(i+1);
			sh[i].setAnimation(3);
			sh[i].setPosition(a.getPosX(), a.getPosY() - 5);
			sh[i].setSpeed(3);
			addPlayerDart(sh[i]);
		}
	}
	
	/**
	 * Spawns five traps at the first five spawn tiles, each marked by an effect image on the same
	 * tile, with slot 10, a random starting direction, move timer 1 and speed 1.
	 */
	public void spawnTrapMinions()
	{
		Trap[] w = new Trap[5];
		for (int i = 0; i < w.length; i++)
		{
			spawnImageActor(xOffsets[i], yOffsets[i], ImageAssets.getEffect07Image());
			w[i] = new Trap(false, false, false, 0);
			w[i].setSlot(10);
			w[i].setTile(xOffsets[i], yOffsets[i]);
			w[i].setAnimation(4);
			w[i].setDirection(RandomUtil.nextInt(1, 4));
			w[i].setMoveTimer(1);
			w[i].setSpeed(1);
			addCreature(w[i]);
		}
	}
	
	/**
	 * Six snakes at all six spawn tiles, set up like the traps but without a slot.
	 */
	public void spawnSnakeMinions()
	{
		Snake[] w = new Snake[6];
		for (int i = 0; i < w.length; i++)
		{
			spawnImageActor(xOffsets[i], yOffsets[i], ImageAssets.getEffect07Image());
			w[i] = new Snake(false, 0);
			w[i].setTile(xOffsets[i], yOffsets[i]);
			w[i].setAnimation(4);
			w[i].setDirection(RandomUtil.nextInt(1, 4));
			w[i].setMoveTimer(1);
			w[i].setSpeed(1);
			addCreature(w[i]);
		}
	}
	
	/**
	 * Six boars at the xOffsets2 and yOffsets2 tiles, otherwise set up like the snakes.
	 */
	public void spawnBoarMinions()
	{
		Boar[] w = new Boar[6];
		for (int i = 0; i < w.length; i++)
		{
			spawnImageActor(xOffsets2[i], yOffsets2[i], ImageAssets.getEffect07Image());
			w[i] = new Boar(false, 0);
			w[i].setTile(xOffsets2[i], yOffsets2[i]);
			w[i].setAnimation(4);
			w[i].setDirection(RandomUtil.nextInt(1, 4));
			w[i].setMoveTimer(1);
			w[i].setSpeed(1);
			addCreature(w[i]);
		}
	}
	
	/**
	 * Places a hook 25 pixels left of the actor and its own height above, in animation 17 so
	 * checkHooks ignores it for now.
	 */
	public void spawnHookAbove(GameActor a)
	{
		Hook c = new Hook();
		c.setPosition(a.getPosX() - 25, a.getPosY() - c.getHeight2());
		c.setAnimation(17);
		addHook(c);
	}
	
	/**
	 * Places an exit directly above the actor, offset by its own height, also starting in
	 * animation 17.
	 */
	public void spawnExitAbove(GameActor a)
	{
		Exit c = new Exit();
		c.setPosition(a.getPosX(), a.getPosY() - c.getHeight2());
		c.setAnimation(17);
		addExit(c);
	}

	/**
	 * Five Walker2 with slot 11 at the first five spawn tiles; the direction 4 set first is
	 * replaced by the random one before the walker is added.
	 */
	public void spawnWalker2Minions()
	{
		Walker2[] w = new Walker2[5];
		for (int i = 0; i < w.length; i++)
		{
			spawnImageActor(xOffsets[i], yOffsets[i], ImageAssets.getEffect07Image());
			w[i] = new Walker2();
			w[i].setSlot(11);
			w[i].setAnimation(4);
			w[i].setDirection(4);
			w[i].setTile(xOffsets[i], yOffsets[i]);
			w[i].setAnimation(4);
			w[i].setDirection(RandomUtil.nextInt(1, 4));
			addCreature(w[i]);
		}
	}
	
	/**
	 * One typhoon at the tile in animation 1; checkTyphoons reacts only once it is in animation 8.
	 */
	public void spawnTyphoon(int col, int row)
	{
		Gunner t = new Gunner();
		t.setTile(col, row);
		t.setAnimation(1);
		addGunner(t);
	}	
	
	/**
	 * Eight snowflakes at the actor's tile, one per direction value 1 to 8.
	 */
	public void spawnSnowflakes(GameActor a)
	{
		Mover[] sh = new Mover[8];
		for (int i = 0; i < sh.length; i++)
		{
			sh[i] = new Mover();
			sh[i].setTile(a.getRow(), a.getColumn());
			sh[i].setDirection(i + 1);
			addMover(sh[i]);
		}
	}
	
	/**
	 * A snowflake on the actor's cell stuns a non-immune actor not in animation 2 and sets its
	 * animation to 1; the snowflake is left in place.
	 */
	public void checkSnowflakes(GameActor a)
	{
		for (int i = 0; i < snowflakes.size(); i++)
		{
			Actor rn = (Mover)snowflakes.get(i);
			if (rn.getRow() == a.getRow())
				if (rn.getColumn() == a.getColumn())
				if (a.getAnimation() != 2)
				if (!a.immune)
				{
					a.setAnimation(1);
					a.stunned = true;
				}
		}
	}
	
	/**
	 * Bounds overlap: an ice shot touching an actor not in animation 2 stuns it and stops its
	 * running; immune is not consulted.
	 */
	public void checkIceShots(GameActor a)
	{
		for (int i = 0; i < iceShots.size(); i++)
		{
			Walker rn = (Walker)iceShots.get(i);
			if (rn.getBounds().intersects(a.getBounds()))
				if (a.getAnimation() != 2)
				{
					a.stunned = true;
					a.setRunning(false);
				}
		}
	}
	
	/**
	 * Player darts hurt any actor on their cell not in animation 2, stop its running and set the
	 * dart to animation 1; immune is not consulted.
	 */
	public void checkPlayerDarts(GameActor a)
	{
		for (int i = 0; i < playerDarts.size(); i++)
		{
			Pursuer rn = (Pursuer)playerDarts.get(i);
			if (rn.getRow() == a.getRow())
				if (rn.getColumn() == a.getColumn())
				if (a.getAnimation() != 2)
				{
					a.hurt = true;
					a.setRunning(false);
					rn.setAnimation(1);
				}
		}
	}

	/**
	 * Four tornados starting at the actor's x position and top edge, directions 1 to 4, in
	 * animation 2.
	 */
	public void spawnTornados(GameActor a)
	{
		Porter[] sh = new Porter[4];
		for (int i = 0; i < sh.length; i++)
		{
			sh[i] = new Porter();
			sh[i].setPosition(a.getPosX(), a.getBounds().y);
			sh[i].setAnimation(2);
			sh[i].setDirection(i+1);
			addPorter(sh[i]);
		}
	}

	/**
	 * Like spawnTornados with the start shifted by (x, y) and raised 7 pixels more.
	 */
	public void spawnTornadosAt(GameActor a, int x, int y)
	{
		Porter[] sh = new Porter[4];
		for (int i = 0; i < sh.length; i++)
		{
			sh[i] = new Porter();
			sh[i].setPosition(a.getPosX() + x, a.getBounds().y -7 + y);
			sh[i].setAnimation(2);
			sh[i].setDirection(i+1);
			addPorter(sh[i]);
		}
	}

	/**
	 * Four Marker fragments at the actor's tile, directions 1 to 4; addPorter puts them into
	 * tornados, so checkTornados and resolvePorterHits treat them like tornados.
	 */
	public void spawnTornadoFragments(GameActor a)
	{
		Marker[] sh = new Marker[4];
		for (int i = 0; i < sh.length; i++)
		{
			sh[i] = new Marker();
			sh[i].setTile(a.getRow(), a.getColumn());
			sh[i].setAnimation(2);
			sh[i].setDirection(i+1);
			addPorter(sh[i]);
		}
	}

	/**
	 * One rod at the tile in its default animation; checkRods needs animation 8 before it hits.
	 */
	public void spawnRod(int x, int y)
	{
		Drifter f = new Drifter();
		f.setTile(x, y);
		addDrifter(f);
	}
	
	/**
	 * Four brutes at the first four spawn tiles, with no speed set.
	 */
	public void spawnBruteMinions()
	{
		Brute[] w = new Brute[4];
		for (int i = 0; i < w.length; i++)
		{
			spawnImageActor(xOffsets[i], yOffsets[i], ImageAssets.getEffect07Image());
			w[i] = new Brute(false, 0);
			w[i].setTile(xOffsets[i], yOffsets[i]);
			w[i].setAnimation(4);
			w[i].setDirection(RandomUtil.nextInt(1, 4));
			w[i].setMoveTimer(1);
			addCreature(w[i]);
		}
	}
	
	/**
	 * Sets each listed creature to animation 2; the list itself is not changed.
	 */
	public void killCreatures()
	{
		for (int i = 0; i < creatures.size(); i++)
		{
			Creature c = (Creature)creatures.get(i);
			c.setAnimation(2);
		}		
	}
	
	/**
	 * Creates an egg whose state checkMounts later copies into mountKind; it is recorded both in
	 * cellsC, where the sweeps find it, and in eggs.
	 */
	public void spawnEgg(int col, int row, int state)
	{
		ScriptedSprite s = new ScriptedSprite();
		s.setTile(col, row);
		s.setAnimation(1);
		s.setState(state);
		this.cellsC[col][row] = s;
		addScripted(s);
	}
	
	/**
	 * Creates three meteors, u[1] to u[3], in the given column at random rows around row, each in
	 * animation 18; checkMeteors only hits when a meteor is on its targetRow.
	 */
	public void spawnMeteors(int col, int row)
	{
		Hunter[] u = new Hunter[4];
		for (int i = 1; i < u.length; i++)
		{
			u[i] = new Hunter();
			u[i].setTile(col, RandomUtil.nextInt(row - 1, row + 1));
			u[i].setAnimation(18);
			addHunter(u[i]);
		}
	}
	
	/**
	 * Creates 14 units, u[1] to u[14], of bomb type 1 owned by owner, in the given column at
	 * random rows near row, in animation 5, which resolveFlames and resolveBlasts skip.
	 */
	public void spawnBombRain(int col, int row, GameActor owner)
	{
		Unit[] u = new Unit[15];
		for (int i = 1; i < u.length; i++)
		{
			u[i] = new Unit(owner);
			u[i].setBombType(1);
			u[i].setTile(col, RandomUtil.nextInt(row - 5, row + 5));
			u[i].setAnimation(5);
			addUnit(u[i]);
		}
	}

	/**
	 * Spark from the actor's position for each facing 1 to 4, flying in the SHOT_DIRECTIONS
	 * mapping of the facing.
	 */
	public void spawnSpark(GameActor a)
	{
		Spark sh = new Spark();
		switch (a.getDirection())
		{
			case 1:
				sh.setPosition(a.getPosX(), a.getPosY());
				break;
			case 2:
				sh.setPosition(a.getPosX(), a.getPosY());
				break;
			case 3:
				sh.setPosition(a.getPosX(), a.getPosY());
				break;
			case 4:
				sh.setPosition(a.getPosX(), a.getPosY());
				break;
			default:
				break;
		}
		sh.setAnimation(3);
		sh.setDirection(SHOT_DIRECTIONS[a.getDirection() - 1]);
		addSpark(sh);

	}

	/**
	 * Fire shot from the actor's position, direction mapped as for sparks.
	 */
	public void spawnFireShot(GameActor a)
	{
		Walker s = new Walker(ImageAssets.getFireShotImage());
		switch (a.getDirection())
		{
			case 1:
				s.setPosition(a.getPosX(), a.getPosY());
				break;
			case 2:
				s.setPosition(a.getPosX(), a.getPosY());
				break;
			case 3:
				s.setPosition(a.getPosX(), a.getPosY());
				break;
			case 4:
				s.setPosition(a.getPosX(), a.getPosY());
				break;
			default:
				break;
		}
		s.setAnimation(3);
		s.setDirection(SHOT_DIRECTIONS[a.getDirection() - 1]);
		addFireShot(s);
	}
	
	/**
	 * Ice shot with delay 1, speed 3 and tag 5, starting 8 pixels lower when facing 3 or 4.
	 */
	public void spawnIceShot(GameActor a)
	{
		Walker c = new Walker(ImageAssets.getIceShotImage());
		c.setDelay(1);
		c.setSpeed(3);
		c.setTag(5);
		switch (a.getDirection())
		{
			case 1:
				c.setPosition(a.getPosX(), a.getPosY());
				break;
			case 2:
				c.setPosition(a.getPosX(), a.getPosY());
				break;
			case 3:
				c.setPosition(a.getPosX(), a.getPosY() + 8);
				break;
			case 4:
				c.setPosition(a.getPosX(), a.getPosY() + 8);
				break;
			default:
				break;
		}
		c.setAnimation(3);
		// Uses the facing value itself rather than SHOT_DIRECTIONS, so facing 3 gives direction 3.
		c.setDirection(a.getDirection());
		addIceShot(c);

	}
	
	/**
	 * Rightward counterpart of probeLeft from the top-right point; the decrement runs after the
	 * boundary test, but k is still 0 when the step stays within one cell.
	 */
	public int probeRight(GameActor a, boolean flag, boolean plotRoutes, boolean droppedOff)
	{
		int k = 0;
		int t = a.getBounds().x + a.getBounds().width;
		int b4 = a.getBounds().y;
		int cc = a.getMaxStep();
		if (canPassRightRow(t, t + cc, b4, flag, plotRoutes, droppedOff))
			k = cc;
		else
		{
			// Example: right edge 44, step 4 gives cells 1 and 2, k = 23 - 21 = 2, then 1.
			if ((t / 23) != (t + cc) / 23)
				k = 23 - t % 23;			
			if (k > 0)
				k--;
		}
		if (k == 0)
		{
			a.setAnimation(1);
		}
		return k;
	}

	/**
	 * Downward mirror of stepLeft: probes the bottom edge at the left and right x plus the
	 * position point through isOpenUp with increasing y, and nudges horizontally around corners.
	 */
	public int stepDown(GameActor a, boolean flag, boolean plotRoutes, boolean droppedOff, boolean enemies, boolean recurse, boolean ignoreUnits)
	{
		int k = 0;
		int t4 = a.getBounds().y + a.getBounds().height;
		int r = a.getBounds().x;
		int b4 = a.getBounds().x + a.getBounds().width;
		int cc = a.getPosX();
		int cr = a.getPosY();

		int maxN = 0;
		if (a.cursed)
		{
			if ((a.curseType == 3)
					||(a.curseType == 4))
				maxN = 1;
			else
			if (a.curseType == 5)
				maxN = 7;
			else
				maxN = a.getMaxStep();
		}
		else
			maxN = a.getMaxStep();

		// canPassDown probes the left x, bodyDown the right x and centerDown the position point;
		// all three must be open for the full step.
		boolean canPassDown = isOpenUp(t4, t4 + maxN, r, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		boolean bodyDown = isOpenUp(t4, t4 + maxN, b4, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		boolean centerDown = isOpenUp(cr, cr + maxN, cc, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		if ((canPassDown)
					&& (bodyDown)
				&& (centerDown))	
			k = maxN;
		else if ((t4 / 23) != (t4 + maxN) / 23)
		{
				// Example: bottom edge 66, step 4 gives cells 2 and 3, k = 23 - 20 = 3, then 2,
				// leaving the edge at 68.
				k = 23 - t4 % 23;
			if (k > 0)
				k--;	}
		if (k == 0)
		{
			if (a.canKick)
				a.setAnimation(7);
			// When only one side is blocked, tx shifts the actor right if the left probe is
			// blocked and left if the right one is, with the same 15-pixel limit and recursive
			// retry for shifts of 2 or less.
			if (canPassDown != bodyDown)
			{
				int tx = 0;
				if (!canPassDown)
				{
					tx = 23 - r % 23;
					if (tx > 15)
						tx = 0;
					else
						tx += 1;
				}
				else
				{
					tx = b4 % 23;
					if (tx > 15)
						tx = 0;
					else
						tx = -tx - 1;
				}
				if (tx != 0)
				{
					if (Math.abs(tx) <= 2)
					{
						a.move(tx, 0);
						return stepDown(a, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
					}
					else
						a.move(tx / 2, 0);
				}
			}
		}
		return k;
	}

	public int probeDown(GameActor a, boolean flag, boolean plotRoutes, boolean droppedOff)
	{
		int k = 0;
		int t4 = a.getBounds().y + a.getBounds().height;
		int r = a.getBounds().x;
		int cc = a.getMaxStep();
		if (canPassUpColumn(t4, t4 + cc, r, flag, plotRoutes, droppedOff))
			k = cc;
		else
		{
			if ((t4 / 23) != (t4 + cc) / 23)
				k = 23 - t4 % 23;			
			if (k > 0)
				k--;
		}
		if (k == 0)
		{
			a.setAnimation(1);
		}
		return k;
	}
	
	/**
	 * Upward mirror of stepDown, probing the top edge through isOpenDown with decreasing y.
	 */
	public int stepUp(GameActor a, boolean flag, boolean plotRoutes, boolean droppedOff, boolean enemies, boolean recurse, boolean ignoreUnits)
	{
		int k = 0;
		int t4 = a.getBounds().y;
		int r = a.getBounds().x;
		int b4 = a.getBounds().x + a.getBounds().width;
		int cc = a.getPosX();
		int cr = a.getPosY();

		int maxN = 0;
		if (a.cursed)
		{
			if ((a.curseType == 3)
					||(a.curseType == 4))
				maxN = 1;
			else
			if (a.curseType == 5)
				maxN = 7;
			else
				maxN = a.getMaxStep();
		}
		else
			maxN = a.getMaxStep();

		boolean canPassDown = isOpenDown(t4, t4 - maxN, r, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		boolean bodyDown = isOpenDown(t4, t4 - maxN, b4, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		boolean centerDown = isOpenDown(cr, cr - maxN, cc, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
		if ((canPassDown)
					&& (bodyDown)
				&& (centerDown))
			k = maxN;
		else if ((t4 / 23) != (t4 - maxN) / 23)
		{
			// Example: top edge 50, step 5 gives cells 2 and 1, so k = 50 % 23 - 1 = 3.
			k = t4 % 23;
			if (k > 0)
				k--;	}
		if (k == 0)
		{
			if (a.canKick)
				a.setAnimation(7);
			if (canPassDown != bodyDown)
			{
				int tx = 0;
				if (!canPassDown)
				{
					tx = 23 - r % 23;
					if (tx > 15)
						tx = 0;
					else
						tx += 1;
				}
				else
				{
					tx = b4 % 23;
					if (tx > 15)
						tx = 0;
					else
						tx = -tx - 1;
				}
				if (tx != 0)
				{
					if (Math.abs(tx) <= 2)
					{
						a.move(tx, 0);
						return stepUp(a, flag, plotRoutes, droppedOff, enemies, recurse, ignoreUnits);
					}
					else
						a.move(tx / 2, 0);
				}
			}
		}
		return k;
	}

	/**
	 * Upward counterpart of probeLeft from the top-left point, using canPassDownColumn.
	 */
	public int probeUp(GameActor a, boolean flag, boolean plotRoutes, boolean droppedOff)
	{
		int k = 0;
		int t4 = a.getBounds().y;
		int r = a.getBounds().x;
		int cc = a.getMaxStep();
		if (canPassDownColumn(t4, t4 - cc, r, flag, plotRoutes, droppedOff))
			k = cc;
		else
		{
			if ((t4 / 23) != (t4 - cc) / 23)
				k = t4 % 23;			
			if (k > 0)
				k--;
		}
		if (k == 0)
		{
			a.setAnimation(1);
		}
		return k;
	}

	/**
	 * Cell test for a horizontal move: r gives the row cell, t and d the start and end column
	 * cells. A move within one cell is open. Otherwise terrain must allow leaving the start cell,
	 * and grid must either allow it too or report the destination open under the passed flags.
	 */
	boolean isOpenLeft(int t, int d, int r, boolean flag, boolean plotRoutes, boolean droppedOff, boolean enemies, boolean recurse, boolean ignoreUnits)
	{
		int top4 = r / 23;
		int fCol = t / 23;
		int bCol = d / 23;
		if (fCol == bCol)
			return true;
		if (terrain.canPassLeftColumn(top4, fCol))
			if ((grid.canPassLeftColumn(top4, fCol))
					|| (grid.isOpenUp(top4, bCol, flag, plotRoutes,
					droppedOff, enemies, recurse, ignoreUnits)))
				return true;
		return false;
	}

	/**
	 * Same as isOpenLeft with the rightward terrain and grid checks.
	 */
	boolean isOpenRight(int t, int d, int r, boolean flag, boolean plotRoutes, boolean droppedOff, boolean enemies, boolean recurse, boolean ignoreUnits)
	{
		int top4 = r / 23;
		int fCol = t / 23;
		int bCol = d / 23;
		if (fCol == bCol)
			return true;
		if (terrain.canPassRightColumn(top4, fCol))
			if ((grid.canPassRightColumn(top4, fCol))
					|| (grid.isOpenUp(top4, bCol, flag, plotRoutes,
					droppedOff, enemies, recurse, ignoreUnits)))
				return true;
		return false;
	}

	/**
	 * Vertical version: t gives the column cell, r and b4 the start and end row cells; as in
	 * isOpenLeft, the first index passed to terrain and grid comes from the y coordinate.
	 */
	boolean isOpenUp(int r, int b4, int t, boolean flag, boolean plotRoutes, boolean droppedOff, boolean enemies, boolean recurse, boolean ignoreUnits)
	{
		int centerCell = t / 23;
		int leftCol = r / 23;
		int rightCol = b4 / 23;
		if (leftCol == rightCol)
			return true;
		if (terrain.canPassUpColumn(leftCol, centerCell))
			if ((grid.canPassUpColumn(leftCol, centerCell))
					|| (grid.isOpenUp(rightCol, centerCell, flag, plotRoutes,
					droppedOff, enemies, recurse, ignoreUnits)))
				return true;
		return false;
	}

	/**
	 * Counterpart of isOpenUp for upward moves, using the Down-named terrain and grid checks.
	 */
	boolean isOpenDown(int r, int b4, int t, boolean flag, boolean plotRoutes, boolean droppedOff, boolean enemies, boolean recurse, boolean ignoreUnits)
	{
		int centerCell = t / 23;
		int leftCol = r / 23;
		int rightCol = b4 / 23;
		if (leftCol == rightCol)
			return true;
		if (terrain.canPassDownColumn(leftCol, centerCell))
			if ((grid.canPassDownColumn(leftCol, centerCell))
					|| (grid.isOpenUp(rightCol, centerCell, flag, plotRoutes,
					droppedOff, enemies, recurse, ignoreUnits)))
				return true;
		return false;
	}

	/**
	 * Stricter isOpenLeft for the probes: grid.isOpenUp gets false for its last three flags, and
	 * the destination cell must also be undamaged in terrain.
	 */
	boolean canPassLeftRow(int t, int d, int r, boolean flag, boolean plotRoutes, boolean droppedOff)
	{
		int top4 = r / 23;
		int fCol = t / 23;
		int bCol = d / 23;
		if (fCol == bCol)
			return true;
		if (terrain.canPassLeftColumn(top4, fCol))
			if ((grid.canPassLeftColumn(top4, fCol))
					|| (grid.isOpenUp(top4, bCol, flag, plotRoutes,
							droppedOff, false, false, false)))
			if (!terrain.isDamaged(top4, bCol))
				return true;
		return false;
	}

	/**
	 * Rightward counterpart of canPassLeftRow.
	 */
	boolean canPassRightRow(int t, int d, int r, boolean flag, boolean plotRoutes, boolean droppedOff)
	{
		int top4 = r / 23;
		int fCol = t / 23;
		int bCol = d / 23;
		if (fCol == bCol)
			return true;
		if (terrain.canPassRightColumn(top4, fCol))
			if ((grid.canPassRightColumn(top4, fCol))
					|| (grid.isOpenUp(top4, bCol, flag, plotRoutes,
							droppedOff, false, false, false)))
				if (!terrain.isDamaged(top4, bCol))
					return true;
		return false;
	}

	/**
	 * Vertical counterpart of canPassLeftRow used by probeDown.
	 */
	boolean canPassUpColumn(int r, int b4, int t, boolean flag, boolean plotRoutes, boolean droppedOff)
	{
		int centerCell = t / 23;
		int leftCol = r / 23;
		int rightCol = b4 / 23;
		if (leftCol == rightCol)
			return true;
		if (terrain.canPassUpColumn(leftCol, centerCell))
			if ((grid.canPassUpColumn(leftCol, centerCell))
					|| (grid.isOpenUp(rightCol, centerCell, flag, plotRoutes,
							droppedOff, false, false, false)))
				if (!terrain.isDamaged(rightCol, centerCell))
					return true;
		return false;
	}

	/**
	 * Vertical counterpart used by probeUp.
	 */
	boolean canPassDownColumn(int r, int b4, int t, boolean flag, boolean plotRoutes, boolean droppedOff)
	{
		int centerCell = t / 23;
		int leftCol = r / 23;
		int rightCol = b4 / 23;
		if (leftCol == rightCol)
			return true;
		if (terrain.canPassDownColumn(leftCol, centerCell))
			if ((grid.canPassDownColumn(leftCol, centerCell))
					|| (grid.isOpenUp(rightCol, centerCell, flag, plotRoutes,
							droppedOff, false, false, false)))
				if (!terrain.isDamaged(rightCol, centerCell))
					return true;
		return false;
	}

	/**
	 * Each bomb of type 3 not in animation 4 goes to animation 2.
	 */
	public void clearStuckUnits()
	{
		for (int i = 0; i < bombs.size(); i++)
		{
			Unit u = (Unit)bombs.get(i);
			if (u.getBombType() == 3 && u.getAnimation() != 4)
				u.setAnimation(2);
		}
	}
	
	/**
	 * Creature contact: a non-immune player not in animation 2, sharing a cell with a creature in
	 * neither animation 17 nor 2, is hit; null entries are skipped.
	 */
	public void checkCreatures(ShopActor a)
	{
		for (int i = 0; i < creatures.size(); i++)
		{
			Creature wa = (Creature)creatures.get(i);
			if (wa != null)
			if (a.getRow() == wa.getRow())
			if (a.getColumn() == wa.getColumn())
				if (!(wa.getAnimation() == 17))
			if (!(wa.getAnimation() == 2))
					if (a.getAnimation() != 2)
				if (!a.immune)
				{
					if (a.carrying)
					{
						a.gripping = false;
						a.gripNext = false;
						a.setMode(a.speed4);
						switch (a.kind)
						{
							case 0:
								a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
								break;
							case 1:
								a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
								break;
							case 2:
								a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
								break;
							default:
								break;
						}
						a.carrying = false;
						a.setAnimation(1);
						a.alive = false;
					}
					else a.setAnimation(6);
				}
		}
	}
	
	/**
	 * Places a bomb only if the actor has actions left, grid allows a bomb in its cell and terrain
	 * there is undamaged; the bomb starts in animation 1 with the given type and uses up one
	 * action.
	 */
	public void dropBomb(GameActor a, int level, int interest)
	{
		if ((a.actionCount > 0)
				&&(grid.canPlaceBomb(a.getRow(), a.getColumn()))
			&&(!terrain.isDamaged(a.getRow(), a.getColumn())))
		{
			Unit be = new Unit(a);
			be.setTile(a.getRow(), a.getColumn());
			be.setAnimation(1);
			be.setBombType(level);
			// Stored as speed2; the sweeps read it from the GameActor they receive to send flames
			// to blasts when it is 1 and to flames otherwise.
			a.setSpeed2(interest);
			a.actionCount--;
			addUnit(be);
		}
	}
	
	/**
	 * Applies aimUnit for this actor to each bomb.
	 */
	public void orientUnits(GameActor p)
	{
		for (int i = 0; i < bombs.size(); i++)
		{
			aimUnit(p, (Unit)bombs.get(i));
		}
	}
	
	/**
	 * A unit in the actor's own cell is lifted 25 pixels (27 for any facing other than 2, 3 or 4),
	 * gets a new Animator for the facing, and is set to animation 4 with that direction; animation
	 * 4 keeps it out of resolveFlames, resolveBlasts, clearStuckUnits and clearUnitsAt.
	 */
	void aimUnit(GameActor a, Unit u)
	{
		if ((a.getRow() == u.getRow())
				&&(a.getColumn() == u.getColumn()))
			switch (a.getDirection())
			{
				case 2:
					u.setPosition(u.getPosX(), u.getPosY() - 25);
					u.animator = new Animator(0, 40, 0, 5, u);
					u.setAnimation(4);
					u.setDirection(2);
					break;
				case 3:
					u.setPosition(u.getPosX(), u.getPosY() - 25);
					u.animator = new Animator(-65, -30, -2, 6, u);
					u.setAnimation(4);
					u.setDirection(3);
					break;
				case 4:
					u.setPosition(u.getPosX(), u.getPosY() - 25);
					u.animator = new Animator(66, -30, 2, 6, u);
					u.setAnimation(4);
					u.setDirection(4);
					break;
				default:
					u.setPosition(u.getPosX(), u.getPosY() - 27);
					u.animator = new Animator(0, -30, 0, -6, u);
					u.setAnimation(4);
					u.setDirection(1);
					break;
			}
	}

	/**
	 * Chain reaction: any visible bomb sharing a cell with a flame goes to animation 2 unless it
	 * is in animation 4 (set by aimUnit) or 5 (set by spawnBombRain).
	 */
	public void resolveFlames()
	{
		for (int ii = 0; ii < flames.size(); ii++)
		{
			Actor bb = (ModeSprite)flames.get(ii);
			for (int i = 0; i < bombs.size(); i++)
			{
				Unit u = (Unit)bombs.get(i);
							
				if (bb.getColumn() == u.getColumn())
					if (bb.getRow() == u.getRow())
				if (u.isVisible())
				if (u.getAnimation() != 4)
				if (u.getAnimation() != 5)
					u.setAnimation(2);
			}
		}
	}
	
	/**
	 * Places a unit like dropBomb but without testing actionCount, still decrementing it; the unit
	 * starts in animation 3 moving in the actor's direction.
	 */
	public void placeUnit(GameActor a, int level)
	{
		if (grid.canPlaceBomb(a.getRow(), a.getColumn()))
		if (!terrain.isDamaged(a.getRow(), a.getColumn()))
		{
			Unit be = new Unit(a);
			be.setTile(a.getRow(), a.getColumn());
			be.setAnimation(3);
			be.setDirection(a.getDirection());
			be.setBombType(level);
			// Recording the unit in cellsE lets the sweeps find it and make it explode.
			getCellsE()[a.getRow()][a.getColumn()] = be;
			a.actionCount--;
			addUnit(be);
		}
	}
	
	/**
	 * Centres a DisplayMark on the given pixel point by subtracting half its width and height;
	 * checkItems uses it for gold rewards.
	 */
	public void spawnDisplay(int posX, int posY)
	{
		Sprite t = new DisplayMark();
		t.setPosition(posX - t.getWidth2()/2, posY - t.getHeight2()/2);
		display.add(t);		
	}
	
	/**
	 * Twin of resolveFlames for the blasts list.
	 */
	public void resolveBlasts()
	{
		for (int ii = 0; ii < blasts.size(); ii++)
		{
			Actor bb = (ModeSprite)blasts.get(ii);
			for (int i = 0; i < bombs.size(); i++)
			{
				Unit u = (Unit)bombs.get(i);
							
				if (bb.getColumn() == u.getColumn())
					if (bb.getRow() == u.getRow())
					if (u.isVisible())
						if (u.getAnimation() != 4)
							if (u.getAnimation() != 5)
								u.setAnimation(2);
			}
		}
	}
	
	/**
	 * For each flame, the grid entry whose indices equal the flame's row and column goes to
	 * animation 2, its grid cell is cleared and the slot set to null, so a second flame on that
	 * cell finds nothing; no item is dropped here.
	 */
	public void clearCells(VariantSprite[][] cellsA)
	{
		for (int ii = 0; ii < flames.size(); ii++)
		{
			Actor bb = (ModeSprite)flames.get(ii);
			for (int col = 0; col < cellsA.length; col++)
			{
				for (int row = 0; row < cellsA[0].length; row++)
				{
					if (bb.getRow() == col)
					if (bb.getColumn() == row)
					if (cellsA[col][row] != null)
					{
						cellsA[col][row].setAnimation(2);
						grid.clearCell(cellsA[col][row].getRow(), cellsA[col][row].getColumn());
						cellsA[col][row] = null;				
					}
				}
			}
		}
	}

	/**
	 * Same as clearCells for the blasts list.
	 */
	public void clearRow(VariantSprite[][] cells2)
	{
		for (int ii = 0; ii < blasts.size(); ii++)
		{
			Actor bb = (ModeSprite)blasts.get(ii);
			for (int col = 0; col < cells2.length; col++)
			{
				for (int row = 0; row < cells2[0].length; row++)
				{
					if (bb.getRow() == col)
					if (bb.getColumn() == row)
					if (cells2[col][row] != null)
					{
						cells2[col][row].setAnimation(2);
						grid.clearCell(cells2[col][row].getRow(), cells2[col][row].getColumn());
						cells2[col][row] = null;				
					}
				}
			}
		}
	}
	
	/**
	 * Queues a block for clearSolids, skipping null and anything already queued by equals, so a
	 * block reached by several sweeps is queued once; exceptions are printed and swallowed.
	 */
	void addSolidA(Actor a)
	{
        try {
            boolean exists = false;
            for (int i = 0; i < solidsA.size(); i++)
		{
			if (solidsA.get(i) != null)
			if (solidsA.get(i).equals(a))
			{
				exists = true;
				break;
			}
		}
		if (!exists)
		if (a != null)
			solidsA.add(a);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

	/**
	 * Item queue for clearHits, with the same null and duplicate rules as addSolidA.
	 */
	void addSolidB(Actor a)
	{
		boolean exists = false;
		for (int i = 0; i < solidsB.size(); i++)
		{
			if (solidsB.get(i) != null)
			if (solidsB.get(i).equals(a))
			{
				exists = true;
				break;
			}
		}
		if (!exists)
		if (a != null)
			solidsB.add(a);
	}

	/**
	 * Scripted-sprite queue for clearScripted, same rules.
	 */
	void addSolidC(Actor a)
	{
		boolean exists = false;
		for (int i = 0; i < solidsC.size(); i++)
		{
			if (solidsC.get(i) != null)
			if (solidsC.get(i).equals(a))
			{
				exists = true;
				break;
			}
		}
		if (!exists)
			if (a != null)
				solidsC.add(a);
	}

	/**
	 * Pickup queue for clearPickups, same rules.
	 */
	void addSolidD(Actor a)
	{
		boolean exists = false;
		for (int i = 0; i < solidsD.size(); i++)
		{
			if (solidsD.get(i) != null)
			if (solidsD.get(i).equals(a))
			{
				exists = true;
				break;
			}
		}
		if (!exists)
			if (a != null)
				solidsD.add(a);
	}
	
	/**
	 * Removes each queued block found in the given grid; entries not found stay queued for a later
	 * call.
	 */
	public void clearSolids(VariantSprite[][] cellsA2)
	{
		for (int i = 0; i < solidsA.size(); i++)
		{
			Object o = solidsA.get(i);
			if (removeFromCells(o, cellsA2))
				if (o != null)
				{
					solidsA.remove(o);
					// Steps the index back after a removal so this position is read again on the
					// next pass.
					i--;
				}
		}
	}

	/**
	 * Finds o in the grid by equals, sets it to animation 2, clears its grid cell and nulls the
	 * slot, then returns true for that first match; a null o, no match or an exception gives
	 * false.
	 */
	boolean removeFromCells(Object o, VariantSprite[][] cellsA){

        try {
            for (int col = 0; col < cellsA.length; col++)
            {
                for (int row = 0; row < cellsA[0].length; row++)
                {
                    if (cellsA[col][row] != null)
                    if (o != null)
                    if (o.equals(cellsA[col][row]))
                    {
                        cellsA[col][row].setAnimation(2);
                        grid.clearCell(cellsA[col][row].getRow(), cellsA[col][row].getColumn());
                        cellsA[col][row] = null;
                        // Lets the stage sequence drop an item into the same [col][row] slot of
                        // cellsB that the block just left.
                        applyTileSet(col, row);
                        return true;
                    }
                }
            }
            return false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    // Drops the item picked by the stage sequence where a block was destroyed.
    void applyTileSet(int col, int row) {
        // Values 1 to 15 each place an item of that kind at (col, row) in cellsB; any other value
        // leaves the cell empty.
        switch (getStageRef().next()) {
            case 1:
                placeItem(getWallCells(), col, row, 1);
            break;
            case 2:
                placeItem(getWallCells(), col, row, 2);
            break;
            case 3:
                placeItem(getWallCells(), col, row, 3);
            break;
            case 4:
                placeItem(getWallCells(), col, row, 4);
            break;
            case 5:
                placeItem(getWallCells(), col, row, 5);
            break;
            case 6:
                placeItem(getWallCells(), col, row, 6);
            break;
            case 7:
                placeItem(getWallCells(), col, row, 7);
            break;
            case 8:
                placeItem(getWallCells(), col, row, 8);
            break;
            case 9:
                placeItem(getWallCells(), col, row, 9);
            break;
            case 10:
                placeItem(getWallCells(), col, row, 10);
            break;
            case 11:
                placeItem(getWallCells(), col, row, 11);
            break;
            case 12:
                placeItem(getWallCells(), col, row, 12);
            break;
            case 13:
                placeItem(getWallCells(), col, row, 13);
            break;
            case 14:
                placeItem(getWallCells(), col, row, 14);
            break;
            case 15:
                placeItem(getWallCells(), col, row, 15);
            break;
            default:
            break;
        }
    }

    /**
     * Pickup counterpart of clearSolids, draining solidsD.
     */
    public void clearPickups(Pickup[][] cellsD2)
    {
        for (int i = 0; i < solidsD.size(); i++)
        {
            Object o = solidsD.get(i);
            if (removeFromPickups(o, cellsD2))
                if (o != null)
                {
                    solidsD.remove(o);
                    i--;
                }
        }
    }

    /**
     * Like removeFromCells, but also takes the pickup off the display and drops no item.
     */
    boolean removeFromPickups(Object o, Pickup[][] cellsA)
    {
        try {
            for (int col = 0; col < cellsA.length; col++)
            {
                for (int row = 0; row < cellsA[0].length; row++)
                {
                    if (cellsA[col][row] != null)
                    if (o != null)
                    if (o.equals(cellsA[col][row]))
                    {
                        cellsA[col][row].setAnimation(2);
                        grid.clearCell(cellsA[col][row].getRow(), cellsA[col][row].getColumn());
                        display.remove(cellsA[col][row]);
                        cellsA[col][row] = null;
                        return true;
                    }
                }
            }
            return false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Drains solidsE against the unit grid in the same way.
     */
    public void clearUnits(Unit[][] cellsE2)
    {
        for (int i = 0; i < solidsE.size(); i++)
        {
            Object o = solidsE.get(i);
            if (removeFromUnits(o, cellsE2))
                if (o != null)
                {
                    solidsE.remove(o);
                    i--;
                }
        }
    }

    /**
     * Unit counterpart of removeFromPickups.
     */
    boolean removeFromUnits(Object o, Unit[][] cellsA)
    {
        try {
            for (int col = 0; col < cellsA.length; col++)
            {
                for (int row = 0; row < cellsA[0].length; row++)
                {
                    if (cellsA[col][row] != null)
                        if (o != null)
                            if (o.equals(cellsA[col][row]))
                            {
                                cellsA[col][row].setAnimation(2);
                                grid.clearCell(cellsA[col][row].getRow(), cellsA[col][row].getColumn());
                                display.remove(cellsA[col][row]);
                                cellsA[col][row] = null;
                                return true;
                            }
                }
            }
            return false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Drains solidsC against the scripted-sprite grid.
     */
    public void clearScripted(ScriptedSprite[][] cellsC2)
	{
		for (int i = 0; i < solidsC.size(); i++)
		{
			Object o = solidsC.get(i);
			if (removeFromScripted(o, cellsC2))
				if (o != null)
				{
					solidsC.remove(o);
					i--;
				}
		}
	}

	/**
	 * Only animates and nulls the slot; the grid cell, the display and eggs are not touched.
	 */
	boolean removeFromScripted(Object o, ScriptedSprite[][] cellsA){

        try {
            for (int col = 0; col < cellsA.length; col++)
            {
                for (int row = 0; row < cellsA[0].length; row++)
                {
                    if (cellsA[col][row] != null)
                    if (o != null)
                    if (o.equals(cellsA[col][row]))
                    {
                        cellsA[col][row].setAnimation(2);
                        cellsA[col][row] = null;
                        return true;
                    }
                }
            }
            return false;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return false;
    }
	
	/**
	 * Drains solidsB against the item grid.
	 */
	public void clearHits(ItemSprite[][] cellsB2)
	{
		for (int i = 0; i < solidsB.size(); i++)
		{
			Object o = solidsB.get(i);
			if (removeFromItems(o, cellsB2))
				if (o != null)
				{
					solidsB.remove(o);
					i--;
				}
		}
	}

	/**
	 * Item counterpart of removeFromCells without the item drop and without exception handling.
	 */
	boolean removeFromItems(Object o, ItemSprite[][] cellsA){
		for (int col = 0; col < cellsA.length; col++)
		{
			for (int row = 0; row < cellsA[0].length; row++)
			{
				if (cellsA[col][row] != null)
				if (o != null)
				if (o.equals(cellsA[col][row]))
				{
					cellsA[col][row].setAnimation(2);
					grid.clearCell(cellsA[col][row].getRow(), cellsA[col][row].getColumn());
					cellsA[col][row] = null;
					return true;
				}
			}
		}
		return false;
	}
		
	/**
	 * Gives each bomb a chance to be kicked by this actor through steerActor.
	 */
	public void alignUnits(GameActor a)
	{
		for (int i = 0; i < bombs.size(); i++)
		{
			steerActor((Unit)bombs.get(i), a);
		}
	}

	/**
	 * True when any creature sits at the actor's row plus col and column plus row; it reads
	 * creatures through getInstance, the same singleton.
	 */
	boolean isCreatureAt(GameActor a, int col, int row)
	{
		for (int i = 0; i < GameBoard.getInstance().creatures.size(); i++)
		{
			Actor b = (Creature)GameBoard.getInstance().creatures.get(i);
			if ((b.getRow() == (a.getRow() + col))
					&& (b.getColumn() == (a.getColumn() + row)))
				return true;
		}
		return false;
	}

	// Kicks a unit lying next to the actor in the actor's facing direction.
	void steerActor(Actor u, GameActor a)
	{
		// Nothing happens unless the actor can kick and the unit is not already in animation 3;
		// the four blocks handle facing 3 with the unit one column lower, 4 one column higher, 1
		// one row lower and 2 one row higher.
		if (a.canKick)
		if (u.getAnimation() != 3)
		{
			// The kick needs the step that way to return 0, and that call itself may nudge the
			// actor and set animation 7; terrain must let the unit pass from the actor's cell
			// onward, the cell two away must be empty or hold an item, and no creature may stand
			// there.
			if (u.getRow() == a.getRow())
			if (u.getColumn() == (a.getColumn() - 1))
			if (a.getDirection() == 3)
					if (stepLeft(a, a.bombPass, a.wallPass, true, a.gripping, a.gripNext, a.carrying) == 0)
					{
						if (terrain.canPassLeftColumn(a.getRow(), a.getColumn()))
						if ((grid.isEmpty(a.getRow(), a.getColumn() - 2))
								||(grid.hasItem(a.getRow(), a.getColumn() - 2)))
						if (terrain.canPassLeftColumn(a.getRow(), a.getColumn() - 1))
						if (!isCreatureAt(a, 0, -2))
					{
						// Animation 3 with a direction is the same moving state placeUnit gives a
						// new unit.
						u.setAnimation(3);
						u.setDirection(3);
					}
				}
			
			// Same checks for facing 4 toward higher columns.
			if (u.getRow() == a.getRow())
			if (u.getColumn() == (a.getColumn() + 1))
			if (a.getDirection() == 4)
					if (stepRight(a, a.bombPass, a.wallPass, true, a.gripping, a.gripNext, a.carrying) == 0)
					{
						if (terrain.canPassRightColumn(a.getRow(), a.getColumn()))
						if ((grid.isEmpty(a.getRow(), a.getColumn() + 2))
								||(grid.hasItem(a.getRow(), a.getColumn() + 2)))
						if (terrain.canPassRightColumn(a.getRow(), a.getColumn() + 1))
						if (!isCreatureAt(a, 0, +2))
					{
						u.setAnimation(3);
						u.setDirection(4);
					}
				
			}
			
			// Same checks for facing 1 toward lower rows.
			if (u.getRow() == (a.getRow() - 1))
			if (u.getColumn() == a.getColumn())
			if (a.getDirection() == 1)
					if (stepUp(a, a.bombPass, a.wallPass, true, a.gripping, a.gripNext, a.carrying) == 0)
					{
						if (terrain.canPassDownColumn(a.getRow(), a.getColumn()))
						if ((grid.isEmpty(a.getRow() - 2, a.getColumn()))
								||(grid.hasItem(a.getRow() - 2, a.getColumn())))
						if (terrain.canPassDownColumn(a.getRow() -1, a.getColumn()))
						if (!isCreatureAt(a, -2, 0))
					{
						u.setAnimation(3);
						u.setDirection(1);
					}
				
			}
			
			// Same checks for facing 2 toward higher rows.
			if (u.getRow() == (a.getRow() + 1))
			if (u.getColumn() == a.getColumn())
			if (a.getDirection() == 2)
					if (stepDown(a, a.bombPass, a.wallPass, true, a.gripping, a.gripNext, a.carrying) == 0)
			{
				if (terrain.canPassUpColumn(a.getRow(), a.getColumn()))
				if ((grid.isEmpty(a.getRow() + 2, a.getColumn()))
							||(grid.hasItem(a.getRow() + 2, a.getColumn())))
					if (terrain.canPassUpColumn(a.getRow() + 1, a.getColumn()))
					if (!isCreatureAt(a, 2, 0))
					{
						u.setAnimation(3);
						u.setDirection(2);
					}
			}
		}
	}
	
	/**
	 * Creates an item of the given kind at the tile, gives it bounds equal to its position and
	 * size, and stores it both in the given grid at [col][row] and in powerUps.
	 */
	public void placeItem(ItemSprite[][] cellsB, int col, int row, int state)
	{
			ItemSprite i = new ItemSprite();
			i.setItemKind(state);
			i.setTile(col, row);
			i.setAnimation(1);
			i.bounds = new Rect(i.getPosX(), i.getPosY(), i.getWidth2(), i.getHeight2());
			cellsB[col][row] = i;
			addItem(i);
	}
	
	/**
	 * Adds a plain image actor at a tile to the display only; no list tracks it.
	 */
	public void spawnImageActor(int col, int row, Image image)
	{
		Actor c = new ImageActor(image);
		c.setTile(col, row);
		display.add(c);
	}
	
	/**
	 * Passes the two values to setPosition as a pixel position and adds the Sentry to the display
	 * only.
	 */
	void spawnSentry(int col, int row)
	{
		Sprite b = new Sentry();
		b.setPosition(col, row);
		display.add(b);
	}
	
	/**
	 * Like spawnImageActor but positioned in pixels.
	 */
	public void spawnSprite(int col, int row, Image image)
	{
		Sprite c = new ImageActor(image);
		c.setPosition(col, row);
		display.add(c);
	}
	
	/**
	 * Adds a small random number of copies of the image at random offsets from the given pixel
	 * point, each with delay 2.
	 */
	public void spawnBurst(int col, int row, Image image)
	{
		ImageActor[] c = new ImageActor[RandomUtil.nextInt(1, 3)];
		for (int i = 0; i < c.length; i++)
		{
			c[i] = new ImageActor(image);
			c[i].setPosition(col + RandomUtil.nextInt(40), row + RandomUtil.nextInt(40));
			c[i].setDelay(2);
			display.add(c[i]);
		}
	}

	/**
	 * Collects any visible power-up on the player's cell unless grid still reports a block there;
	 * the item goes to animation 3, a sound plays and the effect follows its kind, and each kind
	 * except 8 clears the curse.
	 */
	public void checkItems(ShopActor a)
	{
		for (int i = 0; i < powerUps.size(); i++)
		{
			ItemSprite e = (ItemSprite)powerUps.get(i);
			if (e != null)
			if (e.isVisible())
			if ((a.getRow() == e.getRow())
					&&(a.getColumn() == e.getColumn()))
			if (!(grid.hasBlock(e.getRow(), e.getColumn())))
			{
				SoundManager.getInstance().playBombSound();
				e.setAnimation(3);
				switch (e.getItemKind())
				{
					case 1:
						a.cursed = false;
						a.advanceAction();
						break;
					case 2:
						a.cursed = false;
						a.increaseEnergy();
						break;
					case 3:
						a.cursed = false;
						a.setEnergy(a.getMaxEnergy());
						break;
					case 4:
						a.cursed = false;
						a.accelerate();
						break;
					case 5:
						a.canKick = true;
						a.cursed = false;
						break;
					case 6:
					{
						// Sets the mode restored on dismount to 4 and applies it now unless the
						// player rides mount kind 1, whose forced mode 4 then stays.
						a.speed4 = 4;
						a.cursed = false;
						if (!a.carrying || a.mountKind != 1)
							a.setMode(a.speed4);
						break;
					}
					case 7:
						a.incrementMoveTimer();
						a.cursed = false;
						break;
					case 8:
					{
						// The curse type is drawn at random; values below 6 curse the player with
						// curseTimer 375 (stepLeft and its mirrors turn types 3 and 4 into 1-pixel
						// steps and type 5 into 7), while a 6 pays 5 gold instead.
						a.curseType = RandomUtil.nextInt(1, 6);
						if (a.curseType < 6)
						{
							a.curseTimer = 375;
							a.cursed = true;
						}
						else
						{
							spawnDisplay(a.getPosX(), a.getPosY() - 20);
							GameScreen.gold += 5;
							GameScreen.goldCounter.addScore(5);
						}
						break;
					}
					case 9:
						a.wallPass = true;
						a.cursed = false;
						break;
					case 10:
						// While immune is set, each hazard check above that tests it skips the
						// player.
						a.immuneTimer = 375;
						a.immune = true;
						a.cursed = false;
						break;
					case 11:
						// Clears active and sets recoverTimer to 120.
						a.recoverTimer = 120;
						a.active = false;
						a.cursed = false;
						break;
					case 12:
						GameBase.addLives(1);
						a.cursed = false;
						break;
					case 13:
						a.bombPass = true;
						a.cursed = false;
						break;
					case 14:
					{
						// Same as kind 6 with mode 3; the condition reduces to the same test.
						a.speed4 = 3;
						if (!a.carrying || (a.carrying)&&(a.mountKind != 1))
							a.setMode(a.speed4);
						a.cursed = false;
						break;
					}
					case 15:
					{
						spawnDisplay(a.getPosX(), a.getPosY() - 20);
						GameScreen.gold += 5;
						GameScreen.goldCounter.addScore(5);
						a.cursed = false;
						break;
					}
					default:
						break;
				}
				// Frees the item's slot in cellsB so the sweeps and clearHits no longer find it
				// there; the sprite stays in powerUps.
				cellsB[e.getRow()][e.getColumn()] = null;
			}		
		}
	}

	/**
	 * Bombs on the actor's cell go to animation 2 unless in animation 4.
	 */
	public void clearUnitsAt(GameActor a)
	{
		for (int i = 0; i < bombs.size(); i++)
		{
			Unit u = (Unit)bombs.get(i);
			if (u.getRow() == a.getRow())
				if (u.getColumn() == a.getColumn())
			if (u.getAnimation() != 4)
					u.setAnimation(2);
		}
	}

	/**
	 * Like clearUnitsAt, but each matching bomb also sets the given actor to animation 2.
	 */
	public void removeActor(Actor a)
	{
		for (int i = 0; i < bombs.size(); i++)
		{
			Unit u = (Unit)bombs.get(i);
			if (u.getRow() == a.getRow())
			if (u.getColumn() == a.getColumn())
			if (u.getAnimation() != 4)
			{
				u.setAnimation(2);
				a.setAnimation(2);
			}
		}	
	}
	
	/**
	 * Bombs on a pike trap in animation 8 go to animation 2.
	 */
	public void resolveTimed()
	{
		for (int i = 0; i < bombs.size(); i++)
		{
			Unit u = (Unit)bombs.get(i);
			for (int ii = 0; ii < pikeTraps.size(); ii++)
			{
				TimedSprite tm = (TimedSprite)pikeTraps.get(ii);
				if (u.getRow() == tm.getRow())
					if (u.getColumn() == tm.getColumn())
				if (tm.getAnimation() == 8)
				{
					u.setAnimation(2);
				}
			}
		}
	}
	
	/**
	 * Scans the whole block grid, but only the entry at the actor's row and column can match; it
	 * goes to animation 2 and its slot is kept.
	 */
	public void clearCellsAt(GameActor a)
	{
		for (int col = 0; col < getCells().length; col++)
		{
			for (int row = 0; row < getCells()[0].length; row++)
			{
				if (col == a.getRow())
				if (row == a.getColumn())
				if (getCells()[col][row] != null)
				{
					getCells()[col][row].setAnimation(2);
				}
			}
		}
	}
	
	/**
	 * Same scan, also setting the actor to animation 2 when a block is there.
	 */
	public void clearCellsForActor(Actor a)
	{
		for (int col = 0; col < getCells().length; col++)
		{
			for (int row = 0; row < getCells()[0].length; row++)
			{
				if (col == a.getRow())
				if (row == a.getColumn())
				if (getCells()[col][row] != null)
				{
					getCells()[col][row].setAnimation(2);
					a.setAnimation(2);
				}
			}
		}
	}

	/**
	 * Item-grid version of clearCellsAt.
	 */
	public void clearHitsAt(GameActor a)
	{
		for (int col = 0; col < getWallCells().length; col++)
		{
			for (int row = 0; row < getWallCells()[0].length; row++)
			{
				if (col == a.getRow())
				if (row == a.getColumn())
				if (getWallCells()[col][row] != null)
				{
					getWallCells()[col][row].setAnimation(2);
				}
			}
		}
	}

	/**
	 * Item-grid version of clearCellsForActor.
	 */
	public void clearHitsForActor(Actor a)
	{
		for (int col = 0; col < getWallCells().length; col++)
		{
			for (int row = 0; row < getWallCells()[0].length; row++)
			{
				if (col == a.getRow())
				if (row == a.getColumn())
				if (getWallCells()[col][row] != null)
				{
					getWallCells()[col][row].setAnimation(2);
					a.setAnimation(2);
				}
			}
		}
	}

	/**
	 * Flame hit on the player's cell, skipped for immune players and for animations 18, 17 and 2;
	 * exceptions are printed and swallowed.
	 */
	public void checkBlastHit(ShopActor a)
	{
        try {
            for (int i = 0; i < flames.size(); i++) {
                ModeSprite sp = (ModeSprite) flames.get(i);
                if ((sp.getColumn() == a.getColumn())
                        && (sp.getRow() == a.getRow())
                        && (sp.isVisible()) && !a.immune
                        && (a.getAnimation() != 18)
                        && (a.getAnimation() != 17)
                        && (a.getAnimation() != 2)) {
                    // A shielded player only gets animation 12; otherwise, unless already in
                    // animation 16, the dismount block or animation 6 applies.
                    if (a.shielded) {
                        a.setAnimation(12);
                    } else if (a.getAnimation() != 16) {
                        if (a.carrying) {
                            a.gripping = false;
                            a.gripNext = false;
                            a.setMode(a.speed4);
                            switch (a.kind) {
                                case 0:
                                    a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
                                    break;
                                case 1:
                                    a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
                                    break;
                                case 2:
                                    a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
                                    break;
                                default:
                                    break;
                            }
                            a.carrying = false;
                            a.setAnimation(1);
                            a.alive = false;
                        } else a.setAnimation(6);
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}

	/**
	 * GameActor version of checkBlastHit over flames.
	 */
	public void checkBlastHitActor(GameActor a)
	{
        try {
            for (int i = 0; i < flames.size(); i++) {
                ModeSprite sp = (ModeSprite) flames.get(i);
                if ((sp.getColumn() == a.getColumn())
                        && (sp.getRow() == a.getRow())
                        && (sp.isVisible()) && !a.immune
                        && (a.getAnimation() != 18)
                        && (a.getAnimation() != 17)
                        && (a.getAnimation() != 2)) {
                    // Besides 16, animation 12 also protects here, and a carrying actor only loses
                    // carrying and alive.
                    if (a.shielded) {
                        a.setAnimation(12);
                    } else if ((a.getAnimation() != 16) && (a.getAnimation() != 12)) {
                        if (a.carrying) {
                            a.carrying = false;
                            a.setAnimation(1);
                            a.alive = false;
                        } else a.setAnimation(6);
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}

	/**
	 * Same as checkBlastHit for the blasts list.
	 */
	public void checkBlastHitAlt(ShopActor a)
	{
        try {
            for (int i = 0; i < blasts.size(); i++) {
                ModeSprite sp = (ModeSprite) blasts.get(i);
                if ((sp.getColumn() == a.getColumn())
                        && (sp.getRow() == a.getRow())
                        && (sp.isVisible()) && !a.immune
                        && (a.getAnimation() != 18)
                        && (a.getAnimation() != 17)
                        && (a.getAnimation() != 2)) {
                    if (a.shielded) {
                        a.setAnimation(12);
                    } else if (a.getAnimation() != 16) {
                        if (a.carrying) {
                            a.gripping = false;
                            a.gripNext = false;
                            a.setMode(a.speed4);
                            switch (a.kind) {
                                case 0:
                                    a.setSheet(ImageAssets.getPlayer1Image(), 1, 20);
                                    break;
                                case 1:
                                    a.setSheet(ImageAssets.getPlayer2Image(), 1, 20);
                                    break;
                                case 2:
                                    a.setSheet(ImageAssets.getPlayer3Image(), 1, 20);
                                    break;
                                default:
                                    break;
                            }
                            a.carrying = false;
                            a.setAnimation(1);
                            a.alive = false;
                        } else a.setAnimation(6);
                    }
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}
	
	/**
	 * Add methods put the object on the display and into its list; removeCellSprite undoes both at
	 * once.
	 */
	public void addCellSprite(VariantSprite s)
	{
		display.add(s);
		softBlocks.add(s);
	}

	public void removeCellSprite(VariantSprite s)
	{
		display.remove(s);
		softBlocks.remove(s);
	}
	
	public void addScripted(ScriptedSprite s)
	{
		display.add(s);
		eggs.add(s);
	}

	public void removeScripted(ScriptedSprite s)
	{
		display.remove(s);
		eggs.remove(s);
	}
	
	public void addHunter(Hunter h)
	{
		display.add(h);
		meteors.add(h);
	}

	public void removeHunter(Hunter h)
	{
		display.remove(h);
		meteors.remove(h);
	}
	
	public void addExit(Exit e)
	{
		display.add(e);
		exits.add(e);
	}

	public void removeExit(Exit e)
	{
		display.remove(e);
		exits.remove(e);
	}
	
	public void addGunner(Gunner e)
	{
		display.add(e);
		typhoons.add(e);
	}

	public void removeGunner(Gunner e)
	{
		display.remove(e);
		typhoons.remove(e);
	}
	
	public void addMover(Mover m)
	{
		display.add(m);
		snowflakes.add(m);
	}

	public void addHook(Hook h)
	{
		display.add(h);
		hooks.add(h);
	}

	public void removeHook(Hook h)
	{
		display.remove(h);
		hooks.remove(h);
	}

	public void addMode(ModeSprite s)
	{
		display.add(s);
		flames.add(s);
	}

	public void addBlast(ModeSprite s)
	{
		display.add(s);
		blasts.add(s);
	}

	public void addFireShot(Walker s)
	{
		display.add(s);
		fireShots.add(s);
	}	

	public void addIceShot(Walker s)
	{
		display.add(s);
		iceShots.add(s);
	}

	/**
	 * Takes a walker off the display and out of both shot lists, so callers need not know whether
	 * it was a fire or an ice shot.
	 */
	public void removeWalker(Walker w)
	{
		display.remove(w);
		fireShots.remove(w);
		iceShots.remove(w);
	}

	/**
	 * Deferred: the sprite leaves flames and blasts now but stays on the display until
	 * flushRemovals.
	 */
	public void removeMode(ModeSprite s)
	{
		sprites.add(s);
		flames.remove(s);
		blasts.remove(s);
	}
	
	public void addItem(ItemSprite s)
	{
		display.add(s);
		powerUps.add(s);
	}
	
	public void removeItem(ItemSprite s)
	{
		display.remove(s);
		powerUps.remove(s);
	}

	// the names TileMap2, Unit, Porter, Pursuer and VariantSprite call
	public void addEnemy(Creature c) { addCreature(c); }
	/**
	 * Overloads route each sprite type to its typed add method under one name.
	 */
	public void addSprite(VariantSprite s) { addCellSprite(s); }
	public void addSprite(Pickup r) { addPickup(r); }
	public void addSprite(Pickup2 r) { addPickup2(r); }
	public void addSprite(TimedSprite r) { addTimed(r); }
	/**
	 * Each triggerBlasts overload only delegates to the matching remove method; none of them
	 * spawns flames.
	 */
	public void triggerBlasts(Unit u) { removeUnit(u); }
	public void triggerBlasts(Porter h) { removePorter(h); }
	public void triggerBlasts(Pursuer c) { removePursuer(c); }
	public void triggerBlasts(VariantSprite s) { removeCellSprite(s); }

	/**
	 * creatures is what checkCreatures, isCreatureAt and killCreatures scan.
	 */
	public void addCreature(Creature s)
	{
		display.add(s);
		creatures.add(s);
	}
	
	/**
	 * Deferred like removeMode.
	 */
	public void removeCreature(Creature s)
	{
		sprites.add(s);
		creatures.remove(s);
	}
	
	public void addUnit(Unit u)
	{
		display.add(u);
		bombs.add(u);
	}

	/**
	 * Deferred: leaves bombs now and the display at flushRemovals; cellsE keeps its entry.
	 */
	public void removeUnit(Unit u)
	{
		bombs.remove(u);
		sprites.add(u);
	}

	/**
	 * addTimed, addPickup2 and addPickup feed pikeTraps, electricTraps and batteries; isClear
	 * watches batteries.
	 */
	public void addTimed(TimedSprite r)
	{
		pikeTraps.add(r);
		display.add(r);
	}
	
	public void addPickup2(Pickup2 r)
	{
		electricTraps.add(r);
		display.add(r);
	}

	public void addPickup(Pickup r)
	{
		batteries.add(r);
		display.add(r);
	}
	
	public void removePickup(Pickup r)
	{
		batteries.remove(r);
		display.remove(r);
	}
	
	public void addPursuer(Pursuer c)
	{
		display.add(c);
		enemyDarts.add(c);
	}

	/**
	 * Removes from both dart lists, so it serves enemy and player darts alike.
	 */
	public void removePursuer(Pursuer c)
	{
		display.remove(c);
		enemyDarts.remove(c);
		playerDarts.remove(c);
	}
	
	public void addPlayerDart(Pursuer c)
	{
		display.add(c);
		playerDarts.add(c);
	}
	
	public void removeMissile(Missile c)
	{
		display.remove(c);
		this.missiles.remove(c);
	}
	
	public void addMissile(Missile c)
	{
		display.add(c);
		missiles.add(c);
	}

	public void addPorter(Porter h)
	{
		display.add(h);
		tornados.add(h);
	}

	public void removePorter(Porter h)
	{
		display.remove(h);
		tornados.remove(h);
	}

	public void addDrifter(Drifter s)
	{
		display.add(s);
		rods.add(s);
	}
	
	public void removeDrifter(Drifter s)
	{
		display.remove(s);
		rods.remove(s);
	}

	public void addSpark(Spark s)
	{
		display.add(s);
		sparks.add(s);
	}

	public void removeSpark(Spark s)
	{
		display.remove(s);
		sparks.remove(s);
	}

	/**
	 * Drains the deferred queue, removing each object from sprites and then from the display.
	 */
	public void flushRemovals()
	{
		// Works from the last index down to 0.
		for (int i = sprites.size() - 1; i >= 0; i--)
		{
			Object a = sprites.get(i);
			sprites.remove(a);
			display.remove(a);
		}
	}

	/**
	 * Spreads an explosion from (col, row) toward lower first indices, at most maxLevel cells and
	 * not below 0; empty, passable, undamaged cells get a flame, animation 2 at the far end and 6
	 * between. With state other than 4 the first other cell ends the spread after its obstacle is
	 * queued or its enabled unit explodes; with state 4 the spread continues past queued
	 * obstacles.
	 */
	public void sweepLeft(int col, int row, int maxLevel, VariantSprite[][] cellsA, ItemSprite[][] cellsB, int state, GameActor a)
	{
            // Example: col = 1, maxLevel = 3 gives left = -2, clamped to 0, so only cell 0 is
            // tried and its flame is the end piece.
            int left = col - maxLevel;
            if (left < 0)
                left = 0;
            for (int i = col - 1; i >= left; i--) {
                    if (state != 4)
                    {
                        if ((grid.isEmpty(i, row))
                        && (terrain.canPassDownColumn(i + 1, row)) && !(terrain.isDamaged(i, row)))
                        {
                            if (i == left) {
                                ModeSprite b = new ModeSprite();
                                b.setTile(i, row);
                                b.setAnimation(2);
                                // An owner speed2 of 1 sends the flame to blasts and anything else
                                // to flames; dropBomb sets it.
                                if (a.getSpeed2() != 1)
                                    addMode(b);
                                else addBlast(b);
                            } else {
                                ModeSprite b = new ModeSprite();
                                b.setTile(i, row);
                                b.setAnimation(6);
                                if (a.getSpeed2() != 1)
                                    addMode(b);
                                else addBlast(b);
                            }
                        } else {
                            // Terrain between this cell and the previous one decides whether the
                            // obstacle is reached at all; the checks are exclusive, so only the
                            // first matching kind is handled.
                            if (terrain.canPassDownColumn(i + 1, row)) {
                                if (grid.hasBlock(i, row)) {
                                    addSolidA(cellsA[i][row]);
                                } else if (grid.hasItem(i, row)) {
                                    addSolidB(cellsB[i][row]);
                                } else if (grid.hasScripted(i, row)) {
                                    addSolidC(getCellsC()[i][row]);
                                } else if (grid.hasPickup(i, row)) {
                                    addSolidD(getCellsD()[i][row]);
                                } else if (grid.hasUnit(i, row)) {
                                    if (cellsE[i][row] != null)
                                        if (cellsE[i][row].isEnabled()) {
                                            cellsE[i][row].explode();
                                        }
                                }
                            }
                            // The non-piercing spread ends here whatever the cell held.
                            return;
                        }

                    } else {
                        if ((grid.isEmpty(i, row))
                        && (terrain.canPassDownColumn(i + 1, row)) && !(terrain.isDamaged(i, row)))
                        {
                            if (i == left) {
                                ModeSprite b = new ModeSprite();
                                b.setTile(i, row);
                                b.setAnimation(2);
                                if (a.getSpeed2() != 1)
                                    addMode(b);
                                else addBlast(b);
                            } else {
                                ModeSprite b = new ModeSprite();
                                b.setTile(i, row);
                                b.setAnimation(6);
                                if (a.getSpeed2() != 1)
                                    addMode(b);
                                else addBlast(b);
                            }
                        } else {
                            // Piercing branch: a terrain wall ends the spread, while obstacles are
                            // queued and the loop continues.
                            if (!terrain.canPassDownColumn(i + 1, row))
                                return;
                            if (grid.hasBlock(i, row)) {
                                addSolidA(cellsA[i][row]);
                            } else if (grid.hasItem(i, row)) {
                                addSolidB(cellsB[i][row]);
                            } else if (grid.hasScripted(i, row)) {
                                addSolidC(getCellsC()[i][row]);
                            } else if (grid.hasPickup(i, row)) {
                                addSolidD(getCellsD()[i][row]);
                            } else if (grid.hasUnit(i, row)) {
                                if (cellsE[i][row] != null)
                                    if (cellsE[i][row].isEnabled()) {
                                        cellsE[i][row].explode();
                                        return;
                                    }
                            }
                            // An exploding unit or a damaged cell still ends the spread, so an
                            // empty damaged cell stops it without queuing anything.
                            if (terrain.isDamaged(i, row)) return;
                        }
                    }
            }
	}

	/**
	 * Mirror of sweepLeft toward higher first indices, clamped to the last index of grid.grid,
	 * with end piece animation 3.
	 */
	public void sweepRight(int col, int row, int maxLevel, VariantSprite[][] cellsA, ItemSprite[][] cellsB, int state, GameActor a)
	{
		int right = col + maxLevel;
		// Example: col = 12, maxLevel = 5 on a grid 15 cells long gives right = 17, clamped to 14.
		if (right >= grid.grid.length)
			right = grid.grid.length - 1;
		for (int i = col + 1; i <= right; i++)
		{
			if (state != 4)
			{
				if ((grid.isEmpty(i, row))
						&&(terrain.canPassUpColumn(i - 1, row)) && !(terrain.isDamaged(i, row)))
				{
					if (i == right)
					{
						ModeSprite b = new ModeSprite();
						b.setTile(i, row);
						b.setAnimation(3);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
					else
					{
						ModeSprite b = new ModeSprite();
						b.setTile(i, row);
						b.setAnimation(6);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
				}
				else
				{
					// Obstacle handling as in sweepLeft, with the terrain check between cell i - 1
					// and i.
					if (terrain.canPassUpColumn(i - 1, row))
					{
						if (grid.hasBlock(i, row))
							addSolidA(cellsA[i][row]);
						else
							if (grid.hasItem(i, row))
								addSolidB(cellsB[i][row]);
						else
							if (grid.hasScripted(i, row))
								addSolidC(getCellsC()[i][row]);
						else
							if (grid.hasPickup(i, row))
								addSolidD(getCellsD()[i][row]);
						else 
							if (grid.hasUnit(i, row))
							{
								if (cellsE[i][row] != null)
								if (cellsE[i][row].isEnabled())
								{
									cellsE[i][row].explode();
								}
							}
					}
					// The non-piercing spread ends here.
					return;
				}
			}
			else
			{
				if ((grid.isEmpty(i, row))
						&&(terrain.canPassUpColumn(i - 1, row)) && !(terrain.isDamaged(i, row)))
				{
					if (i == right)
					{
						ModeSprite b = new ModeSprite();
						b.setTile(i, row);
						b.setAnimation(3);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
					else
					{
						ModeSprite b = new ModeSprite();
						b.setTile(i, row);
						b.setAnimation(6);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
				}
				else
				{
					// Piercing branch as in sweepLeft.
					if (!terrain.canPassUpColumn(i - 1, row))
						return;
					if (grid.hasBlock(i, row))
						addSolidA(cellsA[i][row]);
					else
						if (grid.hasItem(i, row))
							addSolidB(cellsB[i][row]);
					else
						if (grid.hasScripted(i, row))
							addSolidC(getCellsC()[i][row]);
					else
						if (grid.hasPickup(i, row))
							addSolidD(getCellsD()[i][row]);
					else 
						if (grid.hasUnit(i, row))
						{
							if (cellsE[i][row] != null)
							if (cellsE[i][row].isEnabled())
							{
								cellsE[i][row].explode();
								return;
							}
						}
					if (terrain.isDamaged(i, row)) return;
				}
			}
		}
	}

	/**
	 * Same spread along the second index toward 0, end piece animation 4 and middle pieces 7.
	 */
	public void sweepUp(int col, int row, int maxLevel, VariantSprite[][] cellsA, ItemSprite[][] cellsB, int state, GameActor a)
	{
		int left = row - maxLevel;
		if (left < 0)
			left = 0;
		for (int i = row - 1; i >= left; i--)
		{
			if (state != 4)
			{
				if ((grid.isEmpty(col, i))
						&&(terrain.canPassLeftColumn(col, i + 1)) && !(terrain.isDamaged(col, i)))
				{
					if (i == left)
					{
						ModeSprite b = new ModeSprite();
						b.setTile(col, i);
						b.setAnimation(4);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
					else
					{
						ModeSprite b = new ModeSprite();
						b.setTile(col, i);
						b.setAnimation(7);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
				}
				else
				{
					if (terrain.canPassLeftColumn(col, i + 1))
					{
						if (grid.hasBlock(col, i))
							addSolidA(cellsA[col][i]);
						else
							if (grid.hasItem(col, i))
								addSolidB(cellsB[col][i]);
						else
							if (grid.hasScripted(col, i))
								addSolidC(getCellsC()[col][i]);
						else
							if (grid.hasPickup(col, i))
								addSolidD(getCellsD()[col][i]);
						else 
							if (grid.hasUnit(col, i))
							{
								if (cellsE[col][i] != null)
								if (cellsE[col][i].isEnabled())
								{
									cellsE[col][i].explode();
								}
							}
					}
					return;
				}
			}
			else
			{
				if ((grid.isEmpty(col, i))
						&&(terrain.canPassLeftColumn(col, i + 1)) && !(terrain.isDamaged(col, i)))
				{
					if (i == left)
					{
						ModeSprite b = new ModeSprite();
						b.setTile(col, i);
						b.setAnimation(4);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
					else
					{
						ModeSprite b = new ModeSprite();
						b.setTile(col, i);
						b.setAnimation(7);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
				}
				else
				{
					if (!terrain.canPassLeftColumn(col, i + 1))
						return;
					if (grid.hasBlock(col, i))
						addSolidA(cellsA[col][i]);
					else
						if (grid.hasItem(col, i))
							addSolidB(cellsB[col][i]);
					else
						if (grid.hasScripted(col, i))
							addSolidC(getCellsC()[col][i]);
					else
						if (grid.hasPickup(col, i))
							addSolidD(getCellsD()[col][i]);
					else 
						if (grid.hasUnit(col, i))
						{
							if (cellsE[col][i] != null)
							if (cellsE[col][i].isEnabled())
							{
								cellsE[col][i].explode();
								return;
							}
						}
					if (terrain.isDamaged(col, i)) return;
				}
			}
		}
	}

	/**
	 * Same spread along the second index upward, clamped to grid.grid[0].length - 1, end piece
	 * animation 5 and middle pieces 7.
	 */
	public void sweepDown(int col, int row, int maxLevel, VariantSprite[][] cellsA, ItemSprite[][] cellsB, int state, GameActor a)
	{
		int right = row + maxLevel;
		if (right >= grid.grid[0].length)
			right = grid.grid[0].length - 1;
		for (int i = row + 1; i <= right; i++)
		{
			if (state != 4)
			{
				if ((grid.isEmpty(col, i))
						&&(terrain.canPassRightColumn(col, i - 1)) && !(terrain.isDamaged(col, i)))
				{
					if (i == right)
					{
						ModeSprite b = new ModeSprite();
						b.setTile(col, i);
						b.setAnimation(5);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
					else
					{
						ModeSprite b = new ModeSprite();
						b.setTile(col, i);
						b.setAnimation(7);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
				}
				else
				{
					if (terrain.canPassRightColumn(col, i - 1))
					{
						if (grid.hasBlock(col, i))
							addSolidA(cellsA[col][i]);
						else
							if (grid.hasItem(col, i))
								addSolidB(cellsB[col][i]);
						else
							if (grid.hasScripted(col, i))
								addSolidC(getCellsC()[col][i]);
						else
							if (grid.hasPickup(col, i))
								addSolidD(getCellsD()[col][i]);
						else 
							if (grid.hasUnit(col, i))
							{
								if (cellsE[col][i] != null)
								if (cellsE[col][i].isEnabled())
								{
									cellsE[col][i].explode();
								}
							}
					}
					return;
				}
			}
			else
			{
				if ((grid.isEmpty(col, i))
						&&(terrain.canPassRightColumn(col, i - 1)) && !(terrain.isDamaged(col, i)))
				{
					if (i == right)
					{
						ModeSprite b = new ModeSprite();
						b.setTile(col, i);
						b.setAnimation(5);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
					else
					{
						ModeSprite b = new ModeSprite();
						b.setTile(col, i);
						b.setAnimation(7);
						if (a.getSpeed2() != 1)
							addMode(b);
						else addBlast(b);
					}
				}
				else
				{
					if (!terrain.canPassRightColumn(col, i - 1))
						return;
					if (grid.hasBlock(col, i))
						addSolidA(cellsA[col][i]);
					else
						if (grid.hasItem(col, i))
							addSolidB(cellsB[col][i]);
					else
						if (grid.hasScripted(col, i))
							addSolidC(getCellsC()[col][i]);
					else
						if (grid.hasPickup(col, i))
							addSolidD(getCellsD()[col][i]);
					else 
						if (grid.hasUnit(col, i))
						{
							if (cellsE[col][i] != null)
							if (cellsE[col][i].isEnabled())
							{
								cellsE[col][i].explode();
								return;
							}
						}
					if (terrain.isDamaged(col, i)) return;
				}
			}
		}
	}

	/**
	 * Centre flame in animation 1, sent to flames or blasts by the owner's speed2 like the arms;
	 * state is not used.
	 */
	public void spawnBlastCell(int col, int row, int state, GameActor a)
	{
			ModeSprite s = new ModeSprite();
			s.setTile(col, row);
			s.setAnimation(1);
			if (a.getSpeed2() != 1)
				addMode(s);
			else addBlast(s);
	}

	/**
	 * Destroys game objects around a cell
	 * @param col column of cell to destroy
	 * @param row row of cell to destroy
	 * @param maxLevel amount of cells to destroy along each row and column
	 */
	public void sweepAll(int col, int row, int maxLevel, VariantSprite[][] cellsA, ItemSprite[][] cellsB, int state, GameActor a)
	{
		// The centre comes first, then the four arms, each stopping on its own; obstacles they
		// reach are only queued until the clear methods run.
		spawnBlastCell(col, row, state, a);
		sweepDown(col, row, maxLevel, cellsA, cellsB, state, a);
		sweepRight(col, row, maxLevel, cellsA, cellsB, state, a);
		sweepUp(col, row, maxLevel, cellsA, cellsB, state, a);
		sweepLeft(col, row, maxLevel, cellsA, cellsB, state, a);
	}

	/**
	 * Returns cellsB, the item grid that applyTileSet, clearHitsAt and clearHitsForActor use.
	 */
	public ItemSprite[][] getWallCells() {
		return cellsB;
	}

	public void setCellsB(ItemSprite[][] cells) {
		this.cellsB = cells;
	}

	/**
	 * Returns cellsA, the block grid used by clearCellsAt and clearCellsForActor.
	 */
	public VariantSprite[][] getCells() {
		return cellsA;
	}

	public void setCells(VariantSprite[][] cells) {
		this.cellsA = cells;
	}

	public ScriptedSprite[][] getCellsC() {
		return cellsC;
	}

	public void setCellsC(ScriptedSprite[][] cellsC) {
		this.cellsC = cellsC;
	}

    /**
     * The same sequence applyTileSet draws from.
     */
    public ShuffledSequence getStageRef() {
        return stage;
    }

    public void setStage(ShuffledSequence stage) {
        this.stage = stage;
    }

	public Pickup[][] getCellsD() {
		return cellsD;
	}

	public void setCellsD(Pickup[][] cellsD) {
		this.cellsD = cellsD;
	}

	public Unit[][] getCellsE() {
		return cellsE;
	}

	public void setCellsE(Unit[][] cellsE) {
		this.cellsE = cellsE;
	}
}
