/*
 * Gson fills the four strings from the reply's keys; each stays null when its key is absent, and
 * none is parsed into a number or date.
 */
package com.calvolix.rose_matka.Model.TransModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One deposit or withdrawal of the user, as getTransaction lists it.
 */
public class TransData {

    @SerializedName("transaction_value")
    @Expose
    private String transactionValue;
    @SerializedName("transaction_remark")
    @Expose
    private String transactionRemark;
    @SerializedName("tr_time")
    @Expose
    private String trTime;
    /**
     * Kept as the server sent it, next to tr_time; no date is worked out on the device.
     */
    @SerializedName("formattedDate")
    @Expose
    private String formattedDate;

    public String getTransactionValue() {
        return transactionValue;
    }

    public String getTransactionRemark() {
        return transactionRemark;
    }

    public String getTrTime() {
        return trTime;
    }

    public String getFormattedDate() {
        return formattedDate;
    }
}
