/*
 * Drives one tick of movement for Creature actors on the GameBoard grid. Each walk method reads
 * the actor's direction code (1 west, 2 east, 3 north, 4 south), calls the actor's matching move
 * method and asks the board singleton to step it. On a blocked step it picks a reaction: an
 * animation code, a turn through rotateAgent, a shot, or a bomb effect. Every walk method does
 * nothing while the player is inactive. Several of them hand off to alignAndMove when the actor
 * touches the player while chasing; alignAndMove steps one grid axis per call through
 * moveVerticalFirst or moveHorizontalFirst. The eatBomb methods remove an adjacent type-1 bomb and
 * set attackReady, which the shooting methods clear when they fire; steerCursor and arriveAtCell
 * step a Character toward a cell, column before row.
 */
package unnamed;

/**
 * Movement rules and pattern helpers for Creature actors.
 * Includes the walking patterns, cardinal adjacency checks and alignment
 * helpers.
 */
public class MoveRules {

	static int frameSequence[] = { 1, 2, 3 };
	static int frameDelays[] = { 1, 5, 5 };
	static int frameCounter = 1;
	
	
	/**
	 * Walk; when an object blocks the way, switch to animation 5 (drop a bomb).
	 *
	 * @param actor target {@link Creature} to move
	 * @param u hold up flag
	 * @param d hold down flag
	 * @param l hold left flag
	 * @param r hold right flag
	 */
	public static void walkAndBombObstacle(Creature actor, boolean u, boolean d, boolean l, boolean r) {
	    // The starting cell is captured before the move call below. The neighbour tests on a
	    // blocked step are therefore made from this cell, whatever the move methods do to the
	    // actor's position during this call.
	    int creatureX = actor.getColumn();
	    int creatureY = actor.getRow();
	    ShopActor player = GameBoard.getInstance().getPlayer();

	    // While the player is inactive nothing moves. The early return also skips the chase
	    // hand-off below, so an overlapping, chasing actor stays put too.
	    if (!GameBoard.getInstance().getPlayer().active) return;

	    // Touching the player while chasing replaces the patrol for this tick. alignAndMove takes
	    // one step toward the player's current cell, and the direction switch is not entered at
	    // all.
	    if (actor.getHitRect().intersects(player.getBodyRect()) && actor.chasing) {
	        alignAndMove(player.getColumn(), player.getRow(), actor);
	        return;
	    }

	    // A direction code outside 1 to 4 matches no case, so the actor neither moves nor reacts
	    // this tick.
	    switch (actor.getDirection()) {
	        case 1: // West
	            actor.moveLeft(u, d, false, l, r);
	            // When the board reports the actor as moving, animation 4 is set unless 16 is
	            // already showing, and the stored direction is swapped for its opposite code, 1 to
	            // 2. The step call below still uses this case's direction.
	            if (GameBoard.getInstance().isMoving(actor)) {
	                actor.setAnimation(actor.getAnimation() == 16 ? 16 : 4);
	                actor.setDirection(2);
	            }
	            // A step result of zero or less counts as blocked. Example: standing at column 4,
	            // row 7 with a crate at column 3, row 7, and the terrain allowing an exit left
	            // from 4,7, the actor takes animation 5 and is not rotated. If none of the three
	            // neighbour tests holds, or the terrain forbids leaving left, rotateAgent is
	            // called instead.
	            if (GameBoard.getInstance().stepLeft(actor, u, d, false, l, r, actor.useAltPass) <= 0) {
	            	
	            	// Grid queries take column, then row. A solid tile, a crate and an enemy each
	            	// count as an obstacle, but only together with the terrain exit test on the
	            	// actor's own cell.
	            	if ((GameBoard.getInstance().grid.isSolid(creatureX - 1, creatureY) || GameBoard.getInstance().grid.hasCrate(creatureX - 1, creatureY) || GameBoard.getInstance().grid.hasEnemy(creatureX - 1, creatureY))
	            	    && GameBoard.getInstance().terrain.canExitLeft(creatureX, creatureY)) {
	            	    actor.setAnimation(5); // do not rotate
	            	} else {
	            	    GameBoard.getInstance().rotateAgent(actor);
	            	}
	            }
	            break;

	        case 2: // East
	            actor.moveRight(u, d, false, l, r);
	            if (GameBoard.getInstance().isMoving(actor)) {
	                actor.setAnimation(actor.getAnimation() == 16 ? 16 : 4);
	                actor.setDirection(1);
	            }
	            // Mirror of the west case: the neighbour is column + 1 and the exit test is
	            // canExitRight.
	            if (GameBoard.getInstance().stepRight(actor, u, d, false, l, r, actor.useAltPass) <= 0) {
	            	if ((GameBoard.getInstance().grid.isSolid(creatureX + 1, creatureY) || GameBoard.getInstance().grid.hasCrate(creatureX + 1, creatureY) || GameBoard.getInstance().grid.hasEnemy(creatureX + 1, creatureY))
	            	    && GameBoard.getInstance().terrain.canExitRight(creatureX, creatureY)) {
	            	    actor.setAnimation(5); // do not rotate
	            	} else {
	            	    GameBoard.getInstance().rotateAgent(actor);
	            	}
	            }
	            break;

	        case 3: // North
	            actor.moveUp(u, d, false, l, r);
	            if (GameBoard.getInstance().isMoving(actor)) {
	                actor.setAnimation(actor.getAnimation() == 16 ? 16 : 4);
	                actor.setDirection(4);
	            }
	            // Rows grow downward, so the north neighbour is row - 1 and the exit test is
	            // canExitUp.
	            if (GameBoard.getInstance().stepUp(actor, u, d, false, l, r, actor.useAltPass) <= 0) {
	            	if ((GameBoard.getInstance().grid.isSolid(creatureX, creatureY - 1) || GameBoard.getInstance().grid.hasCrate(creatureX, creatureY - 1) || GameBoard.getInstance().grid.hasEnemy(creatureX, creatureY - 1))
	            	    && GameBoard.getInstance().terrain.canExitUp(creatureX, creatureY)) {
	            	    actor.setAnimation(5); // do not rotate
	            	} else {
	            	    GameBoard.getInstance().rotateAgent(actor);
	            	}
	            }
	            break;

	        case 4: // South
	            actor.moveDown(u, d, false, l, r);
	            if (GameBoard.getInstance().isMoving(actor)) {
	                actor.setAnimation(actor.getAnimation() == 16 ? 16 : 4);
	                actor.setDirection(3);
	            }
	            // The south neighbour is row + 1, tested with canExitDown.
	            if (GameBoard.getInstance().stepDown(actor, u, d, false, l, r, actor.useAltPass) <= 0) {
	            	if ((GameBoard.getInstance().grid.isSolid(creatureX, creatureY + 1) || GameBoard.getInstance().grid.hasCrate(creatureX, creatureY + 1) || GameBoard.getInstance().grid.hasEnemy(creatureX, creatureY + 1))
	            	    && GameBoard.getInstance().terrain.canExitDown(creatureX, creatureY)) {
	            	    actor.setAnimation(5); // do not rotate
	            	} else {
	            	    GameBoard.getInstance().rotateAgent(actor);
	            	}
	            }
	            break;
	    }
	}

	
	
