package com.mg.smsgame.main;

/**
 * Command receiver under the name some screens use.
 */
public interface CommandHandler extends CommandListener {
}
