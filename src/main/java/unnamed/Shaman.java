/*
 * Runs a boss creature that drops in until it reaches the row of the map cell marked 30, then
 * walks toward the player. Every cd ticks it either summons minions or fires a series of typhoons
 * at the player's position. updateRegion prepares frames and speed on each state entry, and update
 * advances the state on animation ends and counters. checkAttackHit plays out the death: blinking,
 * a sixteen-sprite burst, then removal. writeState and readState persist the counters and cd.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Shaman extends Creature {

	int bossCol;
	/**
	 * Walking ticks between special moves: 400 at first, 150 once state 4 is entered with health 7
	 * or less.
	 */
	int cd = 400;
	final int anchorY = 14;
	int countCharge;
	/**
	 * Player cell recorded when state 23 is set up; the typhoon at the end of that cycle lands
	 * there, not where the player is then.
	 */
	int sRow, sCol;
	/**
	 * Typhoons fired in the current barrage; reaching 10 ends it.
	 */
	int countPdeOne;
	public byte[] dieFrames = new byte[1];
	/**
	 * Death countdown; even values are drawn and odd ones skipped, giving the blink.
	 */
	int countPdeS;
	public byte[] restFrames = { 1 };
	public byte[] thrustFrames = { 1,
			0 };
	public byte[] blinkFrames = { 0,
			1, 4, 3, 2 };
	public byte[] warpFrames = { 14, 15,
			16, 17 };
	public byte[] summonFrames = { 12, 13,
			14, 15, 16,
			17 };
	public byte[] sneakFrames = { 18, 19,
			20, 21, 20 };
	public byte[] surgeFrames = { 18, 19,
			20, 22, 23, 22,
			23 };
	int countMove;
	int bossRow;
	Bubble[] bubble;

	public Shaman() {
		super(ImageAssets.getBoss3Image(), 1, 24, 3, 16, false,
				0);
		stunDuration = 50;
		hurtDuration = 50;
		// find the map cell that marks this boss
		for (int i = 0; i < GameBoard.getInstance().getPanel().getCells().length; i++) {
			for (int j = 0; j < GameBoard.getInstance().getPanel().getCells()[0].length; j++) {
				// Scanned row by row, so the last cell holding 30 sets the marker row and column.
				if (GameBoard.getInstance().getPanel().getCells()[i][j] == 30) {
					bossRow = i;
					bossCol = j;
				}
			}
		}
		speed = 5;
		maxCooldown = 20;
		setTag(18);
		GameScreen.autoStart = false;
		bubble = new Bubble[16];
		for (int i = 0; i < bubble.length; i++) {
			bubble[i] = new Bubble(ImageAssets.getExploImage());
			bubble[i].setDirection(i + 1);
			GameBoard.getInstance().gp.add(bubble[i]);
			bubble[i].setVisible(false);
			bubble[i].setActive(false);
		}
		// First eight bubbles at speed 3, last eight at speed 2.
		for (int i = 0; i < 8; i++) {
			bubble[i].setSpeed(3);
		}
		for (int i = 8; i < 16; i++) {
			bubble[i].setSpeed(2);
		}
	}

	protected void updateRegion(int row, int col, int state, int param) {
		super.updateRegion(row, col, state, param);
		// Speed returns to 3 and dashing is cleared on every state entry; states 8 and 21 turn
		// dashing back on.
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
			if (health <= 7)
				cd = 150;
			break;
		// Entered when the board is too crowded to summon; when its frames end, update moves on to
		// the warp dash.
		case 8:
			setFrames(summonFrames);
			dashing = true;
			looping = false;
			break;
		case 12:
			setSheet(ImageAssets.getLightImage(), 1,
					2);
			setFrames(restFrames);
			SoundManager.getInstance().playBossAppearSound();
			break;
		case 13:
			snapToCell(getRow(), getCol());
			setFrames(thrustFrames);
			setFrameDelay(5);
			break;
		case 14:
			snapToCell(getRow(), getCol());
			setSheet(ImageAssets.getEffectB4Image(), 1, 5);
			setFrames(blinkFrames);
			setFrameDelay(5);
			break;
		case 21:
			setFrames(warpFrames);
			setSpeed(10);
			dashing = true;
			looping = false;
			break;
		case 22:
			setFrames(sneakFrames);
			looping = false;
			break;
		// Reads the player's cell here, once per cycle, because update re-enters state 23 after
		// each typhoon.
		case 23:
			sRow = GameBoard.getInstance().getPlayer().getRow();
			sCol = GameBoard.getInstance().getPlayer().getCol();
			setFrames(surgeFrames);
			looping = false;
			break;
		default:
			break;
		}
	}

	protected void resetAnimation() {
		setFrames(dieFrames);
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

	protected void checkAttackHit() {
		// Counting from 0, the 20th call hides the boss and shows the burst, and the 51st removes
		// it from the board.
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

	public void update() {
		super.update();
		// A hurt or stunned boss still runs super.update but skips its own state handling.
		if (hurt || stunned)
			return;

		switch (animation) {
		case 4:
			MoveRules.walkAndSpotPlayer(this, 10, chaseRow, chaseCol);
			countCharge++;
			if (countCharge >= cd) {
				countCharge = 0;
				// Below 7 health the range widens to 1..2, so value 2 can start the typhoon
				// barrage.
				if (health >= 7) {
					countMove = RandomUtil.between(1, 1);
				} else {
					countMove = RandomUtil.between(1, 2);
				}

				switch (countMove) {
				case 1:
					changeState(22);
					break;
				case 2:
					changeState(23);
					break;
				default:
					break;
				}
			}
			break;
		case 8:
			if (frame == lastFrame && frameTick == frameDelay) {
				changeState(21);
			}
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
			// Restores the boss sheet, which the light and effect sheets replaced in states 12 and
			// 14.
			if (frame == lastFrame && frameTick == frameDelay) {
				setSheet(ImageAssets.getBoss3Image(), 1,
						24);
				changeState(4);
			}
			break;
		case 21:
			// Moves at dash speed and clears units, cells and hits under the boss on every tick.
			MoveRules.moveAndResolve(this, true, true, true, 0, 0);
			registerActor();
			break;
		case 22:
			// Summons only with 15 or fewer creatures; otherwise it goes through state 8 into the
			// dash.
			if (GameBoard.getInstance().creatures.size() <= 15) {
				if (frame == lastFrame && frameTick == frameDelay) {
					GameBoard.getInstance().spawnExitAbove(this);
					GameBoard.getInstance().spawnWalker2Minions();
					changeState(4);
					setDirection(RandomUtil.between(1, 4));
					SoundManager.getInstance().playSummonSound();
				}
			} else
				changeState(8);
			break;
		case 23:
			if (frame == lastFrame && frameTick == frameDelay) {
				GameBoard.getInstance().spawnTyphoon(sRow, sCol);
				changeState(23);
				countPdeOne++;
			}
			// Checked every tick. After the 10th typhoon the counter resets and the boss walks off
			// in a random direction.
			if (countPdeOne >= 10) {
				countPdeOne = 0;
				changeState(4);
				setDirection(RandomUtil.between(1, 4));
			}
			break;
		default:
			break;
		}
	}

	public void registerActor() {
		GameBoard.getInstance().clearUnitsAt(this);
		GameBoard.getInstance().clearCellsAt(this);
		GameBoard.getInstance().clearHitsAt(this);
	}

	public int writeState(byte[] buf, int offset) {
		// Appends seven 4-byte ints, 28 bytes: countMove, sCol, sRow, countCharge, countPdeOne,
		// countPdeS, cd. sCol comes before sRow, and readState must keep the same order.
		offset = super.writeState(buf, offset);
		System
				.arraycopy(ByteUtil.intToBytes(countMove),
						0, buf, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(sCol), 0, buf, offset,
				4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(sRow), 0, buf, offset,
				4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(countCharge), 0, buf, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(countPdeOne), 0, buf, offset, 4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(countPdeS), 0, buf, offset,
				4);
		offset += 4;
		System.arraycopy(ByteUtil.intToBytes(cd), 0, buf, offset, 4);
		offset += 4;
		return offset;
	}

	public int readState(byte[] buf, int offset) {
		offset = super.readState(buf, offset);
		countMove = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		sCol = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		sRow = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		countCharge = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		countPdeOne = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		countPdeS = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		cd = ByteUtil.bytesToInt(buf, offset);
		offset += 4;
		return offset;
	}

}
