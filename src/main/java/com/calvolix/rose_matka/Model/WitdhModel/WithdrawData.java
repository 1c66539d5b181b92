/*
 * Carries one withdrawal result as read from a server response: each @SerializedName maps a
 * snake_case JSON key, such as new_balance, onto the camel-case field below it, and the getters
 * and setters only read or replace those fields.
 */
package com.calvolix.rose_matka.Model.WitdhModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WithdrawData {

    @SerializedName("transaction_id")
    @Expose
    private String transactionId;
    @SerializedName("withdraw_value")
    @Expose
    private Integer withdrawValue;
    /**
     * Integer rather than int, so a key absent from the JSON stays null; assigning getNewBalance()
     * to an int would then throw NullPointerException on unboxing.
     */
    @SerializedName("new_balance")
    @Expose
    private Integer newBalance;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("tr_status")
    @Expose
    private String trStatus;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Integer getWithdrawValue() {
        return withdrawValue;
    }

    public void setWithdrawValue(Integer withdrawValue) {
        this.withdrawValue = withdrawValue;
    }

    public Integer getNewBalance() {
        return newBalance;
    }

    public void setNewBalance(Integer newBalance) {
        this.newBalance = newBalance;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getTrStatus() {
        return trStatus;
    }

    public void setTrStatus(String trStatus) {
        this.trStatus = trStatus;
    }

}
