package com.mg.smsgame.main;

/**
 * Scroll events of a text panel: 0 at top, 1 at bottom, 2 scroll started, 3 scroll settled.
 */
public interface GameEvents {

    void onScroll(int state);
}
