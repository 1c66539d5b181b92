/*
 * Request body for a bid history call carrying route, key, user id and a won filter, set in the
 * constructor and only read back.
 */
package com.calvolix.rose_matka.Model.BidHistoryModel;

public class BidRequest {

    private String route;
    private String api_key;
    private String userId;
    /**
     * Kept as a String and passed through unchanged.
     */
    private String is_won;

    public BidRequest(String route, String api_key, String userId, String is_won) {
        this.route = route;
        this.api_key = api_key;
        this.userId = userId;
        this.is_won = is_won;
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

    public String getIs_won() {
        return is_won;
    }


}
