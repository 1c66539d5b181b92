/*
 * Gson fills these fields from the named keys; a missing key leaves null, and with the default
 * Gson from GsonConverterFactory.create() the @Expose marks have no effect.
 */
package com.calvolix.rose_matka.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common part of every server reply: status is "success" or "failure", and message says why.
 */
public class BaseModel {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
