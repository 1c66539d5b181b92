/*
 * Pair of an int number and the coins bid on it, fixed in the constructor.
 */
package com.calvolix.rose_matka.Model;

public class TwodigitBid {
    private int number;
    private int coins;

    public TwodigitBid(int number, int coins) {
        this.number = number;
        this.coins = coins;
    }

    public int getNumber() {
        return number;
    }

    public int getCoins() {
        return coins;
    }
}
