/*
 * Persists user state and server-supplied app settings as strings in one private SharedPreferences
 * file. Each key constant names one stored entry, each getter returns null when its entry is
 * absent, and each setter writes through the editor created once in the constructor and commits at
 * once, so the value is on disk before the setter returns. resetData clears most entries in a
 * single commit.
 */
package com.calvolix.rose_matka.Utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

public class Session {
    /**
     * Backing store opened in the constructor; every getter reads from it directly.
     */
    SharedPreferences pref;
    /**
     * One editor reused by every setter and by resetData; values put on it stay pending until the
     * next commit on it.
     */
    SharedPreferences.Editor editor;
    /**
     * Used only in the constructor to open the preferences file.
     */
    Context _context;

    /**
     * File name of the store; changing it starts from an empty file and leaves values saved under
     * the old name unreadable by this class.
     */
    private static final String PREF_NAME = "saraapp";
    /**
     * The string values of these constants are the on-disk key names, so changing a value orphans
     * data already saved under the old name, while renaming the constant itself is harmless.
     */
    private static final String LGN = "chck";
    private static final String IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch";
    private static final String MOB = "setmob";
    private static final String UNAME = "Uname";
    private static final String OPCL = "opcl";
    private static final String MNAME = "mname";
    private static final String MID = "marktid";
    private static final String UserId = "UserId";
    private static final String IPADD = "ipadd";
    private static final String ISAGENT = "isagent";
    private static final String CONTENT_SWITCH = "cntntswtch";
    private static final String WHTSP = "whtsap";
    private static final String CLINGNUM = "clingnum";
    private static final String MINDEPO = "minimumdeposit";
    private static final String MINWITH = "minimumwith";
    private static final String TELGRP = "teleGroup";
    private static final String WHTGRP = "WhatsapGrp";
    private static final String APPVERSION = "app_version";
    private static final String UPIID = "upiid";
    private static final String PPLCY = "privacy_policy";
    private static final String HTPLY = "how_to_play";
    private static final String GMRT = "game_rates";
    private static final String AGPOLCY = "agent_policy";
    private static final String AGALLOW = "is_agentallowed";
    private static final String ALWDHLI = "allowdehligame";
    private static final String ALWBMB = "allowbombaygame";
    private static final String ALWSTRLN = "allowstarline";
    private static final String ALJCPT = "allowjackpot";
    private static final String ALCLGM = "allowcolorgame";
    private static final String ALSEVNUPDWN = "allow7updown";
    private static final String ALWDRGNTGR = "allowdragontiger";
    private static final String YTLNK = "ytblink";
    private static final String GAMERULES = "gamerule";
    private static final String NOTICE = "notice";
    private static final String HWITWORK = "hwitwork";
    private static final String REFALLOW = "is_allow_reffral";



    /**
     * Suppresses the lint warning about calling edit() without a commit in the same method, since
     * each setter and resetData commit later.
     */
    @SuppressLint("CommitPrefEdits")
    public Session(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Each Session instance gets its own editor, but all instances write the same file, so for
        // a given key the last commit wins.
        editor = pref.edit();
    }

    /**
     * Writing null with putString removes the key, so afterwards the matching getters return null
     * just as on a fresh install.
     */
    public void resetData() {
        editor.putString(UserId, null);
        editor.putString(IPADD, null);
        editor.putString(LGN, null);
        editor.putString(MOB, null);
        editor.putString(UNAME, null);
        editor.putString(OPCL, null);
        editor.putString(MNAME, null);
        editor.putString(MID, null);
        editor.putString(ALWBMB, null);
        editor.putString(ALWSTRLN, null);
        editor.putString(ALJCPT, null);
        editor.putString(ALCLGM, null);
        editor.putString(ALSEVNUPDWN, null);
        editor.putString(ALWDRGNTGR, null);
        editor.putString(YTLNK, null);
        editor.putString(ISAGENT, null);
        editor.putString(WHTSP, null);
        editor.putString(CLINGNUM, null);
        editor.putString(MINDEPO, null);
        editor.putString(MINWITH, null);
        editor.putString(TELGRP, null);
        editor.putString(WHTGRP, null);
        editor.putString(APPVERSION, null);
        editor.putString(UPIID, null);
        editor.putString(PPLCY, null);
        editor.putString(HTPLY, null);
        editor.putString(GMRT, null);
        editor.putString(AGPOLCY, null);
        editor.putString(AGALLOW, null);
        editor.putString(ALWDHLI, null);
        editor.putString(GAMERULES, null);
        editor.putString(NOTICE, null);
        editor.putString(HWITWORK, null);
        editor.putString(REFALLOW, null);

        // One commit writes all the removals above together; CONTENT_SWITCH and
        // IS_FIRST_TIME_LAUNCH are not in the list, so their entries survive the reset.
        editor.commit();

    }

