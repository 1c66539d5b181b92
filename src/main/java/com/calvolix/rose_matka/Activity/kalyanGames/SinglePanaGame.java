/*
 * Supplies PanaGame with its title, the single pana list and the type "3" sent with each entry.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

/**
 * The 120 single panas (three different digits), sent as type "3".
 */
public class SinglePanaGame extends PanaGame {

    public SinglePanaGame() {
        super("Single Pana Game", PanaListHelper.SINGLE, "3");
    }
}
