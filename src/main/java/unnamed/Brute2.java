/*
 * Runs a boss creature as a state machine keyed by the animation number. It drops in from above
 * until it reaches the row of the map cell marked 31, plays an arrival effect, then walks toward
 * the player and, every cd ticks, switches to a summon, a flame-and-meteor barrage or a steered
 * move. updateRegion sets frames, speed and the dashing flag when a state is entered, and update
 * does the per-tick work and picks the next state. A brick sprite rides along during the crying
 * and dash states, and sixteen bubble sprites are held back for the death burst.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Brute2 extends Creature {

	int bossCol;
	/**
	 * Ticks spent walking between special moves: 400 at first, 150 once state 4 is entered with
	 * health 9 or less.
	 */
	private int cd = 400;
	PatternSprite brick;
	final int anchorY = 18;
	int countCharge;
	/**
	 * Burst sprites, one per direction 1 to 16, revealed together at the boss centre when the
	 * death countdown reaches 20.
	 */
	Bubble[] bubble;
	/**
	 * Completed flame cycles in state 23; the fifth completion sends the boss back to walking.
	 */
	int countPdeOne;
	public byte[] die = new byte[1];
	/**
	 * Death countdown advanced by checkAttackHit in animation 2; draw shows the boss only on even
	 * values, so it blinks.
	 */
	int countPdeS;
	public byte[] stand = { 1 };
	public byte[] hit = { 16,
			17 };
	public byte[] dashAni = { 14,
			15 };
	public byte[] promptC = { 18,
			19 };
	public byte[] BC = { 12, 13 };
	public byte[] cry = { 20,
			20, 20, 20,
			21, 21, 22,
			22 };
	public byte[] DC = { 12, 13,
			12, 13, 23,
			25 };
	public byte[] RO = { 12, 13,
			12, 13, 23,
			24, 24, 24,
			24, 24 };
	public byte[] pdeM = { 1,
			0 };
	public byte[] pdeCharge = { 0, 1, 4, 3, 2 };
	/**
	 * Limits the state-23 sentry and meteor spawn to one per pass through the animation, even if
	 * frame 5 lasts several ticks; it is set again when the last frame ends.
	 */
	boolean hasAttack = true;
	int countMove;
	int bossRow;

	public Brute2() {
		super(ImageAssets.getBoss4Image(), 1, 26, 3, 18,
				false, 0);
		stunDuration = 50;
		hurtDuration = 50;
		// find the map cell that marks this boss
		for (int i = 0; i < GameBoard.getInstance().getPanel().getCells().length; i++) {
			for (int j = 0; j < GameBoard.getInstance().getPanel().getCells()[0].length; j++) {
				// The scan goes row by row, so if several cells hold 31 the last one found sets
				// bossRow and bossCol.
				if (GameBoard.getInstance().getPanel().getCells()[i][j] == 31) {
					bossRow = i;
					bossCol = j;
				}
			}
		}
		speed = 5;
		maxCooldown = 20;
		setTag(19);
		GameScreen.autoStart = false;
		bubble = new Bubble[16];
		for (int i = 0; i < bubble.length; i++) {
			bubble[i] = new Bubble(ImageAssets.getExploImage());
			bubble[i].setDirection(i + 1);
			GameBoard.getInstance().gp.add(bubble[i]);
			bubble[i].setVisible(false);
			bubble[i].setActive(false);
		}
		// The first eight bubbles move at speed 3 and the last eight at speed 2, so the burst
		// spreads at two speeds.
		for (int i = 0; i < 8; i++) {
			bubble[i].setSpeed(3);
		}
		for (int i = 8; i < 16; i++) {
			bubble[i].setSpeed(2);
		}

		// Stays hidden and inactive until state 8 or 21 turns it on; update hides it again on each
		// walking tick.
		brick = new PatternSprite();
		brick.setVisible(false);
		brick.setActive(false);
		brick.setTag(6);
		GameBoard.getInstance().gp.add(brick);
	}

	protected void updateRegion(int row, int col, int state, int param) {
		// Each state entry first resets speed to 3 and clears dashing, so only state 21 keeps the
		// faster dash settings.
		super.updateRegion(row, col, state, param);
		setSpeed(3);
		dashing = false;
		switch (state) {
		case 4:
			GameScreen.autoStart = true;
			if (retarget) {
				chaseRow = GameBoard.getInstance().getPlayer().getRow();
				chaseCol = GameBoard.getInstance().getPlayer().getCol();
				retarget = false;
			}
			if (health <= 9)
				cd = 150;
			break;
		// Entered from state 22 when the board is too crowded to summon; the cry frames end in the
		// dash.
		case 8:
			setFrames(cry);
			looping = false;
			brick.setAnimation(1);
			brick.setVisible(true);
			brick.setActive(true);
			break;
		case 12:
			setSheet(ImageAssets.getLightImage(), 1,
					2);
			setFrames(stand);
			SoundManager.getInstance().playBossAppearSound();
			break;
		case 13:
			snapToCell(getRow(), getCol());
			setFrames(pdeM);
			setFrameDelay(5);
			break;
		case 14:
			snapToCell(getRow(), getCol());
			setSheet(ImageAssets
					.getEffectB2Image(), 1,
					5);
			setFrames(pdeCharge);
			setFrameDelay(5);
			break;
		case 21:
			looping = false;
			setSpeed(15);
			dashing = true;
			brick.setVisible(true);
			brick.setActive(true);
			// Param values 1 to 4 pick the frame set; any other value keeps the frames of the
			// previous state.
			switch (param) {
			case 1:
				setFrames(promptC);
				break;
			case 2:
				setFrames(BC);
				break;
			case 3:
				setFrames(hit);
				break;
			case 4:
				setFrames(dashAni);
				break;
			default:
				break;
			}
			looping = false;
			break;
		case 22:
			setFrames(DC);
			looping = false;
			break;
		case 23:
			setFrames(RO);
			looping = false;
			break;
		case 24:
			switch (param) {
			case 1:
				setFrames(promptC);
				break;
			case 2:
				setFrames(BC);
				break;
			case 3:
				setFrames(hit);
				break;
			case 4:
				setFrames(dashAni);
				break;
			default:
				break;
			}
			looping = false;
			break;
		default:
			break;
		}
	}

	protected void resetAnimation() {
		setFrames(die);
		brick.setVisible(false);
		GameScreen.autoStart = true;
		SoundManager.getInstance().playLoseSound();
	}

	/**
	 * Works only in animation 2. With the count starting at 0, the 20th call hides the boss and
	 * reveals the burst, and the 51st removes it from the board.
	 */
	protected void checkAttackHit() {
		if (animation == 2) {
			GameBoard.getInstance().killCreatures();
			countPdeS++;
			if (countPdeS == 20) {
				setVisible(false);
				for (int i = 0; i < bubble.length; i++) {
					// All bubbles use the same explosion image, so bubble[0]'s size centres each
					// one.
					bubble[i].setPosition(posX - bubble[0].getWidth() / 2, posY
							- bubble[0].getHeight() / 2);
					bubble[i].setVisible(true);
					bubble[i].setActive(true);
				}
			}
			if (countPdeS > 50) {
				GameBoard.getInstance().removeCreature(this);
				countPdeS = -1;
			}
		}
	}

	public void draw(Graphics g) {
		if (animation == 2) {
			if (countPdeS % 2 == 0)
				super.draw(g);
		} else {
			super.draw(g);
		}
		// flame column drawn while the fire frame is shown
		if (animation == 23
				&& frameMap[frame] == 24) {
			int startY = posY - getHeight() - 5;
			int height = ImageAssets.getFlame1Image().getHeight();

			int stopY = height;
			Draw.drawRegion(g, ImageAssets
					.getFlame1Image(), 0, 0, ImageAssets
					.getFlame1Image().getWidth() / 2, ImageAssets
					.getFlame1Image().getHeight(), posX - viewport.rect.x,
					startY - viewport.rect.y, 0);
			Draw.drawRegion(g, ImageAssets
					.getFlame1Image(), ImageAssets
					.getFlame1Image().getWidth() / 2, 0, ImageAssets
					.getFlame1Image().getWidth() / 2, ImageAssets
					.getFlame1Image().getHeight(), posX - viewport.rect.x,
					-viewport.rect.y, 0);
			for (int i = stopY; i < startY; i += ImageAssets.getFlame2Image().getHeight()) {
				g.drawImage(ImageAssets
						.getFlame2Image(), posX
						+ ImageAssets.getFlame2Image().getWidth() / 4 + 9
						- viewport.rect.x, i
						- viewport.rect.y, 0);
			}
		}
	}

	public void registerActor() {
		// Called on every dash tick, so the units, cells and hits lying under the boss are cleared
		// as it moves.
		GameBoard.getInstance().clearUnitsAt(this);
		GameBoard.getInstance().clearCellsAt(this);
		GameBoard.getInstance().clearHitsAt(this);
	}

	public void update() {
		super.update();
		// super.update still runs, but a hurt or stunned boss skips all of its own state logic.
		if (hurt || stunned)
			return;

		switch (animation) {
		case 4:
			MoveRules.walkAndSpotPlayer(this, 10, chaseRow, chaseCol);
			brick.setVisible(false);
			brick.setActive(false);
			// At cd 400 a special move comes every 400 walking ticks.
			countCharge++;
			if (countCharge >= cd) {
				countCharge = 0;
				// Values 1 and 2 lead to states 22 and 24. At exactly 9 health the 150-tick wait
				// already applies, while the narrower 1..1 range is still used.
				if (health >= 9) {
					countMove = RandomUtil.between(1, 1);
				} else {
					countMove = RandomUtil.between(1, 2);
				}

				switch (countMove) {
				case 1:
					changeState(22);
					break;
				case 2:
					changeState(24);
					break;
				default:
					break;
				}
			}
			break;
		case 8:
			brick.setPosition(posX - brick.getWidth() / 2, posY - brick.getHeight()
					/ 2);
			// Only the frame is checked here, not frameTick, so the dash starts as soon as the
			// last cry frame appears.
			if (frame == lastFrame) {
				changeState(21);
			}
			break;
		case 12:
			// Falls 8 px per tick until its row matches the marker row found in the constructor.
			posY += 8;
			if (getRow() == bossRow) {
				changeState(13);
			}
			break;
		case 13:
			// Hands off to state 14 on the next tick without waiting for the pdeM frames.
			changeState(14);
			if (frame == lastFrame) {
			}
			break;
		case 14:
			// Waiting for the full delay of the last frame lets it show before the boss sheet
			// replaces the effect sheet set in states 12 and 14.
			if (frame == lastFrame && frameTick == frameDelay) {
				setSheet(ImageAssets.getBoss4Image(), 1,
						26);
				changeState(4);
			}
			break;
		case 21:
			MoveRules.moveAndResolve(this, true, true, true, 0, 0);
			// The brick is lifted 5 px for direction 2 and 10 px for directions 1, 3 and 4.
			switch (direction) {
			case 1:
				brick.setPosition(posX - brick.getWidth() / 2, posY
						- brick.getHeight() / 2 - 10);
				break;
			case 2:
				brick.setPosition(posX - brick.getWidth() / 2, posY
						- brick.getHeight() / 2 - 5);
				break;
			case 3:
				brick.setPosition(posX - brick.getWidth() / 2, posY
						- brick.getHeight() / 2 - 10);
				break;
			case 4:
				brick.setPosition(posX - brick.getWidth() / 2, posY
						- brick.getHeight() / 2 - 10);
				break;
			default:
				break;
			}
			registerActor();
			break;
		case 22:
			// With 16 or more creatures on the board no minions are spawned; the boss cries and
			// then dashes.
			if (GameBoard.getInstance().creatures.size() <= 15) {
				if (frame == lastFrame && frameTick == frameDelay) {
					GameBoard.getInstance().spawnSprite(posX, posY,
							ImageAssets.getEffect07Image());
					GameBoard.getInstance().spawnSnakeMinions();
					changeState(4);
					setDirection(RandomUtil.between(1, 4));
					SoundManager.getInstance().playSummonSound();
				}
			} else
				changeState(8);
			break;
		case 23:
			if (frame == 5 && hasAttack) {
				GameBoard.getInstance().spawnSentry(posX - 31, posY - 78);
				GameBoard.getInstance().spawnMeteors(0, GameBoard
						.getInstance().getPlayer().getCol());
				hasAttack = false;
			}
			if (frame == lastFrame && frameTick == frameDelay) {
				hasAttack = true;
				// Each finished cycle restarts RO. After the fifth, countPdeOne is 5 (> 4), so the
				// boss returns to walking in a random direction.
				countPdeOne++;
				changeState(23);
				if (countPdeOne > 4) {
					changeState(4);
					setDirection(RandomUtil.between(1, 4));
					countPdeOne = 0;
				}
			}
			break;
		case 24:
			MoveRules.steerCursor(4, 6, this, 10);
			break;
		default:
			break;
		}
	}

	public int writeState(byte[] buf, int offset) {
		// Appends four 4-byte ints (countMove, countCharge, countPdeOne, countPdeS) and a
		// hasAttack byte, 17 bytes after the parent's block. readState must read them back in this
		// order.
		offset = super.writeState(buf, offset);
		System
				.arraycopy(ByteUtil.intToBytes(countMove),
						0, buf, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(countCharge), 0, buf, offset,
				4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(countPdeOne), 0, buf, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(countPdeS), 0, buf, offset,
				4);
		offset += 4;
		buf[offset++] = Character.boolToByte(hasAttack);
		return offset;
	}

	public int readState(byte[] buf, int offset) {
		offset = super.readState(buf, offset);
		countMove = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		countCharge = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		countPdeOne = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		countPdeS = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		hasAttack = Character.byteToBool(buf[offset++]);
		return offset;
	}

}
