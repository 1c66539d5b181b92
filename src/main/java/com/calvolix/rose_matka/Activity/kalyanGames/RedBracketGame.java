/*
 * Builds a list of two-digit bids from one of two fixed digit-pair sets and submits them as a
 * single game to the server. The user picks a bracket with the radio group and enters a coin
 * amount. Each Add appends every pair of the chosen set to combinationList, all at that amount,
 * and the adapter shows the list with a per-row remove. updateTotals recomputes the shown count
 * and the totalCoins field, and submitData later sends that field as the request total. Submit
 * turns the list into GameEntry objects and posts them with Retrofit; a reply with a body shows a
 * dialog that returns to MainActivity.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.Adapters.RedBrecketAdapter;
import com.calvolix.rose_matka.Model.BaseModel;
import com.calvolix.rose_matka.Model.Combination;
import com.calvolix.rose_matka.Model.PlayGame.GameDataRequest;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;
import com.calvolix.rose_matka.Model.Profile.ProfileData;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.ProfileDataHelper;
import com.calvolix.rose_matka.Utils.Session;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedBracketGame extends AppCompatActivity {

    private RadioGroup bracketGroup;
    private EditText etCoins;
    private RecyclerView rvCombinations;
    /**
     * The same list is passed to the adapter when it is created, and every change to it here is
     * followed by updateTotals and notifyDataSetChanged.
     */
    private List<Combination> combinationList = new ArrayList<>();
    private RedBrecketAdapter adapter;
    /**
     * Maps a bracket key from getSelectedBracket to its ten digit pairs; initializeCycles fills it
     * before any Add click can read it.
     */
    private Map<String, List<String>> cycles;
    private TextView tvTotalBids, tvTotalCoins, btnAdd, btnSubmit;
    Session session;
    LinearLayout bottom;
    /**
     * Cached sum written only by updateTotals; submitData sends it as the request total, so it
     * must be refreshed after every list change.
     */
    int totalCoins = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_bracket);
        session = new Session(this);

        bracketGroup = findViewById(R.id.rdb);
        etCoins = findViewById(R.id.amount);
        rvCombinations = findViewById(R.id.recyclerview);
        tvTotalBids = findViewById(R.id.bid_number);
        tvTotalCoins = findViewById(R.id.totalamount);
        btnAdd = findViewById(R.id.add);
        btnSubmit = findViewById(R.id.submit);
        bottom = findViewById(R.id.bottom_bar);
        TextView titleTextView = findViewById(R.id.title);
        titleTextView.setText(session.getMarketName()+" -> Red Bracket Game ");
        titleTextView.setSelected(true);
        titleTextView.setMarqueeRepeatLimit(-1);  // -1 means infinite repetitions
        findViewById(R.id.back).setOnClickListener(v -> finish());
        // Initialize cycles
        initializeCycles();

        // Setup RecyclerView
        adapter = new RedBrecketAdapter(combinationList, position -> {
            // The row position comes from the adapter; totals are recomputed before the refresh so
            // the footer matches the list.
            combinationList.remove(position);
            updateTotals();
            adapter.notifyDataSetChanged();


        });
        rvCombinations.setLayoutManager(new LinearLayoutManager(this));
        rvCombinations.setAdapter(adapter);

        btnAdd.setOnClickListener(v -> {
            // The bottom bar is shown on every Add tap, even when the input is then rejected.
            bottom.setVisibility(View.VISIBLE);
            String bracketType = getSelectedBracket();
            String coinsText = etCoins.getText().toString().trim();
            if (coinsText.isEmpty()) {
                Toast.makeText(this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
                return;
            }
            int coins;
            try {
                // parseInt throws for non-numeric text and for values beyond int range; both cases
                // show the same toast.
                coins = Integer.parseInt(coinsText);
            } catch (NumberFormatException e) {
                Toast.makeText(this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
                return;
            }
            // A null key means no radio button is checked, and the tap then adds nothing and shows
            // no message. Example: "05" with 20 coins appends ten entries of 20, raising the total
            // by 200; a second tap appends ten duplicate entries.
            if (bracketType != null && cycles.containsKey(bracketType)) {
                for (String digit : cycles.get(bracketType)) {
                   combinationList.add(new Combination(digit, coins));
                }
                updateTotals();
                adapter.notifyDataSetChanged();
            }
        });

        btnSubmit.setOnClickListener(v -> {
            Log.d("Generated Data", new Gson().toJson(combinationList));

            submitData();
        });
        getProfile();
    }

    /**
     * Both lists hold exactly ten pairs; Arrays.asList gives fixed-size lists, which is enough
     * because they are only read.
     */
    private void initializeCycles() {
        cycles = new HashMap<>();
        // Odd Bracket (0 and 5 cycles)
        cycles.put("05", Arrays.asList("05", "16", "27", "38", "49", "50", "61", "72", "83", "94"));
        // Even Bracket (0 cycle)
        cycles.put("00", Arrays.asList("00", "11", "22", "33", "44", "55", "66", "77", "88", "99"));
    }

    private String getSelectedBracket() {
        int selectedId = bracketGroup.getCheckedRadioButtonId();
        // The returned strings must match the keys put in initializeCycles, or Add silently does
        // nothing.
        if (selectedId == R.id.odd_check) return "05";
        if (selectedId == R.id.even_check) return "00";
        return null;
    }

    private void updateTotals() {
        int totalBids = combinationList.size();
        // Sums as int over all entries. Example: ten entries of 20 give Total Bids: 10 and Total
        // Coins: 200.
        totalCoins = combinationList.stream().mapToInt(Combination::getCoins).sum();
        tvTotalBids.setText("Total Bids: " + totalBids);
        tvTotalCoins.setText("Total Coins: " + totalCoins);
    }

    private void submitData() {
        if (combinationList.isEmpty()) {
            Toast.makeText(RedBracketGame.this, "Please add at least one bid", Toast.LENGTH_SHORT).show();
            return;
        }
        List<GameEntry> gameEntries = new ArrayList<>();
        for (Combination combination : combinationList) {
            // Every entry carries the pair, the fixed game type "2", the fixed session "Open", its
            // coin amount and an empty final field.
            gameEntries.add(new GameEntry(combination.getDigit(),"2","Open",combination.getCoins(),""));
        }

        // The total comes from the totalCoins field rather than being summed here, so it relies on
        // updateTotals having run.
        GameDataRequest requestModel = new GameDataRequest("YOUR_API_KEY",
                        session.getMid() ,
                        session.getMarketName(),
                        "save_game",String.valueOf(totalCoins),
                        session.getUserId(),
                        gameEntries
                );

        // Log the generated entries (for debugging)
        Log.d("OddEvenGameData", new Gson().toJson(gameEntries));

        // Send data to the server; Submit stays off while the request is out
        btnSubmit.setEnabled(false);
        sendGameData(requestModel);

        // This toast appears as soon as the request is queued, before any server reply.
        Toast.makeText(RedBracketGame.this, "Data submitted", Toast.LENGTH_SHORT).show();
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
                    Toast.makeText(RedBracketGame.this, "Response not successful", Toast.LENGTH_LONG).show();
                    // Submit is re-enabled only on an HTTP error or a transport failure, so the
                    // same bids can be sent again.
                    btnSubmit.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                // Show a failure message when the request fails
                Toast.makeText(RedBracketGame.this, "Submission failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
                btnSubmit.setEnabled(true);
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
                Toast.makeText(RedBracketGame.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
