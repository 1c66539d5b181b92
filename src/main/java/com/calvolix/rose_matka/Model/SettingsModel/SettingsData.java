/*
 * Gson-mapped application settings record: each String field is filled from the JSON key named in
 * its @SerializedName and read or replaced through a matching getter and setter, with no logic
 * between them.
 */
package com.calvolix.rose_matka.Model.SettingsModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SettingsData {
    /**
     * Every value, switches and amounts alike, is kept as a String exactly as received, so callers
     * compare or parse the text themselves; a key missing from the payload leaves the field null
     * and its getter returns null.
     */
    @SerializedName("appstatus")
    @Expose
    private String appstatus;
    /**
     * minimumwith and minimumdeposit are text, so comparing them as Strings misorders amounts:
     * "500".compareTo("1000") is positive because '5' follows '1', so parse to a number before any
     * limit check.
     */
    @SerializedName("minimumwith")
    @Expose
    private String minimumwith;
    @SerializedName("howitwork")
    @Expose
    private String howitwork;
    @SerializedName("notice")
    @Expose
    private String notice;
    /**
     * This field and its accessors keep the key's own spelling, as getIs_allow_reffral shows,
     * unlike the camelCase fields further down.
     */
    @SerializedName("is_allow_reffral")
    @Expose
    private String is_allow_reffral;
    @SerializedName("ytblink")
    @Expose
    private String ytblink;
    /**
     * Each allow key is its own field with its own getter, so adding another switch means adding a
     * field, its annotation and an accessor pair here.
     */
    @SerializedName("allowdragontiger")
    @Expose
    private String allowdragontiger;
    @SerializedName("allow7updown")
    @Expose
    private String allow7updown;
    @SerializedName("allowcolorgame")
    @Expose
    private String allowcolorgame;
    @SerializedName("allowjackpot")
    @Expose
    private String allowjackpot;
    @SerializedName("allowstarline")
    @Expose
    private String allowstarline;
    @SerializedName("allowbombaygame")
    @Expose
    private String allowbombaygame;
    @SerializedName("allowdehligame")
    @Expose
    private String allowdehligame;
    /**
     * From here Java names diverge from keys: "is_agentallowed" fills isAgentallowed,
     * "agent_policy" agentPolicy, "game_rates" gameRates, "how_to_play" howToPlay and
     * "privacy_policy" privacyPolicy, so trace a key by its annotation, not its field.
     */
    @SerializedName("is_agentallowed")
    @Expose
    private String isAgentallowed;

    @SerializedName("agent_policy")
    @Expose
    private String agentPolicy;
    @SerializedName("game_rates")
    @Expose
    private String gameRates;
    @SerializedName("how_to_play")
    @Expose
    private String howToPlay;
    @SerializedName("privacy_policy")
    @Expose
    private String privacyPolicy;
    @SerializedName("upiid")
    @Expose
    private String upiid;
    /**
     * forceUpdate and appVersion are both plain text, so any version check must parse or compare
     * them outside this class.
     */
    @SerializedName("forceUpdate")
    @Expose
    private String forceUpdate;
    @SerializedName("app_version")
    @Expose
    private String appVersion;
    /**
     * Key matching is case-sensitive, so only "WhatsapGrp" with a capital W fills whatsapGrp; a
     * payload sending "whatsapGrp" would leave it null.
     */
    @SerializedName("WhatsapGrp")
    @Expose
    private String whatsapGrp;
    @SerializedName("teleGroup")
    @Expose
    private String teleGroup;
    @SerializedName("fcmkey")
    @Expose
    private String fcmkey;
    @SerializedName("minimumdeposit")
    @Expose
    private String minimumdeposit;
    /**
     * "calling_num" and "what_num" fill callingNum and whatNum; because they are Strings, any plus
     * sign or spacing in the value is kept as sent.
     */
    @SerializedName("calling_num")
    @Expose
    private String callingNum;
    @SerializedName("what_num")
    @Expose
    private String whatNum;
    public String getWhatNum() {
        return whatNum;
    }

    public void setWhatNum(String whatNum) {
        this.whatNum = whatNum;
    }


    public String getCallingNum() {
        return callingNum;
    }

    public void setCallingNum(String callingNum) {
        this.callingNum = callingNum;
    }

    public String getMinimumdeposit() {
        return minimumdeposit;
    }

    public void setMinimumdeposit(String minimumdeposit) {
        this.minimumdeposit = minimumdeposit;
    }

    public String getFcmkey() {
        return fcmkey;
    }

    public void setFcmkey(String fcmkey) {
        this.fcmkey = fcmkey;
    }

    public String getTeleGroup() {
        return teleGroup;
    }

    public void setTeleGroup(String teleGroup) {
        this.teleGroup = teleGroup;
    }

    public String getWhatsapGrp() {
        return whatsapGrp;
    }

    public void setWhatsapGrp(String whatsapGrp) {
        this.whatsapGrp = whatsapGrp;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getForceUpdate() {
        return forceUpdate;
    }

    public void setForceUpdate(String forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public String getUpiid() {
        return upiid;
    }

    public void setUpiid(String upiid) {
        this.upiid = upiid;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public String getHowToPlay() {
        return howToPlay;
    }

    public void setHowToPlay(String howToPlay) {
        this.howToPlay = howToPlay;
    }

    public String getGameRates() {
        return gameRates;
    }

    public void setGameRates(String gameRates) {
        this.gameRates = gameRates;
    }

    public String getAgentPolicy() {
        return agentPolicy;
    }

    public void setAgentPolicy(String agentPolicy) {
        this.agentPolicy = agentPolicy;
    }

    public String getIsAgentallowed() {
        return isAgentallowed;
    }

    public void setIsAgentallowed(String isAgentallowed) {
        this.isAgentallowed = isAgentallowed;
    }

    public String getAllowdehligame() {
        return allowdehligame;
    }

    public void setAllowdehligame(String allowdehligame) {
        this.allowdehligame = allowdehligame;
    }

    public String getAllowbombaygame() {
        return allowbombaygame;
    }

    public void setAllowbombaygame(String allowbombaygame) {
        this.allowbombaygame = allowbombaygame;
    }

    public String getAllowstarline() {
        return allowstarline;
    }

    public void setAllowstarline(String allowstarline) {
        this.allowstarline = allowstarline;
    }

    public String getAllowjackpot() {
        return allowjackpot;
    }

    public void setAllowjackpot(String allowjackpot) {
        this.allowjackpot = allowjackpot;
    }

    public String getAllowcolorgame() {
        return allowcolorgame;
    }

    public void setAllowcolorgame(String allowcolorgame) {
        this.allowcolorgame = allowcolorgame;
    }

    public String getAllow7updown() {
        return allow7updown;
    }

    public void setAllow7updown(String allow7updown) {
        this.allow7updown = allow7updown;
    }

    public String getAllowdragontiger() {
        return allowdragontiger;
    }

    public void setAllowdragontiger(String allowdragontiger) {
        this.allowdragontiger = allowdragontiger;
    }

    public String getYtblink() {
        return ytblink;
    }

    public void setYtblink(String ytblink) {
        this.ytblink = ytblink;
    }

    public String getAppstatus() {
        return appstatus;
    }

    public void setAppstatus(String appstatus) {
        this.appstatus = appstatus;
    }

    public String getMinimumwith() {
        return minimumwith;
    }

    public void setMinimumwith(String minimumwith) {
        this.minimumwith = minimumwith;
    }

    public String getHowitwork() {
        return howitwork;
    }

    public void setHowitwork(String howitwork) {
        this.howitwork = howitwork;
    }

    public String getNotice() {
        return notice;
    }

    /**
     * None of the accessors validates or converts, so whatever Gson or a caller stores, null
     * included, comes back unchanged.
     */
    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getIs_allow_reffral() {
        return is_allow_reffral;
    }

    public void setIs_allow_reffral(String is_allow_reffral) {
        this.is_allow_reffral = is_allow_reffral;
    }

}
