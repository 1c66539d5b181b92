/*
 * Holds the fields of one transaction request: route, key, user id, and, depending on which
 * constructor is used, a type, a withdrawal or a deposit. Every field is a String, so the
 * constructors differ only in how many arguments they take, and that count decides which fields
 * get filled. Fields a constructor does not set stay null. Only route, key, user id and type have
 * getters.
 */
package com.calvolix.rose_matka.Activity.GameHistory;

public class TransRequest {
    private String route;
    private String api_key;
    private String userId;
    private String tr_type;
    private String withdraw_value;
    private String deposit_value;
    private String deposit_remark;
    private String ext;
    private String wid_details;

    /**
     * Four arguments fill tr_type, on top of the three common fields.
     */
    public TransRequest(String route, String api_key, String userId, String tr_type) {
        this.route = route;
        this.api_key = api_key;
        this.userId = userId;
        this.tr_type = tr_type;
    }

    /**
     * Three arguments set only the common fields; tr_type and all withdrawal and deposit fields
     * stay null.
     */
    public TransRequest(String route, String api_key, String userId) {
        this.route = route;
        this.api_key = api_key;
        this.userId = userId;
    }

    /**
     * Five arguments fill withdraw_value and wid_details. For example, ("r", "k", "7", "500",
     * "details") sets the withdrawal fields and leaves the deposit fields null.
     */
    public TransRequest(String route, String api_key, String userId, String withdraw_value, String wid_details) {
        this.route = route;
        this.api_key = api_key;
        this.userId = userId;
        this.withdraw_value = withdraw_value;
        this.wid_details = wid_details;
    }

    /**
     * Six arguments fill deposit_value, deposit_remark and ext. Passing them in the wrong order
     * would silently swap them, because all parameters share the String type.
     */
    public TransRequest(String route, String api_key, String userId, String deposit_value, String deposit_remark
            , String ext) {
        this.route = route;
        this.api_key = api_key;
        this.userId = userId;
        this.deposit_value = deposit_value;
        this.deposit_remark = deposit_remark;
        this.ext = ext;
    }

    public String getRoute() {
        return route;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getUserId() {
        return userId;
    }

    public String getTr_type() {
        return tr_type;
    }
}
