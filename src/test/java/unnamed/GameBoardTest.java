/*
 * Builds small boards from rows of characters, wires them into the shared GameBoard the way a
 * level is set up, and checks bombs, flames, creatures, pickups, kicks, grid flags and two bosses.
 * build fills a fresh TileMap2 and hands its layers and the cell arrays to the board. tick then
 * runs one play tick in a fixed order: key, scene update, board cleanup, then the collision
 * checks. GameBoard and KeyState are singletons shared by every test, so build calls resetLists
 * first, and each test that presses a key releases it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules of the board: a small level built in code, set up the way GameScreen.buildWorld does,
 * and ticked the way GameScreen's play state does.
 */
public class GameBoardTest {

    /**
     * Set by build and read by tick and the tests; blocks, items and bombs are the arrays passed
     * to the board, so the asserts see the board's changes through them.
     */
    GameBoard board;
    Effects scene;
    ShopActor player;
    VariantSprite[][] blocks;
    ItemSprite[][] items;
    Unit[][] bombs;

    @BeforeClass
    public static void startEmulator() {
        Emulator.start();
    }

    /** '#' solid, '.' floor, 'P' the player, 'B' a soft block, 'W' a Walker2 (tile codes 1, 2, 7). */
    void build(String... rows) {
        // The size and every layer of this map are overwritten below, so only the rows decide the
        // board.
        TileMap2 map = new TileMap2(0, 0);
        // The width comes from the first row, so all rows must be the same length or charAt fails.
        int h = rows.length, w = rows[0].length();
        map.width = w;
        map.height = h;
        map.groundLayer = new byte[h][w];
        map.wallLayer = new byte[h][w];
        map.objectLayer = new byte[h][w];
        map.tileLayer = new byte[h][w];
        map.typeLayer = new int[h][w];
        for (int r = 0; r < h; r++) {
            for (int c = 0; c < w; c++) {
                char ch = rows[r].charAt(c);
                // Every cell gets -1 in the wall and object layers, so only the tile layer places
                // the player, blocks and walkers.
                map.wallLayer[r][c] = map.objectLayer[r][c] = -1;
                map.tileLayer[r][c] = (byte) (ch == 'P' ? 1 : ch == 'B' ? 2 : ch == 'W' ? 7 : 0);
                // A '#' cell gets 31; any other cell gets a mask of its solid neighbours: above 1,
                // below 2, left 4, right 8. In the first test, cell (1,1) of "#.PBB.#" has '#'
                // above, below and left, so it gets 1|2|4 = 7.
                map.typeLayer[r][c] = ch == '#' ? 31 : (solid(rows, r - 1, c) ? 1 : 0)
                        | (solid(rows, r + 1, c) ? 2 : 0) | (solid(rows, r, c - 1) ? 4 : 0) | (solid(rows, r, c + 1) ? 8 : 0);
            }
        }
        // resetLists runs first because the board is shared; the map's spawn calls come only after
        // the board has its panel, terrain, grid and player.
        board = GameBoard.getInstance();
        board.resetLists();
        scene = new Effects();
        board.setDisplay(scene);
        board.setPanel(map);
        board.setTerrain(new IntGridLayer(map.getTypeLayer()));
        // TileMap takes rows then columns, as in the flag test's 3-row, 4-column grid.
        board.setGrid(new TileMap(h, w));
        blocks = new VariantSprite[h][w];
        items = new ItemSprite[h][w];
        bombs = new Unit[h][w];
        player = map.createPlayer(0);
        board.setCellsD(new Pickup[h][w]);
        board.setPlayer(player);
        map.spawnObjects();
        map.placeBlocks(blocks);
        map.spawnEnemies(new ObjectList());
        board.setStage(new ShuffledSequence(0, 0));
        board.setCells(blocks);
        board.setCellsB(items);
        board.setCellsC(new ScriptedSprite[h][w]);
        board.setCellsE(bombs);
        scene.add(player);
    }

    /**
     * Only non-'#' cells call this, and the ternary skips it for '#', so any border cell that is
     * not '#' would index outside rows and throw.
     */
    static boolean solid(String[] rows, int r, int c) {
        return rows[r].charAt(c) == '#';
    }

