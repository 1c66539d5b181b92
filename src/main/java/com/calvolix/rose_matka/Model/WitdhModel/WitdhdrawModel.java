/*
 * Withdrawal reply: the common status and message plus one "data" object read into WithdrawData.
 */
package com.calvolix.rose_matka.Model.WitdhModel;

import com.calvolix.rose_matka.Model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WitdhdrawModel extends BaseModel {

    @SerializedName("data")
    @Expose
    private WithdrawData data;

    public WithdrawData getData() {
        return data;
    }
}
