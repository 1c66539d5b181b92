/*
 * Transactions reply: status and message plus a "data" array of TransData, which the passbook
 * lists with AdapterTransHistory.
 */
package com.calvolix.rose_matka.Model.TransModel;

import com.calvolix.rose_matka.Model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TransModel extends BaseModel {

    @SerializedName("data")
    @Expose
    private List<TransData> data;

    public List<TransData> getData() {
        return data;
    }
}
