/*
 * Market list reply: status and message plus a "data" array of Marketdata, which HomeFragment
 * hands to AdapterMarketNames.
 */
package com.calvolix.rose_matka.Model.MarketModel;

import com.calvolix.rose_matka.Model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MarketModel extends BaseModel {

    @SerializedName("data")
    @Expose
    private List<Marketdata> data;

    public List<Marketdata> getData() {
        return data;
    }
}
