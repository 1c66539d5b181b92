/*
 * Supplies PanaGame with its title, the double pana list and the type "4" sent with each entry.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

/**
 * The 90 double panas (exactly two equal digits), sent as type "4".
 */
public class DoublePanaGame extends PanaGame {

    public DoublePanaGame() {
        super("Double Pana Game", PanaListHelper.DOUBLE, "4");
    }
}
