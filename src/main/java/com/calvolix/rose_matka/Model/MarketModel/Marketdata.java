/*
 * Gson-mapped record of one market entry: each of its ten String fields is filled from the JSON
 * key written in its @SerializedName and is read or replaced through a plain getter and setter.
 */
package com.calvolix.rose_matka.Model.MarketModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Marketdata {
    /**
     * Every value stays a String exactly as received, including ones that look numeric or like
     * times, so callers must parse before comparing or sorting; a key absent from the JSON leaves
     * its field null.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("mname")
    @Expose
    private String mname;
    @SerializedName("mstarttime")
    @Expose
    private String mstarttime;
    @SerializedName("mclosetime")
    @Expose
    private String mclosetime;
    @SerializedName("morder")
    @Expose
    private String morder;
    @SerializedName("mstatus")
    @Expose
    private String mstatus;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("marketid")
    @Expose
    private String marketid;
    @SerializedName("play_status")
    @Expose
    private String play_status;
    @SerializedName("is_op_cl")
    @Expose
    private String is_op_cl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMname() {
        return mname;
    }

    public void setMname(String mname) {
        this.mname = mname;
    }

    public String getMstarttime() {
        return mstarttime;
    }

    public void setMstarttime(String mstarttime) {
        this.mstarttime = mstarttime;
    }

    public String getMclosetime() {
        return mclosetime;
    }

    public void setMclosetime(String mclosetime) {
        this.mclosetime = mclosetime;
    }

    public String getMorder() {
        return morder;
    }

    public void setMorder(String morder) {
        this.morder = morder;
    }

    public String getMstatus() {
        return mstatus;
    }

    public void setMstatus(String mstatus) {
        this.mstatus = mstatus;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMarketid() {
        return marketid;
    }

    public void setMarketid(String marketid) {
        this.marketid = marketid;
    }

    public String getPlay_status() {
        return play_status;
    }

    public void setPlay_status(String play_status) {
        this.play_status = play_status;
    }

    public String getIs_op_cl() {
        return is_op_cl;
    }

    public void setIs_op_cl(String is_op_cl) {
        this.is_op_cl = is_op_cl;
    }

}
