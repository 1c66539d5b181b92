/*
 * Bid line of serial number, digits, points, game type and open/close label, fixed in the
 * constructor and read through getters only, with no setters.
 */
package com.calvolix.rose_matka.Model;

public class AllInOneModelData {
    private String serialNumber;
    private String digits;
    private int points;
    private String gameType;
    private String openClose;

    /**
     * Arguments are stored exactly as passed, with no null or range check on any of them.
     */
    public AllInOneModelData(String serialNumber, String digits, int points, String gameType, String openClose) {
        this.serialNumber = serialNumber;
        this.digits = digits;
        this.points = points;
        this.gameType = gameType;
        this.openClose = openClose;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public String getDigits() {
        return digits;
    }

    public int getPoints() {
        return points;
    }

    public String getGameType() {
        return gameType;
    }

    public String getOpenClose() {
        return openClose;
    }
}
