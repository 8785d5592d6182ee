/*
 * A player-controlled actor of kind 0, 1 or 2 that turns key codes into movement, a per-kind
 * skill, mount actions and bomb drops, and runs its own status effects update by update. handleKey
 * changes state and calls board methods. update counts down the curse, mark, spark, immunity,
 * recovery and skill-cooldown timers and steps timed animations back to 1. checkTrigger runs the
 * death sequence that releases sixteen bubble sprites. updateRegion picks the sheet and frame map
 * for each animation number, draw layers the carried overlay and the effect sprites over the body,
 * and writeState and readState serialize the fields in one fixed order.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class ShopActor extends GameActor {
  /**
   * Each walking map has four entries, matching the four entries of bobOffsets that draw indexes
   * by frame while carrying.
   */
  private byte[] leftFrames = { 0, 1, 0, 2 };
  private byte[] rightFrames = { 6, 7, 6, 8 };
  private byte[] upFrames = { 3, 4, 3, 5 };
  private byte[] downFrames = { 9, 10, 9, 11 };
  private byte[] idleFrames = { 3 };
  private byte[] waitFrames = { 0, 1, 2, 3 };
  public byte[] stopFrames = { 0, 1, 2, 3, -1 };
  private byte[] openFrame = { 14 };
  private byte[] closeFrame = { 13 };
  private byte[] hitFrame = { 12 };
  private byte[] deadFrame = { 15 };
  private byte[] bounceFrames = { 12, 13, 13, 14, 14 };
  private byte[] flipFrames = { 16, 17 };
  private byte[] jumpFrames = { 14, 15 };
  private byte[] sparkFrames = { 18, 19 };
  private byte[] shakeFrames = { 12, 13 };
  /**
   * Selects the body, bubble, overlay and death images and the skill used by key 135; any value
   * other than 0, 1 or 2 leaves those images null.
   */
  int kind;
  public int mountKind;
  
  /**
   * Counts direction flips between the 97/197 and 96/200 key groups while marked; facingLeft
   * remembers which group came last, so repeating the same group does not count.
   */
  int keyPresses;
  boolean facingLeft;
  int frameIndex2 = 0;
  
  int phase = 0;
  private int[] bobOffsets = {1, 1, -1, -1};
  
  private boolean dying = false;
  public int speed4 = 1;
  /**
   * Zero means the action key is ready; using it sets -22, and update raises it one step per idle
   * period back to zero.
   */
  public int cooldown;
  private int idleTimer;
  private int burstTimer;
  
  /**
   * Sixteen burst sprites that reset creates hidden and disabled; they are shown together when the
   * death animation ends.
   */
  Bubble[] bubbles = new Bubble[16];
  int spawnStep = 0;
  public boolean offscreen;
  /**
   * update sets active again once recoverTimer drops below zero; sparking and marking also end on
   * their own timers in update or handleKey.
   */
  public boolean active = true, marking, sparking;
  public int recoverTimer, sparkTimer;
  
  ImageSprite3 hintSprite;
  
  /**
   * Horizontal jitter added to markSprite's x; swayIndex cycles through it in update while swaying
   * is true.
   */
  private int[] swayOffsets = {-1, 1, 1, -1};
  private int swayIndex;
  private boolean swaying = true;
  
  ImageSprite3 arrowSprite;
  ImageSprite3 markSprite;
  ImageSprite3 flashSprite;
  
  /**
   * Counts updates while marked; after 76 of them the mark lapses on its own.
   */
  private int pauseTimer = 0;
  public ButtonPanel panel;
  private Image numberImage;
  
  
  /**
   * The number image is loaded before reset runs, because reset hands it to the new ButtonPanel.
   */
  public ShopActor(int kind) {
      super(getShopImage(kind), 1, 20);
      numberImage = ImageLoader.load("/graphics/shop/num");
      this.kind = kind;
      this.offsetX = 10;
      this.offsetY = 13;
      this.bodyRect = new Rect(this.posX - this.offsetX, this.posY - this.offsetY, 20, 20);
      setTag(1);
      reset();
  }

  /**
   * Re-anchors the 20x20 box from the current position on each call; offsets 10 and 13 put the
   * position inside it, e.g. position 57,36 gives a box starting at 47,23.
   */
  public Rect getBodyRect() {
      bodyRect.x = posX - offsetX;
      bodyRect.y = posY - offsetY;
      return bodyRect;
  }

  /**
   * Places the actor 11 pixels right of and 13 pixels below a 23-pixel cell's corner; row 1, col 2
   * gives 57,36.
   */
  public void setTile(int row, int col) {
      setPosition(col * 23 + 11, row * 23 + 11 + 2);
  }

  public static Image getShopImage(int kind) {
      Image img = null;
      switch (kind) {
          case 0: img = ImageAssets.getPlayer1Image(); break;
          case 1: img = ImageAssets.getPlayer2Image(); break;
          case 2: img = ImageAssets.getPlayer3Image(); break;
      }
      return img;
  }

  /**
   * Restores the starting stats, with moveTimer 1 being the amount that blast hits wear down
   * before death, and builds the overlay sprites; each call creates new bubble and effect sprites
   * and adds them to the board again.
   */
  public void reset() {
      setSpeed(3);
      setAnimation(1);
      setDirection(2);
      actionCount = 1;
      health = 2;
      moveTimer = 1;
      setOwnerId(1);
      setSpeed2(2);
      // Bubble i gets direction i + 1, so the sixteen bubbles take directions 1 to 16, and each
      // stays hidden and disabled until checkTrigger releases it.
      for (int i = 0; i < bubbles.length; i++) {
          bubbles[i] = new Bubble(getFrameImage(kind));
          bubbles[i].setDirection(i + 1);
          GameBoard.getInstance().gp.add(bubbles[i]);
          bubbles[i].setVisible(false);
          bubbles[i].setEnabled(false);
      }
      // The first eight bubbles move at speed 3 and the last eight at speed 2.
      for (int i = 0; i < 8; i++) {
          bubbles[i].setSpeed(3);
      }
      for (int i = 8; i < 16; i++) {
          bubbles[i].setSpeed(2);
      }
      // flashSprite goes on the display while the other three go on gp; all four start hidden and
      // are shown by draw or update.
      flashSprite = new ImageSprite3(ImageAssets.getStunImage(), 1, 3);
      flashSprite.setVisible(false);
      flashSprite.setTag(6);
      GameBoard.getInstance().getDisplay().add(flashSprite);
      arrowSprite = new ImageSprite3(ImageAssets.getPoisonSkullImage(), 1, 2);
      arrowSprite.setVisible(false);
      arrowSprite.setTag(6);
      GameBoard.getInstance().gp.add(arrowSprite);
      markSprite = new ImageSprite3(ImageAssets.getFreezeImage(), 1, 2);
      markSprite.setVisible(false);
      markSprite.setTag(6);
      GameBoard.getInstance().gp.add(markSprite);
      hintSprite = new ImageSprite3(ImageAssets.getButtonImage(), 1, 3);
      hintSprite.setVisible(false);
      hintSprite.setTag(6);
      GameBoard.getInstance().gp.add(hintSprite);
      panel = new ButtonPanel(numberImage);
  }

  /**
   * Called with kind rather than a frame number, so it picks this actor's bubble image.
   */
  public Image getFrameImage(int frameIdx) {
      Image frameImg = null;
      switch (frameIdx) {
          case 0: frameImg = ImageAssets.getExploPlayer1Image(); break;
          case 1: frameImg = ImageAssets.getExploPlayer2Image(); break;
          case 2: frameImg = ImageAssets.getExploPlayer3Image(); break;
      }
      return frameImg;
  }

  /**
   * Also called with kind; it chooses the four-frame death sheet used by trigger 2.
   */
  public void setAnimation2(int animRow) {
      switch (animRow) {
          case 0: setSheet(ImageAssets.getDie1Image(), 1, 4); break;
          case 1: setSheet(ImageAssets.getDie2Image(), 1, 4); break;
          case 2: setSheet(ImageAssets.getDie3Image(), 1, 4); break;
      }
  }

  /**
   * Trigger values match the animation numbers used across this class; in cases 1, 4, 8 and 22,
   * key picks one of four frame maps.
   */
  protected void updateRegion(int reference, int data, int trigger, int key) {
      switch (trigger) {
          case 1:
              // Without a mount the current frameMap is kept and running stops; mounts 2, 5, 6 and
              // 7 instead run the directional map for key at delay 3.
              if (!this.carrying) {
                  setFrameMap(frameMap);
                  setRunning(false);
              } else if (mountKind == 2 || mountKind == 5 || mountKind == 6 || mountKind == 7) {
                  setRunning(true);
                  switch (key) {
                      case 1: setFrameMap(downFrames); break;
                      case 2: setFrameMap(leftFrames); break;
                      case 3: setFrameMap(rightFrames); break;
                      case 4: setFrameMap(upFrames); break;
                  }
                  setDelay(3);
              }
              break;
          case 2:
              // Death: clears carrying, the curse and the mark, swaps to this kind's death sheet
              // and plays stopFrames once, without looping.
              setRunning(true);
              this.carrying = false;
              this.cursed = false;
              this.marking = false;
              setAnimation2(kind);
              setFrameMap(stopFrames);
              setLooping(false);
              SoundManager.getInstance().playLoseSound();
              break;
          case 4:
              setRunning(true);
              switch (key) {
                  // A map is set only when key differs from the current direction, so pressing
                  // toward the way already faced keeps the current map.
                  case 1: if (direction != 1) setFrameMap(downFrames);  break;
                  case 2: if (direction != 2) setFrameMap(leftFrames);  break;
                  case 3: if (direction != 3) setFrameMap(rightFrames); break;
                  case 4: if (direction != 4) setFrameMap(upFrames);    break;
              }
              setDelay(3);
              break;
          case 5:
              setFrameMap(frameMap);
              break;
          case 6:
              // Only the first hit while alive costs anything: the blast range is subtracted from
              // moveTimer, e.g. 1 - 2 = -1, and alive stays false until update either starts death
              // or restores animation 1.
              if (alive) {
                  moveTimer -= GameBoard.getInstance().getBlastRange();
                  alive = false;
              }
              setFrameMap(frameMap);
              break;
          case 8:
              switch (key) {
                  case 1: setFrameMap(deadFrame); break;
                  case 2: setFrameMap(hitFrame); break;
                  case 3: setFrameMap(openFrame); break;
                  case 4: setFrameMap(closeFrame); break;
              }
              break;
          case 17:
              // Setting alive and zeroing blinkCounter keeps the hit-recovery branch in update
              // from switching the animation during the rise.
              setSheet(ImageAssets.getLight1Image(), 1, 4);
              setFrameMap(idleFrames);
              alive = true;
              blinkCounter = 0;
              break;
          case 18:
              // Clears every carried and status flag and plays waitFrames once; checkTrigger moves
              // on to 17 when it ends.
              setRunning(true);
              carrying = false;
              immune = false;
              cursed = false;
              setSheet(ImageAssets.getLight1Image(), 1, 4);
              setFrameMap(waitFrames);
              setLooping(false);
              alive = true;
              blinkCounter = 0;
              break;
          case 21:
              setFrameMap(bounceFrames);
              setRunning(true);
              setDelay(3);
              break;
          case 22:
              setRunning(true);
              switch (key) {
                  case 1: setFrameMap(sparkFrames); break;
                  case 2: setFrameMap(shakeFrames); break;
                  case 3: setFrameMap(flipFrames);  break;
                  case 4: setFrameMap(jumpFrames);  break;
              }
              break;
      }
  }

  Image getCurrentImage() {
      Image img = null;
      switch (kind) {
          case 0: img = ImageAssets.getFun1Image(); break;
          case 1: img = ImageAssets.getFun2Image(); break;
          case 2: img = ImageAssets.getFun3Image(); break;
      }
      return img;
  }

  public void draw(Graphics g) {
      // w is one quarter of the overlay strip's width; it stays 0 when kind has no overlay image.
      int w = 0, h = 0;
      if (getCurrentImage() != null) {
          w = getCurrentImage().getWidth() / 4;
          h = getCurrentImage().getHeight();
      }
      int bottomOffset = 5;
      super.draw(g);
      // The overlay column follows direction (1 uses column 3, 2 uses 0, 3 uses 2, 4 uses 1); for
      // direction 1 it is drawn after the body and for the others before it, centred on posX, with
      // its bottom edge 5 pixels above posY plus bobOffsets[frame].
      if (this.carrying) {
          switch (direction) {
              case 1: super.draw(g);
                  g.drawRegion(getCurrentImage(), w * 3, 0, w, h, 0, posX - w / 2 + MapLayer.getCenteringOffset() - viewport.getOffset().x, posY + bobOffsets[frame] - h - bottomOffset - viewport.getOffset().y, 0);
                  break;
              case 2: g.drawRegion(getCurrentImage(), 0, 0, w, h, 0, posX - w / 2 + MapLayer.getCenteringOffset() - viewport.getOffset().x, posY + bobOffsets[frame] - h - bottomOffset - viewport.getOffset().y, 0);
                  super.draw(g);
                  break;
              case 3: g.drawRegion(getCurrentImage(), w * 2, 0, w, h, 0, posX - w / 2 + MapLayer.getCenteringOffset() - viewport.getOffset().x, posY + bobOffsets[frame] - h - bottomOffset - viewport.getOffset().y, 0);
                  super.draw(g);
                  break;
              case 4: g.drawRegion(getCurrentImage(), w, 0, w, h, 0, posX - w / 2 + MapLayer.getCenteringOffset() - viewport.getOffset().x, posY + bobOffsets[frame] - h - bottomOffset - viewport.getOffset().y, 0);
                  super.draw(g);
                  break;
          }
      } else {
          super.draw(g);
      }
      // The skull floats above the body, lifted by its image height plus the gap between sprite
      // height and body height plus 5, or plus 12 while carrying.
      if (this.cursed) {
          if (!this.carrying) {
              arrowSprite.setPosition(posX - ImageAssets.getPoisonSkullImage().getWidth() / 4, posY - ImageAssets.getPoisonSkullImage().getHeight() - (height - bodyRect.height) - 5);
          } else {
              arrowSprite.setPosition(posX - ImageAssets.getPoisonSkullImage().getWidth() / 4, posY - ImageAssets.getPoisonSkullImage().getHeight() - (height - bodyRect.height) - 12);
          }
          arrowSprite.setVisible(true);
      } else {
          arrowSprite.setVisible(false);
      }
      // The freeze mark sits near the feet and jitters sideways by swayOffsets, and hintSprite
      // appears below the actor while marked.
      if (this.marking) {
          markSprite.setPosition(posX - ImageAssets.getFreezeImage().getWidth() / 4 + swayOffsets[swayIndex], posY + height - ImageAssets.getFlashImage().getHeight() - 4);
          markSprite.setVisible(true);
          hintSprite.setPosition(posX - hintSprite.getWidth2() / 2, posY + hintSprite.getHeight2() / 2 + 2);
          hintSprite.setVisible(true);
      } else {
          hintSprite.setVisible(false);
      }
      // While immune, frameIndex2 steps through 0 to 4 on every draw and chooses a 27x32 cell of
      // the flash image.
      if (this.immune) {
          // Blink during the last frames of the effect
          if (immuneTimer < 20) {
              // Drawn only on even immuneTimer values, so over the last 20 ticks the flash is
              // shown and hidden in turn.
              if (immuneTimer % 2 == 0) {
                  Draw.drawRegion(g, ImageAssets.getFlashImage(), frameIndex2 * 27, 0, 27, 32, posX - ImageAssets.getFlashImage().getWidth() / 5 / 2 + MapLayer.getCenteringOffset() - viewport.getOffset().x, posY - ImageAssets.getFlashImage().getHeight() / 2 - 8 - viewport.getOffset().y, 0);
              }
          } else {
              Draw.drawRegion(g, ImageAssets.getFlashImage(), frameIndex2 * 27, 0, 27, 32, posX - ImageAssets.getFlashImage().getWidth() / 5 / 2 + MapLayer.getCenteringOffset() - viewport.getOffset().x, posY - ImageAssets.getFlashImage().getHeight() / 2 - 8 - viewport.getOffset().y, 0);
          }
          frameIndex2++;
          if (frameIndex2 > 4) {
              frameIndex2 = 0;
          }
      }
  }

  public void update() {
      super.update();
      // curseTimer drops by one each update, and the curse ends once it goes below zero.
      if (this.cursed) {
          curseTimer--;
          if (curseTimer < 0) {
              this.cursed = false;
          }
      }
      // Each time idleTimer passes its limit (45 when carrying, 60 for kinds other than 0,
      // otherwise 30), cooldown rises by one; from -22, kind 0 on foot needs 22 × 31 = 682
      // updates.
      if (this.cooldown < 0) {
          idleTimer++;
          if (this.carrying) {
              if (idleTimer > 45) {
                  idleTimer = 0;
                  this.cooldown++;
              }
          } else if (kind != 0) {
              if (idleTimer > 60) {
                  idleTimer = 0;
                  this.cooldown++;
              }
          } else if (idleTimer > 30) {
              idleTimer = 0;
              this.cooldown++;
          }
      }
      // Clamps any positive value to zero, so the ready check cooldown == 0 in handleKey can hold
      // again.
      if (cooldown >= 0) {
          cooldown = 0;
      }
      if (this.marking) {
          pauseTimer++;
          if (pauseTimer > 75) {
              keyPresses = 0;
              this.marking = false;
              pauseTimer = 0;
              markSprite.setVisible(false);
          }
      }
      // While sparking, flashSprite tracks a point above the head and handleKey ignores input;
      // after 51 updates the sprite hides.
      if (this.sparking) {
          sparkTimer++;
          flashSprite.setPosition(posX - flashSprite.getWidth2() / 2, posY - flashSprite.getHeight2() / 2 - (height - bodyRect.height) - flashSprite.getHeight2());
          flashSprite.setVisible(true);
          if (sparkTimer > 50) {
              this.sparking = false;
              sparkTimer = 0;
              flashSprite.setVisible(false);
          }
      }
      // Animation 8 returns to 1 after 3 updates on foot or 9 when carrying.
      if (animation == 8) {
          burstTimer++;
          if (!this.carrying) {
              if (burstTimer > 2) {
                  burstTimer = 0;
                  setAnimation(1);
              }
          } else if (burstTimer > 8) {
              burstTimer = 0;
              setAnimation(1);
          }
      }
      if (this.swaying) {
          swayIndex++;
          if (swayIndex > swayOffsets.length - 1) {
              swayIndex = 0;
          }
      }
      // Animations 22 and 21 go back to 1 on the last tick of their last frame; for 21, kind 1's
      // ice shot is fired on the last tick of frame 3.
      if (animation == 22 && frame == lastFrame && frameTick == frameDelay) {
          setAnimation(1);
      }
      if (animation == 21) {
          if (frame == 3 && frameTick == frameDelay) {
              GameBoard.getInstance().spawnIceShot(this);
          }
          if (frame == lastFrame && frameTick == frameDelay) {
              setAnimation(1);
          }
      }
      if (animation == 7) {
          GameBoard.getInstance().alignUnits(this);
      }
      // Immunity granted by key 135 with mount 7 lasts 88 updates, since the timer counts from 87
      // down past zero.
      if (this.immune) {
          immuneTimer--;
          if (immuneTimer < 0) {
              this.immune = false;
          }
      }
      if (!this.active) {
          recoverTimer--;
          if (recoverTimer < 0) {
              this.active = true;
          }
      }
      // After a hit cleared alive, death starts at once if moveTimer is used up; otherwise
      // animation 1 returns once blinkCounter passes 50.
      if (!this.alive) {
          if (moveTimer <= 0) {
              setAnimation(2);
              this.alive = true;
          } else {
              blinkCounter++;
              if (blinkCounter > 50) {
                  setAnimation(1);
                  this.alive = true;
                  blinkCounter = 0;
              }
          }
      }
      // Animation 17 lifts the actor 10 pixels per update; once it is wholly above the screen,
      // posY is pinned to -height and offscreen is set.
      if (animation == 17) {
          posY -= 10;
          if (posY + height < 0) {
              posY = -height;
              offscreen = true;
          }
      }
      // checkTrigger runs last, so it sees the animation chosen by the steps above.
      checkTrigger();
  }

  public void checkTrigger() {
      // dying makes the death start only once, even though moveTimer stays at or below zero.
      if (moveTimer <= 0 && !dying) {
          setAnimation(2);
          dying = true;
      }
      // Counts updates that find the death animation on its final tick: the first places all
      // sixteen bubbles centred on the actor and shows them, and the eighth hides and disables the
      // actor and sets spawnStep to -1.
      if (animation == 2 && frame == lastFrame && frameTick == frameDelay) {
          spawnStep++;
          if (spawnStep == 1) {
              for (int i = 0; i < bubbles.length; i++) {
                  bubbles[i].setPosition(posX - bubbles[0].getWidth2() / 2, posY - bubbles[0].getHeight2() / 2);
                  bubbles[i].setVisible(true);
                  bubbles[i].setEnabled(true);
              }
          }
          if (spawnStep > 7) {
              setVisible(false);
              setEnabled(false);
              spawnStep = -1;
          }
      }
      // When the one-shot waitFrames of animation 18 end, the rise of 17 begins.
      if (animation == 18 && frame == lastFrame && frameTick == frameDelay) {
          setAnimation(17);
      }
  }

  /**
   * Only forwards to the shared KeyState; handleKey later reads the detonate and bomb states from
   * it.
   */
  public void pressKey(int key) {
        KeyState.getInstance().onKeyPressed(key);
    }

  public void releaseKey(int key) {
        KeyState.getInstance().onKeyReleased(key);
    }

  public void handleKey(int key) {
      // Ignores input during animations 2, 17 and 18 and while sparking.
      if (animation == 2 || animation == 18 || animation == 17 || this.sparking) {
          return;
      }
      // While marked, keys do not move the actor and the bomb and detonate checks are skipped;
      // only alternating between the 97/197 and 96/200 groups counts, the seventh flip ends the
      // mark early, and any other key stops the sway.
      if (this.marking) {
          if (key == 97 || key == 197 || key == 96 || key == 200) {
              swaying = true;
          } else {
              swaying = false;
          }
          if ((key == 97 || key == 197) && facingLeft) {
              facingLeft = false;
              keyPresses++;
          }
          if ((key == 96 || key == 200) && !facingLeft) {
              facingLeft = true;
              keyPresses++;
          }
          if (keyPresses > 6) {
              keyPresses = 0;
              this.marking = false;
              pauseTimer = 0;
              markSprite.setVisible(false);
          }
      } else {
          // Opposite directions are swapped while the effect is active
          if (this.cursed && (curseType == 1 || curseType == 2)) {
              if (key == 97) { key = 96; }
              else if (key == 96) { key = 97; }
              else if (key == 98) { key = 99; }
              else if (key == 99) { key = 98; }
              else if (key == 197) { key = 200; }
              else if (key == 200) { key = 197; }
              else if (key == 219) { key = 220; }
              else if (key == 220) { key = 219; }
          }
          // Movement keys and unknown keys skip the frame reset below
          keyHandled: {
              // Each direction has two key codes, e.g. 96 and 200 both set direction 4 and call
              // moveRight with the current pass and grip flags.
              switch (key) {
                  case 0:
                      break;
                  case 96:
                  case 200:
                      setAnimation(4);
                      setDirection(4);
                      moveRight(bombPass, wallPass, true, this.gripping, this.gripNext);
                      break keyHandled;
                  case 97:
                  case 197:
                      setAnimation(4);
                      setDirection(3);
                      moveLeft(bombPass, wallPass, true, this.gripping, this.gripNext);
                      break keyHandled;
                  case 98:
                  case 220:
                      setAnimation(4);
                      setDirection(2);
                      moveDown(bombPass, wallPass, true, this.gripping, this.gripNext);
                      break keyHandled;
                  case 99:
                  case 219:
                      setAnimation(4);
                      setDirection(1);
                      moveUp(bombPass, wallPass, true, this.gripping, this.gripNext);
                      break keyHandled;
                  case 135:
                      // With a mount and a ready cooldown, mount 5 sweeps 5 cells from the current
                      // cell in a way chosen by direction, mount 6 releases snowflakes and mount 7
                      // grants immunity; other mounts do nothing and leave cooldown at zero.
                      if (this.carrying && this.cooldown == 0) {
                          if (mountKind == 5) {
                              setAnimation(8);
                              this.cooldown = -22;
                              switch (direction) {
                                  case 1:
                                      GameBoard.getInstance().sweepLeft(getRow(), getColumn(), 5, GameBoard.getInstance().getCells(), GameBoard.getInstance().getWallCells(), 1, this);
                                      break;
                                  case 2:
                                      GameBoard.getInstance().sweepRight(getRow(), getColumn(), 5, GameBoard.getInstance().getCells(), GameBoard.getInstance().getWallCells(), 1, this);
                                      break;
                                  case 3:
                                      GameBoard.getInstance().sweepUp(getRow(), getColumn(), 5, GameBoard.getInstance().getCells(), GameBoard.getInstance().getWallCells(), 1, this);
                                      break;
                                  case 4:
                                      GameBoard.getInstance().sweepDown(getRow(), getColumn(), 5, GameBoard.getInstance().getCells(), GameBoard.getInstance().getWallCells(), 1, this);
                                      break;
                              }
                              SoundManager.getInstance().playBombSound();
                          } else if (mountKind == 6) {
                              setAnimation(8);
                              this.cooldown = -22;
                              GameBoard.getInstance().spawnSnowflakes(this);
                          } else if (mountKind == 7) {
                              this.cooldown = -22;
                              this.immune = true;
                              immuneTimer = 87;
                          }
                      }
                      // Runs only on foot, so it never follows the mount branch in the same call;
                      // the skill is chosen by kind and also costs 22 cooldown steps.
                      if (!this.carrying && this.cooldown == 0) {
                          SoundManager.getInstance().playSkillSound();
                          this.cooldown = -22;
                          switch (kind) {
                              case 0:
                                  setAnimation(22);
                                  GameBoard.getInstance().placeUnit(this, getMode());
                                  break;
                              case 1:
                                  setAnimation(21);
                                  GameBoard.getInstance().spawnSprite(posX - 15, posY - ImageAssets.getEffPlayer2Image().getHeight() / 2 - 3, ImageAssets.getEffPlayer2Image());
                                  break;
                              case 2:
                                  setAnimation(8);
                                  GameBoard.getInstance().spawnRing(this);
                                  break;
                          }
                      }
                      break;
                  default:
                      break keyHandled;
              }
              // Reached only after key 0 or key 135; on foot and outside animations 8, 21 and 22,
              // it shows the map for the current direction and stops running.
              if (!this.carrying && getAnimation() != 8 && getAnimation() != 21 && getAnimation() != 22 && (mountKind != 2 || mountKind != 5 || mountKind == 6 || mountKind == 7)) {
                  switch (direction) {
                      case 1: setFrameMap(downFrames);  break;
                      case 2: setFrameMap(leftFrames);  break;
                      case 3: setFrameMap(rightFrames); break;
                      case 4: setFrameMap(upFrames);    break;
                  }
                  setRunning(false);
              }
          }
          // Detonate and bomb are read from KeyState rather than from key, so they act alongside
          // any movement key handled above.
          if (KeyState.getInstance().detonatePressed()) {
              GameBoard.getInstance().clearStuckUnits();
          }
          if (KeyState.getInstance().bombPressed()) {
              // Standing on a bomb kicks it when canKick is set and the actor is not carrying;
              // otherwise a bomb is dropped using getMode() and getSpeed2().
              if (GameBoard.getInstance().getGrid().hasBomb(getRow(), getColumn())) {
                  if (this.canKick && !this.carrying) {
                      GameBoard.getInstance().orientUnits(this);
                  }
              } else {
                  GameBoard.getInstance().dropBomb(this, getMode(), getSpeed2());
              }
          }
      }
  }

  /**
   * Layout: a carrying byte, then kind, mountKind and keyPresses as 4-byte ints, a facingLeft
   * byte, then speed4, cooldown, idleTimer and pauseTimer, 30 bytes in all, followed by the hint,
   * arrow and flash sprites and the base state; readState must read in the same order.
   */
  public int writeState(byte[] data, int offset) {
      data[offset++] = Actor.boolToByte(this.carrying);
      System.arraycopy(ByteUtil.toBytes(this.kind), 0, data, offset, 4);
      offset += 4;
      System.arraycopy(ByteUtil.toBytes(this.mountKind), 0, data, offset, 4);
      offset += 4;
      System.arraycopy(ByteUtil.toBytes(keyPresses), 0, data, offset, 4);
      offset += 4;
      data[offset++] = Actor.boolToByte(facingLeft);
      System.arraycopy(ByteUtil.toBytes(this.speed4), 0, data, offset, 4);
      offset += 4;
      System.arraycopy(ByteUtil.toBytes(this.cooldown), 0, data, offset, 4);
      offset += 4;
      System.arraycopy(ByteUtil.toBytes(idleTimer), 0, data, offset, 4);
      offset += 4;
      System.arraycopy(ByteUtil.toBytes(pauseTimer), 0, data, offset, 4);
      offset += 4;
      offset = hintSprite.writeState(data, offset);
      offset = arrowSprite.writeState(data, offset);
      offset = flashSprite.writeState(data, offset);
      return super.writeState(data, offset);
  }

  public int readState(byte[] data, int offset) {
      this.carrying = Actor.byteToBool(data[offset++]);
      this.kind = ByteUtil.fromBytes(data, offset);
      offset += 4;
      this.mountKind = ByteUtil.fromBytes(data, offset);
      offset += 4;
      keyPresses = ByteUtil.fromBytes(data, offset);
      offset += 4;
      facingLeft = Actor.byteToBool(data[offset++]);
      this.speed4 = ByteUtil.fromBytes(data, offset);
      offset += 4;
      this.cooldown = ByteUtil.fromBytes(data, offset);
      offset += 4;
      idleTimer = ByteUtil.fromBytes(data, offset);
      offset += 4;
      pauseTimer = ByteUtil.fromBytes(data, offset);
      offset += 4;
      offset = hintSprite.readState(data, offset);
      offset = arrowSprite.readState(data, offset);
      offset = flashSprite.readState(data, offset);
      // The base state is read first, so the mount sheet and setAnimation(1) below come after
      // whatever it loads.
      int offset1 = super.readState(data, offset);
      // The sheet is not among the bytes this class writes, so a carried mount's sheet is rebuilt
      // from mountKind, 1 to 4 and 5 to 7 with 12 or 16 frames; other values keep the current
      // sheet.
      if (this.carrying) {
          switch (this.mountKind) {
              case 1: setSheet(ImageAssets.getObject04Image(), 1, 12); break;
              case 2: setSheet(ImageAssets.getObject05Image(), 1, 12); break;
              case 3: setSheet(ImageAssets.getObject06Image(), 1, 16); break;
              case 4: setSheet(ImageAssets.getObject12Image(), 1, 12); break;
              case 5: setSheet(ImageAssets.getDragon1Image(), 1, 16); break;
              case 6: setSheet(ImageAssets.getDragon2Image(), 1, 16); break;
              case 7: setSheet(ImageAssets.getDragon3Image(), 1, 16); break;
          }
          setAnimation(1);
      }
      return offset1;
  }

  public int getMountKind() {
      return this.mountKind;
  }
}
