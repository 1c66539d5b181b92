/*
 * Reply of the bid list: the common status and message plus a "data" array of BidHistoryData, null
 * when the key is absent.
 */
package com.calvolix.rose_matka.Model.BidHistoryModel;

import com.calvolix.rose_matka.Model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BidHistoryModel extends BaseModel {

    @SerializedName("data")
    @Expose
    private List<BidHistoryData> data;

    public List<BidHistoryData> getData() {
        return data;
    }
}
