/*
 * Registration reply: the common status and message plus one "data" object read into RegisterData.
 */
package com.calvolix.rose_matka.Model.Register;

import com.calvolix.rose_matka.Model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterModel extends BaseModel {

    @SerializedName("data")
    @Expose
    private RegisterData data;

    public RegisterData getData() {
        return data;
    }
}
