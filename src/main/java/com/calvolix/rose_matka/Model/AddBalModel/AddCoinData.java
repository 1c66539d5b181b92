/*
 * Holds the JSON result of a deposit call: Gson fills the fields through their serialized keys,
 * and each field has a plain getter and setter with no logic or checks between them.
 */
package com.calvolix.rose_matka.Model.AddBalModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddCoinData {

    @SerializedName("deposit_value")
    @Expose
    private Integer depositValue;
    @SerializedName("new_balance")
    @Expose
    private Integer newBalance;
    @SerializedName("platform")
    @Expose
    private String platform;
    @SerializedName("tr_status")
    @Expose
    private String trStatus;
    @SerializedName("transaction_id")
    @Expose
    private String transactionId;

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public Integer getDepositValue() {
        return depositValue;
    }

    public void setDepositValue(Integer depositValue) {
        this.depositValue = depositValue;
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
