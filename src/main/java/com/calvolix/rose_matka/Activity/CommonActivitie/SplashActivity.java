/*
 * Acts as the launch screen: when the device reports a network connection it requests app
 * controller settings over Retrofit, copies the fields of the first returned settings entry into
 * Session, and after a fixed delay opens LoginActivity and finishes itself. Only that success path
 * navigates away; no connection, a non-success status, an unsuccessful HTTP reply or a transport
 * failure each end in a toast and leave the user on this screen.
 */
package com.calvolix.rose_matka.Activity.CommonActivitie;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Model.SettingsModel.SettingsRequest;
import com.calvolix.rose_matka.Model.SettingsModel.SttingsModel;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.NetworkUtil;
import com.calvolix.rose_matka.Utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity {
    /**
     * Delay in milliseconds before leaving the splash; it starts counting only after a successful
     * response arrives, so a reply taking 300 ms keeps the splash up for about 2300 ms in total.
     */
    private final int SPLASH_DISPLAY_LENGTH = 2000;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Session must exist before checkData runs, because the asynchronous callback writes every
        // setting into it.
        session = new Session(this);
        // Without a connection no request is made and nothing retries later; the activity simply
        // stays on the splash layout.
        if (NetworkUtil.isInternetAvailable(this)) {
            checkData();
        } else {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds the settings request and sends it asynchronously through ApiInterface.setting; on
     * Android, Retrofit delivers the callback on the main thread by default, so the toasts and the
     * Handler below run there.
     */
    private void checkData() {
        SettingsRequest request = new SettingsRequest("get_app_controller_data", "YOUR_API_KEY");

        ApiInterface apiServices = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<SttingsModel> call = apiServices.setting(request);

        call.enqueue(new Callback<SttingsModel>() {
            @Override
            public void onResponse(Call<SttingsModel> call, Response<SttingsModel> response) {
                if (response.body() != null) {
                    // The data payload is logged whenever a body exists, even when the status
                    // turns out not to be success.
                    Log.d("TAG", "checkData: " + new Gson().toJson(response.body().getData()));
                }
                if (response.isSuccessful() && response.body() != null) {
                    // The status comparison ignores case, so "SUCCESS" also passes; any other
                    // status shows the server's message instead of navigating.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // Only the first element of the data list is read, so the list must hold
                        // at least one entry here, since get(0) on an empty list throws.
                        session.setWhtsap(response.body().getData().get(0).getWhatNum());
                        session.setClingnum(response.body().getData().get(0).getCallingNum());
                        session.setMinimumdeposit(response.body().getData().get(0).getMinimumdeposit());
                        session.setMinimumwith(response.body().getData().get(0).getMinimumwith());
                        session.setTeleGroup(response.body().getData().get(0).getTeleGroup());
                        session.setWhatsapGrp(response.body().getData().get(0).getWhatsapGrp());
                        session.setAppVersion(response.body().getData().get(0).getAppVersion());
                        session.setUpiid(response.body().getData().get(0).getUpiid());
                        session.setPrivacyPolicy(response.body().getData().get(0).getPrivacyPolicy());
                        session.setHowToPlay(response.body().getData().get(0).getHowToPlay());
                        session.setGameRates(response.body().getData().get(0).getGameRates());
                        session.setAgentPolicy(response.body().getData().get(0).getAgentPolicy());
                        session.setIsAgentAllowed(response.body().getData().get(0).getIsAgentallowed());

                        // The per-game allow values are stored exactly as returned, with no
                        // parsing or checking at this point.
                        session.setAllowDelhiGame(response.body().getData().get(0).getAllowdehligame());
                        session.setAllowBombayGame(response.body().getData().get(0).getAllowbombaygame());
                        session.setAllowStarline(response.body().getData().get(0).getAllowstarline());
                        session.setAllowJackpot(response.body().getData().get(0).getAllowjackpot());
                        session.setAllow7UpDown(response.body().getData().get(0).getAllow7updown());
                        session.setAllowDragonTiger(response.body().getData().get(0).getAllowdragontiger());


                        session.setYtblink(response.body().getData().get(0).getYtblink());
                        session.setGamerules(response.body().getData().get(0).getHowToPlay());
                        session.setNotice(response.body().getData().get(0).getNotice());
                        session.setHwitwork(response.body().getData().get(0).getHowitwork());
                        session.setRefallow(response.body().getData().get(0).getIs_allow_reffral());


                        // Navigation is scheduled only after all the session writes above, so the
                        // settings are already stored when LoginActivity starts.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent mainIntent = new Intent(SplashActivity.this, LoginActivity.class);
                                startActivity(mainIntent);
                                // Finishing removes the splash from the back stack, so pressing
                                // Back from the login screen does not return here.
                                finish();
                            }
                        }, SPLASH_DISPLAY_LENGTH);
                    } else {
                        Toast.makeText(SplashActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SplashActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<SttingsModel> call, Throwable t) {
                // Reached when no HTTP response was obtained at all; the shown text is built from
                // the Throwable's message.
                Toast.makeText(SplashActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
    }
}
