/*
 * One bet line of digits, gameType, openClose, points and serialNumber, filled whole by the
 * constructor and adjustable through setters; the fields are package-private and have no getters.
 */
package com.calvolix.rose_matka.Model.PlayGame;

public class GameEntry {
     String digits,gameType,openClose,serialNumber;
     double points;



    public GameEntry(String digits, String gameType, String openClose, int points, String serialNumber) {
        this.digits = digits;
        this.gameType = gameType;
        this.openClose = openClose;
        // The int argument widens into the double field, so 10 is stored as 10.0, while setPoints
        // can later store fractional amounts.
        this.points = points;
        this.serialNumber = serialNumber;
    }

    public void setDigits(String digits) {
        this.digits = digits;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public void setOpenClose(String openClose) {
        this.openClose = openClose;
    }

    public void setPoints(double points) {
        this.points = points;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }
}
