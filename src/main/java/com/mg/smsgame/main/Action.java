package com.mg.smsgame.main;

/**
 * Work run once a payment succeeds.
 */
public abstract class Action {

    public Action() {
    }

    public abstract void execute();
}
