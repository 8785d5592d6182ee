package com.mg.smsgame.main;

/**
 * Receives the id of the soft key or menu command chosen on a screen or dialog.
 */
public interface CommandListener {

    void handleCommand(int sender, int command);
}
