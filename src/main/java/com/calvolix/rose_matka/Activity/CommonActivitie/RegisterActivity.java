/*
 * Collects sign-up details, checks them locally and posts them as a register request. On a success
 * status it stores the returned user id and ipadd in the Session and shows a non-cancelable
 * welcome dialog. Pressing Play marks the user as logged in, starts MainActivity and closes this
 * screen. Any other status, or an HTTP or network failure, only shows a toast and leaves the form
 * as filled.
 */
package com.calvolix.rose_matka.Activity.CommonActivitie;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.calvolix.rose_matka.Model.Register.RegisterModel;
import com.calvolix.rose_matka.Model.Register.RegisterRequest;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegisterActivity extends AppCompatActivity {
    EditText name, mobile, password, refcode, mpin, agentCode;
    TextView submit;
    Session session;
    /**
     * Copies of the field values from the last submit tap, handed on to checkData.
     */
    String strName, strMob, strPass, strRefcode, strMpin, stragent_Code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        initlize();
    }

    private void initlize() {
        session = new Session(this);
        name = findViewById(R.id.name);
        mobile = findViewById(R.id.mobile);
        password = findViewById(R.id.password);
        refcode = findViewById(R.id.refcode);
        submit = findViewById(R.id.submit);
        mpin = findViewById(R.id.mpin);
        agentCode = findViewById(R.id.agentCode);

        // Shows the referral-code field only when the stored setting is "1" (any case); when
        // hidden, its text is still read and sent.
        if (session.getRefallow().equalsIgnoreCase("1")) {
            refcode.setVisibility(View.VISIBLE);
        } else {
            refcode.setVisibility(View.GONE);
        }

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strName = name.getText().toString();
                strMob = mobile.getText().toString();
                strPass = password.getText().toString();
                strRefcode = refcode.getText().toString();
                strMpin = mpin.getText().toString();
                stragent_Code = agentCode.getText().toString();

                // Checks run in this order and stop at the first failure. This branch only catches
                // empty strings, so a name of spaces gets past it and is flagged by the trim check
                // below. Example: mobile "98765" has length 5 and gets the mobile error.
                if (strName.isEmpty() || strMob.isEmpty() || strPass.isEmpty()) {
                    Toast.makeText(RegisterActivity.this, "Please fill all data proper", Toast.LENGTH_SHORT).show();
                }else if (strMpin.isEmpty() || strMpin.trim().equalsIgnoreCase("")) {
                    // Only emptiness of the M-PIN is checked here, not its length or digits.
                    mpin.setError("Please Fill M-PIN 4 Digit Only");
                } else if (strName.isEmpty() || strName.trim().equalsIgnoreCase("")) {
                    name.setError("Please Fill name");
                } else if (strMob.isEmpty() || strMob.trim().equalsIgnoreCase("") || strMob.length() != 10) {
                    // A mobile number passes only with exactly 10 characters; whether they are
                    // digits is not checked here.
                    mobile.setError("Please Fill Correct Mobile Number");
                } else if (strPass.isEmpty() || strPass.trim().equalsIgnoreCase("")) {
                    password.setError("Please Fill Correct Password");
                } else {
                    // The agent code and, when hidden, the referral code may be empty; they are
                    // sent as they are.
                    checkData(strName, strMob, strPass, strRefcode, strMpin, stragent_Code);
                }
            }
        });
    }

    //API call
    private void checkData(String strName, String strMob, String strPass, String strRefcode, String strMpin, String stragent_Code) {

        RegisterRequest request = new RegisterRequest("register", "YOUR_API_KEY", strName, strMob, strPass, strRefcode, strMpin, stragent_Code);

        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);

        Call<RegisterModel> call = apiInterface.regUs(request);

        call.enqueue(new Callback<RegisterModel>() {
            @Override
            public void onResponse(Call<RegisterModel> call, Response<RegisterModel> response) {

                // A non-2xx response and an empty body both fall through to the generic toast.
                if (response.isSuccessful() && response.body() != null) {

                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // The user id saved here is what MainActivity later uses for its profile
                        // and token requests.
                        session.setUserId(response.body().getData().getUserId());
                        session.setIpadd(response.body().getData().getIpadd());

                        // The greeting uses the name returned by the server, not the one typed.
                        alertDailog("Welcome " + response.body().getData().getName(), "Welcome to trusted " + getResources().getString(R.string.app_name) + " Application Play with trust");

                    } else {
                        // For a non-success status the server's own message is shown.
                        Toast.makeText(RegisterActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {

                    Toast.makeText(RegisterActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<RegisterModel> call, Throwable t) {
                Log.d("TAG", "onFailure: " + t.getMessage());
                // Runs for network errors or bodies that cannot be converted, with the exception
                // text in the toast.
                Toast.makeText(RegisterActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }

    public void alertDailog(String title, String alertmessage){

        // setCancelable(false) blocks Back and outside taps, so Play is the only way forward.
        AlertDialog alertDialog = new AlertDialog.Builder(RegisterActivity.this)
                .setTitle(title)
                .setMessage(alertmessage)
                .setCancelable(false)
                .setPositiveButton("Play", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        NextPage();
                    }
                })
                .create();

        alertDialog.show();

    }

    public void NextPage(){

        // The login flag is set only here, after the user confirms; finish removes this screen so
        // Back from MainActivity does not return to the form.
        session.setLgn("YES");
        startActivity(new Intent(RegisterActivity.this, MainActivity.class));
        finish();
    }
}
