/*
 * Login reply: the common status and message plus a single "data" object read into LoginData.
 */
package com.calvolix.rose_matka.Model.Login;

import com.calvolix.rose_matka.Model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginModel extends BaseModel {

    @SerializedName("data")
    @Expose
    private LoginData data;

    public LoginData getData() {
        return data;
    }
}
