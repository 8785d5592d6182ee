/*
 * Launches the game's MIDlet in the emulator and checks the first screen is the loading screen.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.app.Headless;

public class StartTest {

    @Test
    public void startShowsTheLoadingScreen() throws Exception {
        Headless.main(new String[]{"--usesystemclassloader", "com.mg.smsgame.main.MGMIDlet"});
        assertTrue(DrawUtil.getInstance().current instanceof LoadingScreen);
    }
}
