/*
 * Wraps one WAV player for a sound effect, loaded and prefetched in the constructor. play rewinds
 * and starts it, reopening first if it has already been started once. The object listens to its
 * own player so the playing flag drops when the media ends, stops, closes or fails. close releases
 * the player; open always closes before loading, so at most one player is held.
 */
package unnamed;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

/**
 * One sampled effect from /sound/<name>.wav; silent when missing or unsupported.
 */
public class SoundEffect implements PlayerListener {

    private String name;
    private Player player;
    private int id;
    private int priority;
    /**
     * Volatile because playerUpdate runs on the player's event thread, while isPlaying is read
     * from the game thread.
     */
    private volatile boolean playing;
    /**
     * Set once the player has started, so the next play rebuilds the player before starting.
     */
    private boolean used;

    public SoundEffect(String name) {
        this.name = name;
        open();
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    public boolean isPlaying() {
        return playing;
    }

    void play() {
        if (used) {
            open(); // MicroEmulator closes a sampled player once it stops
        }
        if (player == null) {
            return;
        }
        try {
            // Rewinds so each play starts from the beginning, even if the last play was cut short.
            player.setMediaTime(0);
            player.start();
            used = true;
            playing = true;
        } catch (Throwable t) {
            // A failed start leaves the effect marked as not playing.
            playing = false;
        }
    }

    void stop() {
        playing = false;
        try {
            if (player != null) {
                player.stop();
            }
        } catch (Throwable t) {
        }
    }

    void close() {
        stop();
        try {
            if (player != null) {
                player.close();
            }
        } catch (Throwable t) {
        }
        player = null;
        // Cleared so a later open does not trigger another reopen on the first play.
        used = false;
    }

    public void playerUpdate(Player p, String event, Object data) {
        // The identity check ignores events from an earlier player replaced by open, such as its
        // CLOSED event.
        if (p == player && (PlayerListener.END_OF_MEDIA.equals(event) || PlayerListener.STOPPED.equals(event)
                || PlayerListener.CLOSED.equals(event) || PlayerListener.ERROR.equals(event))) {
            playing = false;
        }
    }

    private void open() {
        close();
        try {
            InputStream in = getClass().getResourceAsStream("/sound/" + name + ".wav");
            if (in == null) {
                return;
            }
            player = Manager.createPlayer(in, "audio/x-wav");
            if (player != null) {
                // The listener is attached before realize, so events from preparation onward are
                // seen.
                player.addPlayerListener(this);
                player.realize();
                player.prefetch();
            }
        } catch (OutOfMemoryError e) {
            player = null;
            throw e;
        } catch (Throwable t) {
            player = null;
        }
    }
}
