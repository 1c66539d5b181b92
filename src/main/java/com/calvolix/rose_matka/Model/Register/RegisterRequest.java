/*
 * Registration request whose eight fields are pinned to JSON keys by @SerializedName and set once
 * in the constructor; getters cover all of them except agentCode.
 */
package com.calvolix.rose_matka.Model.Register;

import com.google.gson.annotations.SerializedName;

public class RegisterRequest {
    @SerializedName("route")
    private String route;
    @SerializedName("api_key")
    private String api_key;
    @SerializedName("name")
    private String name;
    /**
     * The outgoing key is "mobile", whereas RegisterData and ProfileData read the number back
     * under "mob".
     */
    @SerializedName("mobile")
    private String mobile;
    @SerializedName("password")
    private String password;
    @SerializedName("refcode")
    private String refcode;
    @SerializedName("mpin")
    private String mpin;
    /**
     * agentCode has no getter, but Gson reads fields directly, so it is still serialized under
     * "agentCode"; a null value is left out under Gson's default settings.
     */
    @SerializedName("agentCode")
    private String agentCode;

    public RegisterRequest(String route, String api_key, String name, String mobile, String password, String refcode, String mpin,String agentCode) {
        this.route = route;
        this.api_key=api_key;
        this.name=name;
        this.mobile=mobile;
        this.password=password;
        this.refcode=refcode;
        this.mpin=mpin;
        this.agentCode=agentCode;
    }

    public String getRoute() {
        return route;
    }

    public String getApiKey() {
        return api_key;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPassword() {
        return password;
    }

    public String getRefcode() {
        return refcode;
    }

    public String getMpin() {
        return mpin;
    }
}