    /**
     * Reads the entry under is_allow_reffral; as with every getter, the default for an absent key
     * is null, not an empty string.
     */
    public String getRefallow() {
        return pref.getString(REFALLOW, null);
    }

    public void setRefallow(String chck) {
        editor.putString(REFALLOW, chck);
        // commit() writes to disk synchronously on the calling thread and returns a success flag
        // that this setter does not pass on.
        editor.commit();
    }

    public String getNotice() {
        return pref.getString(NOTICE, null);
    }

    public void setNotice(String chck) {
        editor.putString(NOTICE, chck);
        editor.commit();
    }

    public String getHwitwork() {
        return pref.getString(HWITWORK, null);
    }

    public void setHwitwork(String chck) {
        editor.putString(HWITWORK, chck);
        editor.commit();
    }


    public String getGamerules() {
        return pref.getString(GAMERULES, null);
    }

    public void setGamerules(String chck) {
        editor.putString(GAMERULES, chck);
        editor.commit();
    }

    public String getContentSwitch() {
        return pref.getString(CONTENT_SWITCH, null);
    }

    public void setContentSwitch(String chck) {
        editor.putString(CONTENT_SWITCH, chck);
        editor.commit();
    }

    public String getMob() {
        return pref.getString(MOB, null);
    }

    public void setMob(String chck) {
        editor.putString(MOB, chck);
        editor.commit();
    }

    public String getLgn() {
        return pref.getString(LGN, null);
    }

    public void setLgn(String chck) {
        editor.putString(LGN, chck);
        editor.commit();
    }

    /**
     * Stored user name; resetData clears it along with the other user fields.
     */
    public String getUname() {
        return pref.getString(UNAME, null);
    }

    public void setUname(String chck) {
        editor.putString(UNAME, chck);
        editor.commit();
    }

    public String getOpcl() {
        return pref.getString(OPCL, null);
    }

    public void setOpcl(String chck) {
        editor.putString(OPCL, chck);
        editor.commit();
    }

    public String getMarketName() {
        return pref.getString(MNAME, null);
    }

    /**
     * Writes the MNAME entry that getMarketName reads; the setter and getter names differ in
     * spelling only.
     */
    public void setmarketname(String chck) {
        editor.putString(MNAME, chck);
        editor.commit();
    }


    /**
     * Reads the entry stored under the key marktid, written by setMid.
     */
    public String getMid() {
        return pref.getString(MID, null);
    }

    public void setMid(String chck) {
        editor.putString(MID, chck);
        editor.commit();
    }

    /**
     * Example: after setUserId("42") this returns "42"; after resetData it returns null, so code
     * that builds requests from it must handle null.
     */
    public String getUserId() {
        return pref.getString(UserId, null);
    }

    public void setUserId(String chck) {
        editor.putString(UserId, chck);
        editor.commit();
    }

    public String getIpadd() {
        return pref.getString(IPADD, null);
    }

    public void setIpadd(String chck) {
        editor.putString(IPADD, chck);
        editor.commit();
    }

    public String getIsagent() {
        return pref.getString(ISAGENT, null);
    }

    public void setIsagent(String chck) {
        editor.putString(ISAGENT, chck);
        editor.commit();
    }

    public String getWhtsap() {
        return pref.getString(WHTSP, null);
    }

    public void setWhtsap(String chck) {
        editor.putString(WHTSP, chck);
        editor.commit();
    }

    public String getClingnum() {
        return pref.getString(CLINGNUM, null);
    }

    public void setClingnum(String chck) {
        editor.putString(CLINGNUM, chck);
        editor.commit();
    }

    /**
     * The minimum is stored as text; passing it to Integer.parseInt throws NumberFormatException
     * on null, which is what this returns before any value is set or after resetData.
     */
    public String getMinimumdeposit() {
        return pref.getString(MINDEPO, null);
    }

    public void setMinimumdeposit(String chck) {
        editor.putString(MINDEPO, chck);
        editor.commit();
    }