    /** GameScreen's play tick, with the checks of GameScreen.updateWorld that these rules go through. */
    void tick(int n) {
        // Each tick reads the last key, updates the scene, lets the board drop removed objects and
        // resolve flames, clears the cell arrays, then runs the item, blast and creature checks,
        // so the checks see this tick's cells.
        for (int i = 0; i < n; i++) {
            player.handleKey(KeyState.getInstance().getLastKey());
            scene.update();
            board.flushRemovals();
            board.resolveFlames();
            board.clearUnits(bombs);
            board.clearHits(items);
            board.clearSolids(blocks);
            board.clearCells(blocks);
            board.checkItems(player);
            // The size is read again on each pass, so a creature removed during the loop shortens
            // it.
            for (int j = 0; j < board.creatures.size(); j++) {
                board.checkBlastHitActor((Creature) board.creatures.get(j));
            }
            board.checkCreatures(player);
            board.checkBlastHit(player);
        }
    }

    /**
     * Linear scan of the flame list for a flame on this exact tile.
     */
    boolean flameAt(int row, int col) {
        for (int i = 0; i < board.flames.size(); i++) {
            ModeSprite flame = (ModeSprite) board.flames.get(i);
            if (flame.getRow() == row && flame.getColumn() == col) {
                return true;
            }
        }
        return false;
    }

    /**
     * Drops a bomb on the player's tile with the player's mode and second speed value.
     */
    void dropBomb() {
        board.dropBomb(player, player.getMode(), player.getSpeed2());
    }

    @Test
    public void flamesStopAtASolidCellAndDestroyTheFirstSoftBlock() {
        // The bomb lands at (1,2): floor to the left, '#' below, and two soft blocks to the right.
        build("#######",
              "#.PBB.#",
              "###...#",
              "#.....#",
              "#######");
        dropBomb();
        // Ticks until the bomb leaves board.bombs; there is no cap, so a bomb that never goes off
        // keeps the test running.
        while (board.bombs.size() > 0) {
            tick(1);
        }
        assertTrue(flameAt(1, 2) && flameAt(1, 1));
        assertFalse("the solid cell below stops the flame", flameAt(2, 2) || flameAt(3, 2));
        // The flame stops at the first soft block it destroys, so (1,4) keeps its block and gets
        // no flame.
        assertNull("the first block is destroyed", blocks[1][3]);
        assertNotNull("the block behind it is not", blocks[1][4]);
        assertFalse(flameAt(1, 4));
    }

    @Test
    public void aCreatureWithTwoHitsOfHealthDiesOnTheSecondFlame() {
        // The '#' at (1,2) walls the player off, so only the sweeps reach the walker at (1,5).
        build("#######",
              "#P#..W#",
              "#######");
        Creature walker = (Creature) board.creatures.get(0);
        assertEquals(2, walker.health);
        // The first sweep on the walker's tile takes health from 2 to 1 and leaves it in the list;
        // the second, given 40 ticks, removes it.
        board.sweepAll(walker.getRow(), walker.getColumn(), 1, blocks, items, 1, player);
        tick(20);
        assertEquals(1, walker.health);
        assertEquals(1, board.creatures.size());
        board.sweepAll(walker.getRow(), walker.getColumn(), 1, blocks, items, 1, player);
        tick(40);
        assertEquals(0, board.creatures.size());
    }

    @Test
    public void aPowerUpPickedUpChangesThePlayer() {
        build("#######",
              "#P....#",
              "#######");
        // Three pickups of kinds 1, 2 and 4 on columns 2, 3 and 4, all on the player's row.
        board.placeItem(items, 1, 2, 1);
        board.placeItem(items, 1, 3, 2);
        board.placeItem(items, 1, 4, 4);
        KeyState.getInstance().onKeyPressed(96);
        // Holding key 96 for 40 ticks walks the player over all three to column 5, the last floor
        // cell before the '#' at column 6.
        tick(40);
        KeyState.getInstance().onKeyReleased(96);
        assertEquals(1, player.getRow());
        assertEquals(5, player.getColumn());
        assertEquals("bombs", 2, player.actionCount);
        assertEquals("fire range", 3, player.health);
        assertEquals("speed", 4, player.getSpeed());
    }

