/*
 * Profile reply: status and message plus one "data" object read into ProfileData, which holds the
 * referral code.
 */
package com.calvolix.rose_matka.Model.Profile;

import com.calvolix.rose_matka.Model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProfileModel extends BaseModel {

    @SerializedName("data")
    @Expose
    private ProfileData data;

    public ProfileData getData() {
        return data;
    }
}
