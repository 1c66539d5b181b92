/*
 * Collects a deposit amount and a UPI app choice, launches a UPI payment through EasyUpiPayment,
 * and after a reported success posts a pluscoin transaction request to the server before opening
 * WidthHistoryActivity. initl runs once and wires the preset amount buttons, the WhatsApp group
 * link, the how-it-works fragment and the submit button, and it starts the profile fetch that
 * fills in the wallet balance. pay checks the amount and stores it in the shared amount field, and
 * it turns the radio choice into paymentApp. The library reports back to this activity as its
 * PaymentStatusListener, and onTransactionSuccess reads that same amount field when it builds the
 * server request.
 */
package com.calvolix.rose_matka.Activity.CommonActivitie;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.calvolix.rose_matka.Activity.GameHistory.TransRequest;
import com.calvolix.rose_matka.Model.Profile.ProfileData;
import com.calvolix.rose_matka.Model.WitdhModel.WitdhdrawModel;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.ProfileDataHelper;
import com.calvolix.rose_matka.Utils.Session;
import com.calvolix.rose_matka.Utils.TransactionIdGenerator;

import dev.shreyaspatil.easyupipayment.EasyUpiPayment;
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener;
import dev.shreyaspatil.easyupipayment.model.PaymentApp;
import dev.shreyaspatil.easyupipayment.model.TransactionDetails;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddCoinUpiActivity extends AppCompatActivity implements PaymentStatusListener {

    EditText edtamt;
    LinearLayout  upi_gateway, whatsapp, how_it_works;
    private EasyUpiPayment easyUpiPayment;
    Session session;
    RadioGroup radioAppChoice;
    /**
     * Set by pay from the checked radio button. It stays null until then, and it keeps the last
     * choice when no button is checked.
     */
    PaymentApp paymentApp;
    TextView wallet, submit, title, doso, panchso, hazar, dohazarnew, panchHajar, dushazar, bishazar, pachees;
    /**
     * remark is sent unchanged with every deposit request. amount holds the checked value with two
     * decimals, such as "500.00", from pay until the success callback.
     */
    String remark = "Payment Deposited Using Android Upi", amount;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_money);

        initl();
    }

    /**
     * Every view bound here must exist in activity_deposit_money. Otherwise findViewById returns
     * null and the setOnClickListener calls that follow throw.
     */
    private void initl() {
        session = new Session(this);
        edtamt = findViewById(R.id.amount);
        upi_gateway = findViewById(R.id.upi_gateway);
        radioAppChoice = findViewById(R.id.radioAppChoice);
        submit = findViewById(R.id.submit);
        wallet = findViewById(R.id.wallet);
        doso = findViewById(R.id.doso);
        panchso = findViewById(R.id.panchso);
        hazar = findViewById(R.id.hazar);
        dohazarnew = findViewById(R.id.dohazarnew);
        panchHajar = findViewById(R.id.panchHajar);
        dushazar = findViewById(R.id.dushazar);
        bishazar = findViewById(R.id.bishazar);
        pachees = findViewById(R.id.pachees);

        whatsapp = findViewById(R.id.whatsapp);
        how_it_works = findViewById(R.id.how_it_works);

        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is built from the group code held in Session. ACTION_VIEW lets any app
                // that handles the link open it, and the catch shows a message when no app can.
                String url = "https://chat.whatsapp.com/"+session.getWhatsapGrp();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(AddCoinUpiActivity.this, "WhatsApp is not installed on your device.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        how_it_works.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The value is stored in Session before loadFragment runs, so it is already set
                // when the transaction commits.
                session.setContentSwitch("HWWORK");

                loadFragment(new WebViewComonFragment());
            }
        });

        // Each preset button only overwrites the amount text. The minimum is checked later in pay,
        // so a preset below the minimum deposit is still rejected there.
        doso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtamt.setText("200");
            }
        });

        panchso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtamt.setText("500");
            }
        });

        hazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtamt.setText("1000");
            }
        });

        dohazarnew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtamt.setText("2000");
            }
        });

        panchHajar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtamt.setText("5000");
            }
        });

        dushazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtamt.setText("10000");
            }
        });

        bishazar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtamt.setText("20000");
            }
        });

        pachees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtamt.setText("25000");
            }
        });

        title = findViewById(R.id.title);
        title.setText("Deposit Fund By UPI");

        // This is the only place the balance is fetched, so it is loaded once each time the
        // activity is created.
        getProfile();

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
    }

    /**
     * Checks the amount, maps the checked radio button to a PaymentApp, then builds and starts the
     * payment only when the amount was accepted.
     */
    private void pay() {

        // A new id is generated on every press and is used as both the transaction id and the
        // reference id.
        String newTranId = TransactionIdGenerator.generateTransactionId();

        String upiId = session.getUpiid();
        String payeeName = session.getUname();
        String mob = session.getMob();
        String amntStr = edtamt.getText().toString().trim();

        // Drop the amount of an earlier attempt so a rejected entry is not paid
        amount = null;

        if (amntStr.isEmpty()) {
            edtamt.setError("Amount is required.");
        }
        else {

            // Convert amntStr to a numeric type before comparison
            int entered_amount;
            try {
                // Only whole numbers pass. Input such as "500.50" or "abc" throws here, and the
                // method returns before the radio check.
                entered_amount = Integer.parseInt(amntStr);
            } catch (NumberFormatException e) {
                edtamt.setError("Enter a valid amount");
                return;
            }
            // The minimum deposit in Session must be an integer string, because this parse sits
            // outside the try.
            int minimum_deposit_amount = Integer.parseInt(session.getMinimumdeposit());

            // With a minimum of 200, entering 150 sets an error and leaves amount null. Entering
            // 500 becomes "500.00", the two-decimal form passed to setAmount.
            if (entered_amount < minimum_deposit_amount) {
                edtamt.setError("Minimum deposit required is: " + session.getMinimumdeposit());
            } else {
                amount = amntStr + ".00";
            }
        }

        // getCheckedRadioButtonId returns -1 when nothing is checked. findViewById then gives
        // null, the mapping below is skipped, and paymentApp keeps its earlier value.
        int selectedRadioId = radioAppChoice.getCheckedRadioButtonId();

        RadioButton radioButton = findViewById(selectedRadioId);

        if (radioButton != null) {
            int radioId = radioButton.getId();

            if (radioId == R.id.app_default) {
                paymentApp = PaymentApp.ALL;
                submit.setVisibility(View.VISIBLE);
            }
            else if (radioId == R.id.app_amazonpay) {
                paymentApp = PaymentApp.AMAZON_PAY;
                submit.setVisibility(View.VISIBLE);
            }
            else if (radioId == R.id.app_bhim_upi) {
                paymentApp = PaymentApp.BHIM_UPI;
                submit.setVisibility(View.VISIBLE);
            }
            else if (radioId == R.id.app_google_pay) {
                submit.setVisibility(View.VISIBLE);
                paymentApp = PaymentApp.GOOGLE_PAY;
            }
            else if (radioId == R.id.app_phonepe) {
                submit.setVisibility(View.VISIBLE);
                paymentApp = PaymentApp.PHONE_PE;
            }
            else if (radioId == R.id.app_paytm) {
                submit.setVisibility(View.VISIBLE);
                paymentApp = PaymentApp.PAYTM;
            }
            else {
                // If none of the above matches, hide submit and log the value
                submit.setVisibility(View.GONE);
                Log.d("TAG", "Unexpected pay: ");
                // An unknown choice is treated as an error
                throw new IllegalStateException("Unexpected value: " + radioId);
            }
        }



        // This point is reached whatever the radio result, so only amount decides whether the
        // payment starts.
        if (amount != null) {
            // The Session mobile number is sent as the payee merchant code, and the Session user
            // name as the payee name.
            EasyUpiPayment.Builder builder = new EasyUpiPayment.Builder(this)
                    .with(paymentApp)
                    .setPayeeVpa(upiId)
                    .setPayeeName(payeeName)
                    .setTransactionId(newTranId)
                    .setTransactionRefId(newTranId)
                    .setPayeeMerchantCode(mob)
                    .setDescription("Pay for service")
                    .setAmount(amount);

            // Building, registering the listener and starting all sit in one try. An error in any
            // step stops the payment; it is printed to the log and passed to toast.
            try {
                easyUpiPayment = builder.build();
                // The listener is set before startPayment so the result comes back to this
                // activity.
                easyUpiPayment.setPaymentStatusListener(this);
                easyUpiPayment.startPayment();
            } catch (Exception exception) {
                exception.printStackTrace();
                toast("Error: " + exception.getMessage());
            }
        } else {
            Toast.makeText(this, "Invalid amount. Please try again.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTransactionCompleted(TransactionDetails transactionDetails) {
        Log.d("TransactionDetails", transactionDetails.toString());

        // Only SUCCESS leads to a deposit request. FAILURE and SUBMITTED are only passed to toast,
        // so a pending payment never sends one.
        switch (transactionDetails.getTransactionStatus()) {
            case SUCCESS:
                onTransactionSuccess(transactionDetails.getTransactionId());
                break;
            case FAILURE:
                onTransactionFailed();
                break;
            case SUBMITTED:
                onTransactionSubmitted();
                break;
        }
    }

    @Override
    public void onTransactionCancelled() {
        toast("Cancelled by user");
    }

    // Status messages are not shown to the user
    private void toast(String msg) {
    }

    /**
     * The payment's transaction id goes to the server with the deposit, so that the server can
     * check the payment itself before it credits the coins.
     */
    private void onTransactionSuccess(String transactionId) {
        toast("Success");
        // Uses the amount set by the most recent pay call. That matches this payment unless pay
        // ran again before the callback arrived.
        sendDepRequest(amount, remark, transactionId);
    }

    private void onTransactionSubmitted() {
        toast("Pending | Submitted");
    }

    private void onTransactionFailed() {
        toast("Failed");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listener stops the library from calling a destroyed activity.
        // easyUpiPayment is null when pay never built a payment.
        if (easyUpiPayment != null) {
            easyUpiPayment.removePaymentStatusListener();
        }
    }

    public void getProfile(){

        // The call is asynchronous, so the wallet text is set only when onSuccess runs. A failure
        // just shows the error message.
        ProfileDataHelper.getProfileData(this, session.getUserId(), new ProfileDataHelper.MarketDataCallback() {
            @Override
            public void onSuccess(ProfileData profileData) {
                // Handle the profile data received from the server
                wallet.setText(profileData.getCoin());
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(AddCoinUpiActivity.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * The transaction is added to the back stack, so Back returns to the deposit form instead of
     * closing the activity.
     */
    private void loadFragment(Fragment fragment) {
        // Get the fragment manager
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        // Replace the fragment container with the new fragment
        fragmentTransaction.replace(R.id.fragment_container_dep, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void sendDepRequest(String amount, String remark, String transactionId) {

        // The first argument names the operation. The user id comes from Session, and the
        // transaction id is the one the UPI app reported on success.
        TransRequest requestBody = new TransRequest(
                "pluscoin",
                "YOUR_APP_KEY",
                session.getUserId(),
                amount,
                remark,
                transactionId
        );

        // Send the request using Retrofit
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<WitdhdrawModel> call = apiInterface.sendWithdrawal(requestBody);

        call.enqueue(new Callback<WitdhdrawModel>() {
            @Override
            public void onResponse(Call<WitdhdrawModel> call, Response<WitdhdrawModel> response) {
                // The request counts as done only with a successful status, a parsed body and a
                // status of "success" in any letter case. Any other reply shows the server's
                // message.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        startActivity(new Intent(AddCoinUpiActivity.this, WidthHistoryActivity.class));
                        // finish removes this screen, so Back from the history does not return to
                        // a finished deposit form.
                        finish();
                    } else {
                        Toast.makeText(AddCoinUpiActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(AddCoinUpiActivity.this,"Response not successful",Toast. LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<WitdhdrawModel> call, Throwable t) {
                // A network failure only shows a message. Nothing retries the request, even though
                // the UPI payment has already gone through.
                Toast.makeText(AddCoinUpiActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
