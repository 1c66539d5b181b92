/*
 * Holds the route and api_key for a settings request, both set once in the constructor; getAuth
 * returns api_key.
 */
package com.calvolix.rose_matka.Model.SettingsModel;

public class SettingsRequest {
    private String route,api_key;

    public SettingsRequest(String route, String api_key) {
        this.route = route;
        this.api_key=api_key;
    }

    public String getRoute() {
        return route;
    }

    public String getAuth() {
        return api_key;
    }
}
