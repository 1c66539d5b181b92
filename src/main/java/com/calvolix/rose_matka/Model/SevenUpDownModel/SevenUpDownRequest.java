/*
 * Holds the values for a seven-up-down request body: a route name, an API key, a user id and a
 * game id, all set once by the constructor and never changed afterwards.
 */
package com.calvolix.rose_matka.Model.SevenUpDownModel;

public class SevenUpDownRequest {

    private String route;
    private String api_key;
    private String userId;
    private String gameId;

    public SevenUpDownRequest(String route, String api_key, String userId, String gameId) {
        this.route = route;
        this.api_key = api_key;
        this.userId=userId;
        this.gameId=gameId;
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

}