    /**
     * Same rule as the deposit minimum: stored as text, null when unset.
     */
    public String getMinimumwith() {
        return pref.getString(MINWITH, null);
    }

    public void setMinimumwith(String chck) {
        editor.putString(MINWITH, chck);
        editor.commit();
    }

    public String getTeleGroup() {
        return pref.getString(TELGRP, null);
    }

    public void setTeleGroup(String chck) {
        editor.putString(TELGRP, chck);
        editor.commit();
    }

    public String getWhatsapGrp() {
        return pref.getString(WHTGRP, null);
    }

    public void setWhatsapGrp(String chck) {
        editor.putString(WHTGRP, chck);
        editor.commit();
    }

    public String getAppVersion() {
        return pref.getString(APPVERSION, null);
    }

    public void setAppVersion(String chck) {
        editor.putString(APPVERSION, chck);
        editor.commit();
    }

    public String getUpiid() {
        return pref.getString(UPIID, null);
    }

    public void setUpiid(String chck) {
        editor.putString(UPIID, chck);
        editor.commit();
    }

    public String getPrivacyPolicy() {
        return pref.getString(PPLCY, null);
    }

    public void setPrivacyPolicy(String chck) {
        editor.putString(PPLCY, chck);
        editor.commit();
    }

    public String getHowToPlay() {
        return pref.getString(HTPLY, null);
    }

    public void setHowToPlay(String chck) {
        editor.putString(HTPLY, chck);
        editor.commit();
    }

    public String getGameRates() {
        return pref.getString(GMRT, null);
    }

    public void setGameRates(String chck) {
        editor.putString(GMRT, chck);
        editor.commit();
    }

    public String getAgentPolicy() {
        return pref.getString(AGPOLCY, null);
    }

    public void setAgentPolicy(String chck) {
        editor.putString(AGPOLCY, chck);
        editor.commit();
    }

    /**
     * Reads the is_agentallowed entry, which is separate from the isagent entry read by
     * getIsagent.
     */
    public String getIsAgentAllowed() {
        return pref.getString(AGALLOW, null);
    }

    public void setIsAgentAllowed(String chck) {
        editor.putString(AGALLOW, chck);
        editor.commit();
    }

    /**
     * Returns the stored string unchanged; this class does not interpret it as a boolean, so its
     * meaning is fixed by whatever string was passed to setAllowDelhiGame.
     */
    public String getAllowDelhiGame() {
        return pref.getString(ALWDHLI, null);
    }

    public void setAllowDelhiGame(String chck) {
        editor.putString(ALWDHLI, chck);
        editor.commit();
    }

    public String getAllowBombayGame() {
        return pref.getString(ALWBMB, null);
    }

    public void setAllowBombayGame(String chck) {
        editor.putString(ALWBMB, chck);
        editor.commit();
    }

    public String getAllowStarline() {
        return pref.getString(ALWSTRLN, null);
    }

    public void setAllowStarline(String chck) {
        editor.putString(ALWSTRLN, chck);
        editor.commit();
    }

    public String getAllowJackpot() {
        return pref.getString(ALJCPT, null);
    }

    public void setAllowJackpot(String chck) {
        editor.putString(ALJCPT, chck);
        editor.commit();
    }

    public String getAllowColorGame() {
        return pref.getString(ALCLGM, null);
    }

    public void setAllowColorGame(String chck) {
        editor.putString(ALCLGM, chck);
        editor.commit();
    }

    /**
     * Reads the entry saved under allow7updown; null before it is set and after resetData.
     */
    public String getAllow7UpDown() {
        return pref.getString(ALSEVNUPDWN, null);
    }

    public void setAllow7UpDown(String chck) {
        editor.putString(ALSEVNUPDWN, chck);
        editor.commit();
    }

    public String getAllowDragonTiger() {
        return pref.getString(ALWDRGNTGR, null);
    }

    public void setAllowDragonTiger(String chck) {
        editor.putString(ALWDRGNTGR, chck);
        editor.commit();
    }

    /**
     * Like every other getter here, returns exactly the string last committed for this key, and
     * null once a setter has written null, since that removes the key.
     */
    public String getYtblink() {
        return pref.getString(YTLNK, null);
    }

    public void setYtblink(String chck) {
        editor.putString(YTLNK, chck);
        editor.commit();
    }

}
