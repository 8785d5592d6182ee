package com.mg.smsgame.main;

/**
 * Receives the id of the item chosen.
 */
public interface ChoiceListener {

    void onChoice(int id, int which);
}
