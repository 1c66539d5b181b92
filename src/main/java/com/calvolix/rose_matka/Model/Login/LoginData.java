/*
 * Gson-bound user record from a login response, holding identity, balance, agent and IP-related
 * values as Strings with a getter and setter each. Nothing is parsed, so coin and agent_comission
 * stay text, and a key absent from the JSON leaves its field null.
 */
package com.calvolix.rose_matka.Model.Login;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LoginData {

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
     * coin is a String, so "250" + "50" concatenates to "25050"; convert it to a number before
     * adding.
     */
    @SerializedName("coin")
    @Expose
    private String coin;
    @SerializedName("refcode")
    @Expose
    private String refcode;
    @SerializedName("is_agent")
    @Expose
    private String isAgent;
    /**
     * The four ipadd fields are independent keys, and this class applies no rule linking them.
     */
    @SerializedName("ipadd")
    @Expose
    private String ipadd;
    @SerializedName("ipaddchk")
    @Expose
    private String ipaddchk;
    @SerializedName("ipaddstatus")
    @Expose
    private String ipaddstatus;
    @SerializedName("ipaddreson")
    @Expose
    private String ipaddreson;
    /**
     * The JSON key must match exactly as spelled, agent_comission, so changing even one letter of
     * it stops the value binding.
     */
    @SerializedName("agent_comission")
    @Expose
    private String agentComission;
    @SerializedName("ustatus")
    @Expose
    private String ustatus;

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

    public String getIpadd() {
        return ipadd;
    }

    public void setIpadd(String ipadd) {
        this.ipadd = ipadd;
    }

    public String getIpaddchk() {
        return ipaddchk;
    }

    public void setIpaddchk(String ipaddchk) {
        this.ipaddchk = ipaddchk;
    }

    public String getIpaddstatus() {
        return ipaddstatus;
    }

    public void setIpaddstatus(String ipaddstatus) {
        this.ipaddstatus = ipaddstatus;
    }

    public String getIpaddreson() {
        return ipaddreson;
    }

    public void setIpaddreson(String ipaddreson) {
        this.ipaddreson = ipaddreson;
    }

    public String getAgentComission() {
        return agentComission;
    }

    public void setAgentComission(String agentComission) {
        this.agentComission = agentComission;
    }

    public String getUstatus() {
        return ustatus;
    }

    public void setUstatus(String ustatus) {
        this.ustatus = ustatus;
    }

}
