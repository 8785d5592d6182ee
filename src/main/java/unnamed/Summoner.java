/*
 * Runs a boss creature that drops in to the row of the map cell marked 29, then walks, bombing
 * obstacles. Every cd ticks it summons trap minions, throws sparks, or relocates. Relocating picks
 * one of four fixed cells, glides there through moveToCell, and onArrive chains states 18, 23 and
 * 22 so that a hook is followed by a summon. updateRegion sets frames and immunity on each state
 * entry, update advances the states, and the death sequence blinks, bursts into sixteen sprites
 * and removes the boss.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Summoner extends Creature {

	int countPdeS;
	private int cd = 400;
	final int anchorY = 14;
	/**
	 * countRage counts spark cycles in state 21; countKnock counts ticks in state 23.
	 */
	int countRage, countKnock;
	int bossCol, bossRow;
	int countCharge;
	Bubble[] bubble;
	/**
	 * Row and column tables read together at index random, giving target cells (7,6), (7,8), (9,6)
	 * and (9,8).
	 */
	private byte[] arrPO = { 7, 7, 9, 9 };
	private byte[] arrPT = { 6, 8, 6, 8 };
	/**
	 * Index into arrPO and arrPT, picked when state 17 starts and saved with the state so the same
	 * cell is used after a reload.
	 */
	private int random;

	public byte[] pdeS = { 17,
			19 };
	public byte[] pdeM = { 17,
			18 };
	public byte[] pdeC = { 12, 12, 13,
			13 };
	public byte[] pdeHP = { 16, 17,
			18 };
	public byte[] pdeN = { 14, 15, 14,
			15 };
	public byte[] pdeP = { 1 };
	public byte[] pdeDC = { 1, 0 };
	public byte[] pdeBC = { 0, 1, 4, 3, 2 };
	public byte[] pdeDie = new byte[1];

	/**
	 * Move choice: 1 leads to state 22, 2 to state 21, any other value to state 17.
	 */
	int layCount;

	public Summoner() {
		super(ImageAssets.getBoss2Image(), 1, 20, 3, 16, false,
				0);
		stunDuration = 50;
		hurtDuration = 50;
		// find the map cell that marks this boss
		for (int i = 0; i < GameBoard.getInstance().getPanel().getCells().length; i++) {
			for (int j = 0; j < GameBoard.getInstance().getPanel().getCells()[0].length; j++) {
				// Scanned row by row, so the last cell holding 29 sets bossRow and bossCol.
				if (GameBoard.getInstance().getPanel().getCells()[i][j] == 29) {
					bossRow = i;
					bossCol = j;
				}
			}
		}
		speed = 4;
		maxCooldown = 20;
		sightRange = 1;
		power = 5;
		// Body box of 20x20 starting 10 px left of and 12 px above the position; getBodyRect moves
		// this same object along with the boss.
		bounds = new Rect(posX - 10, posY - 12, 20, 20);
		setMode(1);
		GameScreen.autoStart = false;
		setTag(17);
		bubble = new Bubble[16];
		for (int i = 0; i < bubble.length; i++) {
			bubble[i] = new Bubble(ImageAssets.getExploImage());
			bubble[i].setDirection(i + 1);
			GameBoard.getInstance().gp.add(bubble[i]);
			bubble[i].setVisible(false);
			bubble[i].setActive(false);
		}
		for (int i = 0; i < 8; i++) {
			bubble[i].setSpeed(3);
		}
		for (int i = 8; i < 16; i++) {
			bubble[i].setSpeed(2);
		}
	}

	public Rect getBodyRect() {
		bounds.x = posX - 10;
		bounds.y = posY - 12;
		return bounds;
	}

	protected void updateRegion(int row, int col, int state, int param) {
		super.updateRegion(row, col, state, param);
		// Immunity is cleared on every state entry and set only in state 17, so the boss can be
		// hit again once it arrives.
		immune = false;
		setSpeed(3);
		switch (state) {
		case 4:
			GameScreen.autoStart = true;
			if (retarget) {
				chaseRow = GameBoard.getInstance().getPlayer().getRow();
				chaseCol = GameBoard.getInstance().getPlayer().getCol();
				retarget = false;
			}
			if (health <= 7)
				cd = 150;
			break;
		case 12:
			setSheet(ImageAssets.getLightImage(), 1,
					2);
			setFrames(pdeP);
			SoundManager.getInstance().playBossAppearSound();
			break;
		case 13:
			snapToCell(getRow(), getCol());
			setFrames(pdeDC);
			setFrameDelay(5);
			break;
		case 14:
			snapToCell(getRow(), getCol());
			setSheet(ImageAssets
					.getEffectB1Image(), 1,
					5);
			setFrames(pdeBC);
			setFrameDelay(5);
			break;
		case 17:
			// Picks the relocation target now; update uses it when the pdeS frames end.
			random = RandomUtil.between(0, 3);
			setFrames(pdeS);
			immune = true;
			looping = false;
			break;
		case 18:
			setFrames(pdeM);
			looping = false;
			break;
		case 21:
			setFrames(pdeC);
			looping = false;
			break;
		case 22:
			setFrames(pdeHP);
			looping = false;
			break;
		case 23:
			setFrames(pdeN);
			looping = false;
			break;
		default:
			break;
		}
	}

	protected void resetAnimation() {
		setFrames(pdeDie);
		GameScreen.autoStart = true;
		SoundManager.getInstance().playLoseSound();
	}

	public void draw(Graphics g) {
		if (animation == 2) {
			if (countPdeS % 2 == 0)
				super.draw(g);
		} else {
			super.draw(g);
		}
	}

	/**
	 * Counting from 0, the 20th call hides the boss and reveals the burst, and the 51st removes
	 * it.
	 */
	protected void checkAttackHit() {
		if (animation == 2) {
			GameBoard.getInstance().killCreatures();
			countPdeS++;
			if (countPdeS == 20) {
				setVisible(false);
				for (int i = 0; i < bubble.length; i++) {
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

	/**
	 * Cell to pixel: with 23-px cells, offset -11, row 7 and col 6 give (127, 150). Speed 10
	 * applies only until the next state entry resets it to 3.
	 */
	public void moveToCell(int row, int col) {
		int px = col * 23 - 11;
		int py = row * 23 - 11;
		setSpeed(10);
		moveTo(px, py);
	}

	public void update() {
		super.update();
		// super.update still runs, but a hurt or stunned boss skips its own state logic.
		if (hurt || stunned)
			return;

		switch (animation) {
		case 4:
			MoveRules.walkAndBombObstacle(this, holdUp, holdDown, holdLeft, holdRight);
			countCharge++;
			if (countCharge >= cd) {
				countCharge = 0;
				// At 7 health or more layCount is 1 or 2; below that 2 or 3, which adds relocation
				// and removes summoning.
				if (health >= 7) {
					layCount = RandomUtil.between(1, 2);
				} else {
					layCount = RandomUtil.between(2, 3);
				}

				switch (layCount) {
				case 1:
					changeState(22);
					break;
				case 2:
					changeState(21);
					break;
				default:
					changeState(17);
					break;
				}
			}
			break;
		case 5:
			// Drops a bomb once and returns to walking, turning units through orientUnits.
			GameBoard.getInstance().dropBomb(this, getOwnerId(), getTag());
			changeState(4);
			GameBoard.getInstance().orientUnits(this);
			break;
		case 12:
			// Falls 8 px per tick until the marker row is reached.
			posY += 8;
			if (getRow() == bossRow) {
				changeState(13);
			}
			break;
		case 13:
			if (frame == lastFrame && frameTick == frameDelay)
				changeState(14);
			break;
		case 14:
			if (frame == lastFrame && frameTick == frameDelay) {
				setSheet(ImageAssets.getBoss2Image(), 1,
						20);
				changeState(4);
			}
			break;
		case 17:
			if (frame == lastFrame && frameTick == frameDelay) {
				moveToCell(arrPO[random], arrPT[random]);
			}
			break;
		case 18:
			if (frame == lastFrame && frameTick == frameDelay) {
				changeState(23);
			}
			break;
		case 21:
			if (frame == lastFrame && frameTick == frameDelay) {
				GameBoard.getInstance().spawnSpark(this);
				changeState(21);
				countRage++;
			}
			// After two spark cycles the boss walks again in a random direction.
			if (countRage >= 2) {
				countRage = 0;
				changeState(4);
				setDirection(RandomUtil.between(1, 4));
			}
			break;
		case 22:
			// Summons only with 15 or fewer creatures; otherwise it throws sparks instead.
			if (GameBoard.getInstance().creatures.size() <= 15) {
				if (frame == lastFrame && frameTick == frameDelay) {
					GameBoard.getInstance().spawnTrapMinions();
					changeState(4);
					setDirection(RandomUtil.between(1, 4));
					SoundManager.getInstance().playSummonSound();
				}
			} else
				changeState(21);
			break;
		case 23:
			// The hook spawns on the first tick, and the state lasts until countKnock passes 30
			// (31 ticks) before the summon.
			if (countKnock == 0)
				GameBoard.getInstance().spawnHookAbove(this);
			countKnock++;
			if (countKnock > 30) {
				changeState(22);
				setDirection(RandomUtil.between(1, 4));
				countKnock = 0;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Snaps to the cell reached by moveToCell and starts the state 18, 23, 22 chain.
	 */
	protected void onArrive() {
		snapToCell(getRow(), getCol());
		changeState(18);
	}

	public int writeState(byte[] buf, int offset) {
		// Appends six 4-byte ints, 24 bytes: layCount, countRage, countCharge, countKnock,
		// countPdeS, random. readState must read the same order.
		offset = super.writeState(buf, offset);
		System
				.arraycopy(ByteUtil.intToBytes(layCount),
						0, buf, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(countRage), 0, buf, offset,
				4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(countCharge), 0, buf, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(countKnock), 0, buf, offset,
				4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(countPdeS), 0, buf, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(random), 0, buf, offset, 4);
		offset += 4;
		return offset;
	}

	public int readState(byte[] buf, int offset) {
		offset = super.readState(buf, offset);
		layCount = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		countRage = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		countCharge = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		countKnock = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		countPdeS = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		random = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		return offset;
	}

}