	/**
	 * Walk; at a soft block switch to animation 10 (pause), otherwise pick a random direction.
	 *
	 * @param actor target {@link Creature}
	 * @param u hold up flag
	 * @param d hold down flag
	 * @param l hold left flag
	 * @param r hold right flag
	 */
	public static void walkAndPauseAtBlock(Creature actor, boolean u, boolean d, boolean l, boolean r) {

	    // This walk has no chase hand-off, so while the player is active the actor only patrols,
	    // even when it overlaps the player.
	    if (!GameBoard.getInstance().getPlayer().active) return;

	    // Unlike walkAndBombObstacle, the neighbour cells below are read from the actor's position
	    // after the move call, not from a snapshot.
	    switch (actor.getDirection()) {
	        case 1: // West
	            actor.moveLeft(u, d, false, l, r);
	            if (GameBoard.getInstance().isMoving(actor)) {
	                actor.setAnimation(actor.getAnimation() == 16 ? 16 : 4);
	                actor.setDirection(2);
	            }
	            // If the step is blocked with a crate ahead, the actor takes animation 10 and
	            // keeps its direction. Any other blocker makes it draw a new direction from
	            // RandomUtil.randomNumber(1, 4) instead of calling rotateAgent, and the next tick
	            // walks that way.
	            if (GameBoard.getInstance().stepLeft(actor, u, d, false, l, r, actor.useAltPass) <= 0) {
	                if (GameBoard.getInstance().grid.hasCrate(actor.getColumn() - 1, actor.getRow())) {
	                    actor.setAnimation(10);
	                } else {
	                    actor.setDirection(RandomUtil.randomNumber(1, 4));
	                }
	            }
	            break;

	        case 2: // East
	            actor.moveRight(u, d, false, l, r);
	            if (GameBoard.getInstance().isMoving(actor)) {
	                actor.setAnimation(actor.getAnimation() == 16 ? 16 : 4);
	                actor.setDirection(1);
	            }
	            if (GameBoard.getInstance().stepRight(actor, u, d, false, l, r, actor.useAltPass) <= 0) {
	                // East mirror: the crate test is on column + 1.
	                if (GameBoard.getInstance().grid.hasCrate(actor.getColumn() + 1, actor.getRow())) {
	                    actor.setAnimation(10);
	                } else {
	                    actor.setDirection(RandomUtil.randomNumber(1, 4));
	                }
	            }
	            break;

	        case 3: // North
	            actor.moveUp(u, d, false, l, r);
	            if (GameBoard.getInstance().isMoving(actor)) {
	                actor.setAnimation(actor.getAnimation() == 16 ? 16 : 4);
	                actor.setDirection(4);
	            }
	            if (GameBoard.getInstance().stepUp(actor, u, d, false, l, r, actor.useAltPass) <= 0) {
	                // North mirror: the crate test is on row - 1.
	                if (GameBoard.getInstance().grid.hasCrate(actor.getColumn(), actor.getRow() - 1)) {
	                    actor.setAnimation(10);
	                } else {
	                    actor.setDirection(RandomUtil.randomNumber(1, 4));
	                }
	            }
	            break;

	        case 4: // South
	            actor.moveDown(u, d, false, l, r);
	            if (GameBoard.getInstance().isMoving(actor)) {
	                actor.setAnimation(actor.getAnimation() == 16 ? 16 : 4);
	                actor.setDirection(3);
	            }
	            if (GameBoard.getInstance().stepDown(actor, u, d, false, l, r, actor.useAltPass) <= 0) {
	                // South mirror: the crate test is on row + 1.
	                if (GameBoard.getInstance().grid.hasCrate(actor.getColumn(), actor.getRow() + 1)) {
	                    actor.setAnimation(10);
	                } else {
	                    actor.setDirection(RandomUtil.randomNumber(1, 4));
	                }
	            }
	            break;
	    }
	}


	
	/*
	 * EAT A BOMB (BELOW)
	 */
    /**
     * Eats the normal bomb in the cell below (row + 1).
     *
     * @param actor the eating {@link Creature}
     * @param board current {@link GameBoard}
     * @param itemCells the power-up cells
     * @param dropItem leave a random power-up in the cell
     */
	public static void eatBombBelow(Creature actor, GameBoard board, ItemSprite[][] itemCells, boolean dropItem) {
        // go through all the bombs
	    for (int e = 0; e < board.bombs.size(); e++) {

	        // Each entry of board.bombs is cast to Unit. An element of another type would throw
	        // ClassCastException here.
	        Unit bomb = (Unit) board.bombs.get(e);
	        
	        // Only an active bomb of type 1 in the same column and one row further down matches.
	        // The isActive test keeps a bomb that an earlier pass hid from matching again while it
	        // is still listed. The loop has no break, so every matching entry is handled.
	        if (bomb.getBombType()==1 && bomb.isActive() && bomb.getColumn() == actor.getColumn() && bomb.getRow() == actor.getRow()+1) {
	            
	            // The bomb is hidden and deactivated first. Then its grid tile is cleared
	            // (clearTile takes row, then column), and the unit is removed through
	            // GameBoard.getInstance() rather than the board argument.
	            bomb.setVisible(false);
	            bomb.setActive(false);

	            board.grid.clearTile(bomb.getRow(), bomb.getColumn());
	            GameBoard.getInstance().removeUnit(bomb);
	            
	            // leave a random power-up
	            if(dropItem == true) {
	                // placeItem also takes row before column. The item kind is
	                // RandomUtil.randomNumber(1, 9), placed into the bomb's former cell in
	                // itemCells.
	                GameBoard.getInstance().placeItem(itemCells, bomb.getRow(), bomb.getColumn(), RandomUtil.randomNumber(1, 9));

	            }
	            
	            // ready to attack at once
	            actor.attackReady = true;
	        }
	    }
	}

	
	/*
	 * EAT A BOMB (ABOVE)
	 */
    /**
     * Eats the normal bomb in the cell above (row - 1).
     *
     * @param actor the eating {@link Creature}
     * @param board current {@link GameBoard}
     * @param itemCells the power-up cells
     * @param dropItem leave a random power-up in the cell
     */
	public static void eatBombAbove(Creature actor, GameBoard board, ItemSprite[][] itemCells, boolean dropItem) {
        // go through all the bombs
	    for (int e = 0; e < board.bombs.size(); e++) {

	        // The same pass as eatBombBelow. Bombs come from the board argument, while removal and
	        // item placement go through the singleton.
	        Unit bomb = (Unit) board.bombs.get(e);
	        
	        // Matches the cell one row up (row - 1) in the actor's column. Type 1 and active are
	        // still required.
	        if (bomb.getBombType()==1 && bomb.isActive() && bomb.getColumn() == actor.getColumn() && bomb.getRow() == actor.getRow()-1) {
	            
	            bomb.setVisible(false);
	            bomb.setActive(false);

	            // The tile is cleared before the unit is removed, with the row passed first, as in
	            // eatBombBelow.
	            board.grid.clearTile(bomb.getRow(), bomb.getColumn());
	            GameBoard.getInstance().removeUnit(bomb);
	            
	            // leave a random power-up
	            if(dropItem == true) {
	                GameBoard.getInstance().placeItem(itemCells, bomb.getRow(), bomb.getColumn(), RandomUtil.randomNumber(1, 9));

	            }
	            
	            // ready to attack at once
	            actor.attackReady = true;
	        }
	    }
	}

	
	/*
	 * EAT A BOMB (RIGHT)
	 */
    /**
     * Eats the normal bomb in the cell to the right.
     *
     * @param actor the eating {@link Creature}
     * @param board current {@link GameBoard}
     * @param itemCells the power-up cells
     * @param dropItem leave a random power-up in the cell
     */
	public static void eatBombRight(Creature actor, GameBoard board, ItemSprite[][] itemCells, boolean dropItem) {
        // go through all the bombs
	    for (int e = 0; e < board.bombs.size(); e++) {

	        // Same per-bomb handling as the other eatBomb methods.
	        Unit bomb = (Unit) board.bombs.get(e);
	        
	        // Matches the cell at column + 1 on the actor's row.
	        if (bomb.getBombType()==1 && bomb.isActive() && bomb.getColumn() == actor.getColumn()+1 && bomb.getRow() == actor.getRow()) {
	            
	            bomb.setVisible(false);
	            bomb.setActive(false);

	            // The tile at the bomb's row and column is cleared, then the unit is removed and
	            // the actor re-armed.
	            board.grid.clearTile(bomb.getRow(), bomb.getColumn());
	            GameBoard.getInstance().removeUnit(bomb);
	            
	            // leave a random power-up
	            if(dropItem == true) {
	                GameBoard.getInstance().placeItem(itemCells, bomb.getRow(), bomb.getColumn(), RandomUtil.randomNumber(1, 9));

	            }
	            
	            // ready to attack at once
	            actor.attackReady = true;
	        }
	    }
	}

	
	/*
	 * EAT A BOMB (LEFT)
	 */
    /**
     * Eats the normal bomb in the cell to the left.
     *
     * @param actor the eating {@link Creature}
     * @param board current {@link GameBoard}
     * @param itemCells the power-up cells
     * @param dropItem leave a random power-up in the cell
     */
	public static void eatBombLeft(Creature actor, GameBoard board, ItemSprite[][] itemCells, boolean dropItem) {
        // go through all the bombs
	    for (int e = 0; e < board.bombs.size(); e++) {

	        // Same per-bomb handling as the other eatBomb methods.
	        Unit bomb = (Unit) board.bombs.get(e);
	        
	        // Matches the cell at column - 1 on the actor's row.
	        if (bomb.getBombType()==1 && bomb.isActive() && bomb.getColumn() == actor.getColumn()-1 && bomb.getRow() == actor.getRow()) {
	            
	            bomb.setVisible(false);
	            bomb.setActive(false);

	            // Clearing and removal follow the same order as in the other three eatBomb
	            // methods.
	            board.grid.clearTile(bomb.getRow(), bomb.getColumn());
	            GameBoard.getInstance().removeUnit(bomb);
	            
	            // leave a random power-up
	            if(dropItem == true) {
	                GameBoard.getInstance().placeItem(itemCells, bomb.getRow(), bomb.getColumn(), RandomUtil.randomNumber(1, 9));

	            }
	            
	            // ready to attack at once
	            actor.attackReady = true;
	        }
	    }
	}

	
	/**
	 * Walks in its current direction and switches to animation 8 when the
	 * player lies on the scanned line within range.
	 *
	 * @param actor the walking {@link Creature}
	 * @param stepRad the number of tiles to scan
	 * @param x column to align with
	 * @param y row to align with
	 */
	public static void walkAndSpotPlayer(Creature actor, int stepRad, int y, int x) {

		// the creature's position
	    int xc = actor.getColumn();
	    // The row (and the column above) are read once before moving, so the scan below runs from
	    // the starting cell.
	    int yc = actor.getRow();
	    
	    // The four bounds form a square window of stepRad cells around the actor, clamped to the
	    // grid. Columns run 0 to grid.grid[0].length - 1 and rows 0 to grid.grid.length - 1.
	    int lowCol = 0;
	    int hiCol = 0;
	    int lowRow = 0;
	    int hiRow = 0;
	    
	    // scan area
		lowCol = xc - stepRad;
		// Example: column 2 with stepRad 5 on a 15-column grid gives lowCol -3, clamped to 0, and
		// hiCol 7.
		if(lowCol < 0) { lowCol = 0; }
		hiCol = xc + stepRad;
		// grid.grid is indexed by row, then column, so grid[0].length is the column count. A grid
		// with no rows would make grid[0] throw.
		if(hiCol >= GameBoard.getInstance().grid.grid[0].length) { hiCol = GameBoard.getInstance().grid.grid[0].length-1; }

		lowRow = yc - stepRad;
		if(lowRow < 0) { lowRow = 0; }
		hiRow = yc + stepRad;
		// Rows clamp the same way against grid.grid.length.
		if(hiRow >= GameBoard.getInstance().grid.grid.length) { hiRow = GameBoard.getInstance().grid.grid.length-1; }

	    ShopActor player = GameBoard.getInstance().getPlayer();
		
		// With an inactive player the method does nothing, chase included.
		if (player.active) {

		// The alignment target is the x and y arguments, not the player's cell. The parameters are
		// declared y before x.
		if(actor.getHitRect().intersects(player.getBodyRect()) && actor.chasing == true) {
		    
		    alignAndMove(x, y, actor);
		
	    } else {

		// This method has no isMoving check, so unlike its neighbours it never swaps the stored
		// direction after moving.
		switch (actor.getDirection()) {

		case 1: // WEST
            // Movement uses the actor's own hold flags, and the third flag is always false.
            actor.moveLeft(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
			// The west scan runs from xc down to lowCol + 1; each loop stops before its bound, so
			// the far edge of the window is never tested. Example: xc 6 with stepRad 3 checks
			// columns 6, 5 and 4, not 3. No tile along the line is examined, and the actor's own
			// cell is included.
			for(int step = xc; step > lowCol; step--) {
				if(yc == player.getRow() && step == player.getColumn()) {
					actor.setAnimation(8);
				}
			}
            // Only a step result of exactly zero rotates here. The earlier walk methods rotate on
            // zero or less.
            if(GameBoard.getInstance().stepLeft(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 2: // EAST
            actor.moveRight(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
			// The east scan checks columns xc to hiCol - 1 on the actor's row.
			for(int step = xc; step < hiCol; step++) {
				if(yc == player.getRow() && step == player.getColumn()) {
					actor.setAnimation(8);
				}
			}
            if(GameBoard.getInstance().stepRight(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 3: // NORTH
            actor.moveUp(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
			// The north scan checks rows yc down to lowRow + 1 in the actor's column.
			for(int step = yc; step > lowRow; step--) {
				if(xc == player.getColumn() && step == player.getRow()) {
					actor.setAnimation(8);
				}
			}
            if(GameBoard.getInstance().stepUp(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 4: // SOUTH
            actor.moveDown(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
			// The south scan checks rows yc to hiRow - 1.
			for(int step = yc; step < hiRow; step++) {
				if(xc == player.getColumn() && step == player.getRow()) {
					actor.setAnimation(8);
				}
			}
            if(GameBoard.getInstance().stepDown(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		} // end switch
	    }
		}
	}
		

	/**
	 * Walks in its current direction; when the player is in line of sight
	 * within range and the attack is ready, fires a dart.
	 *
	 * @param actor the walking {@link Creature}
	 * @param stepRad how many tiles to look ahead
	 */
	public static void walkAndShootDart(Creature actor, int stepRad) {

		// the creature's position
	    int xc = actor.getColumn();
	    // The starting column and row are captured before moving. The scan window below is built
	    // the same way as in walkAndSpotPlayer.
	    int yc = actor.getRow();
	    
	    // The bounds are clamped to the grid. Each scan stops one cell short of its bound, as in
	    // walkAndSpotPlayer.
	    int lowCol = 0;
	    int hiCol = 0;
	    int lowRow = 0;
	    int hiRow = 0;
	    
	    // scan area
		lowCol = xc - stepRad;
		if(lowCol < 0) { lowCol = 0; }
		hiCol = xc + stepRad;
		if(hiCol >= GameBoard.getInstance().grid.grid[0].length) { hiCol = GameBoard.getInstance().grid.grid[0].length-1; }

		lowRow = yc - stepRad;
		if(lowRow < 0) { lowRow = 0; }
		hiRow = yc + stepRad;
		if(hiRow >= GameBoard.getInstance().grid.grid.length) { hiRow = GameBoard.getInstance().grid.grid.length-1; }

	
	    ShopActor player = GameBoard.getInstance().getPlayer();
		
		if (GameBoard.getInstance().getPlayer().active) {

		// Here the chase target is the player's own column and row.
		if(actor.getHitRect().intersects(player.getBodyRect()) && actor.chasing == true) {
		    
		    // chase the player
		    
		    alignAndMove(player.getColumn(), player.getRow(), actor);
		
	    } else {

		switch (actor.getDirection()) {

		case 1: // WEST

			// backwards animation
            actor.moveLeft(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            // Animation 4 is set unless 16 is showing, and the direction code is swapped to its
            // opposite once the board reports movement.
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(2); // east
               }

			// look along the line for the player, within range
			for(int step = xc; step > lowCol; step--) {
				
				// A scanned cell counts only if grid.hasHorizontalTrap holds for it. In addition,
				// either terrain.canExitRight holds at that cell or grid.canEnter accepts the next
				// cell further west (step - 1).
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step-1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
						
						// The player must stand on that same cell and attackReady must be set. The
						// first hit clears attackReady, shows animation 8, spawns a dart from the
						// actor and leaves the loop, so at most one dart fires per tick.
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.attackReady == true) {
							
							actor.attackReady = false;
							actor.setAnimation(8);
							
					        GameBoard.getInstance().spawnDart(actor);
							break;	// stop checking after first player hit
						}
					}
				}
			}
			
	        // turn around when blocked
            if(GameBoard.getInstance().stepLeft(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                // The step result is compared with exactly zero before turning.
                GameBoard.getInstance().rotateAgent(actor);
            } 
            
            break;
		case 2: // EAST

			// backwards animation
            actor.moveRight(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(1);
               }
            
			// look along the line for the player, within range
			for(int step = xc; step < hiCol; step++) {
				
				// The east scan covers columns xc to hiCol - 1. Here canEnter looks at step + 1.
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step+1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
						
						// Same firing rule: the player must be on the scanned cell, and the
						// attackReady test sits inside the condition.
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.attackReady == true) {
							
							actor.attackReady = false;
							actor.setAnimation(8);
							
					        GameBoard.getInstance().spawnDart(actor);
							break; // stop at the first player hit
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepRight(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 3: // NORTH

			// backwards animation
            actor.moveUp(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(4); // south
               }
            
			// look along the line for the player, within range
			if(actor.attackReady == true) {
				// For north and south, attackReady is tested once before the loop instead of per
				// cell. A tick with attackReady false skips the scan entirely.
				for(int step = yc; step > lowRow; step--) {
					
					// The vertical scans use grid.hasTrapUp with terrain.canExitUp, or
					// grid.canEnter on row step - 1.
					if(GameBoard.getInstance().grid.hasTrapUp(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitUp(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step-1, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
							
							// A hit requires the player in the actor's column at the scanned row.
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.attackReady = false;
								actor.setAnimation(8);
								
								GameBoard.getInstance().spawnDart(actor);
								break;
							}
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepUp(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 4: // SOUTH

			// backwards animation
            actor.moveDown(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(3); // north
               }
            
			// look along the line for the player, within range
			if(actor.attackReady == true) {
				for(int step = yc; step < hiRow; step++) {
					
					// The south scan uses hasTrapDown and canExitDown, or canEnter on row step +
					// 1, over rows yc to hiRow - 1.
					if(GameBoard.getInstance().grid.hasTrapDown(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitDown(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step+1, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.attackReady = false;
								actor.setAnimation(8);
								
								GameBoard.getInstance().spawnDart(actor);
								break;
							}
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepDown(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                // Exactly zero rotates, as in the other three cases of this method.
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		} // end switch
	    }
		}
	}
	
	
	/**
	 * Walks in its current direction; when the player is in line of sight
	 * within range and the attack is ready, fires a missile.
	 *
	 *
	 * @param actor the walking {@link Creature}
	 * @param stepRad how many tiles to look ahead
	 */
	public static void walkAndShootMissile(Creature actor, int stepRad) {

		// the creature's position
	    int xc = actor.getColumn();
	    // Same structure as walkAndShootDart case for case: window bounds, cell tests, the
	    // attackReady handling and break. The only difference is that a hit calls spawnMissile.
	    int yc = actor.getRow();
	    
	    int lowCol = 0;
	    int hiCol = 0;
	    int lowRow = 0;
	    int hiRow = 0;
	    
	    // scan area
		lowCol = xc - stepRad;
		if(lowCol < 0) { lowCol = 0; }
		hiCol = xc + stepRad;
		if(hiCol >= GameBoard.getInstance().grid.grid[0].length) { hiCol = GameBoard.getInstance().grid.grid[0].length-1; }

		lowRow = yc - stepRad;
		if(lowRow < 0) { lowRow = 0; }
		hiRow = yc + stepRad;
		if(hiRow >= GameBoard.getInstance().grid.grid.length) { hiRow = GameBoard.getInstance().grid.grid.length-1; }

	
	    ShopActor player = GameBoard.getInstance().getPlayer();
		
		if (GameBoard.getInstance().getPlayer().active) {
		// Touching the player while chasing makes this tick a single alignment step toward the
		// player's cell.
		if(actor.getHitRect().intersects(player.getBodyRect()) && actor.chasing == true) {
		    
		    // chase the player
		    
		    alignAndMove(player.getColumn(), player.getRow(), actor);
		
	    } else {

		switch (actor.getDirection()) {

		case 1: // WEST

			// backwards animation
            actor.moveLeft(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(2); // east
               }

			// look along the line for the player, within range
			for(int step = xc; step > lowCol; step--) {
				
				// A west cell qualifies through hasHorizontalTrap plus either canExitRight there
				// or canEnter on column step - 1.
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step-1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
						
						// The first qualifying cell holding the player fires one missile and
						// clears attackReady.
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.attackReady == true) {
							
							actor.attackReady = false;
							actor.setAnimation(8);
							
					        GameBoard.getInstance().spawnMissile(actor);
							break;	// stop checking after first player hit
						}
					}
				}
			}
			
	        // turn around when blocked
            if(GameBoard.getInstance().stepLeft(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
            
            break;
		case 2: // EAST

			// backwards animation
            actor.moveRight(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(1);
               }
            
			// look along the line for the player, within range
			for(int step = xc; step < hiCol; step++) {
				
				// The east scan covers columns xc to hiCol - 1 and tests canEnter on step + 1.
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step+1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
						
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.attackReady == true) {
							
							actor.attackReady = false;
							actor.setAnimation(8);
							
		                    GameBoard.getInstance().spawnMissile(actor);
		                    
							break; // stop at the first player hit
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepRight(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 3: // NORTH

			// backwards animation
            actor.moveUp(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(4); // south
               }
            
			// look along the line for the player, within range
			if(actor.attackReady == true) {
				// The north scan runs only when attackReady was set on entry, checking rows yc
				// down to lowRow + 1.
				for(int step = yc; step > lowRow; step--) {
					
					if(GameBoard.getInstance().grid.hasTrapUp(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitUp(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step-1, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.attackReady = false;
								actor.setAnimation(8);
								
								GameBoard.getInstance().spawnMissile(actor);
								
								break;
							}
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepUp(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 4: // SOUTH

			// backwards animation
            actor.moveDown(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(3); // north
               }
            
			// look along the line for the player, within range
			if(actor.attackReady == true) {
				// The south scan is the mirror, over rows yc to hiRow - 1.
				for(int step = yc; step < hiRow; step++) {
					
					if(GameBoard.getInstance().grid.hasTrapDown(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitDown(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step+1, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.attackReady = false;
								actor.setAnimation(8);
								
								GameBoard.getInstance().spawnMissile(actor);
								
								break;
							}
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepDown(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		} // end switch
	    }
		}
	}
	
	
	
	/**
	 * Walks in its current direction; when the player is in line of sight
	 * within range and the attack is ready, shows a burst on its own cell
	 * and fires a fire shot.
	 *
	 * @param actor the walking {@link Creature}
	 * @param stepRad how many tiles to look ahead
	 */
	public static void walkAndShootFire(Creature actor, int stepRad) {

		// the creature's position
	    int xc = actor.getColumn();
	    // Same scan and firing rules as walkAndShootDart. A hit also places a burst image before
	    // the fire shot is spawned.
	    int yc = actor.getRow();
	    
	    int lowCol = 0;
	    int hiCol = 0;
	    int lowRow = 0;
	    int hiRow = 0;
	    
	    // scan area
		lowCol = xc - stepRad;
		if(lowCol < 0) { lowCol = 0; }
		hiCol = xc + stepRad;
		if(hiCol >= GameBoard.getInstance().grid.grid[0].length) { hiCol = GameBoard.getInstance().grid.grid[0].length-1; }

		lowRow = yc - stepRad;
		if(lowRow < 0) { lowRow = 0; }
		hiRow = yc + stepRad;
		if(hiRow >= GameBoard.getInstance().grid.grid.length) { hiRow = GameBoard.getInstance().grid.grid.length-1; }

	
	    ShopActor player = GameBoard.getInstance().getPlayer();
		
		// An inactive player stops everything, including the chase hand-off.
		if (GameBoard.getInstance().getPlayer().active) {

			if(actor.getHitRect().intersects(player.getBodyRect()) && actor.chasing == true) {
			    
			    // chase the player
			    
			    alignAndMove(player.getColumn(), player.getRow(), actor);
			
		    } else {

		switch (actor.getDirection()) {

		case 1: // WEST

			// backwards animation
            actor.moveLeft(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(2); // east
               }

			// look along the line for the player, within range
			for(int step = xc; step > lowCol; step--) {
				
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step-1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
						
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.attackReady == true) {
							
							actor.attackReady = false;
							actor.setAnimation(8);
							
		                    // The burst goes on the actor's starting cell; spawnImageActor takes
		                    // row, then column. The fire shot is spawned after it.
		                    GameBoard.getInstance().spawnImageActor(yc, xc, SpriteIds.burstSprite());
		                    GameBoard.getInstance().spawnFireShot(actor);
		                    
							break;	// stop checking after first player hit
						}
					}
				}
			}
			
	        // turn around when blocked
            if(GameBoard.getInstance().stepLeft(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
            
            break;
		case 2: // EAST

			// backwards animation
            actor.moveRight(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(1);
               }
            
			// look along the line for the player, within range
			for(int step = xc; step < hiCol; step++) {
				
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					// East mirror: columns xc to hiCol - 1, with canEnter on step + 1.
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step+1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
						
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.attackReady == true) {
							
							actor.attackReady = false;
							actor.setAnimation(8);
							
		                    GameBoard.getInstance().spawnImageActor(yc, xc, SpriteIds.burstSprite());
		                    GameBoard.getInstance().spawnFireShot(actor);
		                    
							break; // stop at the first player hit
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepRight(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 3: // NORTH

			// backwards animation
            actor.moveUp(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(4); // south
               }
            
			// look along the line for the player, within range
			if(actor.attackReady == true) {
				// North scan, guarded once by attackReady before the loop.
				for(int step = yc; step > lowRow; step--) {
					
					if(GameBoard.getInstance().grid.hasTrapUp(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitUp(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step-1, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.attackReady = false;
								actor.setAnimation(8);
								
			                    // Again the burst uses the pre-move cell yc, xc, not the scanned
			                    // cell.
			                    GameBoard.getInstance().spawnImageActor(yc, xc, SpriteIds.burstSprite());
			                    GameBoard.getInstance().spawnFireShot(actor);
			                    
								break;
							}
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepUp(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 4: // SOUTH

			// backwards animation
            actor.moveDown(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
            if(GameBoard.getInstance().isMoving(actor) == true) {
            	
                if(actor.getAnimation() == 16) {
                	actor.setAnimation(16);
                } else {
                	actor.setAnimation(4);
                }
                 actor.setDirection(3); // north
               }
            
			// look along the line for the player, within range
			if(actor.attackReady == true) {
				// South scan over rows yc to hiRow - 1.
				for(int step = yc; step < hiRow; step++) {
					
					if(GameBoard.getInstance().grid.hasTrapDown(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitDown(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step+1, false, false, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.attackReady = false;
								actor.setAnimation(8);
								
			                    GameBoard.getInstance().spawnImageActor(yc, xc, SpriteIds.burstSprite());
			                    GameBoard.getInstance().spawnFireShot(actor);
			                    
								break;
							}
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepDown(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		} // end switch
	    }
		}
	}
	
	
	/**
	 * Move in the current direction; when blocked by a bomb, switch to animation 14 (leap over it).
	 *
	 * @param actor moving {@link Creature}
	 * @param u hold up flag
	 * @param d hold down flag
	 */
	public static void walkAndLeapBombs(Creature actor, boolean u, boolean d) {

		// This walk has no chase hand-off; only the patrol runs, and only while the player is
		// active.
		if (GameBoard.getInstance().getPlayer().active) {
		switch (actor.getDirection()) {

			case 1: // WEST
                // The caller supplies the up and down hold flags, left and right come from the
                // actor, and the third flag is always false.
                actor.moveLeft(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                    actor.setDirection(2); // east
                }
                
                // On a blocked step (result zero or less), isBlockedAt decides between animation
                // 14 with the direction kept and rotateAgent. It checks the neighbouring cell from
                // the actor's position after the move.
                if(GameBoard.getInstance().stepLeft(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {
                	
                    if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn()-1, actor.getRow()) == true) {
                        actor.setAnimation(14);
                        
                    } else {
                        GameBoard.getInstance().rotateAgent(actor);
                    }
                }
				break;
				
			case 2: // EAST
                actor.moveRight(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                    actor.setDirection(1); // west
                }

                if(GameBoard.getInstance().stepRight(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {

					// East neighbour is column + 1.
					if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn()+1, actor.getRow()) == true) {
						actor.setAnimation(14);
					} else {
						GameBoard.getInstance().rotateAgent(actor);
					}
                }
				break;
				
			case 3: // NORTH
                actor.moveUp(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                        actor.setDirection(4); // south
                    }
                 
                if(GameBoard.getInstance().stepUp(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {
                	
					// North neighbour is row - 1.
					if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn(), actor.getRow()-1) == true) {
						actor.setAnimation(14);
					} else {
						GameBoard.getInstance().rotateAgent(actor);
					}
                }
				break;
				
			case 4: // SOUTH
                actor.moveDown(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                        actor.setDirection(3); // north
                    }

                if(GameBoard.getInstance().stepDown(actor, u, d,false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {
                	
					// South neighbour is row + 1.
					if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn(), actor.getRow()+1) == true) {
						actor.setAnimation(14);
					} else {
						GameBoard.getInstance().rotateAgent(actor);
					}
                }
				break;
			}
		}
	}
		
	
	/**
	 * Move in the current direction; when blocked by a bomb, face it (animation 8)
	 * and optionally spawn a burst in the blocking cell.
	 *
	 * @param actor moving {@link Creature}
	 * @param u hold up flag
	 * @param d hold down flag
	 * @param showBurst spawn a burst in the blocking cell
	 */
	public static void walkAndEatBomb(Creature actor, boolean u, boolean d, boolean showBurst) {
		
		// This walk has no chase hand-off and no scan.
		if (GameBoard.getInstance().getPlayer().active) {

		switch (actor.getDirection()) {

			case 1: // WEST
                actor.moveLeft(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                    actor.setDirection(2); // east
                }
                // A blocked step has two outcomes. If the neighbour is blocked and the terrain
                // allows leaving toward it, the actor takes animation 8. Otherwise rotateAgent is
                // called, whether the neighbour was free or the exit was forbidden.
                if(GameBoard.getInstance().stepLeft(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {
                    if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn()-1, actor.getRow())) {
                        
                        if(GameBoard.getInstance().terrain.canExitLeft(actor.getColumn(), actor.getRow())) {
	                        actor.setAnimation(8);
	                        // Storing 1 undoes the swap to 2 made above when the board reported
	                        // movement, so the actor keeps facing the blocking cell.
	                        actor.setDirection(1);
	                        // The burst shows only when showBurst is set and attackReady is false.
	                        // It is placed on the blocking cell, with row passed before column.
	                        if(showBurst == true && actor.attackReady == false) { GameBoard.getInstance().spawnImageActor(
	                        		actor.getRow(), actor.getColumn()-1, SpriteIds.burstSprite());}
                        } else {
                            GameBoard.getInstance().rotateAgent(actor);
                        }
                    } else {
                        GameBoard.getInstance().rotateAgent(actor);
                    }
                }
				break;
				
			case 2: // EAST
                actor.moveRight(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                    actor.setDirection(1); // west
                }

                if(GameBoard.getInstance().stepRight(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {

                    if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn()+1, actor.getRow())) {
                        
                        if(GameBoard.getInstance().terrain.canExitRight(actor.getColumn(), actor.getRow())) {
	                        actor.setAnimation(8);
	                        // Stores 2 again after the earlier swap to 1.
	                        actor.setDirection(2);
	                        if(showBurst == true && actor.attackReady == false) { GameBoard.getInstance().spawnImageActor(
	                        		actor.getRow(), actor.getColumn()+1, SpriteIds.burstSprite());}
                        } else {
                            GameBoard.getInstance().rotateAgent(actor);
                        }
                    } else {
                        GameBoard.getInstance().rotateAgent(actor);
                    }
                }
				break;
				
			case 3: // NORTH
                actor.moveUp(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                        actor.setDirection(4); // south
                    }
                 
                if(GameBoard.getInstance().stepUp(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {

                    if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn(), actor.getRow()-1)) {
                        
                        if(GameBoard.getInstance().terrain.canExitUp(actor.getColumn(), actor.getRow())) {
	                        actor.setAnimation(8);
	                        // Stores 3 again after the earlier swap to 4; the burst goes one row
	                        // up.
	                        actor.setDirection(3);
	                        if(showBurst == true && actor.attackReady == false) { GameBoard.getInstance().spawnImageActor(
	                        		actor.getRow()-1, actor.getColumn(), SpriteIds.burstSprite());}
                        } else {
                            GameBoard.getInstance().rotateAgent(actor);
                        }
                    } else {
                        GameBoard.getInstance().rotateAgent(actor);
                    }
                }
				break;
				
			case 4: // SOUTH
                actor.moveDown(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                        actor.setDirection(3); // north
                    }

                if(GameBoard.getInstance().stepDown(actor, u, d,false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {

                    if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn(), actor.getRow()+1)) {
                        
                        if(GameBoard.getInstance().terrain.canExitDown(actor.getColumn(), actor.getRow())) {
	                        actor.setAnimation(8);
	                        // Stores 4 again after the earlier swap to 3; the burst goes one row
	                        // down.
	                        actor.setDirection(4);
	                        if(showBurst == true && actor.attackReady == false) { GameBoard.getInstance().spawnImageActor(
	                        		actor.getRow()+1, actor.getColumn(), SpriteIds.burstSprite());}
                        } else {
                            GameBoard.getInstance().rotateAgent(actor);
                        }
                    } else {
                        GameBoard.getInstance().rotateAgent(actor);
                    }
                }
				break;
			}
		}
	}
				
	
	
	/**
	 * Move the actor toward a target cell, one axis at a time.
	 *
	 * @param x0 target column
	 * @param y0 target row
	 * @param actor {@link Creature} to move
	 */
	public static void alignAndMove(int x0, int y0, Creature actor) {
		// With an inactive player no step is taken.
		if (GameBoard.getInstance().getPlayer().active) {
		// A vertical heading (3 or 4) aligns rows first; 1, 2 and any other code align columns
		// first. Example: facing north at column 3, row 5 with target column 6, row 2, the actor
		// steps up; facing east it would step right.
		switch (actor.getDirection()) {
			case 3: case 4:
				moveVerticalFirst(x0, y0, actor);
				break;
			case 1: case 2:
				moveHorizontalFirst(x0, y0, actor);
				break;
			default:
				moveHorizontalFirst(x0, y0, actor);
		}
		}
	}
	
	
	/**
	 * Move along vertical axis first to line up, then horizontal.
	 *
	 * @param x0 target column
	 * @param y0 target row
	 * @param body {@link Creature} to move
	 */
	static void moveVerticalFirst (int x0, int y0, Creature body) {
		/* VERTICAL MOVE FIRST */
		
		// lead with down or up
		if(body.getRow() < y0) {

			// Each call takes at most one step: the else-if chain acts on the first mismatched
			// axis, rows before columns. The step passes all-false flags, so the actor's hold
			// flags and alternate pass play no part. A result of zero or less clears chasing, sets
			// retarget and calls rotateAgent.
			if(GameBoard.getInstance().stepDown(body, false, false, 
				    false, false, false, false) <= 0) {
				body.chasing = false;
				body.retarget = true;
				
                if(body.getAnimation() == 16) {
                	body.setAnimation(16);
                } else {
                	body.setAnimation(4);
                }
				GameBoard.getInstance().rotateAgent(body);
			}
			
            if(body.getAnimation() == 16) {
            	body.setAnimation(16);
            }
			// setDirection and the move call run whether the step succeeded or not, so after a
			// failure the stored direction is still 4.
			body.setDirection(4);
        	body.moveDown(false, false, false, false, false);

		} else if(body.getRow() > y0) {
			
			// Moving up when the target row is smaller. A failed step is handled as in the
			// downward branch.
			if(GameBoard.getInstance().stepUp(body, false, false, 
				    false, false, false, false) <= 0) {
				body.chasing = false;
				body.retarget = true;
				
                if(body.getAnimation() == 16) {
                	body.setAnimation(16);
                } else {
                	body.setAnimation(4);
                }
				
				GameBoard.getInstance().rotateAgent(body);
			}
			
            if(body.getAnimation() == 16) {
            	body.setAnimation(16);
            }
			// Direction 3 is stored even after a failed step and rotateAgent.
			body.setDirection(3);
        	body.moveUp(false, false, false, false, false);

		/* HORIZONTAL MOVE SECOND */
		// then strafe with right or left
		} else if(body.getColumn() < x0) {
			
			// Columns are reached only once the rows match. Example: at column 3, row 2 with
			// target column 6, row 2, the body steps right.
			if(GameBoard.getInstance().stepRight(body, false, false, 
				    false, false, false, false) <= 0) {
				body.chasing = false;
				body.retarget = true;
				
                if(body.getAnimation() == 16) {
                	body.setAnimation(16);
                } else {
                	body.setAnimation(4);
                }
				GameBoard.getInstance().rotateAgent(body);
			}
			
            if(body.getAnimation() == 16) {
            	body.setAnimation(16);
            }
			body.setDirection(2);
        	body.moveRight(false, false, false, false, false);
        	
		} else if(body.getColumn() > x0) {
			
			// Leftward step when the target column is smaller, with the same failure handling.
			if(GameBoard.getInstance().stepLeft(body, false, false, 
				    false, false, false, false) <= 0) {
				body.chasing = false;
				body.retarget = true;
				
                if(body.getAnimation() == 16) {
                	body.setAnimation(16);
                } else {
                	body.setAnimation(4);
                }
				
				GameBoard.getInstance().rotateAgent(body);
			}
			
            if(body.getAnimation() == 16) {
            	body.setAnimation(16);
            }
			body.setDirection(1);
        	body.moveLeft(false, false, false, false, false);
        	
		} else if(body.getColumn() == x0 && body.getRow() == y0) {
			// This branch is reached only when both axes match the target. With keepChasing the
			// actor stays in chase mode with animation 4 and retarget set; otherwise chasing is
			// cleared.
			if(body.keepChasing == true) {
		        body.setAnimation(4);
		        body.retarget = true;
		        body.chasing = true;
			} else {
				body.chasing = false;
			}
		}
    	}
	
	
	/**
	 * Move along horizontal axis first to line up, then vertical.
	 *
	 * @param x0 target column
	 * @param y0 target row
	 * @param body {@link Creature} to move
	 */
	static void moveHorizontalFirst (int x0, int y0, Creature body) {
		/* HORIZONTAL MOVE FIRST */
		if(body.getColumn() < x0) {
			
			// Mirror of moveVerticalFirst with columns tested before rows. Example: from column 3,
			// row 5 toward column 6, row 2, the body steps right three times, then up three times,
			// one step per call.
			if(GameBoard.getInstance().stepRight(body, false, false, 
				    false, false, false, false) <= 0) {
				body.chasing = false;
				body.retarget = true;
				
                if(body.getAnimation() == 16) {
                	body.setAnimation(16);
                } else {
                	body.setAnimation(4);
                }
				GameBoard.getInstance().rotateAgent(body);
			}
			
            if(body.getAnimation() == 16) {
            	body.setAnimation(16);
            }
			// As in the vertical version, the direction and move run even after a failed step and
			// rotateAgent.
			body.setDirection(2);
        	body.moveRight(false, false, false, false, false);
        	
		} else if(body.getColumn() > x0) {
			
			if(GameBoard.getInstance().stepLeft(body, false, false, 
				    false, false, false, false) <= 0) {
				body.chasing = false;
				body.retarget = true;
				
                if(body.getAnimation() == 16) {
                	body.setAnimation(16);
                } else {
                	body.setAnimation(4);
                }
				
				GameBoard.getInstance().rotateAgent(body);
			}
			
            if(body.getAnimation() == 16) {
            	body.setAnimation(16);
            }
			body.setDirection(1);
        	body.moveLeft(false, false, false, false, false);
        	
		/* VERTICAL MOVE SECOND */
		// then down or up
		} else if(body.getRow() < y0) {

			// Rows are handled only after the column matches. A failed step clears chasing and
			// sets retarget.
			if(GameBoard.getInstance().stepDown(body, false, false, 
				    false, false, false, false) <= 0) {
				body.chasing = false;
				body.retarget = true;
				
                if(body.getAnimation() == 16) {
                	body.setAnimation(16);
                } else {
                	body.setAnimation(4);
                }
				GameBoard.getInstance().rotateAgent(body);
			}
			
            if(body.getAnimation() == 16) {
            	body.setAnimation(16);
            }
			body.setDirection(4);
        	body.moveDown(false, false, false, false, false);

		} else if(body.getRow() > y0) {
			
			if(GameBoard.getInstance().stepUp(body, false, false, 
				    false, false, false, false) <= 0) {
				body.chasing = false;
				body.retarget = true;
				
                if(body.getAnimation() == 16) {
                	body.setAnimation(16);
                } else {
                	body.setAnimation(4);
                }
				
				GameBoard.getInstance().rotateAgent(body);
			}
			
            if(body.getAnimation() == 16) {
            	body.setAnimation(16);
            }
			body.setDirection(3);
        	body.moveUp(false, false, false, false, false);
        	
		} else if(body.getColumn() == x0 && body.getRow() == y0) {
			// Arrival on the target cell: keepChasing re-arms the chase, otherwise chasing ends.
			if(body.keepChasing == true) {
		        body.setAnimation(4);
		        body.retarget = true;
		        body.chasing = true;
			} else {
				body.chasing = false;
			}
		}
		
		}
    	
	
	/**
	 * Steps a character toward a target cell, column first, then row.
	 *
	 * @param x target column
	 * @param y target row
	 * @param creature character to move
	 * @param speed steering speed
	 */
	public static void steerCursor(int x, int y, Character creature, int speed) {
		
		// There is no player-active check here. Each call moves along one axis only, column before
		// row, passing the target coordinate and speed to the Character's own move methods.
		if(creature.getColumn() < x) {
			creature.moveRight(x, speed);
		} else if(creature.getColumn() > x) {	
			creature.moveLeft(x, speed);
		} else if(creature.getRow() < y) {
			creature.moveDown(y, speed);
		} else if(creature.getRow() > y) {
			creature.moveUp(y, speed);
		} else {
			// While the character sits on the target cell, every call sets animation 23.
			creature.setAnimation(23);
		}
	}
	

	/**
	 * Continuously steer until reaching a target cell in grid space.
	 *
	 * @param x target column
	 * @param y target row
	 * @param creature {@link Character} to move
	 * @param speed movement speed
	 */
	public static void arriveAtCell(int x, int y, Character creature, int speed) {
		// Unlike steerCursor, the whole method is skipped while the player is inactive. The
		// stepping order is the same: column first, then row, one axis per call.
		if (GameBoard.getInstance().getPlayer().active) {
		// keep matching X first
		if(creature.getColumn() < x) {
			creature.moveRight(x, speed);
		} else if(creature.getColumn() > x) {	
			creature.moveLeft(x, speed);
		} else if(creature.getRow() < y) {
			creature.moveDown(y, speed);
		} else if(creature.getRow() > y) {
			creature.moveUp(y, speed);
		} else {

			// On arrival, a marking player or one in mode 2 is left untouched; only the creature
			// is hidden and disabled below.
			if(GameBoard.getInstance().getPlayer().marking == true || GameBoard.getInstance().getPlayer().getMode() == 2) {
				
			} else {
				
				// A carrying player loses both grip flags, takes mode player.speed4 and gets a
				// sprite sheet chosen by its kind. Carrying is then cleared, animation 1 is set
				// and alive becomes false.
				if(GameBoard.getInstance().getPlayer().carrying == true) {	
									
					GameBoard.getInstance().getPlayer().gripping = false;
					GameBoard.getInstance().getPlayer().gripNext = false;
					GameBoard.getInstance().getPlayer().setMode(GameBoard.getInstance().getPlayer().speed4);
					
					// Only kinds 0, 1 and 2 swap the sheet, each with the arguments 1 and 20. Any
					// other kind keeps its current sheet.
					switch(GameBoard.getInstance().getPlayer().kind) {
					case 0: GameBoard.getInstance().getPlayer().setSheet(SpriteIds.kind0Sprite(), 1, 20); break;
					case 1: GameBoard.getInstance().getPlayer().setSheet(SpriteIds.kind1Sprite(), 1, 20); break;
					case 2: GameBoard.getInstance().getPlayer().setSheet(SpriteIds.kind2Sprite(), 1, 20); break;
					}
					
					GameBoard.getInstance().getPlayer().carrying = false;
					GameBoard.getInstance().getPlayer().setAnimation(1);
					GameBoard.getInstance().getPlayer().alive = false;
					
				} else {
					
					// not respawning
					GameBoard.getInstance().getPlayer().setAnimation(6);
				}
			}
			// Hiding and disabling the creature runs on every arrival branch, whatever happened to
			// the player.
			creature.setVisible(false);
			creature.setEnabled(false);
		}
		}
	}
	
	
	/**
	 * Walk; when blocked and {@code detonate}, the bombs in the blocking cell explode.
	 *
	 * @param actor moving {@link Creature}
	 * @param u hold up flag
	 * @param d hold down flag
	 * @param detonate make the bombs in the blocking cell explode
	 */
	public static void walkAndDetonateBombs(Creature actor, boolean u, boolean d, boolean detonate) {

		// This one Unit variable is reused by all four bomb loops.
		Unit bomb;
		
		ShopActor player = GameBoard.getInstance().getPlayer();
		
		if (GameBoard.getInstance().getPlayer().active) {

		// Touching the player while chasing takes a single alignment step toward the player's cell
		// instead of patrolling.
		if(actor.getHitRect().intersects(player.getBodyRect()) && actor.chasing == true) {
		    
		    // chase the player
		    alignAndMove(player.getColumn(), player.getRow(), actor);
		
	    } else {

		switch (actor.getDirection()) {

			case 1: // WEST
                actor.moveLeft(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                    actor.setDirection(2); // east
                }
                
                // On a blocked step (zero or less), when detonate is set, every listed bomb on the
                // left neighbour gets animation 2. The actor is then rotated either way.
                if(GameBoard.getInstance().stepLeft(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {
                	
                	if(detonate == true) {
                    	
		                for(int m = 0; m < GameBoard.getInstance().bombs.size(); m++) {
			            	
			                bomb = (Unit)GameBoard.getInstance().bombs.get(m);
			        		
			        		// Unlike the eatBomb methods, bomb type and the active flag are not
			        		// tested, so any listed bomb on that cell is given animation 2.
			        		if(bomb.getColumn() == actor.getColumn()-1 && bomb.getRow() == actor.getRow()) {
			        			bomb.setAnimation(2);
			        		}
		                }
		                
                	}
                	
                	GameBoard.getInstance().rotateAgent(actor);
                }
				break;
				
			case 2: // EAST
                actor.moveRight(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                    actor.setDirection(1); // west
                }

                if(GameBoard.getInstance().stepRight(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {

                	if(detonate == true) {
                		
	                	for(int m = 0; m < GameBoard.getInstance().bombs.size(); m++) {
	        				
	        				bomb = (Unit)GameBoard.getInstance().bombs.get(m);
	        				
	        		        // East neighbour: column + 1 on the actor's row, read after the move
	        		        // call.
	        		        if(bomb.getColumn() == actor.getColumn()+1 && bomb.getRow() == actor.getRow()) {
	        		        	bomb.setAnimation(2);
	        		        }
	                	}
	                	
                	}
                	GameBoard.getInstance().rotateAgent(actor);
                }
				break;
				
			case 3: // NORTH
                actor.moveUp(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                        actor.setDirection(4); // south
                    }
                 
                // North and south react only to a step result of exactly zero, while west and east
                // react to zero or less.
                if(GameBoard.getInstance().stepUp(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {

                	if(detonate == true) {
                		
	                	for(int m = 0; m < GameBoard.getInstance().bombs.size(); m++) {
	        				
	        				bomb = (Unit)GameBoard.getInstance().bombs.get(m);
	        				
	        		        // North neighbour: row - 1 in the actor's column.
	        		        if(bomb.getColumn() == actor.getColumn() && bomb.getRow() == actor.getRow()-1) {
	        		        	bomb.setAnimation(2);
	        		        }
	                	}
	                	
                	}
                	GameBoard.getInstance().rotateAgent(actor);
                }
				break;
				
			case 4: // SOUTH
                actor.moveDown(u, d, false, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                        actor.setDirection(3); // north
                    }

                if(GameBoard.getInstance().stepDown(actor, u, d,false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {

                	if(detonate == true) {	
                		
	                	for(int m = 0; m < GameBoard.getInstance().bombs.size(); m++) {
	        				bomb = (Unit)GameBoard.getInstance().bombs.get(m);
	        				
	        		        // South neighbour: row + 1 in the actor's column.
	        		        if(bomb.getColumn() == actor.getColumn() && bomb.getRow() == actor.getRow()+1) {
	        		        	bomb.setAnimation(2);
	        		        }
	                	}
	                	
                	}
                	GameBoard.getInstance().rotateAgent(actor);
                }
				break;
			}
		}
		}
	}
	
	
	/**
	 * Move in the current direction and turn around when blocked; aligns with
	 * the given cell when touching the player.
	 *
	 * @param actor moving {@link Creature}
	 * @param u hold up flag
	 * @param d hold down flag
	 * @param sl third move flag
	 * @param x column to align with
	 * @param y row to align with
	 */
	public static void moveAndResolve(Creature actor, boolean u, boolean d, boolean sl, int y, int x) {
		
		ShopActor player = GameBoard.getInstance().getPlayer();
		
		if (GameBoard.getInstance().getPlayer().active) {
		
		// The alignment target is the x and y arguments, not the player's cell; the parameters are
		// declared in y, x order.
		if(actor.getHitRect().intersects(player.getBodyRect()) && actor.chasing == true) {
		    
		    // chase the player
		    alignAndMove(x, y, actor);
		
	    } else {

		switch (actor.getDirection()) {

			case 1: // WEST
                // The sl flag reaches only the move calls. Every step call in this method passes
                // false in that slot.
                actor.moveLeft(u, d, sl, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                    actor.setDirection(2); // east
                }
                
                // When blocked, the walking animation is restored (16 is kept, otherwise 4) before
                // rotateAgent runs.
                if(GameBoard.getInstance().stepLeft(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {
                	
                	if(actor.getAnimation() == 16) {
                		actor.setAnimation(16);
                	} else {
                		actor.setAnimation(4);
                	}
                	GameBoard.getInstance().rotateAgent(actor);
                }
				break;
				
			case 2: // EAST
                actor.moveRight(u, d, sl, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                    actor.setDirection(1); // west
                }

                // East reacts to a step result of zero or less, like west.
                if(GameBoard.getInstance().stepRight(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) <= 0) {

                	if(actor.getAnimation() == 16) {
                		actor.setAnimation(16);
                	} else {
                		actor.setAnimation(4);
                	}
                	GameBoard.getInstance().rotateAgent(actor);
                }
				break;
				
			case 3: // NORTH
                actor.moveUp(u, d, sl, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                        actor.setDirection(4); // south
                    }
                 
                // North reacts only to exactly zero, unlike west and east.
                if(GameBoard.getInstance().stepUp(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {

                	if(actor.getAnimation() == 16) {
                		actor.setAnimation(16);
                	} else {
                		actor.setAnimation(4);
                	}
                	GameBoard.getInstance().rotateAgent(actor);
                }
				break;
				
			case 4: // SOUTH
                actor.moveDown(u, d, sl, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                        actor.setDirection(3); // north
                    }

                // South also reacts only to exactly zero.
                if(GameBoard.getInstance().stepDown(actor, u, d,false, actor.holdLeft, actor.holdRight, actor.useAltPass) == 0) {

                	if(actor.getAnimation() == 16) {
                		actor.setAnimation(16);
                	} else {
                		actor.setAnimation(4);
                	}
                	GameBoard.getInstance().rotateAgent(actor);
                }
				break;
			}
		}
		}
	}
}
