/*
 * Bid of a combination string, its coin value and an openclose label, fixed at construction with
 * getters only.
 */
package com.calvolix.rose_matka.Model;

public class SPBid {
    private String combination;
    private int coinValue;
    /**
     * openclose is free text, and no check limits it to particular values.
     */
    private String openclose;

    public SPBid(String combination, int coinValue, String openclose) {
        this.combination = combination;
        this.coinValue = coinValue;
        this.openclose = openclose;
    }

    public String getCombination() {
        return combination;
    }

    public int getCoinValue() {
        return coinValue;
    }

    public String getOpenclose() {
        return openclose;
    }
}
