/*
 * Pair of a digit string and the coins placed on it, fixed once in the constructor.
 */
package com.calvolix.rose_matka.Model;

public class Combination {
    private String digit;
    private int coins;

    public Combination(String digit, int coins) {
        this.digit = digit;
        this.coins = coins;
    }

    public String getDigit() {
        return digit;
    }

    public int getCoins() {
        return coins;
    }
}
