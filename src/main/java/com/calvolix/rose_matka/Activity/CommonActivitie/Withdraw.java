/*
 * Lets a user request a cash-out from their coin balance. It loads the balance from the profile,
 * offers a spinner of payout methods, and shows either a single-ID input box or a bank-details
 * block depending on the method. Picking a method calls dataDetais, which toggles the two blocks
 * and replaces the withdraw button's click handler. That handler checks the name, amount, balance
 * and chosen details, then builds a text message for sendWithdrawRequest, which posts it through
 * Retrofit and opens the withdrawal history on a success status. The balance string ubal is shared
 * between the profile callback and the click handler.
 */
package com.calvolix.rose_matka.Activity.CommonActivitie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvolix.rose_matka.Activity.GameHistory.TransRequest;
import com.calvolix.rose_matka.Model.Profile.ProfileData;
import com.calvolix.rose_matka.Model.WitdhModel.WitdhdrawModel;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.ProfileDataHelper;
import com.calvolix.rose_matka.Utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class Withdraw extends AppCompatActivity {
    TextView balance, name, textView17, textView18, ifsccode, upitx, confirmUpi, useramountv;
    EditText etConfirmBankAccount, etConfirmUpi, labelname, entertheamount, bank_name, umbi41, bankaccountnumber, upinumber;
    ConstraintLayout upibox;
    /**
     * Last balance string from the profile, parsed with Double.valueOf on each withdraw click, so
     * it must always hold a numeric string.
     */
    String  ubal = "0";
    Spinner coursesspinner;
    LinearLayout  constraintLayout9, bankLay;
    TextView titleConfirmBankAccount;
    AppCompatButton withdrawbtn;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        // Created before getProfile and setupSpinner, since both the profile request and the click
        // handler read the user id and minimum withdrawal from it.
        session= new Session(this);
        balance = findViewById(R.id.amount);
        coursesspinner = findViewById(R.id.coursesspinner);
        withdrawbtn = findViewById(R.id.withdrawbtn);
        constraintLayout9 = findViewById(R.id.constraintLayout9);
        useramountv = findViewById(R.id.useramountv);
        entertheamount = findViewById(R.id.entertheamount);
        name = findViewById(R.id.name);
        labelname = findViewById(R.id.labelname);
        bankLay = findViewById(R.id.bankLay);
        upibox = findViewById(R.id.upibox);
        textView17 = findViewById(R.id.textView17);
        bankaccountnumber = findViewById(R.id.bankaccountnumber);
        textView18 = findViewById(R.id.textView18);
        bank_name = findViewById(R.id.bank_name);
        ifsccode = findViewById(R.id.ifsccode);
        umbi41 = findViewById(R.id.umbi41);
        titleConfirmBankAccount = findViewById(R.id.titleConfirmBankAccount);
        etConfirmBankAccount = findViewById(R.id.etConfirmBankAccount);
        upitx = findViewById(R.id.upitx);
        upinumber = findViewById(R.id.upinumber);
        confirmUpi = findViewById(R.id.confirmUpi);
        etConfirmUpi = findViewById(R.id.etConfirmUpi);
        // getProfile returns before the balance arrives, so setupSpinner runs and the screen is
        // usable while the request is still pending.
        getProfile();
        setupSpinner();
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    public void getProfile() {
        // onSuccess also covers a reply with no profile or no coin value, which shows 0 and a
        // toast instead of a balance.
        ProfileDataHelper.getProfileData(this, session.getUserId(), new ProfileDataHelper.MarketDataCallback() {
            @Override
            public void onSuccess(ProfileData data) {
                // The coin value is kept as a string. ubal is assigned only on this path; the
                // failure paths leave it unchanged, at "0" until a profile arrives, as the screen
                // shows.
                if (data != null && data.getCoin() != null) {
                    // Success: show balance and keep it for validation
                    balance.setText(data.getCoin());
                    ubal = data.getCoin();
                } else {
                    balance.setText("0");
                    Toast.makeText(Withdraw.this, "Failed to fetch balance.", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(String error) {
                // The helper's error text is shown as given, and the balance text and ubal are
                // left as they were.
                Toast.makeText(Withdraw.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }


    private void setupSpinner() {
        // Index 0 is a prompt, not a method. The other labels must match the switch cases exactly,
        // since dispatch is by string.
        String[] courses = {"Select Where you want withdraw", "Phone Pay", "PayTm", "Google Pay", "UPI", "Bank Transfer", "Wallet To Wallet"};

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.custom_spinner_item, courses) {
            @Override
            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);

                // Dropdown rows are recycled through convertView, so both branches set a
                // background; otherwise a reused row could keep the green of an earlier selection.
                if (position == coursesspinner.getSelectedItemPosition()) {
                    // Selected item color
                    view.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                } else {
                    // Default color
                    view.setBackgroundColor(getResources().getColor(android.R.color.white));
                }

                return view;
            }
        };

        adapter.setDropDownViewResource(R.layout.custom_spinner_dropdown_item);
        coursesspinner.setAdapter(adapter);

        coursesspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                String selectedItem = adapterView.getItemAtPosition(position).toString();

                if (position != 0) { // Skip the default "Select" option
                    Toast.makeText(Withdraw.this, selectedItem + " Transfer Selected", Toast.LENGTH_SHORT).show();

                    // A label with no case here gets no handler, leaving the previous layout and
                    // click handler in place.
                    switch (selectedItem) {
                        case "Phone Pay":
                            handlePhonePay();
                            break;
                        case "PayTm":
                            handlePayTm();
                            break;
                        case "Google Pay":
                            handleGooglePay();
                            break;
                        case "UPI":
                            handleUPI();
                            break;
                        case "Bank Transfer":
                            handleBankTransfer();
                            break;
                        case "Wallet To Wallet":
                            handleWalletToWallet();
                            break;
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                Toast.makeText(Withdraw.this, "Nothing Selected", Toast.LENGTH_SHORT).show();
            }
        });

        // Position 0 keeps the prompt, which onItemSelected ignores, so the withdraw button gets
        // no click handler from this class until a real method is chosen.
        coursesspinner.setSelection(0); // Set default "Select" as the initial selection
    }

    // Helper methods for each case
    private void handlePhonePay() {
        // Each wallet option reuses the single-ID box; only the labels and the typedetail word
        // that goes into the request message differ.
        dataDetais("Enter Your Phone Pay Number", "Confirm Your Phone Pay Number", "UPI", "Phone Pay");
    }

    private void handlePayTm() {
        dataDetais("Enter Your PayTm Number", "Confirm Your PayTm Number", "UPI", "PayTm");
    }

    private void handleGooglePay() {
        dataDetais("Enter Your GooglePay Number", "Confirm Your GooglePay Number", "UPI", "GooglePay");
    }

    private void handleUPI() {
        dataDetais("Enter Your Valid UPI ID", "Confirm Your Valid UPI ID", "UPI", "UPI ID");
    }

    private void handleBankTransfer() {
        // Empty labels are passed because the bank branch of dataDetais ignores textBox and
        // confirmableText and leaves upitx and confirmUpi untouched.
        dataDetais("", "", "BANK", "");
    }

    private void handleWalletToWallet() {
        dataDetais("Enter Reciever Register Mobile Number", "Confirm Receiver Register Mobile Number", "UPI", "Receiver Mobile");
    }

    /**
     * Each call installs a fresh click listener that replaces the one from any earlier choice, so
     * the last selected method decides what a click checks and sends. The handler branches on
     * which block is visible, not on upiOrBank.
     */
    public void dataDetais(String textBox, String confirmableText, String upiOrBank, String typedetail) {
        if (upiOrBank.equalsIgnoreCase("UPI")) {
            bankLay.setVisibility(View.GONE);
            upibox.setVisibility(View.VISIBLE);
            upitx.setText(textBox);
            confirmUpi.setText(confirmableText);
        } else {
            bankLay.setVisibility(View.VISIBLE);
            upibox.setVisibility(View.GONE);
        }

        withdrawbtn.setOnClickListener(v -> {
            String userName = labelname.getText().toString().trim();
            String amount = entertheamount.getText().toString().trim();

            // Checks run in order and stop at the first failure, marking only that field, so the
            // user sees one error at a time.
            if (userName.isEmpty()) {
                labelname.setError("Input Banking Name");
                return;
            }
            if (amount.isEmpty()) {
                entertheamount.setError("Enter the amount");
                return;
            }
            Integer amountInt = null;
            // Only whole numbers pass. "12.5", or a value beyond int range such as "3000000000",
            // fails here and is reported as invalid.
            try {
                amountInt = Integer.valueOf(amount);
            } catch (NumberFormatException e) {
                entertheamount.setError("Enter a valid amount");
                return;
            }
            // The minimum is a whole number and the balance may have decimals. With a minimum of
            // "500", an entry of "400" is rejected, and so is any amount above ubal.
            Integer minWithdrawal = Integer.valueOf(session.getMinimumwith());
            Double userBalance = Double.valueOf(ubal);
            if (amountInt < minWithdrawal) {
                entertheamount.setError("Minimum Withdrawal is " + session.getMinimumwith());
                return;
            }
            // The int is widened to double for this comparison: with ubal "750.5", 750 passes and
            // 751 is rejected. While ubal is still "0", any positive amount that passed the
            // minimum fails here.
            if (amountInt > userBalance) {
                entertheamount.setError("You don't have sufficient balance. Available balance is " + ubal);
                return;
            }

            if (upibox.getVisibility() == View.VISIBLE) {
                String receiverMobile = upinumber.getText().toString().trim();
                String confirmMobile = etConfirmUpi.getText().toString().trim();

                if (receiverMobile.isEmpty()) {
                    upinumber.setError("Enter valid receiver mobile number");
                    return;
                }
                // Matching ignores case, so "abc@upi" and "ABC@UPI" count as confirmed. The
                // confirm entry is the one written into the message.
                if (!receiverMobile.equalsIgnoreCase(confirmMobile)) {
                    etConfirmUpi.setError("Confirm Receiver Mobile Number");
                    return;
                }

                // For example, name A with PayTm gives "A has requested PayTm number = " followed
                // by the confirmed entry.
                String message = userName + " has requested " + typedetail + " number = " + confirmMobile;
                sendWithdrawRequest(userName, amount, message);
            } else if (bankLay.getVisibility() == View.VISIBLE) {
                String bankName = bank_name.getText().toString().trim();
                String ifscCode = umbi41.getText().toString().trim();
                String accountNumber = bankaccountnumber.getText().toString().trim();
                String confirmAccountNumber = etConfirmBankAccount.getText().toString().trim();

                // Bank fields are checked in screen order: bank name, IFSC, account number, then
                // the confirmation. Only the first problem is flagged.
                if (bankName.isEmpty()) {
                    bank_name.setError("Enter Bank Name");
                    return;
                }
                if (ifscCode.isEmpty()) {
                    umbi41.setError("Enter IFSC Code");
                    return;
                }
                if (accountNumber.isEmpty()) {
                    bankaccountnumber.setError("Enter valid account number");
                    return;
                }
                // Account numbers are compared ignoring case, like the UPI confirmation, and the
                // confirmed copy is the one sent.
                if (!accountNumber.equalsIgnoreCase(confirmAccountNumber)) {
                    etConfirmBankAccount.setError("Confirm Account Number");
                    return;
                }

                // All bank details travel inside this single message string; no separate fields
                // are sent for them.
                String message = userName + " has requested Account Number = " + confirmAccountNumber + ", Bank Name = " + bankName + ", IFSC Code = " + ifscCode;
                sendWithdrawRequest(userName, amount, message);
            }
        });
    }

    /**
     * The amount is sent as the trimmed string the user typed, not the parsed int, so an entry
     * such as "0500" goes out with its leading zero.
     */
    private void sendWithdrawRequest(String userName, String amount, String message) {
        // Create the TransRequest object
        TransRequest transRequest = new TransRequest("witdhrawrequest", "YOUR_API_KEY", session.getUserId(), amount, message);

        // Create the API interface
        ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);

        // Make the API call
        Call<WitdhdrawModel> call = apiService.sendWithdrawal(transRequest);

        // Handle the API response
        call.enqueue(new Callback<WitdhdrawModel>() {
            @Override
            public void onResponse(Call<WitdhdrawModel> call, Response<WitdhdrawModel> response) {
                // A 2xx reply whose body status equals "success", in any case, opens the
                // withdrawal history. finish removes this form from the back stack.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")){
                        startActivity(new Intent(Withdraw.this, WidthHistoryActivity.class));
                        finish();
                    }else {
                        // Any other status shows the server's own message and keeps the form
                        // filled, so the user can correct it and press again.
                        Toast.makeText(Withdraw.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

            } else {
                    // Covers non-2xx codes and a 2xx reply with an empty body alike, with one
                    // generic toast.
                    Toast.makeText(Withdraw.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<WitdhdrawModel> call, Throwable t) {
                // Network or conversion failures land here. Nothing on the screen is reset, so the
                // same request can be sent again with another click.
                Toast.makeText(Withdraw.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
