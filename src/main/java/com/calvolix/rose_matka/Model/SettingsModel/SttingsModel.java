/*
 * Settings reply: status and message plus a "data" array of SettingsData entries, null when the
 * key is missing.
 */
package com.calvolix.rose_matka.Model.SettingsModel;

import com.calvolix.rose_matka.Model.BaseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SttingsModel extends BaseModel {

    @SerializedName("data")
    @Expose
    private List<SettingsData> data;

    public List<SettingsData> getData() {
        return data;
    }
}
