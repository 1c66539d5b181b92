/*
 * Gson-bound entry of a market list response, with one String field per JSON key and a getter and
 * setter for each, but no parsing or checks. Times, order and status arrive as text. Sorting by
 * morder or comparing mstarttime with mclosetime therefore needs parsing first, because a plain
 * String sort puts "10" before "9".
 */
package com.calvolix.rose_matka.Model.DehliMarketModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DehliMarketData {

    /**
     * id and marketid are separate JSON keys bound to separate fields, and nothing here ties their
     * values together.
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
    @SerializedName("result")
    @Expose
    private String result;
    /**
     * The snake_case key result_time reaches the camelCase field resultTime only through this
     * annotation, and under Gson's default naming, removing it would leave the field null.
     */
    @SerializedName("result_time")
    @Expose
    private String resultTime;
    @SerializedName("marketid")
    @Expose
    private String marketid;
    @SerializedName("mstatus")
    @Expose
    private String mstatus;
    /**
     * play_status binds to playStatus through the annotation in the same way.
     */
    @SerializedName("play_status")
    @Expose
    private String playStatus;
    @SerializedName("yesresult")
    @Expose
    private String yesresult;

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

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResultTime() {
        return resultTime;
    }

    public void setResultTime(String resultTime) {
        this.resultTime = resultTime;
    }

    public String getMarketid() {
        return marketid;
    }

    public void setMarketid(String marketid) {
        this.marketid = marketid;
    }

    public String getMstatus() {
        return mstatus;
    }

    public void setMstatus(String mstatus) {
        this.mstatus = mstatus;
    }

    public String getPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(String playStatus) {
        this.playStatus = playStatus;
    }

    public String getYesresult() {
        return yesresult;
    }

    public void setYesresult(String yesresult) {
        this.yesresult = yesresult;
    }
}
