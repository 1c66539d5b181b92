/*
 * Keeps one Retrofit for the whole app and builds it on first use.
 */
package com.calvolix.rose_matka.RetroFit;

import android.os.Handler;
import android.os.Looper;

import com.calvolix.rose_matka.Utils.Constant;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One Retrofit with the Gson converter. The system property api.base_url, when set, replaces
 * Constant.BASE_URL, so a run on this machine reaches a local server. Callbacks run on the main
 * thread, as the screens that update views in them expect, whatever host runs the app.
 */
public class ApiClient {

    private static Retrofit retrofit;

    public static String getBaseUrl() {
        return System.getProperty("api.base_url", Constant.BASE_URL);
    }

    public static synchronized Retrofit getRetrofit() {
        // Rebuilt when the base URL it was made with no longer matches the current one, so a
        // changed api.base_url takes effect on the next call; Retrofit rejects a base URL whose
        // path does not end in "/".
        if (retrofit == null || !retrofit.baseUrl().toString().equals(getBaseUrl())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        return retrofit;
    }
}
