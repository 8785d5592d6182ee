/*
 * Picks background music and loads and plays sound effects through the MusicPlayer and SoundPool
 * singletons, with effects kept in the pool under integer ids. The class itself is a lazy
 * singleton. Two flags make the level music and the level sound loading run once per instance, and
 * reset() stops all playback and drops the instance so the next getInstance starts fresh. Gameplay
 * effects are skipped while the lose or win effect is missing or playing, so those two can play
 * without overlap. The lose and win sounds stop the music first.
 */
package unnamed;

public class SoundManager
{
    /**
     * Cleared by reset(), so the started flags go back to false only through a new instance.
     */
    private static SoundManager instance;
    private boolean levelMusicStarted;
    private boolean levelSoundsStarted;
    
    private SoundManager() {
        this.levelMusicStarted = false;
        this.levelSoundsStarted = false;
    }
    
    public static SoundManager getInstance() {
        if (SoundManager.instance == null) {
            SoundManager.instance = new SoundManager();
        }
        return SoundManager.instance;
    }
    
    /**
     * Stops the current track before starting the next, then sets the length value used for that
     * track.
     */
    public void playMenuMusic() {
        MusicPlayer.getInstance().stop();
        MusicPlayer.getInstance().play("menu", -1);
        MusicPlayer.getInstance().setLength(120000);
    }
    
    public void playEndingMusic() {
        MusicPlayer.getInstance().stop();
        MusicPlayer.getInstance().play("ending", -1);
        MusicPlayer.getInstance().setLength(137066);
    }
    
    public void playMapMusic() {
        MusicPlayer.getInstance().stop();
        MusicPlayer.getInstance().play("map", -1);
        MusicPlayer.getInstance().setLength(160000);
    }
    
    public void playStoryMusic() {
        MusicPlayer.getInstance().stop();
        MusicPlayer.getInstance().play("story", -1);
        MusicPlayer.getInstance().setLength(60000);
    }
    
    /**
     * Stops music and every effect, then starts only the parts turned on in GameSettings. Because
     * the started flags are cleared only by reset(), a level's audio begins once per instance.
     */
    public void startLevelAudio(final int level, final int stage) {
        MusicPlayer.getInstance().stop();
        SoundPool.getInstance().stopAll();
        if (GameSettings.musicOn) {
            this.playLevelMusic(level, stage);
        }
        if (GameSettings.soundOn) {
            this.playLevelSounds(level, stage);
        }
    }
    
    /**
     * length begins as the player's current value, so a level or stage with no case keeps that
     * value and starts no track. For levels 0 to 3, stage 9 plays "boss" and every other stage
     * plays that level's track; for example, level 1 stage 3 plays "level2" with length 110296.
     * Level 4 plays "boss" only on stage 0.
     */
    public void playLevelMusic(final int level, final int stage) {
        if (this.levelMusicStarted) {
            return;
        }
        this.levelMusicStarted = true;
        final MusicPlayer player = MusicPlayer.getInstance();
        int length = player.getLength();
        switch (level) {
            case 0: {
                switch (stage) {
                    case 9: {
                        player.play("boss", -1);
                        length = 147000;
                        break;
                    }
                    default: {
                        player.play("level1", -1);
                        length = 176298;
                        break;
                    }
                }
                break;
            }
            case 1: {
                switch (stage) {
                    case 9: {
                        player.play("boss", -1);
                        length = 147000;
                        break;
                    }
                    default: {
                        player.play("level2", -1);
                        length = 110296;
                        break;
                    }
                }
                break;
            }
            case 2: {
                switch (stage) {
                    case 9: {
                        player.play("boss", -1);
                        length = 147000;
                        break;
                    }
                    default: {
                        player.play("level3", -1);
                        length = 120000;
                        break;
                    }
                }
                break;
            }
            case 3: {
                switch (stage) {
                    case 9: {
                        player.play("boss", -1);
                        length = 147000;
                        break;
                    }
                    default: {
                        player.play("level4", -1);
                        length = 150000;
                        break;
                    }
                }
                break;
            }
            case 4: {
                switch (stage) {
                    case 0: {
                        player.play("boss", -1);
                        length = 147000;
                        break;
                    }
                }
                break;
            }
        }
        // Set once after the switch, so every branch shares this call.
        player.setLength(length);
    }
    
