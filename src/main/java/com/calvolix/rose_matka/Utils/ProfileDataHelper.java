/*
 * Fetches the user's profile from the server asynchronously and reports one outcome to the
 * caller's callback. It builds a request with the getUserProfile route and the shared API key,
 * enqueues it through the Retrofit client, and maps the reply: a body whose status equals success
 * ignoring case goes to onSuccess, while a different status, an HTTP error, an empty body or a
 * transport failure goes to onFailure with a message.
 */
package com.calvolix.rose_matka.Utils;

import android.content.Context;

import com.calvolix.rose_matka.Model.Profile.ProfileData;
import com.calvolix.rose_matka.Model.Profile.ProfileModel;
import com.calvolix.rose_matka.Model.Profile.ProfileRequest;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileDataHelper {

    // Define a callback interface to handle successful and failed responses
    public interface MarketDataCallback {
        void onSuccess(ProfileData profileData);

        void onFailure(String errorMessage);
    }

    // Static method to get profile data
    public static void getProfileData(Context context, String userId, MarketDataCallback callback) {
        ProfileRequest profileRequest = new ProfileRequest(Constant.PROFILEROUT, Constant.SESSION, userId);

        // Creating Retrofit instance and making the API call
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        apiInterface.getProfile(profileRequest).enqueue(new Callback<ProfileModel>() {
            @Override
            public void onResponse(Call<ProfileModel> call, Response<ProfileModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // The comparison is case-insensitive and null-safe: a missing status yields
                    // false and takes the onFailure branch with the server's message.
                    if ("success".equalsIgnoreCase(response.body().getStatus())) {
                        ProfileData profileData = response.body().getData();
                        callback.onSuccess(profileData);
                    } else {
                        callback.onFailure("Error: " + response.body().getMessage());
                    }
                } else {
                    callback.onFailure("Response not successful");
                }
            }

            @Override
            public void onFailure(Call<ProfileModel> call, Throwable t) {
                // Reached on network errors or when the body cannot be converted; t.getMessage()
                // can be null, in which case the text ends in null.
                callback.onFailure("Failed to fetch profile data: " + t.getMessage());
            }
        });
    }
}