    @Test
    public void aKickedBombSlidesUntilItIsBlocked() {
        build("#########",
              "#.P...#.#",
              "#########");
        // The bomb stays at (1,2); the player is moved behind it to (1,1) and can kick.
        dropBomb();
        player.setTile(1, 1);
        player.canKick = true;
        KeyState.getInstance().onKeyPressed(96);
        // Three ticks of key 96 push into the bomb; the next 20 let it slide until the '#' at
        // column 6 stops it at column 5.
        tick(3);
        KeyState.getInstance().onKeyReleased(96);
        tick(20);
        Unit bomb = (Unit) board.bombs.get(0);
        assertEquals(1, bomb.getRow());
        assertEquals(5, bomb.getColumn());
        assertEquals(1, bomb.getAnimation());
        // The grid's bomb flag moves with the bomb: set at (1,5), cleared at (1,2).
        assertTrue(board.getGrid().hasBomb(1, 5));
        assertFalse(board.getGrid().hasBomb(1, 2));
    }

    @Test
    public void aCreatureTouchingThePlayerCostsALife() {
        build("#######",
              "#.P..W#",
              "#######");
        // The walker is moved onto the player's tile (1,2); one tick takes moveTimer from 2 to 1
        // and sets animation 6.
        player.moveTimer = 2;
        Creature walker = (Creature) board.creatures.get(0);
        walker.setTile(1, 2);
        tick(1);
        assertEquals(1, player.moveTimer);
        assertEquals(6, player.getAnimation());
    }

    @Test
    public void flagsOnTheEdgeOfTheGridMarkOnlyTheNeighboursInside() {
        // In a grid of 3 rows and 4 columns, the flag at corner (0,0) has only two neighbours
        // inside: (1,0) gets bit 1 for a flag above it and (0,1) gets bit 4 for one on its left,
        // the same scheme as build's type layer. clearCell removes the neighbour bits too.
        TileMap grid = new TileMap(3, 4);
        grid.setFlag40(0, 0);
        grid.setFlag20(2, 3);
        assertTrue(grid.hasBlock(0, 0));
        assertTrue(grid.hasUnit(2, 3));
        assertEquals(1, grid.getGrid()[1][0] & 1);
        assertEquals(4, grid.getGrid()[0][1] & 4);
        grid.clearCell(0, 0);
        assertFalse(grid.hasBlock(0, 0));
        assertEquals(0, grid.getGrid()[1][0] & 1);
    }

    @Test
    public void theSpikeBossComesBackDownOnItsDropTile() {
        build("#####",
              "#P..#",
              "#####");
        // Animation 19 then 20 sets the boss down on row 5, column 3.
        Spike spike = new Spike();
        spike.setAnimation(19);
        spike.setAnimation(20);
        assertEquals(5, spike.getRow());
        assertEquals(3, spike.getColumn());
    }

    @Test
    public void theFlameColumnOfBrute2FillsTheGapDownToIt() {
        // startScreens loads the fonts and the 240x320 display that ImageAssets and draw use.
        Emulator.startScreens();
        build("#####",
              "#P..#",
              "#####");
        Brute2 boss = new Brute2();
        // A 4x4 viewport of 23-pixel tiles over a 92x92 view, like the scene test's ground layer.
        boss.viewport = new TileSprite(Image.createImage(46, 23), 2, 1, new byte[4][4], 0, 0, new Rect(0, 0, 92, 92), 8, 0);
        boss.setPosition(60, 300);
        // State 23 at frame 5 draws the flame column; the pixel at (80,150) must match the
        // top-left pixel of the flame image.
        boss.changeState(23);
        boss.frame = 5;
        Image screen = Image.createImage(240, 320);
        boss.draw(screen.getGraphics());
        int[] flame = new int[1], seen = new int[1];
        ImageAssets.getFlame2Image().getRGB(flame, 0, 1, 0, 0, 1, 1);
        screen.getRGB(seen, 0, 1, 80, 150, 1, 1);
        assertEquals(flame[0], seen[0]);
    }
}
