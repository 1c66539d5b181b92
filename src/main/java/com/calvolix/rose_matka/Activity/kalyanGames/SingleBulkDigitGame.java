/*
 * Lets the user stake coins on single digits 0–9 and submit them together for the chosen Open or
 * Close session. A tap on a digit tile adds the entered amount (minimum 10) to that digit's
 * running total in coinsPerNumber, and a long press removes it. updateTotals recomputes the bid
 * count and coin total from that map after each change. getMarketData fills the session spinner
 * with both sessions or only Close, depending on the market's flag. submitData needs at least one
 * stake and a loaded spinner; it posts one GameEntry per digit, and a reply with a body shows a
 * dialog that returns to MainActivity.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.Model.BaseModel;
import com.calvolix.rose_matka.Model.MarketModel.MarketModel;
import com.calvolix.rose_matka.Model.MarketModel.MarketRequest;
import com.calvolix.rose_matka.Model.MarketModel.Marketdata;
import com.calvolix.rose_matka.Model.PlayGame.GameDataRequest;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;
import com.calvolix.rose_matka.Model.Profile.ProfileData;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.ProfileDataHelper;
import com.calvolix.rose_matka.Utils.Session;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SingleBulkDigitGame extends AppCompatActivity {

    Spinner openCloseDropdown;
    EditText coinInput;
    TextView submitButton;
    /**
     * Index equals digit: numberButtons[i] is the tile for digit i, and addCoinsToNumber and
     * clearCoinsForNumber rely on that.
     */
    TextView[] numberButtons = new TextView[10];
    TextView totalCoinsTextView, totalBidsTextView;

    /**
     * Both totals are rebuilt from coinsPerNumber in updateTotals; totalCoins is what submitData
     * sends as the request total.
     */
    int totalCoins = 0;
    int totalBids = 0;
    Session session;
    LinearLayout bottom_bar;
    // Map to track coins for each number
    Map<Integer, Integer> coinsPerNumber = new HashMap<>();
    // Dropdown options
    String[] openCloseOptions = {"Open", "Close"};
    /**
     * Used instead of openCloseOptions when the market flag is "2", so only Close can be chosen.
     */
    String[] CloseOptions = {"Close"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_bulk);
        session = new Session(this);
        // Initialize views
        openCloseDropdown = findViewById(R.id.type);
        coinInput = findViewById(R.id.amount);
        totalCoinsTextView = findViewById(R.id.totalamount);
        totalBidsTextView = findViewById(R.id.bid_number);
        submitButton = findViewById(R.id.submit);
        bottom_bar = findViewById(R.id.bottom_bar);

        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(session.getMarketName()+" -> Single Bulk Game ");
        titleTextView.setSelected(true);
        titleTextView.setMarqueeRepeatLimit(-1);  // -1 means infinite repetitions
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Set up buttons for numbers 0 to 9
        numberButtons[0] = findViewById(R.id.title0);
        numberButtons[1] = findViewById(R.id.title1);
        numberButtons[2] = findViewById(R.id.title2);
        numberButtons[3] = findViewById(R.id.title3);
        numberButtons[4] = findViewById(R.id.title4);
        numberButtons[5] = findViewById(R.id.title5);
        numberButtons[6] = findViewById(R.id.title6);
        numberButtons[7] = findViewById(R.id.title7);
        numberButtons[8] = findViewById(R.id.title8);
        numberButtons[9] = findViewById(R.id.title9);


        // Set up number button click listeners
        for (int i = 0; i < numberButtons.length; i++) {
            // A final copy is needed because the anonymous listeners capture it; the loop variable
            // itself changes.
            final int number = i;
            numberButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    addCoinsToNumber(number);
                }
            });
            numberButtons[i].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    clearCoinsForNumber(number);
                    // Returning true consumes the long press, so the tile's click handler does not
                    // also add coins.
                    return true;
                }
            });
        }

        // Set up "Submit" button click listener
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });

        // Both requests run at the same time; submission is refused until the market reply has
        // filled the spinner.
        getMarketData();
        getProfile();
    }

    // Function to handle adding coins to a number
    private void addCoinsToNumber(int number) {
        String inputCoins = coinInput.getText().toString().trim();
        if (inputCoins.isEmpty()) {
            Toast.makeText(SingleBulkDigitGame.this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
            return;
        }

        int coins;
        try {
            coins = Integer.parseInt(inputCoins);
        } catch (NumberFormatException e) {
            Toast.makeText(SingleBulkDigitGame.this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // The minimum applies to each tap, not to the running total. Example: tapping 3 with 10
        // and then with 25 stores 35 and shows "3 (35)".
        if (coins < 10) {
            Toast.makeText(SingleBulkDigitGame.this, "Minimum 10 coins required", Toast.LENGTH_SHORT).show();
            return;
        }

        // A digit with no entry starts from 0, so the first tap stores just the entered amount.
        int currentCoins = coinsPerNumber.getOrDefault(number, 0) + coins;
        coinsPerNumber.put(number, currentCoins);

        updateTotals();

        // Update button text with current coins
        numberButtons[number].setText(number + " (" + currentCoins + ")");
    }

    // Function to clear the coins for a number
    private void clearCoinsForNumber(int number) {
        int currentCoins = coinsPerNumber.getOrDefault(number, 0);

        // A long press on a digit with no stake changes nothing, not even the totals.
        if (currentCoins > 0) {
            coinsPerNumber.remove(number);
            updateTotals();
            numberButtons[number].setText(String.valueOf(number)); // Reset button text
        }
    }

    // Function to update total coins and bids
    private void updateTotals() {
        totalCoins = 0;
        totalBids = 0;
        // The bar is shown on every update, including a clear that leaves the map empty.
        bottom_bar.setVisibility(View.VISIBLE);

        for (int coins : coinsPerNumber.values()) {
            totalCoins += coins;
        }

        // One bid per digit, however many taps. Example: digit 3 tapped twice and digit 7 once
        // give 2 bids.
        totalBids = coinsPerNumber.size(); // Each number is a bid

        totalCoinsTextView.setText("Total Coins: " + totalCoins);
        totalBidsTextView.setText("Total Bids: " + totalBids);
    }

    // Function to handle data submission
    private void submitData() {
        if (coinsPerNumber.isEmpty()) {
            Toast.makeText(SingleBulkDigitGame.this, "Please add at least one bid", Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner has no items until the market reply arrives.
        if (openCloseDropdown.getSelectedItem() == null) {
            Toast.makeText(SingleBulkDigitGame.this, "Market data not loaded", Toast.LENGTH_SHORT).show();
            return;
        }
        // Collect data
        String openCloseType = openCloseDropdown.getSelectedItem().toString(); // Open or Close
        // Prepare game entries
        List<GameEntry> gameEntries = new ArrayList<>();
        // HashMap iteration order is not guaranteed, so entries need not be in digit order.
        for (Map.Entry<Integer, Integer> entry : coinsPerNumber.entrySet()) {
            // Each entry carries the digit, the fixed game type "1", the selected session, the
            // digit's coin total and an empty final field.
            gameEntries.add(new GameEntry(
                    String.valueOf(entry.getKey()),
                    "1",
                    openCloseType,
                    entry.getValue(),
                    ""
            ));
        }

        // Create GameDataRequest object
        GameDataRequest requestModel = new GameDataRequest(
                "YOUR_API_KEY",
               session.getMid() ,
                session.getMarketName(),
                "save_game",
                String.valueOf(totalCoins),
                session.getUserId(),
                gameEntries
        );

        // Log the generated entries (for debugging)
        Log.d("GameData", new Gson().toJson(gameEntries));

        // Send data to the server; Submit stays off while the request is out
        submitButton.setEnabled(false);
        sendGameData(requestModel);

        // This toast appears as soon as the request is queued, before any server reply.
        Toast.makeText(SingleBulkDigitGame.this, "Data submitted (logged)", Toast.LENGTH_SHORT).show();
    }

    // Function to send data to the server
    private void sendGameData(GameDataRequest requestModel) {


        // A fresh service proxy is created for each submission from the shared Retrofit instance.
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<BaseModel> call = apiInterface.saveGameData(requestModel);

        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    BaseModel baseModel = response.body();
                    // Status is compared case-insensitively; any other status shows the server's
                    // message in the same dialog, which also leaves the screen.
                    if ("success".equalsIgnoreCase(baseModel.getStatus())) {
                        alertDialog("Submitted Game", "Game Played successfully!");
                    } else {
                        // Show error message
                        alertDialog("Error", baseModel.getMessage());
                    }
                } else {
                    // Handle unsuccessful API response
                    Log.d("TAG", "onResponse Error: " + response.message());
                    Toast.makeText(SingleBulkDigitGame.this, "Response not successful", Toast.LENGTH_LONG).show();
                    // Submit is re-enabled only on an HTTP error or a transport failure, so the
                    // same stakes can be sent again.
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Show a failure message when the request fails
                Toast.makeText(SingleBulkDigitGame.this, "Submission failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
                submitButton.setEnabled(true);
            }
        });
    }

    /**
     * The dialog cannot be cancelled, and its only button opens MainActivity and finishes this
     * screen, so success and server-error replies both end the game.
     */
    private void alertDialog(String title, String msg) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Thanks", (dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();

                })
                .show();
    }

    /**
     * Requests this market's data by the session's market id, and on a success status builds the
     * spinner adapter from it.
     */
    private void getMarketData() {
        MarketRequest requestModel = new MarketRequest("get_single_market_data", "YOUR_API_KEY", session.getMid());
        ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
        // Call the API
        Call<MarketModel> call = apiService.getMarkets(requestModel);
        call.enqueue(new Callback<MarketModel>() {
            @Override
            public void onResponse(Call<MarketModel> call, Response<MarketModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<Marketdata> data = response.body().getData();
                        // Set up the adapter for the dropdown with options
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(SingleBulkDigitGame.this,
                                android.R.layout.simple_spinner_item, data.get(0).getIs_op_cl().equals("2") ? CloseOptions : openCloseOptions);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        openCloseDropdown.setAdapter(adapter);
                        // Selecting the first item ensures getSelectedItem returns a value, which
                        // is what submitData checks.
                        openCloseDropdown.setSelection(0);

                    } else {
                        // Handle the case where status is not "success"
                        Toast.makeText(SingleBulkDigitGame.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Handle unsuccessful response
                    Toast.makeText(SingleBulkDigitGame.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MarketModel> call, Throwable t) {
                // Handle failure
                Toast.makeText(SingleBulkDigitGame.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }


    /**
     * Fills the balance view with the profile's coin value when the helper reports success; errors
     * are shown as a toast.
     */
    public void getProfile() {
        // Use Helper class to fetch Profile Data
        ProfileDataHelper.getProfileData(this, session.getUserId(), new ProfileDataHelper.MarketDataCallback() {
            @Override
            public void onSuccess(ProfileData profileData) {
                TextView balance = findViewById(R.id.balance);
                balance.setText(profileData.getCoin());
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(SingleBulkDigitGame.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }


}
