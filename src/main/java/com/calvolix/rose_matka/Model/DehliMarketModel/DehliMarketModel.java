/*
 * Reply of the Delhi market request: status and message plus a "data" array of DehliMarketData,
 * which HomeFragment passes to its adapter.
 */
package com.calvolix.rose_matka.Model.DehliMarketModel;

import com.calvolix.rose_matka.Model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DehliMarketModel extends BaseModel {

    @SerializedName("data")
    @Expose
    private List<DehliMarketData> data;

    public List<DehliMarketData> getData() {
        return data;
    }
}
