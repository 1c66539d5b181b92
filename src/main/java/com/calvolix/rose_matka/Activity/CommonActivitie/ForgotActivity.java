/*
 * Shows a forgot-password form with a submit button that opens a confirmation dialog. Pressing the
 * dialog's only button opens LoginActivity and closes this screen.
 */
package com.calvolix.rose_matka.Activity.CommonActivitie;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;

import com.calvolix.rose_matka.R;

public class ForgotActivity extends AppCompatActivity {

EditText mobile;
TextView submit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_forgot_password);

        mobile = findViewById(R.id.mobile);
        submit = findViewById(R.id.submit);
        // Every press builds and shows a new dialog.
        submit.setOnClickListener(view -> {

            alertDailog("Password Requested", "Password Requested Successfully Please check your text messages");
        });
    }

    public void alertDailog(String title,String message){
        AlertDialog.Builder alert = new AlertDialog.Builder(ForgotActivity.this);
        // Because the dialog cannot be cancelled, Back or a tap outside won't dismiss it, and its
        // single button is the only way out.
        alert.setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Play", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        NextPage();
                    }
                });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    public void  NextPage(){
        startActivity(new Intent(ForgotActivity.this, LoginActivity.class));
        // finish ends this activity, so Back from the login screen does not return to the form.
        finish();
    }
}
