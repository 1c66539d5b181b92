/*
 * Lets the user stake coins on the ten triple panas 000 to 999 by tapping one of ten buttons, then
 * submit all stakes in one request. Each tap adds the coin field's amount to that button's entry
 * in coinsPerNumber, keyed by the button index times 111, and a long press removes the entry.
 * updateTotals recomputes totalCoins and totalBids from the map after every change, so the map
 * alone holds the stakes. getMarketData fills the Open/Close spinner, read once at submit time,
 * and sendGameData posts the entries and ends in a dialog that returns to MainActivity.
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

import androidx.annotation.NonNull;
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

public class TripleBulkDigitGame extends AppCompatActivity {


    /**
     * Index i holds the button for pana i * 111; once staked its label reads like "111(20)".
     */
    TextView[] numberButtons = new TextView[10]; // 0-9 Number buttons
    LinearLayout bottom_bar;
    EditText coinInput;
    Spinner openCloseDropdown;
    TextView totalCoinsTextView;
    TextView totalBidsTextView;
    TextView submitButton;
    /**
     * Derived values, reset and recomputed from coinsPerNumber by updateTotals; totalCoins is also
     * the amount sent on submit.
     */
    int totalCoins = 0;
    int totalBids = 0;
    /**
     * Summed stake per pana key; a key exists only while it holds a stake, so the map size is the
     * bid count.
     */
    Map<Integer, Integer> coinsPerNumber = new HashMap<>();
    /**
     * Spinner choices set by getMarketData: CloseOptions when the market's is_op_cl is "2",
     * openCloseOptions otherwise.
     */
    String[] openCloseOptions = {"Open", "Close"};
    String[] CloseOptions = {"Close"};

    Session session;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_triple_main_bulk);

        session=new Session(this);
        openCloseDropdown = findViewById(R.id.type);
        coinInput = findViewById(R.id.amount);
        totalCoinsTextView = findViewById(R.id.totalamount);
        totalBidsTextView = findViewById(R.id.bid_number);
        submitButton = findViewById(R.id.submit);
        bottom_bar = findViewById(R.id.bottom_bar);
        TextView title = findViewById(R.id.title);
        title.setText(session.getMarketName() + " -> " + "Triple Pana Bulk Game ");
        title.setSelected(true);  // Selected state starts the marquee
        title.setMarqueeRepeatLimit(-1); // -1 repeats the marquee indefinitely

        findViewById(R.id.back).setOnClickListener(view -> finish());

        // Each of these ids must exist in the layout, or setting the listeners below fails on a
        // null view.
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

        // Both fetches return at once; the spinner stays empty until the market reply arrives,
        // which submitData checks for.
        getMarketData();
        getProfile();

        for (int i = 0; i < numberButtons.length; i++) {
            // Copied into a final local so each listener keeps its own index.
            final int number = i;
            numberButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCoinsToNumber(number);
                }
            });
            numberButtons[i].setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearCoinsForNumber(number);
                    // Returning true marks the long press as handled, so the ordinary click that
                    // would follow does not also add coins.
                    return true;
                }
            });
        }

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    /**
     * Adds the coin field's amount to the stake for one button; e.g. entering 20 and tapping
     * button 1 twice stores 40 under key 111 and labels it "111(40)".
     */
    private void addCoinsToNumber(int number) {
        // Surrounding spaces are trimmed, so " 20 " still parses.
        String coinStr = coinInput.getText().toString().trim();

        if (coinStr.isEmpty()) {
            Toast.makeText(this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
            return;
        }

        // Empty input is rejected above, and so is text that does not parse as an int. Each tap
        // must add at least 10, so any stored amount is at least 10.
        int coinsToAdd;
        try {
            coinsToAdd = Integer.parseInt(coinStr);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
            return;
        }

        // Check minimum coin limit
        if (coinsToAdd < 10) {
            Toast.makeText(this, "Minimum 10 coins required", Toast.LENGTH_SHORT).show();
            return;
        }

        // Map keys are the triple pana values (0, 111, ..., 999)
        int currentCoins = coinsPerNumber.getOrDefault(number * 111, 0);
        int updatedCoins = currentCoins + coinsToAdd;

        // Each button maps to its triple pana key
        if (number == 0) {
            // The literal 000 is an octal zero, so this key equals number * 111 for button 0 and
            // the lookup above finds it; only the label shows three digits.
            coinsPerNumber.put(000, updatedCoins);
            numberButtons[number].setText("000(" + updatedCoins + ")");
        }
        else if (number == 1) {
            coinsPerNumber.put(111, updatedCoins);
            numberButtons[number].setText("111(" + updatedCoins + ")");
        }
        else if (number == 2) {
            coinsPerNumber.put(222, updatedCoins);
            numberButtons[number].setText("222(" + updatedCoins + ")");
        }
        else if (number == 3) {
            coinsPerNumber.put(333, updatedCoins);
            numberButtons[number].setText("333(" + updatedCoins + ")");
        }
        else if (number == 4) {
            coinsPerNumber.put(444, updatedCoins);
            numberButtons[number].setText("444(" + updatedCoins + ")");
        }
        else if (number == 5) {
            coinsPerNumber.put(555, updatedCoins);
            numberButtons[number].setText("555(" + updatedCoins + ")");
        }
        else if (number == 6) {
            coinsPerNumber.put(666, updatedCoins);
            numberButtons[number].setText("666(" + updatedCoins + ")");
        }
        else if (number == 7) {
            coinsPerNumber.put(777, updatedCoins);
            numberButtons[number].setText("777(" + updatedCoins + ")");
        }
        else if (number == 8) {
            coinsPerNumber.put(888, updatedCoins);
            numberButtons[number].setText("888(" + updatedCoins + ")");
        }
        else if (number == 9) {
            coinsPerNumber.put(999, updatedCoins);
            numberButtons[number].setText("999(" + updatedCoins + ")");
        }

        // Totals and the bottom bar are refreshed from the whole map after each tap.
        updateTotals();
    }

    /**
     * Removes the whole stake on one pana; a button with no stake is left as it is. The label goes
     * back to the bare index, e.g. "5" for the 555 button, not to its pana text.
     */
    private void clearCoinsForNumber(int number) {
        int key = number * 111;
        int currentCoins = coinsPerNumber.getOrDefault(key, 0);
        if (currentCoins > 0) {
            coinsPerNumber.remove(key);
            // updateTotals keeps the bottom bar visible even when this removal empties the map.
            updateTotals();
            numberButtons[number].setText(String.valueOf(number));
        }
    }

    /**
     * Rebuilds both totals from scratch instead of adjusting them, so adds and clears cannot leave
     * them out of step; e.g. 20 on 111 and 30 on 555 give 50 coins and 2 bids.
     */
    private void updateTotals() {
        totalCoins = 0;
        totalBids = 0;
        bottom_bar.setVisibility(View.VISIBLE);

        for (int coins : coinsPerNumber.values()) {
            totalCoins += coins;
        }
        totalBids = coinsPerNumber.size();

        totalCoinsTextView.setText("Total Coins: " + totalCoins);
        totalBidsTextView.setText("Total Bids: " + totalBids);
    }


    /**
     * Sends one entry per staked pana, all sharing the Open/Close value the spinner shows at this
     * moment.
     */
    private void submitData() {
        // Checked before the spinner, so with no stakes the user sees this message even when
        // market data is missing.
        if (coinsPerNumber.isEmpty()) {
            Toast.makeText(this, "Please add at least one bid", Toast.LENGTH_SHORT).show();
            return;
        }
        // The spinner has no items until the market reply arrives.
        if (openCloseDropdown.getSelectedItem() == null) {
            Toast.makeText(this, "Market data not loaded", Toast.LENGTH_SHORT).show();
            return;
        }
        // Get the selected Open/Close status
        String openClose = openCloseDropdown.getSelectedItem().toString(); // Get the selected type (Open or Close)

        // Entries follow HashMap iteration order, not tap order; e.g. 20 on button 0 and 30 on
        // button 5 give entries "000" with 20 and "555" with 30, sent with a total of "50".
        List<GameEntry> bids = new ArrayList<>();

        // Iterate over the current bid list and prepare data
        for (Map.Entry<Integer, Integer> entry : coinsPerNumber.entrySet()) {
            // The key is an int, so it is written with three digits: button 0 is sent as "000".
            // Every entry carries the fixed type "5".
            bids.add(new GameEntry(String.format("%03d", entry.getKey()), "5", openClose, entry.getValue(),""));
        }

        // Create the request body
        GameDataRequest requestData = new GameDataRequest("YOUR_KEY_CODE", session.getMid(), session.getMarketName(), "save_game", String.valueOf(totalCoins), session.getUserId(), bids);

        // Log the JSON data before sending
        Log.d("GameData", new Gson().toJson(requestData));

        // Proceed with the API call; Submit stays off while the request is out
        submitButton.setEnabled(false);
        // Submit comes back on only after a failed reply or a network error; an accepted reply
        // ends in the dialog instead.
        sendGameData(requestData); // Send data using Retrofit

        // Shown as soon as the request is queued, before any reply, so it does not mean the server
        // accepted the stakes.
        Toast.makeText(this, "Data submitted (logged)", Toast.LENGTH_SHORT).show();
    }
    /**
     * An accepted reply with a body always ends in the dialog, with the server message when the
     * status is not success; that dialog leaves the screen instead of returning to Submit.
     */
    private void sendGameData(GameDataRequest requestData) {
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<BaseModel> call = apiInterface.saveGameData(requestData);
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel> call, @NonNull Response<BaseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    BaseModel data = response.body();
                    // The literal is the receiver, so a null status counts as not success instead
                    // of throwing.
                    if ("success".equalsIgnoreCase(data.getStatus())) {
                        alertDialog("Submitted Game","Game Played successfully!");
                    } else {
                        alertDialog("Error",data.getMessage());
                    }
                } else {
                    // A non-2xx reply or an empty body is logged and shown, and Submit can be tried
                    // again.
                    Log.d("TAG", "onResponse Error: " + response.message());
                    Toast.makeText(TripleBulkDigitGame.this, "Response not successful", Toast.LENGTH_LONG).show();
                    submitButton.setEnabled(true);
                }            }

            @Override
            public void onFailure(@NonNull Call<BaseModel> call, @NonNull Throwable throwable) {
                // Handle failure case
                Toast.makeText(TripleBulkDigitGame.this, "Submission failed: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
                submitButton.setEnabled(true);
            }
        });
    }
    /**
     * Not cancellable, so its single button is the only exit; it starts MainActivity and finishes
     * this screen, discarding the stakes.
     */
    private void alertDialog(String title, String message) {
        new AlertDialog.Builder(TripleBulkDigitGame.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Thanks", (dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(TripleBulkDigitGame.this, MainActivity.class));
                    finish();
                })
                .show();
    }
    /**
     * Requests this market by the session's market id; only the first item of the reply's data
     * list decides the spinner options, and index 0 is selected in both cases.
     */
    private void getMarketData() {
        String type = "get_single_market_data";
        String key_code = "YOUR_KEY_CODE";

        MarketRequest requestBody = new MarketRequest(type, key_code,session.getMid());

        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<MarketModel> call = apiInterface.getMarkets(requestBody);

        call.enqueue(new Callback<MarketModel>() {
            @Override
            public void onResponse(@NonNull Call<MarketModel> call, @NonNull Response<MarketModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<Marketdata> list = response.body().getData();
                        ArrayAdapter<String> adapter;
                        // Check the IS_OPEN_CLOSE value from the fetched data
                        if (list.get(0).getIs_op_cl().equals("2")) {
                            // If it's 2, hide "Open" and select "Close" by default
                            adapter = new ArrayAdapter<>(TripleBulkDigitGame.this, android.R.layout.simple_spinner_item, CloseOptions);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            openCloseDropdown.setAdapter(adapter);
                            openCloseDropdown.setSelection(0);  // Select the "Close" option
                        } else {
                            // Else show both "Open" and "Close" and select "Open" by default
                            adapter = new ArrayAdapter<>(TripleBulkDigitGame.this, android.R.layout.simple_spinner_item, openCloseOptions);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            openCloseDropdown.setAdapter(adapter);
                            openCloseDropdown.setSelection(0);  // Select the "Open" option by default
                        }

                    } else {
                        // A non-success status only shows the server message and leaves the
                        // spinner empty, so submitData refuses to send.
                        Toast.makeText(TripleBulkDigitGame.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(TripleBulkDigitGame.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            // After a network error the spinner stays empty as well.
            @Override
            public void onFailure(@NonNull Call<MarketModel> call, @NonNull Throwable throwable) {
                // Handle failure case
                Toast.makeText(TripleBulkDigitGame.this, "Failed to fetch market data: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    /**
     * Loads the user's profile and writes its coin value into the balance view; errors appear as a
     * toast.
     */
    public void getProfile() {
        ProfileDataHelper.getProfileData(this, session.getUserId(), new ProfileDataHelper.MarketDataCallback() {
            @Override
            public void onSuccess(ProfileData profileData) {
                TextView coin=findViewById(R.id.balance);
                coin.setText(profileData.getCoin());
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(TripleBulkDigitGame.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }

}
