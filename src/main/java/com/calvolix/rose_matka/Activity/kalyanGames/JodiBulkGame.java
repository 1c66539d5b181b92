/*
 * Lets the user stake coins on any of the hundred two-digit numbers 00 to 99, shown as a grid of
 * cells, and then submit every stake in one request. A tap adds the amount in the coin field to
 * that number's running sum in coinsPerNumber. A long press clears that sum. After each change,
 * updateTotals rebuilds the bottom-bar totals from the map. submitData turns the map into one
 * GameEntry per number, and sendGameData posts it asynchronously; the result dialog leads back to
 * MainActivity. The coin balance is fetched once in onCreate and written to the balance view when
 * it arrives.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.Model.BaseModel;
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

public class JodiBulkGame extends AppCompatActivity {


    private EditText coinInput;
    private TextView totalCoinsTextView;
    private TextView totalBidsTextView;
    private TextView submitButton;
    /**
     * totalCoins and totalBids are written only by updateTotals, which rebuilds them from
     * coinsPerNumber.
     */
    private int totalCoins = 0;
    private int totalBids = 0;
    /**
     * Maps a two-digit number string such as "07" to the sum staked on it. Every tap adds at least
     * 10 and a clear removes the key, so a key exists only while its sum is positive, and the
     * map's size is the bid count.
     */
    private Map<String, Integer> coinsPerNumber = new HashMap<>();

    Session session;

    LinearLayout bottom_bar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodi_bulk_game);
        session=new Session(JodiBulkGame.this);

        coinInput = findViewById(R.id.amount);
        totalCoinsTextView = findViewById(R.id.totalamount);
        totalBidsTextView = findViewById(R.id.bid_number);
        submitButton = findViewById(R.id.submit);
        bottom_bar=findViewById(R.id.bottom_bar);

        TextView title=findViewById(R.id.title);
        title.setText(session.getMarketName()+" -> Jodi Bulk Game ");
        title.setSelected(true);
        title.setMarqueeRepeatLimit(-1); // infinite loop
        findViewById(R.id.back).setOnClickListener(v -> finish());


        // Finds each cell by its resource name at runtime. For i = 7 the format gives "07", so the
        // id is "title07" and the key is "07". The layout must define all 100 ids, or the lookup
        // yields null and setting the listener throws.
        for (int i = 0; i < 100; i++) {
            String id = "title" + String.format("%02d", i);
            TextView button = findViewById(getResources().getIdentifier(id, "id", getPackageName()));
            // Each iteration builds its own number, so each pair of listeners keeps the key for
            // its own cell.
            final String number = String.format("%02d", i); // get the number like "00", "01", etc.

            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addCoinsToNumber(number);
                }
            });

            button.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    clearCoinsForNumber(number);
                    return true; // consume the long click
                }
            });
        }


        // The profile request is asynchronous, so the balance view is filled some time after
        // onCreate returns.
        getProfile();



        // Action when submit button is clicked
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    /**
     * Reads the coin field on every tap, so one amount can be staked on several numbers by tapping
     * them in turn. Empty, non-integer and below-10 input shows a toast and changes nothing.
     * Example: with 20 entered, tapping 45 twice stores 40, and the cell reads "45 (40)".
     */
    private void addCoinsToNumber(String number) {
        String coinText = coinInput.getText().toString().trim();
        if (coinText.isEmpty()) {
            Toast.makeText(this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
            return;
        }

        int coinAmount;
        try {
            coinAmount = Integer.parseInt(coinText);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
            return;
        }
        // Any amount under 10, including zero and negatives, is rejected here, which keeps every
        // stored sum positive.
        if (coinAmount < 10) {
            Toast.makeText(this, "Minimum 10 coins required", Toast.LENGTH_SHORT).show();
            return;
        }

        int currentCoins = coinsPerNumber.getOrDefault(number, 0);
        currentCoins += coinAmount;
        coinsPerNumber.put(number, currentCoins);

        // Totals are refreshed before the cell text, and both read the same updated map.
        updateTotals();

        // Update TextView with coins
        String viewId = "title" + number;
        // Finds the cell again by its name, because onCreate keeps no references to the cells.
        TextView numberView = findViewById(getResources().getIdentifier(viewId, "id", getPackageName()));
        numberView.setText(number + " (" + currentCoins + ")");
    }


    /**
     * A long press on a number with no stake does nothing. Otherwise the key is removed, so the
     * number is neither counted nor sent, and the cell goes back to showing only the number.
     */
    private void clearCoinsForNumber(String number) {
        int currentCoins = coinsPerNumber.getOrDefault(number, 0);
        if (currentCoins > 0) {
            coinsPerNumber.remove(number); // Remove from tracking
            updateTotals();

            // Reset TextView
            String viewId = "title" + number;
            TextView numberView = findViewById(getResources().getIdentifier(viewId, "id", getPackageName()));
            numberView.setText(number);

        }
    }


    /**
     * Recomputes both totals from scratch instead of adjusting them, so adds and clears cannot
     * drift apart. Example: {"07"=30, "45"=40} gives 70 coins and 2 bids. Each call also makes the
     * bottom bar visible.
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
     * Sends one entry per number with its summed amount, using the fixed values "2" and "Open".
     * The total comes from the last updateTotals run, so it matches the entries. An empty map
     * sends nothing, and Submit stays off while a request is out.
     */
    private void submitData() {
        if (coinsPerNumber.isEmpty()) {
            Toast.makeText(this, "Please add at least one bid", Toast.LENGTH_SHORT).show();
            return;
        }

        List<GameEntry> gameEntryList = new ArrayList<>();
        // Loop over coinsPerNumber map and create an entry for each number
        for (Map.Entry<String, Integer> entry : coinsPerNumber.entrySet()) {
            String number = entry.getKey();
            int amount = entry.getValue();

            GameEntry jodiNumber = new GameEntry(
                    number,
                   "2",
                    "Open",
                    amount,
                    ""
            );
            // Add to the list
            gameEntryList.add(jodiNumber);
        }

        // Create the final payload
        GameDataRequest gameDataRequest = new GameDataRequest(
                "YOUR_API_KEY",
                session.getMid(),
                session.getMarketName(),
                "save_game",
                String.valueOf(totalCoins),
                session.getUserId(),
                gameEntryList
        );

        Log.d("GameData", new Gson().toJson(gameDataRequest));
        submitButton.setEnabled(false);
        sendGameData(gameDataRequest);

        // The toast appears as soon as the request is queued, before any reply, so it does not
        // mean the server accepted the bids.
        Toast.makeText(this, "Data submitted (logged)", Toast.LENGTH_SHORT).show();
    }


    /**
     * The call is asynchronous. A success status or any other status opens a dialog. An HTTP error,
     * an empty body or a network failure shows a toast and turns Submit on again.
     */
    private void sendGameData(GameDataRequest gameDataRequest) {
        // Retrofit on Android delivers these callbacks on the main thread, which lets them touch
        // views and show dialogs directly.
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<BaseModel> call = apiInterface.saveGameData(gameDataRequest);
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(Call<BaseModel> call, Response<BaseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    BaseModel model = response.body();

                    // The status is compared ignoring case, so "Success" also counts. Any other
                    // status, including null, goes to the error dialog with the server's message.
                    if ("success".equalsIgnoreCase(model.getStatus())) {
                        alertDialog("Submitted Game","Game Played successfully!");
                    } else {
                        alertDialog("Error",model.getMessage());
                    }

                } else {
                    Log.d("TAG", "onResponse Error: " + response.message());
                    Toast.makeText(JodiBulkGame.this, "Response not successful", Toast.LENGTH_LONG).show();
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Toast.makeText(JodiBulkGame.this, "Submission failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
                submitButton.setEnabled(true);
            }
        });
    }
    /**
     * The dialog cannot be cancelled, so its button is the only way out: it opens MainActivity and
     * finishes this screen. Both the success path and the server-error path end here, so Submit is
     * not turned back on for them.
     */
    private void alertDialog(String title,String Message){
        new AlertDialog.Builder(this)
                .setTitle(title) .setMessage(Message)
                .setCancelable(false)
                .setPositiveButton("Thanks", (dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(JodiBulkGame.this, MainActivity.class));
                    finish();

                })
                .show();
    }

    @SuppressLint("SetTextI18n")
    public void getProfile() {
        // The balance view is looked up only when the reply arrives, and it gets the coin value as
        // text. A failure only shows the helper's error message.
        ProfileDataHelper.getProfileData(this, session.getUserId(), new ProfileDataHelper.MarketDataCallback() {
            @Override
            public void onSuccess(ProfileData data) {
                TextView balance = findViewById(R.id.balance);

                balance.setText(data.getCoin());
            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(JodiBulkGame.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }


}
