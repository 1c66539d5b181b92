/*
 * Lets the user turn a string of digits into every three-character pick, bid the same coin amount
 * on each, review or remove them in a list, and submit them all in one request. onCreate wires the
 * views and starts two asynchronous fetches: the market data that fills the Open/Close spinner,
 * and the profile that fills the balance. Generate expands the digits through
 * generateSPCombinations, and addBids appends one SPBid per result while keeping totalCoins and
 * totalBids in step with bidList. submitData turns bidList into GameEntry items, sendGameData
 * posts them, and a dialog then returns to MainActivity.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.Adapters.SPBidAdapter;
import com.calvolix.rose_matka.Model.BaseModel;
import com.calvolix.rose_matka.Model.MarketModel.MarketModel;
import com.calvolix.rose_matka.Model.MarketModel.MarketRequest;
import com.calvolix.rose_matka.Model.MarketModel.Marketdata;
import com.calvolix.rose_matka.Model.PlayGame.GameDataRequest;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;
import com.calvolix.rose_matka.Model.Profile.ProfileData;
import com.calvolix.rose_matka.Model.SPBid;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.ProfileDataHelper;
import com.calvolix.rose_matka.Utils.Session;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SpMoterGame extends AppCompatActivity {
    private AutoCompleteTextView combinationInput;
    private EditText coinInput;
    private TextView generateButton;
    private TextView submitButton;
    private TextView totalCoinsTextView;
    private TextView totalBidsTextView;
    private RecyclerView bidRecyclerView;
    private SPBidAdapter adapter;
    /**
     * Passed to SPBidAdapter in onCreate; each add or remove in this class is followed by
     * notifyDataSetChanged so the list redraws.
     */
    private List<SPBid> bidList = new ArrayList<>();
    /**
     * Running sums kept beside bidList: addBids raises them per bid and the remove callback lowers
     * them, so they match the list only while every change goes through those two paths.
     * totalCoins is also the amount sent on submit.
     */
    private int totalCoins = 0;
    private int totalBids = 0;

    private Spinner  openCloseDropdown;

    /**
     * Spinner choices set by getMarketData: CloseOptions when the market's is_op_cl value is "2",
     * openCloseOptions otherwise.
     */
    String[] openCloseOptions = {"Open", "Close"};
    String[] CloseOptions = {"Close"};

    Session session;
    LinearLayout bottombar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_sp_motor);

        session=new Session(this);
        openCloseDropdown = findViewById(R.id.type);
        combinationInput = findViewById(R.id.number);
        coinInput = findViewById(R.id.amount);
        totalCoinsTextView = findViewById(R.id.totalamount);
        totalBidsTextView = findViewById(R.id.bid_number);
        bidRecyclerView = findViewById(R.id.recyclerview);
        generateButton = findViewById(R.id.add);
        submitButton = findViewById(R.id.submit);
        bottombar = findViewById(R.id.bottom_bar);
        TextView title = findViewById(R.id.title);
        title.setText(session.getMarketName() + " -> " + "SP Motor Game ");
        title.setSelected(true);  // Selected state starts the marquee
        title.setMarqueeRepeatLimit(-1); // -1 repeats the marquee indefinitely

        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        // Set up RecyclerView
        bidRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The remove callback undoes what addBids did for that one bid: it drops it from bidList,
        // subtracts its own coin value and one bid, then refreshes the totals and the list.
        adapter = new SPBidAdapter(bidList,
                new SPBidAdapter.OnBidClickListener() {
                    @Override
                    public void onBidRemove(SPBid bid) {
                        // List.remove(Object) removes the first element equal to the given bid, so
                        // which entry goes depends on SPBid's equals.
                        bidList.remove(bid);
                        totalCoins -= bid.getCoinValue();
                        totalBids--;
                        updateTotalViews();
                        adapter.notifyDataSetChanged();
                    }
                }
        );
        bidRecyclerView.setAdapter(adapter);

        // Both calls return at once; their replies fill the spinner and the balance later, which
        // is why Generate checks for an empty spinner.
        getMarketData();
        getProfile();

        // Generate button click listener
        generateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String combination = combinationInput.getText().toString();
                // Log the combination input
                Log.d("InputCheck", "Combination Input: " + combination);

                // The spinner has no items until the market reply arrives.
                if (openCloseDropdown.getSelectedItem() == null) {
                    Toast.makeText(SpMoterGame.this, "Market data not loaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                String openClose = openCloseDropdown.getSelectedItem().toString();
                String coins = coinInput.getText().toString();

                // An empty digit field or an empty amount makes the tap do nothing, with no
                // message.
                if (!combination.isEmpty() && !coins.isEmpty()) {
                    int coinValue;
                    try {
                        coinValue = Integer.parseInt(coins);
                    } catch (NumberFormatException e) {
                        Toast.makeText(SpMoterGame.this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Generate combinations based on input
                    List<String> combinations = generateSPCombinations(combination);

                    // Log the generated combinations
                    Log.d("GeneratedCombinations", "Generated combinations: " + combinations.toString());

                    // Every generated pick is bid at the same coinValue; e.g. digits "1234" give
                    // four picks, so 10 coins adds 40 to the total and 4 to the bid count.
                    addBids(combinations, coinValue, openClose);
                    // The bottom bar is shown even when the digits yield no pick, such as input
                    // shorter than three characters.
                    bottombar.setVisibility(View.VISIBLE);
                }
            }
        });

        // Submit button click listener
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();

            }
        });
    }

    // Add bids to the list with a specified coin value and open/close status
    private void addBids(List<String> combinations, int coinValue, String openClose) {
        // The spinner value is copied into each SPBid as it is made, so later spinner changes
        // leave bids already listed untouched.
        for (String combination : combinations) {
            SPBid bid = new SPBid(combination, coinValue, openClose);
            bidList.add(bid);
            totalCoins += coinValue;
            totalBids++;
            Log.d("BidAdded", "Combination: " + combination + ", Coins: " + coinValue + ", Open/Close: " + openClose);
        }
        // Views and the list are refreshed once after the whole batch, not per bid.
        updateTotalViews();
        adapter.notifyDataSetChanged();
    }

    // Update total views
    private void updateTotalViews() {
        totalCoinsTextView.setText("Total Coins: " + totalCoins);
        totalBidsTextView.setText("Total Bids: " + totalBids);
    }

    // Generate SP Combinations based on input number
    private List<String> generateSPCombinations(String input) {
        // Builds every pick of three characters taken in input order, with i < j < k, so n
        // characters give n(n-1)(n-2)/6 results: "1234" yields 123, 124, 134, 234. Fewer than
        // three characters yield an empty list. Characters are not checked to be digits, and
        // repeated digits give repeated results, e.g. "1123" yields 112, 113, 123, 123.
        List<String> combinations = new ArrayList<>();
        char[] digits = input.toCharArray();
        int n = digits.length;

        // Use index-based approach to generate combinations
        for (int i = 0; i < n - 2; i++) {
            // The bounds n - 2 and n - 1 leave room for the later indices, so k never runs past
            // the end of the array.
            for (int j = i + 1; j < n - 1; j++) {
                for (int k = j + 1; k < n; k++) {
                    // Make sure to concatenate characters correctly
                    String combination = "" + digits[i] + digits[j] + digits[k];
                    combinations.add(combination);
                }
            }
        }

        return combinations;
    }

    /**
     * An accepted reply with a body always ends in the dialog, showing the server message when the
     * status is not success; that dialog leads away from this screen rather than back to Submit.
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
                    Toast.makeText(SpMoterGame.this, "Response not successful", Toast.LENGTH_LONG).show();
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel> call, @NonNull Throwable throwable) {
                // Handle failure case
                Toast.makeText(SpMoterGame.this, "Submission failed: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
                submitButton.setEnabled(true);
            }
        });
    }
    /**
     * The dialog cannot be dismissed by back or an outside touch, so its one button is the way
     * out: it opens MainActivity and finishes this screen, dropping the bid list.
     */
    private void alertDialog(String title, String message) {
        new AlertDialog.Builder(SpMoterGame.this)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Thanks", (dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(SpMoterGame.this, MainActivity.class));
                    finish();
                })
                .show();
    }

    /**
     * Requests this market by the session's market id; the reply decides which Open/Close choices
     * the spinner offers.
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
                        // Only the first element of the data list is read; the spinner gets one
                        // option when its is_op_cl is "2" and two otherwise, and index 0 is
                        // selected either way.
                        List<Marketdata> list = response.body().getData();
                        ArrayAdapter<String> adapter;
                        // Check the IS_OPEN_CLOSE value from the fetched data
                        if (list.get(0).getIs_op_cl().equals("2")) {
                            // If it's 2, hide "Open" and select "Close" by default
                            adapter = new ArrayAdapter<>(SpMoterGame.this, android.R.layout.simple_spinner_item, CloseOptions);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            openCloseDropdown.setAdapter(adapter);
                            openCloseDropdown.setSelection(0);  // Select the "Close" option
                        } else {
                            // Else show both "Open" and "Close" and select "Open" by default
                            adapter = new ArrayAdapter<>(SpMoterGame.this, android.R.layout.simple_spinner_item, openCloseOptions);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            openCloseDropdown.setAdapter(adapter);
                            openCloseDropdown.setSelection(0);  // Select the "Open" option by default
                        }

                    } else {
                        // A non-success status only shows the server message and leaves the
                        // spinner empty, so Generate keeps reporting that market data is not
                        // loaded.
                        Toast.makeText(SpMoterGame.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(SpMoterGame.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            // After a network error the spinner also stays empty.
            @Override
            public void onFailure(@NonNull Call<MarketModel> call, @NonNull Throwable throwable) {
                // Handle failure case
                Toast.makeText(SpMoterGame.this, "Failed to fetch market data: " + throwable.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }



    // Method to submit data
    private void submitData() {
        // An empty list is refused before any request is built or the button is disabled.
        if (bidList.isEmpty()) {
            Toast.makeText(SpMoterGame.this, "Please add at least one bid", Toast.LENGTH_SHORT).show();
            return;
        }

        // The Open/Close value sent is the one stored on each SPBid when it was generated. The
        // amount sent is the running totalCoins.
        List<GameEntry> bids = new ArrayList<>();

        // Iterate over the current bid list and prepare data
        for (SPBid bid : bidList) {
            // Each entry carries the fixed type "3" and an empty last field; e.g. bids 123 and 124
            // at 10 coins each go out as two entries with a total of "20".
            bids.add(new GameEntry(bid.getCombination(), "3", bid.getOpenclose(), bid.getCoinValue(),""));
        }

        // Create the request body
        GameDataRequest requestData = new GameDataRequest("YOUR_KEY_CODE", session.getMid(), session.getMarketName(), "save_game", String.valueOf(totalCoins), session.getUserId(), bids);

        // Log the JSON data before sending
        Log.d("GameData", new Gson().toJson(requestData));

        // Proceed with the API call; Submit stays off while the request is out
        submitButton.setEnabled(false);
        // Submit comes back on only after a failed reply or a network error; an accepted reply
        // leaves it off until the dialog closes the screen.
        sendGameData(requestData); // Send data using Retrofit
    }


    /**
     * Loads the user's profile and writes its coin value into the balance view; a failure shows
     * the error text as a toast.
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
                Toast.makeText(SpMoterGame.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
}
