/*
 * Plays background music through a single MIDI Player. play always stops the current track first,
 * then loads /sound/<name>.mid only if GameSettings.musicOn is set. Pause and resume act on
 * whatever player exists. Every media error is caught and leaves the object silent with no player.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Background music: one MIDI track at a time from /sound/<name>.mid; silent when missing or unsupported.
 */
public class MusicPlayer {

    private static MusicPlayer instance;
    Player player;
    String name;
    private int length;

    public static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }
        return instance;
    }

    public void play(String name, int loopCount) {
        // Stops the previous track even when music is off, so switching music off and calling play
        // leaves nothing playing.
        stop();
        if (!GameSettings.musicOn) {
            return;
        }
        this.name = name;
        try {
            InputStream in = getClass().getResourceAsStream("/sound/" + name + ".mid");
            // A missing resource leaves player null, so pause and resume do nothing.
            if (in == null) {
                return;
            }
            player = Manager.createPlayer(in, "audio/midi");
            if (player != null) {
                // Under JSR-135, -1 loops forever and a positive count plays that many times.
                player.setLoopCount(loopCount);
                player.realize();
                player.prefetch();
                player.start();
            }
        } catch (Throwable t) {
            // On any failure, including an unsupported format, the player is released and set to
            // null.
            close();
        }
    }

    public void stop() {
        close();
        name = null;
    }

    public void pause() {
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Throwable t) {
        }
    }

    public void resume() {
        try {
            // Checks musicOn again, so music switched off during a pause stays silent.
            if (player != null && GameSettings.musicOn) {
                player.start();
            }
        } catch (Throwable t) {
        }
    }

    public void setLength(int length) {
        // Only stored here; nothing in this class reads it.
        this.length = length;
    }

    public int getLength() {
        return length;
    }

    private void close() {
        try {
            if (player != null) {
                player.close();
            }
        } catch (Throwable t) {
        }
        // Runs even if close threw, so a failed player is never reused.
        player = null;
    }
}