    /**
     * Stage 9 of levels 0 to 3, and stage 0 of level 4, load the summon sounds before the base
     * set. Level 1 also adds the eat sound, and level 4 stage 0 adds the final boss sound. The
     * flag is set even for levels outside 0 to 4, which load nothing.
     */
    public void playLevelSounds(final int level, final int stage) {
        if (this.levelSoundsStarted) {
            return;
        }
        this.levelSoundsStarted = true;
        switch (level) {
            case 0: {
                switch (stage) {
                    case 9: {
                        this.loadSummonSounds();
                        break;
                    }
                }
                this.loadBaseSounds();
                break;
            }
            case 1: {
                switch (stage) {
                    case 9: {
                        this.loadSummonSounds();
                        break;
                    }
                }
                this.loadEatSound();
                this.loadBaseSounds();
                break;
            }
            case 2: {
                switch (stage) {
                    case 9: {
                        this.loadSummonSounds();
                        break;
                    }
                }
                this.loadBaseSounds();
                break;
            }
            case 3: {
                switch (stage) {
                    case 9: {
                        this.loadSummonSounds();
                        break;
                    }
                }
                this.loadBaseSounds();
                break;
            }
            case 4: {
                switch (stage) {
                    case 0: {
                        this.loadSummonSounds();
                        this.loadFinalBossSound();
                        break;
                    }
                }
                this.loadBaseSounds();
                break;
            }
        }
    }
    
    /**
     * Each effect is created only if its id is not in the pool yet, so calling this again adds no
     * duplicates. Lose and win get priority 10 and the rest get 3.
     */
    public void loadBaseSounds() {
        if (!GameSettings.effectsSupported) {
            return;
        }
        if (GameSettings.effectsDisabled) {
            return;
        }
        try {
            if (SoundPool.getInstance().get(8) == null) {
                final SoundEffect effect = new SoundEffect("lose");
                effect.setId(8);
                effect.setPriority(10);
                SoundPool.getInstance().add(effect);
            }
            if (SoundPool.getInstance().get(9) == null) {
                final SoundEffect effect2 = new SoundEffect("win");
                effect2.setId(9);
                effect2.setPriority(10);
                SoundPool.getInstance().add(effect2);
            }
            if (SoundPool.getInstance().get(10) == null) {
                final SoundEffect effect3 = new SoundEffect("kc");
                effect3.setId(10);
                effect3.setPriority(3);
                SoundPool.getInstance().add(effect3);
            }
            if (SoundPool.getInstance().get(11) == null) {
                final SoundEffect effect4 = new SoundEffect("bombexplode");
                effect4.setId(11);
                effect4.setPriority(3);
                SoundPool.getInstance().add(effect4);
            }
            if (SoundPool.getInstance().get(14) == null) {
                final SoundEffect effect5 = new SoundEffect("skill");
                effect5.setId(14);
                effect5.setPriority(3);
                SoundPool.getInstance().add(effect5);
            }
            if (SoundPool.getInstance().get(16) == null) {
                final SoundEffect effect6 = new SoundEffect("popbom");
                effect6.setId(16);
                effect6.setPriority(3);
                SoundPool.getInstance().add(effect6);
            }
        }
        catch (OutOfMemoryError outOfMemoryError) {
            System.out.println("-----------------------------------outofmemoryError sound");
            SoundPool.getInstance().stopAll();
            SoundPool.getInstance().remove(11);
            SoundPool.getInstance().remove(10);
            SoundPool.getInstance().remove(8);
            SoundPool.getInstance().remove(9);
            System.gc();
        }
    }
    
