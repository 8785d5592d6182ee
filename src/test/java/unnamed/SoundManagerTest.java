/*
 * Checks that the music and effect switches in GameSettings decide what SoundManager starts. The
 * switches and the sound singletons are shared, so before each test the flags are saved and the
 * manager reset, and after it the manager is reset, effect 9 removed and the flags restored. Music
 * is checked through MusicPlayer's track name and player, effects through SoundPool's current
 * effect.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import javax.microedition.media.Player;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * The music and effect switches decide what SoundManager starts.
 */
public class SoundManagerTest {

    /**
     * Values from before the test, put back in restoreFlags.
     */
    private boolean musicOn;
    private boolean soundOn;

    @Before
    public void saveFlags() {
        musicOn = GameSettings.musicOn;
        soundOn = GameSettings.soundOn;
        SoundManager.getInstance().reset();
    }

    @After
    public void restoreFlags() {
        SoundManager.getInstance().reset();
        SoundPool.getInstance().remove(9);
        GameSettings.musicOn = musicOn;
        GameSettings.soundOn = soundOn;
    }

    @Test
    public void levelAudioWithMusicOffStartsNoTrack() {
        GameSettings.musicOn = false;
        // World 0, level 0; with music off no track name or player is set.
        SoundManager.getInstance().startLevelAudio(0, 0);
        assertNull(MusicPlayer.getInstance().name);
        assertNull(MusicPlayer.getInstance().player);
    }

    @Test
    public void levelAudioWithMusicOnStartsTheLevelTrack() {
        GameSettings.musicOn = true;
        SoundManager.getInstance().startLevelAudio(0, 0);
        // With music on, the same level gets track "level1" and its player is started.
        assertEquals("level1", MusicPlayer.getInstance().name);
        assertNotNull(MusicPlayer.getInstance().player);
        assertEquals(Player.STARTED, MusicPlayer.getInstance().player.getState());
    }

    @Test
    public void effectIsNotPlayedWhileEffectsAreOff() {
        SoundEffect win = new SoundEffect("win");
        // Id 9 is the effect playWinSound plays; restoreFlags removes it again.
        win.setId(9);
        SoundPool.getInstance().add(win);
        GameSettings.soundOn = false;
        SoundManager.getInstance().playWinSound();
        // Off, nothing becomes current and the effect does not play; on, it becomes current.
        assertNull(SoundPool.getInstance().current);
        assertFalse(win.isPlaying());
        GameSettings.soundOn = true;
        SoundManager.getInstance().playWinSound();
        assertSame(win, SoundPool.getInstance().current);
    }
}
