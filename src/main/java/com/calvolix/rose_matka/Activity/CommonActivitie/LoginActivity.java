/*
 * Signs a user in with a ten-character mobile number and a password, or skips straight to the main
 * screen when the session already records a login. The submit button validates both fields, then
 * checkData posts a login request; on a success status it stores the user id and ipadd in the
 * session and picks one of five dialogs from ipaddstatus. Only statuses "1" and "2" let the
 * dialog's button call NextPage, which marks the session as logged in and replaces this screen
 * with MainActivity; other statuses just close the dialog.
 */
package com.calvolix.rose_matka.Activity.CommonActivitie;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvolix.rose_matka.Model.Login.LoginModel;
import com.calvolix.rose_matka.Model.Login.LoginRequest;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    EditText mobile, password;
    TextView submit, create, forgot;
    Session session;
    String strMob, strPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initlize();
    }

    private void initlize() {
        session = new Session(this);
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        submit = findViewById(R.id.submit);
        create = findViewById(R.id.create);
        forgot = findViewById(R.id.forgot);
        // Any case of "YES" counts; the null check covers a session that has never logged in.
        if (session.getLgn() != null && session.getLgn().equalsIgnoreCase("YES")) {
            NextPage();
        }
        create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, ForgotActivity.class));
                // Finishing here means leaving ForgotActivity does not return to this login
                // screen, unlike the create path, which keeps it on the back stack.
                finish();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strMob = mobile.getText().toString();
                strPass = password.getText().toString();
                // Only length is checked here, so the mobile must be exactly 10 characters: "98765
                // 4321" with a space passes, while a 9-digit number fails.
                if (strMob.isEmpty() || strMob.trim().equalsIgnoreCase("") || strMob.length() != 10)
                    mobile.setError("Please Fill Correct Mobile Number");
                else {
                    // Reached only when the mobile passes, so at most one field shows an error per
                    // tap; a password of only spaces is rejected, but surrounding spaces in a
                    // valid one are sent as typed.
                    if (strPass.isEmpty() || strPass.trim().equalsIgnoreCase(""))
                        password.setError("Please Fill Correct Password");
                    else checkData(strMob, strPass);
                }
            }
        });


    }

    private void checkData(String strMob, String strPass) {
        LoginRequest log = new LoginRequest("login", "YOUR_API_KEY", strMob, strPass);
        ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<LoginModel> call = api.logUs(log);

        call.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // User id and ipadd are saved before the status is examined, so they stay
                        // stored even when a blocked status keeps the user on this screen.
                        session.setUserId(response.body().getData().getUserId());
                        session.setIpadd(response.body().getData().getIpadd());
                        // Status picks the dialog: "1" welcome, "2" warning with the admin's
                        // reason, "3" temporary block, "4" permanent block, anything else a verify
                        // prompt. Example: "2" shows a "Play Now" button that proceeds, while "3"
                        // shows "Contact to admin", which only closes.
                        if (response.body().getData().getIpaddstatus().equalsIgnoreCase("1"))
                            alertDailog("Play Now", "1", "Welcome Back " + response.body().getData().getName(), "Welcome Back to trusted " + getResources().getString(R.string.app_name) + " Application. Play with trust");
                        else if (response.body().getData().getIpaddstatus().equalsIgnoreCase("2"))
                            alertDailog("Play Now", "2", "Welcome Back " + response.body().getData().getName(), "User Got A Warning By Admin " + getResources().getString(R.string.app_name) + response.body().getData().getIpaddreson());
                        else if (response.body().getData().getIpaddstatus().equalsIgnoreCase("3"))
                            alertDailog("Contact to admin", "3", "Welcome Back " + response.body().getData().getName(), "Your Account Temporary Blocked" + getResources().getString(R.string.app_name) + response.body().getData().getIpaddreson());
                        else if (response.body().getData().getIpaddstatus().equalsIgnoreCase("4"))
                            alertDailog("Contact to admin", "4", "Your Account Permanent Blocked " + response.body().getData().getName(), "Device Check & Verification " + getResources().getString(R.string.app_name) + response.body().getData().getIpaddreson());
                        else
                            alertDailog("Contact to admin", "5", "Welcome Back " + response.body().getData().getName(), "Important Verify" + getResources().getString(R.string.app_name) + "Contact To Admin");
                    } else {
                        Toast.makeText(LoginActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(LoginActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                Toast.makeText(LoginActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    public void alertDailog(String msg, String ipaddstatus, String title, String bd) {
        new AlertDialog.Builder(this).setTitle(title)
                .setMessage(bd).setCancelable(false).setPositiveButton(msg, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (ipaddstatus.equalsIgnoreCase("1") || ipaddstatus.equalsIgnoreCase("2"))
                        {
                            dialog.dismiss();
                            NextPage();
                        }
                        else dialog.dismiss();
                    }
                }).create().show();
    }

    public void NextPage() {
        // Setting the flag before starting MainActivity lets the next launch of this screen skip
        // the form through the check in initlize; finish() removes the login screen from the back
        // stack.
        session.setLgn("YES");
        startActivity(new Intent(LoginActivity.this, MainActivity.class));
        finish();
    }

}
