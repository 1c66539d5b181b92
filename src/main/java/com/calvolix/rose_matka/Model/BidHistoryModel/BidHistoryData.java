/*
 * Gson-bound row of a bid history response, where each field takes the JSON key of the same
 * spelling and the class only stores and returns what the parser or a setter put there. Every
 * field is a String, including amounts, dates and the win flag. Arithmetic, comparison or date
 * handling must therefore parse the text first and cope with null when a key is absent.
 */
package com.calvolix.rose_matka.Model.BidHistoryModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BidHistoryData {

    /**
     * Here the keys match the field names, so renaming a field alone still parses, but editing a
     * key string changes which JSON property binds.
     */
    @SerializedName("gameId")
    @Expose
    private String gameId;
    @SerializedName("gameType")
    @Expose
    private String gameType;
    @SerializedName("marketName")
    @Expose
    private String marketName;
    @SerializedName("gameNumber")
    @Expose
    private String gameNumber;
    /**
     * betAmount is text, so totalling bets needs Integer.parseInt or similar, which throws
     * NumberFormatException on empty or non-numeric input.
     */
    @SerializedName("betAmount")
    @Expose
    private String betAmount;
    @SerializedName("openClose")
    @Expose
    private String openClose;
    @SerializedName("gameDate")
    @Expose
    private String gameDate;
    @SerializedName("gameTime")
    @Expose
    private String gameTime;
    @SerializedName("gameStatus")
    @Expose
    private String gameStatus;
    /**
     * isWin is kept as a String rather than a boolean, so any check has to compare text and handle
     * null.
     */
    @SerializedName("isWin")
    @Expose
    private String isWin;
    @SerializedName("winValue")
    @Expose
    private String winValue;
    @SerializedName("marketId")
    @Expose
    private String marketId;
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("customMessage")
    @Expose
    private String customMessage;
    /**
     * formattedDate is read from JSON like the rest, and nothing here derives it from gameDate or
     * gameTime, so the values can disagree if one is set separately.
     */
    @SerializedName("formattedDate")
    @Expose
    private String formattedDate;

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getMarketName() {
        return marketName;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public String getGameNumber() {
        return gameNumber;
    }

    public void setGameNumber(String gameNumber) {
        this.gameNumber = gameNumber;
    }

    public String getBetAmount() {
        return betAmount;
    }

    public void setBetAmount(String betAmount) {
        this.betAmount = betAmount;
    }

    public String getOpenClose() {
        return openClose;
    }

    public void setOpenClose(String openClose) {
        this.openClose = openClose;
    }

    public String getGameDate() {
        return gameDate;
    }

    public void setGameDate(String gameDate) {
        this.gameDate = gameDate;
    }

    public String getGameTime() {
        return gameTime;
    }

    public void setGameTime(String gameTime) {
        this.gameTime = gameTime;
    }

    public String getGameStatus() {
        return gameStatus;
    }

    public void setGameStatus(String gameStatus) {
        this.gameStatus = gameStatus;
    }

    public String getIsWin() {
        return isWin;
    }

    public void setIsWin(String isWin) {
        this.isWin = isWin;
    }

    public String getWinValue() {
        return winValue;
    }

    public void setWinValue(String winValue) {
        this.winValue = winValue;
    }

    public String getMarketId() {
        return marketId;
    }

    public void setMarketId(String marketId) {
        this.marketId = marketId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCustomMessage() {
        return customMessage;
    }

    public void setCustomMessage(String customMessage) {
        this.customMessage = customMessage;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

}
