/*
 * Login request of route, key, mobile and password, set once in the constructor and only read
 * back.
 */
package com.calvolix.rose_matka.Model.Login;

public class LoginRequest {


    private String route;
    private String api_key;
    private String mobile;
    private String password;

    public LoginRequest(String route, String auth, String mob, String ps) {
        this.route = route;
        this.api_key = auth;
        this.mobile = mob;
        this.password = ps;
    }

    public String getRoute() {
        return route;
    }

    /**
     * Returns the api_key field, which holds the value passed as auth, while getMob and getPs
     * likewise return mobile and password.
     */
    public String getAuth() {
        return api_key;
    }

    public String getMob() {
        return mobile;
    }

    public String getPs() {
        return password;
    }

}
