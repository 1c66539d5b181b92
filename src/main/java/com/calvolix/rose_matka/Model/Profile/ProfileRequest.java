/*
 * Carries route, api_key and userId, plus an fcmtoken that only the four-argument constructor
 * sets.
 */
package com.calvolix.rose_matka.Model.Profile;

public class ProfileRequest {
    private String route,api_key,userId;
    String fcmtoken;

    /**
     * This form leaves fcmtoken null; fcmtoken has no getter, so only code in the same package or
     * reflection can read it.
     */
    public ProfileRequest(String route, String api_key, String userId) {
        this.route = route;
        this.api_key=api_key;
        this.userId=userId;
    }

    public ProfileRequest(String route, String api_key, String userId,String fcmtoken) {
        this.route = route;
        this.api_key=api_key;
        this.userId=userId;
        this.fcmtoken=fcmtoken;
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