    /**
     * Uses the same add-if-absent pattern as loadBaseSounds, but an OutOfMemoryError here is not
     * caught and goes to the caller.
     */
    public void loadSummonSounds() {
        if (!GameSettings.effectsSupported) {
            return;
        }
        if (GameSettings.effectsDisabled) {
            return;
        }
        if (SoundPool.getInstance().get(17) == null) {
            final SoundEffect effect = new SoundEffect("summon");
            effect.setId(17);
            effect.setPriority(3);
            SoundPool.getInstance().add(effect);
        }
        if (SoundPool.getInstance().get(12) == null) {
            final SoundEffect effect2 = new SoundEffect("boss5appear");
            effect2.setId(12);
            effect2.setPriority(10);
            SoundPool.getInstance().add(effect2);
        }
    }
    
    public void loadFinalBossSound() {
        if (!GameSettings.effectsSupported) {
            return;
        }
        if (GameSettings.effectsDisabled) {
            return;
        }
        if (SoundPool.getInstance().get(13) == null) {
            final SoundEffect effect = new SoundEffect("finalboss5appear");
            effect.setId(13);
            effect.setPriority(10);
            SoundPool.getInstance().add(effect);
        }
    }
    
    public void loadEatSound() {
        if (!GameSettings.effectsSupported) {
            return;
        }
        if (GameSettings.effectsDisabled) {
            return;
        }
        if (SoundPool.getInstance().get(15) == null) {
            final SoundEffect effect = new SoundEffect("eatbom");
            effect.setId(15);
            effect.setPriority(3);
            SoundPool.getInstance().add(effect);
        }
    }
    
    /**
     * Returns true if either outcome sound is not loaded or is playing. When effects are
     * unsupported or disabled, ids 8 and 9 are never added by this class, so this stays true and
     * every gated effect is skipped.
     */
    private boolean isOutcomePending() {
        final SoundPool pool = SoundPool.getInstance();
        final SoundEffect loseSound = pool.get(8);
        final SoundEffect winSound = pool.get(9);
        return loseSound == null || winSound == null || loseSound.isPlaying() || winSound.isPlaying();
    }
    
    /**
     * After this call, held references still point to the old instance with its flags set. Callers
     * must call getInstance() again to get the fresh one.
     */
    public void reset() {
        SoundPool.getInstance().stopAll();
        MusicPlayer.getInstance().stop();
        SoundManager.instance = null;
    }
    
    public void pauseMusic() {
        MusicPlayer.getInstance().pause();
    }
    
    public void resumeMusic() {
        MusicPlayer.getInstance().resume();
    }
    
    /**
     * Not gated by isOutcomePending, so it plays even while the win sound is playing.
     */
    public void playLoseSound() {
        MusicPlayer.getInstance().stop();
        SoundPool.getInstance().play(8);
    }
    
    public void playWinSound() {
        MusicPlayer.getInstance().stop();
        SoundPool.getInstance().play(9);
    }
    
    /**
     * This and the play methods below do nothing while isOutcomePending() is true. Otherwise they
     * play the effect stored under their id.
     */
    public void playKcSound() {
        if (this.isOutcomePending()) {
            return;
        }
        SoundPool.getInstance().play(10);
    }
    
    public void playSkillSound() {
        if (this.isOutcomePending()) {
            return;
        }
        SoundPool.getInstance().play(14);
    }
    
    public void playSummonSound() {
        if (this.isOutcomePending()) {
            return;
        }
        SoundPool.getInstance().play(17);
    }
    
    public void playEatSound() {
        if (this.isOutcomePending()) {
            return;
        }
        SoundPool.getInstance().play(15);
    }
    
    public void playPopBomSound() {
        if (this.isOutcomePending()) {
            return;
        }
        SoundPool.getInstance().play(16);
    }
    
    public void playBossAppearSound() {
        if (this.isOutcomePending()) {
            return;
        }
        SoundPool.getInstance().play(12);
    }
    
    public void playFinalBossSound() {
        if (this.isOutcomePending()) {
            return;
        }
        SoundPool.getInstance().play(13);
    }
    
    public void playBombSound() {
        if (this.isOutcomePending()) {
            return;
        }
        SoundPool.getInstance().play(11);
    }
}
