/*
 * Loads every level file through TileMap2 and checks each has one player start and at least one
 * soft block, and that each world's last level spawns its boss. load fails with the file's path
 * when no tile layer was read. The boss check sets up the shared GameBoard with a display, panel,
 * terrain, grid and player before spawnEnemies, since the boss lands in board.creatures.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** The 41 level files /map/*.dat, read through TileMap2 (world 0..3 levels 0..9, world 4 level 0). */
public class LevelFilesTest {

    @BeforeClass
    public static void start() {
        Emulator.start();
    }

    private static TileMap2 load(int world, int level) {
        TileMap2 map = new TileMap2(world, level);
        assertNotNull(map.getMapPath(world, level) + " did not load", map.getTileLayer());
        return map;
    }

    @Test
    public void everyLevelLoadsWithOneStartAndAGoalCandidate() {
        for (int world = 0; world <= 4; world++) {
            // World 4 has one level; worlds 0 to 3 have ten each.
            for (int level = 0; level < (world == 4 ? 1 : 10); level++) {
                TileMap2 map = load(world, level);
                int starts = 0, blocks = 0;
                byte[][] tiles = map.getTileLayer();
                for (int r = 0; r < tiles.length; r++) {
                    for (int c = 0; c < tiles[r].length; c++) {
                        starts += tiles[r][c] == 1 ? 1 : 0;
                        // Tile codes 2 to 6 all count as soft blocks here.
                        blocks += tiles[r][c] >= 2 && tiles[r][c] <= 6 ? 1 : 0;
                    }
                }
                String path = map.getMapPath(world, level);
                assertEquals(path + " player starts", 1, starts);
                assertTrue(path + " has no soft block to hide the goal", blocks > 0);
            }
        }
    }

    @Test
    public void bossLevelsSpawnTheirBoss() {
        // Indexed by world, so the entry order must follow the worlds.
        Class[] bosses = {Spike.class, Summoner.class, Shaman.class, Brute2.class, LevelScene.class};
        for (int world = 0; world <= 4; world++) {
            int level = world == 4 ? 0 : 9;
            TileMap2 map = load(world, level);
            GameBoard board = GameBoard.getInstance();
            // The board is shared, so it is reset for each world before its creatures are counted.
            board.resetLists();
            board.setDisplay(new Effects());
            board.setPanel(map);
            board.setTerrain(new IntGridLayer(map.getTypeLayer()));
            board.setGrid(new TileMap(map.getHeight(), map.getWidth()));
            board.setPlayer(map.createPlayer(0));
            map.spawnEnemies(new ObjectList()); // adds to board.creatures; it returns its argument unchanged
            boolean found = false;
            for (int i = 0; i < board.creatures.size(); i++) {
                found |= bosses[world].isInstance(board.creatures.get(i));
            }
            assertTrue(map.getMapPath(world, level) + " spawns " + bosses[world].getName(), found);
        }
    }
}
