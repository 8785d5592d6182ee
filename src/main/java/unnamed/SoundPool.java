/*
 * Keeps sound effects in a Hashtable keyed by their ids and tracks the one last started as
 * current. play skips when sound is off or the id is unknown, and refuses to cut off a
 * still-playing effect of higher priority. remove closes the effect it removes; stopAll stops
 * every effect but keeps them loaded.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Loaded sound effects by id; one plays at a time, and a higher priority one is not cut off.
 */
public class SoundPool {

    private static SoundPool instance;
    private Hashtable effects = new Hashtable();
    SoundEffect current;

    public static SoundPool getInstance() {
        if (instance == null) {
            instance = new SoundPool();
        }
        return instance;
    }

    public SoundEffect get(int id) {
        return (SoundEffect) effects.get(new Integer(id));
    }

    public void add(SoundEffect effect) {
        // Keyed by the effect's id at the time of adding; a second effect with the same id
        // replaces the first in the table.
        effects.put(new Integer(effect.getId()), effect);
    }

    public void remove(int id) {
        SoundEffect effect = (SoundEffect) effects.remove(new Integer(id));
        if (effect != null) {
            effect.close();
            if (effect == current) {
                current = null;
            }
        }
    }

    public void play(int id) {
        SoundEffect effect = get(id);
        if (!GameSettings.soundOn || effect == null) {
            return;
        }
        // Example: if current has priority 3 and is playing, an effect of priority 2 is ignored,
        // while priority 3 or more stops current and plays. Replaying the same effect skips this
        // check and restarts it from the start.
        if (current != null && current != effect && current.isPlaying()) {
            if (current.getPriority() > effect.getPriority()) {
                return;
            }
            current.stop();
        }
        current = effect;
        effect.play();
    }

    public void stopAll() {
        for (Enumeration e = effects.elements(); e.hasMoreElements();) {
            ((SoundEffect) e.nextElement()).stop();
        }
        // Cleared so the next play meets no priority check.
        current = null;
    }
}
