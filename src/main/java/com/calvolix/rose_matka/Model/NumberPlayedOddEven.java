/*
 * Bid entry of a number, the coins on it and an open-or-close flag, fixed in the constructor.
 */
package com.calvolix.rose_matka.Model;

public class NumberPlayedOddEven {
    private int number;
    private int coins;
    private boolean isOpen;

    public NumberPlayedOddEven(int number, int coins, boolean isOpen) {
        this.number = number;
        this.coins = coins;
        this.isOpen = isOpen;
    }

    public int getNumber() {
        return number;
    }

    public int getCoins() {
        return coins;
    }

    public boolean isOpen() {
        return isOpen;
    }
}
