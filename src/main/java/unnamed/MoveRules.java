package unnamed;

/**
 * Movement rules and pattern helpers for Creature actors.
 * Includes sliding movement, cardinal adjacency checks and alignment
 * helpers.
 */
public class MoveRules {

	static int frameSequence[] = { 1, 2, 3 };
	static int frameDelays[] = { 1, 5, 5 };
	static int frameCounter = 1;
	
	
	/**
	 * Slide until blocked; stop quietly at field edges.
	 *
	 * @param actor target {@link Creature} to move
	 * @param u hold up flag
	 * @param d hold down flag
	 * @param l hold left flag
	 * @param r hold right flag
	 */
	public static void movePiece(Creature actor, boolean u, boolean d, boolean l, boolean r) {
	    int creatureX = actor.getColumn();
	    int creatureY = actor.getRow();
	    ShopActor player = GameBoard.getInstance().getPlayer();

	    if (!GameBoard.getInstance().getPlayer().active) return;

	    if (actor.getHitRect().intersects(player.getBodyRect()) && actor.aligned) {
	        alignAndMove(player.getColumn(), player.getRow(), actor);
	        return;
	    }

	    switch (actor.getDirection()) {
	        case 1: // West
	            actor.moveLeft(u, d, false, l, r);
	            if (GameBoard.getInstance().isMoving(actor)) {
	                actor.setAnimation(actor.getAnimation() == 16 ? 16 : 4);
	                actor.setDirection(2);
	            }
	            if (GameBoard.getInstance().stepLeft(actor, u, d, false, l, r, actor.maxSteps) <= 0) {
	            	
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
	            if (GameBoard.getInstance().stepRight(actor, u, d, false, l, r, actor.maxSteps) <= 0) {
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
	            if (GameBoard.getInstance().stepUp(actor, u, d, false, l, r, actor.maxSteps) <= 0) {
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
	            if (GameBoard.getInstance().stepDown(actor, u, d, false, l, r, actor.maxSteps) <= 0) {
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
	 * Slide and halt at first crate cell encountered; otherwise pick a random direction.
	 *
	 * @param actor target {@link Creature}
	 * @param u hold up flag
	 * @param d hold down flag
	 * @param l hold left flag
	 * @param r hold right flag
	 */
	public static void movePieceStopAtEdge(Creature actor, boolean u, boolean d, boolean l, boolean r) {
	    int oldX = 0;

	    if (!GameBoard.getInstance().getPlayer().active) return;

	    switch (actor.getDirection()) {
	        case 1: // West
	            actor.moveLeft(u, d, false, l, r);
	            if (GameBoard.getInstance().isMoving(actor)) {
	                actor.setAnimation(actor.getAnimation() == 16 ? 16 : 4);
	                actor.setDirection(2);
	            }
	            if (GameBoard.getInstance().stepLeft(actor, u, d, false, l, r, actor.maxSteps) <= 0) {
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
	            if (GameBoard.getInstance().stepRight(actor, u, d, false, l, r, actor.maxSteps) <= 0) {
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
	            if (GameBoard.getInstance().stepUp(actor, u, d, false, l, r, actor.maxSteps) <= 0) {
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
	            if (GameBoard.getInstance().stepDown(actor, u, d, false, l, r, actor.maxSteps) <= 0) {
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
	 * EN PASSANT CAPTURE (UP)
	 */
    /**
     * En-passant capture upward.
     *
     * @param p the moving pawn
     * @param board current {@link GameBoard}
     * @param hit hit sprite map
     * @param on particle flag
     */
	public static void captureEnPassantUp(Creature p, GameBoard board, ItemSprite[][] hit, boolean on) {
        // go through all the enemies
	    for (int e = 0; e < board.bombs.size(); e++) {

	        Unit pawn = (Unit) board.bombs.get(e);
	        
	        if (pawn.getState()==1 && pawn.isActive() && pawn.getColumn() == p.getColumn() && pawn.getRow() == p.getRow()+1) {
	            
	            pawn.setVisible(false);
	            pawn.setActive(false);

	            board.grid.clearTile(pawn.getRow(), pawn.getColumn());
	            GameBoard.getInstance().removeUnit(pawn);
	            
	            // create particles
	            if(on == true) {
	                GameBoard.getInstance().placeItem(hit, pawn.getRow(), pawn.getColumn(), RandomUtil.randomNumber(1, 9));

	            }
	            
	            // indicate there was a capture
	            p.captured = true;
	        }
	    }
	}

	
	/*
	 * EN PASSANT CAPTURE (DOWN)
	 */
    /**
     * En-passant capture downward.
     *
     * @param p the moving pawn
     * @param board current {@link GameBoard}
     * @param hit hit sprite map
     * @param on particle flag
     */
	public static void captureEnPassantDown(Creature p, GameBoard board, ItemSprite[][] hit, boolean on) {
        // go through all the enemies
	    for (int e = 0; e < board.bombs.size(); e++) {

	        Unit pawn = (Unit) board.bombs.get(e);
	        
	        if (pawn.getState()==1 && pawn.isActive() && pawn.getColumn() == p.getColumn() && pawn.getRow() == p.getRow()-1) {
	            
	            pawn.setVisible(false);
	            pawn.setActive(false);

	            board.grid.clearTile(pawn.getRow(), pawn.getColumn());
	            GameBoard.getInstance().removeUnit(pawn);
	            
	            // create particles
	            if(on == true) {
	                GameBoard.getInstance().placeItem(hit, pawn.getRow(), pawn.getColumn(), RandomUtil.randomNumber(1, 9));

	            }
	            
	            // indicate there was a capture
	            p.captured = true;
	        }
	    }
	}

	
	/*
	 * EN PASSANT CAPTURE (RIGHT)
	 */
    /**
     * En-passant capture to the right.
     *
     * @param p the moving pawn
     * @param board current {@link GameBoard}
     * @param hit hit sprite map
     * @param on particle flag
     */
	public static void captureEnPassantRight(Creature p, GameBoard board, ItemSprite[][] hit, boolean on) {
        // go through all the enemies
	    for (int e = 0; e < board.bombs.size(); e++) {

	        Unit pawn = (Unit) board.bombs.get(e);
	        
	        if (pawn.getState()==1 && pawn.isActive() && pawn.getColumn() == p.getColumn()+1 && pawn.getRow() == p.getRow()) {
	            
	            pawn.setVisible(false);
	            pawn.setActive(false);

	            board.grid.clearTile(pawn.getRow(), pawn.getColumn());
	            GameBoard.getInstance().removeUnit(pawn);
	            
	            // create particles
	            if(on == true) {
	                GameBoard.getInstance().placeItem(hit, pawn.getRow(), pawn.getColumn(), RandomUtil.randomNumber(1, 9));

	            }
	            
	            // indicate there was a capture
	            p.captured = true;
	        }
	    }
	}

	
	/*
	 * EN PASSANT CAPTURE (LEFT)
	 */
    /**
     * En-passant capture to the left.
     *
     * @param p the moving pawn
     * @param board current {@link GameBoard}
     * @param hit hit sprite map
     * @param on particle flag
     */
	public static void captureEnPassantLeft(Creature p, GameBoard board, ItemSprite[][] hit, boolean on) {
        // go through all the enemies
	    for (int e = 0; e < board.bombs.size(); e++) {

	        Unit pawn = (Unit) board.bombs.get(e);
	        
	        if (pawn.getState()==1 && pawn.isActive() && pawn.getColumn() == p.getColumn()-1 && pawn.getRow() == p.getRow()) {
	            
	            pawn.setVisible(false);
	            pawn.setActive(false);

	            board.grid.clearTile(pawn.getRow(), pawn.getColumn());
	            GameBoard.getInstance().removeUnit(pawn);
	            
	            // create particles
	            if(on == true) {
	                GameBoard.getInstance().placeItem(hit, pawn.getRow(), pawn.getColumn(), RandomUtil.randomNumber(1, 9));

	            }
	            
	            // indicate there was a capture
	            p.captured = true;
	        }
	    }
	}

	
	/**
	 * Slides piece in its current direction and switches to animation 8 when the
	 * player lies on the scanned line within range.
	 *
	 * @param actor the moving piece
	 * @param stepRad the number of tiles to scan
	 * @param x column to align with
	 * @param y row to align with
	 */
	public static void slideAndSpot(Creature actor, int stepRad, int y, int x) {

		// the creature's position
	    int xc = actor.getColumn();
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
		
		if (player.active) {

		if(actor.getHitRect().intersects(player.getBodyRect()) && actor.aligned == true) {
		    
		    alignAndMove(x, y, actor);
		
	    } else {

		switch (actor.getDirection()) {

		case 1: // WEST
            actor.moveLeft(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
			for(int step = xc; step > lowCol; step--) {
				if(yc == player.getRow() && step == player.getColumn()) {
					actor.setAnimation(8);
				}
			}
            if(GameBoard.getInstance().stepLeft(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 2: // EAST
            actor.moveRight(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
			for(int step = xc; step < hiCol; step++) {
				if(yc == player.getRow() && step == player.getColumn()) {
					actor.setAnimation(8);
				}
			}
            if(GameBoard.getInstance().stepRight(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 3: // NORTH
            actor.moveUp(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
			for(int step = yc; step > lowRow; step--) {
				if(xc == player.getColumn() && step == player.getRow()) {
					actor.setAnimation(8);
				}
			}
            if(GameBoard.getInstance().stepUp(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		case 4: // SOUTH
            actor.moveDown(actor.holdUp, actor.holdDown, false, actor.holdLeft, actor.holdRight);
			for(int step = yc; step < hiRow; step++) {
				if(xc == player.getColumn() && step == player.getRow()) {
					actor.setAnimation(8);
				}
			}
            if(GameBoard.getInstance().stepDown(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		} // end switch
	    }
		}
	}
		

	/**
	 * Slides piece in its current direction, checking for a capture of the
	 * player along trap lines within range.
	 *
	 * @param actor the moving piece
	 * @param stepRad the number of tiles to move
	 */
	public static void slideAndCapture(Creature actor, int stepRad) {

		// the creature's position
	    int xc = actor.getColumn();
	    int yc = actor.getRow();
	    
	    // tile radius of movement
	    int radCol = stepRad;
	    int radRow = stepRad;
	    int lowCol = 0;
	    int hiCol = 0;
	    int lowRow = 0;
	    int hiRow = 0;
	    
	    // scan area for en passant
		lowCol = xc - radCol;
		if(lowCol < 0) { lowCol = 0; }
		hiCol = xc + radCol;
		if(hiCol >= GameBoard.getInstance().grid.grid[0].length) { hiCol = GameBoard.getInstance().grid.grid[0].length-1; }

		lowRow = yc - radRow;
		if(lowRow < 0) { lowRow = 0; }
		hiRow = yc + radRow;
		if(hiRow >= GameBoard.getInstance().grid.grid.length) { hiRow = GameBoard.getInstance().grid.grid.length-1; }

	
	    ShopActor player = GameBoard.getInstance().getPlayer();
		
		if (GameBoard.getInstance().getPlayer().active) {

		if(actor.getHitRect().intersects(player.getBodyRect()) && actor.aligned == true) {
		    
		    // align with player for a capture
		    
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

			// check en passant capture at each tile in range
			for(int step = xc; step > lowCol; step--) {
				
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step-1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
						
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.captured == true) {
							
							actor.captured = false;
							actor.setAnimation(8);
							
					        GameBoard.getInstance().spawnDart(actor);
							break;	// stop checking after first player hit
						}
					}
				}
			}
			
	        // turn around when blocked
            if(GameBoard.getInstance().stepLeft(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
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
            
			// check en passant capture at each destination tile in range
			for(int step = xc; step < hiCol; step++) {
				
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step+1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
						
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.captured == true) {
							
							actor.captured = false;
							actor.setAnimation(8);
							
					        GameBoard.getInstance().spawnDart(actor);
							break; // stop at the first player hit
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepRight(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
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
            
			// check en passant capture at each tile in range
			if(actor.captured == true) {
				for(int step = yc; step > lowRow; step--) {
					
					if(GameBoard.getInstance().grid.hasTrapUp(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitUp(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step-1, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.captured = false;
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
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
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
            
			// check en passant capture at each tile in range
			if(actor.captured == true) {
				for(int step = yc; step < hiRow; step++) {
					
					if(GameBoard.getInstance().grid.hasTrapDown(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitDown(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step+1, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.captured = false;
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
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		} // end switch
	    }
		}
	}
	
	
	/**
	 * Slides piece in its current direction, checking for a capture of the
	 * player along trap lines within range. A capture triggers the actor's
	 * special move.
	 *
	 * @param actor the moving piece
	 * @param stepRad the number of tiles to move
	 */
	public static void slideAndCaptureSpecial(Creature actor, int stepRad) {

		// the creature's position
	    int xc = actor.getColumn();
	    int yc = actor.getRow();
	    
	    // tile radius of movement
	    int radCol = stepRad;
	    int radRow = stepRad;
	    int lowCol = 0;
	    int hiCol = 0;
	    int lowRow = 0;
	    int hiRow = 0;
	    
	    // scan area for en passant
		lowCol = xc - radCol;
		if(lowCol < 0) { lowCol = 0; }
		hiCol = xc + radCol;
		if(hiCol >= GameBoard.getInstance().grid.grid[0].length) { hiCol = GameBoard.getInstance().grid.grid[0].length-1; }

		lowRow = yc - radRow;
		if(lowRow < 0) { lowRow = 0; }
		hiRow = yc + radRow;
		if(hiRow >= GameBoard.getInstance().grid.grid.length) { hiRow = GameBoard.getInstance().grid.grid.length-1; }

	
	    ShopActor player = GameBoard.getInstance().getPlayer();
		
		if (GameBoard.getInstance().getPlayer().active) {
		if(actor.getHitRect().intersects(player.getBodyRect()) && actor.aligned == true) {
		    
		    // align with player for a capture
		    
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

			// check en passant capture at each tile in range
			for(int step = xc; step > lowCol; step--) {
				
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step-1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
						
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.captured == true) {
							
							actor.captured = false;
							actor.setAnimation(8);
							
					        GameBoard.getInstance().spawnMissile(actor);
							break;	// stop checking after first player hit
						}
					}
				}
			}
			
	        // turn around when blocked
            if(GameBoard.getInstance().stepLeft(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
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
            
			// check en passant capture at each destination tile in range
			for(int step = xc; step < hiCol; step++) {
				
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step+1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
						
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.captured == true) {
							
							actor.captured = false;
							actor.setAnimation(8);
							
		                    GameBoard.getInstance().spawnMissile(actor);
		                    
							break; // stop at the first player hit
						}
					}
				}
			}
            
            // turn around when blocked
            if(GameBoard.getInstance().stepRight(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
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
            
			// check en passant capture at each tile in range
			if(actor.captured == true) {
				for(int step = yc; step > lowRow; step--) {
					
					if(GameBoard.getInstance().grid.hasTrapUp(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitUp(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step-1, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.captured = false;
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
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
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
            
			// check en passant capture at each tile in range
			if(actor.captured == true) {
				for(int step = yc; step < hiRow; step++) {
					
					if(GameBoard.getInstance().grid.hasTrapDown(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitDown(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step+1, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.captured = false;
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
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		} // end switch
	    }
		}
	}
	
	
	
	/**
	 * Slides piece in its current direction, checking for a capture of the
	 * player along trap lines within range. A capture spawns a burst at the
	 * start cell and triggers a rebound.
	 *
	 * @param actor the moving piece
	 * @param stepRad the number of tiles to move
	 */
	public static void slideAndCaptureWithTrail(Creature actor, int stepRad) {

		// the creature's position
	    int xc = actor.getColumn();
	    int yc = actor.getRow();
	    
	    // tile radius of movement
	    int radCol = stepRad;
	    int radRow = stepRad;
	    int lowCol = 0;
	    int hiCol = 0;
	    int lowRow = 0;
	    int hiRow = 0;
	    
	    // scan area for en passant
		lowCol = xc - radCol;
		if(lowCol < 0) { lowCol = 0; }
		hiCol = xc + radCol;
		if(hiCol >= GameBoard.getInstance().grid.grid[0].length) { hiCol = GameBoard.getInstance().grid.grid[0].length-1; }

		lowRow = yc - radRow;
		if(lowRow < 0) { lowRow = 0; }
		hiRow = yc + radRow;
		if(hiRow >= GameBoard.getInstance().grid.grid.length) { hiRow = GameBoard.getInstance().grid.grid.length-1; }

	
	    ShopActor player = GameBoard.getInstance().getPlayer();
		
		if (GameBoard.getInstance().getPlayer().active) {

			if(actor.getHitRect().intersects(player.getBodyRect()) && actor.aligned == true) {
			    
			    // align with player for a capture
			    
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

			// check en passant capture at each tile in range
			for(int step = xc; step > lowCol; step--) {
				
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step-1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
						
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.captured == true) {
							
							actor.captured = false;
							actor.setAnimation(8);
							
		                    GameBoard.getInstance().spawnImageActor(yc, xc, SpriteIds.burstSprite());
		                    GameBoard.getInstance().spawnFireShot(actor);
		                    
							break;	// stop checking after first player hit
						}
					}
				}
			}
			
	        // turn around when blocked
            if(GameBoard.getInstance().stepLeft(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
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
            
			// check en passant capture at each destination tile in range
			for(int step = xc; step < hiCol; step++) {
				
				if(GameBoard.getInstance().grid.hasHorizontalTrap(step, yc)) {
        
					if(GameBoard.getInstance().terrain.canExitRight(step, yc) == true || 
							GameBoard.getInstance().grid.canEnter(step+1, yc, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
						
						if(yc == GameBoard.getInstance().getPlayer().getRow() && 
								step == GameBoard.getInstance().getPlayer().getColumn() && actor.captured == true) {
							
							actor.captured = false;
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
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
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
            
			// check en passant capture at each tile in range
			if(actor.captured == true) {
				for(int step = yc; step > lowRow; step--) {
					
					if(GameBoard.getInstance().grid.hasTrapUp(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitUp(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step-1, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.captured = false;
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
            if(GameBoard.getInstance().stepUp(actor, actor.holdUp, actor.holdDown, 
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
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
            
			// check en passant capture at each tile in range
			if(actor.captured == true) {
				for(int step = yc; step < hiRow; step++) {
					
					if(GameBoard.getInstance().grid.hasTrapDown(xc, step)) {
						
						if(GameBoard.getInstance().terrain.canExitDown(xc, step) == true || 
								GameBoard.getInstance().grid.canEnter(xc, step+1, false, false, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == true) {
							
							if(xc == GameBoard.getInstance().getPlayer().getColumn() && 
									step == GameBoard.getInstance().getPlayer().getRow()) {
								
								actor.captured = false;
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
                    false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {
                GameBoard.getInstance().rotateAgent(actor);
            } 
			break;

		} // end switch
	    }
		}
	}
	
	
	/**
	 * Move in the current direction; when blocked by an occupied cell, switch to animation 14.
	 *
	 * @param actor moving {@link Creature}
	 * @param u hold up flag
	 * @param d hold down flag
	 */
	public static void moveAndCheckEdge(Creature actor, boolean u, boolean d) {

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
                
                if(GameBoard.getInstance().stepLeft(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {
                	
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

                if(GameBoard.getInstance().stepRight(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {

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
                 
                if(GameBoard.getInstance().stepUp(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {
                	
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

                if(GameBoard.getInstance().stepDown(actor, u, d,false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {
                	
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
	 * Move in the current direction; when blocked at an exit, keep the direction
	 * and optionally spawn a burst in the blocking cell.
	 *
	 * @param actor moving {@link Creature}
	 * @param u hold up flag
	 * @param d hold down flag
	 * @param on particle flag
	 */
	public static void moveAndMarkEdge(Creature actor, boolean u, boolean d, boolean on) {
		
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
                if(GameBoard.getInstance().stepLeft(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {
                    if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn()-1, actor.getRow())) {
                        
                        if(GameBoard.getInstance().terrain.canExitLeft(actor.getColumn(), actor.getRow())) {
	                        actor.setAnimation(8);
	                        actor.setDirection(1);
	                        if(on == true && actor.captured == false) { GameBoard.getInstance().spawnImageActor(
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

                if(GameBoard.getInstance().stepRight(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {

                    if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn()+1, actor.getRow())) {
                        
                        if(GameBoard.getInstance().terrain.canExitRight(actor.getColumn(), actor.getRow())) {
	                        actor.setAnimation(8);
	                        actor.setDirection(2);
	                        if(on == true && actor.captured == false) { GameBoard.getInstance().spawnImageActor(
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
                 
                if(GameBoard.getInstance().stepUp(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {

                    if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn(), actor.getRow()-1)) {
                        
                        if(GameBoard.getInstance().terrain.canExitUp(actor.getColumn(), actor.getRow())) {
	                        actor.setAnimation(8);
	                        actor.setDirection(3);
	                        if(on == true && actor.captured == false) { GameBoard.getInstance().spawnImageActor(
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

                if(GameBoard.getInstance().stepDown(actor, u, d,false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {

                    if(GameBoard.getInstance().grid.isBlockedAt(actor.getColumn(), actor.getRow()+1)) {
                        
                        if(GameBoard.getInstance().terrain.canExitDown(actor.getColumn(), actor.getRow())) {
	                        actor.setAnimation(8);
	                        actor.setDirection(4);
	                        if(on == true && actor.captured == false) { GameBoard.getInstance().spawnImageActor(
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
		if (GameBoard.getInstance().getPlayer().active) {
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

			if(GameBoard.getInstance().stepDown(body, false, false, 
				    false, false, false, false) <= 0) {
				body.aligned = false;
				body.facingLeft = true;
				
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
				body.aligned = false;
				body.facingLeft = true;
				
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

		/* HORIZONTAL MOVE SECOND */
		// then strafe with right or left
		} else if(body.getColumn() < x0) {
			
			if(GameBoard.getInstance().stepRight(body, false, false, 
				    false, false, false, false) <= 0) {
				body.aligned = false;
				body.facingLeft = true;
				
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
			
			if(GameBoard.getInstance().stepLeft(body, false, false, 
				    false, false, false, false) <= 0) {
				body.aligned = false;
				body.facingLeft = true;
				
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
			if(body.ready == true) {
		        body.setAnimation(4);
		        body.facingLeft = true;
		        body.aligned = true;
			} else {
				body.aligned = false;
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
			
			if(GameBoard.getInstance().stepRight(body, false, false, 
				    false, false, false, false) <= 0) {
				body.aligned = false;
				body.facingLeft = true;
				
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
			
			if(GameBoard.getInstance().stepLeft(body, false, false, 
				    false, false, false, false) <= 0) {
				body.aligned = false;
				body.facingLeft = true;
				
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

			if(GameBoard.getInstance().stepDown(body, false, false, 
				    false, false, false, false) <= 0) {
				body.aligned = false;
				body.facingLeft = true;
				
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
				body.aligned = false;
				body.facingLeft = true;
				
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
			if(body.ready == true) {
		        body.setAnimation(4);
		        body.facingLeft = true;
		        body.aligned = true;
			} else {
				body.aligned = false;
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
		
		if(creature.getColumn() < x) {
			creature.moveRight(x, speed);
		} else if(creature.getColumn() > x) {	
			creature.moveLeft(x, speed);
		} else if(creature.getRow() < y) {
			creature.moveDown(y, speed);
		} else if(creature.getRow() > y) {
			creature.moveUp(y, speed);
		} else {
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

			if(GameBoard.getInstance().getPlayer().marking == true || GameBoard.getInstance().getPlayer().getMode() == 2) {
				
			} else {
				
				if(GameBoard.getInstance().getPlayer().carrying == true) {	
									
					GameBoard.getInstance().getPlayer().gripping = false;
					GameBoard.getInstance().getPlayer().gripNext = false;
					GameBoard.getInstance().getPlayer().setMode(GameBoard.getInstance().getPlayer().speed4);
					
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
			creature.setVisible(false);
			creature.setEnabled(false);
		}
		}
	}
	
	
	/**
	 * Movement rule that sets mode 2 on enemies in the blocking cell.
	 *
	 * @param actor moving {@link Creature}
	 * @param u hold up flag
	 * @param d hold down flag
	 * @param sl flag to affect enemies in the blocking cell
	 */
	public static void moveAndRemovePawn(Creature actor, boolean u, boolean d, boolean sl) {

		Unit prey;
		
		ShopActor player = GameBoard.getInstance().getPlayer();
		
		if (GameBoard.getInstance().getPlayer().active) {

		if(actor.getHitRect().intersects(player.getBodyRect()) && actor.aligned == true) {
		    
		    // align with player for a capture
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
                
                if(GameBoard.getInstance().stepLeft(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {
                	
                	if(sl == true) {
                    	
		                for(int m = 0; m < GameBoard.getInstance().bombs.size(); m++) {
			            	
			                prey = (Unit)GameBoard.getInstance().bombs.get(m);
			        		
			        		if(prey.getColumn() == actor.getColumn()-1 && prey.getRow() == actor.getRow()) {
			        			prey.setAnimation(2);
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

                if(GameBoard.getInstance().stepRight(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {

                	if(sl == true) {
                		
	                	for(int m = 0; m < GameBoard.getInstance().bombs.size(); m++) {
	        				
	        				prey = (Unit)GameBoard.getInstance().bombs.get(m);
	        				
	        		        if(prey.getColumn() == actor.getColumn()+1 && prey.getRow() == actor.getRow()) {
	        		        	prey.setAnimation(2);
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
                 
                if(GameBoard.getInstance().stepUp(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {

                	if(sl == true) {
                		
	                	for(int m = 0; m < GameBoard.getInstance().bombs.size(); m++) {
	        				
	        				prey = (Unit)GameBoard.getInstance().bombs.get(m);
	        				
	        		        if(prey.getColumn() == actor.getColumn() && prey.getRow() == actor.getRow()-1) {
	        		        	prey.setAnimation(2);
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

                if(GameBoard.getInstance().stepDown(actor, u, d,false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {

                	if(sl == true) {	
                		
	                	for(int m = 0; m < GameBoard.getInstance().bombs.size(); m++) {
	        				prey = (Unit)GameBoard.getInstance().bombs.get(m);
	        				
	        		        if(prey.getColumn() == actor.getColumn() && prey.getRow() == actor.getRow()+1) {
	        		        	prey.setAnimation(2);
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
		
		if(actor.getHitRect().intersects(player.getBodyRect()) && actor.aligned == true) {
		    
		    // align with player for a capture
		    alignAndMove(x, y, actor);
		
	    } else {

		switch (actor.getDirection()) {

			case 1: // WEST
                actor.moveLeft(u, d, sl, actor.holdLeft, actor.holdRight);
                if(GameBoard.getInstance().isMoving(actor) == true) {
                    if(actor.getAnimation() == 16) {
                        actor.setAnimation(16);
                    } else {
                        actor.setAnimation(4);
                    }
                    actor.setDirection(2); // east
                }
                
                if(GameBoard.getInstance().stepLeft(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {
                	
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

                if(GameBoard.getInstance().stepRight(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) <= 0) {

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
                 
                if(GameBoard.getInstance().stepUp(actor, u, d, false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {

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

                if(GameBoard.getInstance().stepDown(actor, u, d,false, actor.holdLeft, actor.holdRight, actor.maxSteps) == 0) {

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
