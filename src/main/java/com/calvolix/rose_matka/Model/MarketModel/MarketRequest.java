/*
 * Holds the route, api_key and marid values for a market request, all set only in the constructor;
 * getAuth returns api_key and getMarId returns marid.
 */
package com.calvolix.rose_matka.Model.MarketModel;

public class MarketRequest {
    private String route,api_key,marid;
    public MarketRequest(String route, String api_key, String marid) {
        this.route = route;
        this.api_key=api_key;
        this.marid=marid;
    }

    public String getRoute() {
        return route;
    }

    public String getAuth() {
        return api_key;
    }

    public String getMarId() {
        return marid;
    }
}
