/*
 * Gson-mapped registration result with eight String fields, the same keys as ProfileData plus
 * "userId", each bound by @SerializedName and exposed through getters and setters.
 */
package com.calvolix.rose_matka.Model.Register;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RegisterData {
    /**
     * Keys are matched exactly and case-sensitively, so "userId" in the payload fills this field
     * while "userid" or "user_id" would leave it null.
     */
    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("mob")
    @Expose
    private String mob;
    /**
     * coin and the other values stay Strings as received; any numeric use requires parsing first.
     */
    @SerializedName("coin")
    @Expose
    private String coin;
    @SerializedName("refcode")
    @Expose
    private String refcode;
    /**
     * As in ProfileData, the snake_case keys "is_agent" and "agent_comission" map onto the
     * camelCase fields isAgent and agentComission.
     */
    @SerializedName("is_agent")
    @Expose
    private String isAgent;
    @SerializedName("agent_comission")
    @Expose
    private String agentComission;
    @SerializedName("ipadd")
    @Expose
    private String ipadd;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMob() {
        return mob;
    }

    public void setMob(String mob) {
        this.mob = mob;
    }

    public String getCoin() {
        return coin;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public String getRefcode() {
        return refcode;
    }

    public void setRefcode(String refcode) {
        this.refcode = refcode;
    }

    public String getIsAgent() {
        return isAgent;
    }

    public void setIsAgent(String isAgent) {
        this.isAgent = isAgent;
    }

    public String getAgentComission() {
        return agentComission;
    }

    public void setAgentComission(String agentComission) {
        this.agentComission = agentComission;
    }

    public String getIpadd() {
        return ipadd;
    }

    public void setIpadd(String ipadd) {
        this.ipadd = ipadd;
    }
}
