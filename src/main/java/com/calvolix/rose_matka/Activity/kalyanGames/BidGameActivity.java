/*
 * Base for the game screens: it wires the shared bar, loads the market's Open/Close choice and the
 * user's balance over the network, and validates the coin amount for subclasses. Subclasses call
 * setUpBar after setContentView, call readCoins before creating a bid, use selectedSession to
 * stamp it, and report totals through updateTotals. Submit packs totalCoins, the session ids and
 * buildEntries into one save_game request. The market reply must arrive before any bid can be
 * made, since readCoins refuses while the spinner is empty.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.app.AlertDialog;
import android.content.Intent;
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

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The bar shared by the newer game screens: title, back, balance, the Open/Close spinner, the coin
 * amount, the totals and the save_game submit with its "Thanks" dialog. A screen sets its layout,
 * calls setUpBar and supplies its entries through buildEntries.
 */
public abstract class BidGameActivity extends AppCompatActivity {

    /**
     * Created in setUpBar, so it stays null until a subclass calls that.
     */
    Session session;
    Spinner openCloseDropdown;
    EditText coinInput;
    TextView totalCoinsTextView, totalBidsTextView, submitButton;
    LinearLayout bottomBar;
    /**
     * The last total passed to updateTotals. Submit reads this rather than summing the entries, so
     * it is only right when subclasses call updateTotals after every change.
     */
    int totalCoins = 0;

    /**
     * Spinner choices when the market offers both sessions; CloseOptions is used when only Close
     * is available.
     */
    String[] openCloseOptions = {"Open", "Close"};
    String[] CloseOptions = {"Close"};

    /**
     * The entries Submit sends, one per bid.
     */
    protected abstract List<GameEntry> buildEntries();

    /**
     * Must run after setContentView, because every view here is looked up in the current layout; a
     * missing id would leave its field null.
     */
    protected void setUpBar(String gameName) {
        session = new Session(this);
        openCloseDropdown = findViewById(R.id.type);
        coinInput = findViewById(R.id.amount);
        totalCoinsTextView = findViewById(R.id.totalamount);
        totalBidsTextView = findViewById(R.id.bid_number);
        submitButton = findViewById(R.id.submit);
        bottomBar = findViewById(R.id.bottom_bar);

        TextView title = findViewById(R.id.title);
        // A market named "M" and the game "Single Game" give "M -> Single Game".
        title.setText(session.getMarketName() + " -> " + gameName);
        title.setSelected(true);  // Selected state starts the marquee
        title.setMarqueeRepeatLimit(-1); // -1 repeats the marquee indefinitely
        findViewById(R.id.back).setOnClickListener(v -> finish());

        submitButton.setOnClickListener(v -> submitData());

        // The spinner has no adapter until this reply arrives.
        getMarketData();
        // Both requests are asynchronous and independent of each other, and setUpBar returns
        // before either replies.
        getProfile();
    }

    /**
     * The typed amount, or -1 after a Toast when the market has not loaded yet (no bid can be
     * given its session then) or the amount is empty, not a whole number or under 10.
     */
    protected int readCoins() {
        // Checked first so that a later selectedSession call, which calls toString on the selected
        // item, is only reached once the spinner has an item.
        if (openCloseDropdown.getSelectedItem() == null) {
            Toast.makeText(this, "Market data not loaded", Toast.LENGTH_SHORT).show();
            return -1;
        }
        String coinText = coinInput.getText().toString().trim();
        if (coinText.isEmpty()) {
            Toast.makeText(this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
            return -1;
        }
        int coins;
        try {
            // Values beyond int range, such as "99999999999", also throw here and get the same
            // Toast; "-5" parses and is then caught by the minimum check.
            coins = Integer.parseInt(coinText);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "Please enter a valid coin amount", Toast.LENGTH_SHORT).show();
            return -1;
        }
        // This floor of 10 is what lets submitData treat a zero total as "no bids".
        if (coins < 10) {
            Toast.makeText(this, "Minimum 10 coins required", Toast.LENGTH_SHORT).show();
            return -1;
        }
        return coins;
    }

    /**
     * Callers rely on an earlier successful readCoins to ensure the spinner has a selected item.
     */
    protected String selectedSession() {
        return openCloseDropdown.getSelectedItem().toString();
    }

    /**
     * Subclasses pass fully recomputed totals, not increments. The bar becomes visible on the
     * first call and stays visible, even when the totals drop back to zero.
     */
    protected void updateTotals(int coins, int bids) {
        totalCoins = coins;
        bottomBar.setVisibility(View.VISIBLE);
        totalCoinsTextView.setText("Total Coins: " + coins);
        totalBidsTextView.setText("Total Bids: " + bids);
    }

    /**
     * Sends nothing without a bid (every bid is at least 10 coins); Submit stays off while the
     * request is out.
     */
    private void submitData() {
        // The total is also zero after every bid has been removed, since subclasses report
        // recomputed totals.
        if (totalCoins == 0) {
            Toast.makeText(this, "Please add at least one bid", Toast.LENGTH_SHORT).show();
            return;
        }
        // buildEntries is called here at submit time, so the entries reflect the bids present now;
        // the coin total is sent as a string.
        GameDataRequest requestModel = new GameDataRequest(
                "YOUR_API_KEY",
                session.getMid(),
                session.getMarketName(),
                "save_game",
                String.valueOf(totalCoins),
                session.getUserId(),
                buildEntries()
        );
        Log.d("GameData", new Gson().toJson(requestModel));
        // Disabled before the call so repeated taps cannot send the same bids twice. Only the
        // error and failure paths below re-enable it, since a server reply of either status ends
        // the screen through the dialog.
        submitButton.setEnabled(false);
        sendGameData(requestModel);
    }

    private void sendGameData(GameDataRequest requestModel) {
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<BaseModel> call = apiInterface.saveGameData(requestModel);
        call.enqueue(new Callback<BaseModel>() {
            @Override
            public void onResponse(@NonNull Call<BaseModel> call, @NonNull Response<BaseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    BaseModel baseModel = response.body();
                    // The status is compared ignoring case, so "Success" also counts. Any other
                    // status shows the server's message, still through the dialog that leaves this
                    // screen.
                    if ("success".equalsIgnoreCase(baseModel.getStatus())) {
                        alertDialog("Submitted Game", "Game Played successfully!");
                    } else {
                        alertDialog("Error", baseModel.getMessage());
                    }
                } else {
                    // On an HTTP error or empty body the screen stays open and Submit is enabled
                    // again, so the user can retry with the same bids.
                    Log.d("TAG", "onResponse Error: " + response.message());
                    Toast.makeText(BidGameActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                    submitButton.setEnabled(true);
                }
            }

            @Override
            public void onFailure(@NonNull Call<BaseModel> call, @NonNull Throwable t) {
                Toast.makeText(BidGameActivity.this, "Submission failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
                // A network failure takes the same retry path as an unsuccessful response.
                submitButton.setEnabled(true);
            }
        });
    }

    /**
     * Not cancelable, so only "Thanks" closes it; it opens MainActivity and finishes this screen.
     */
    private void alertDialog(String title, String msg) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(false)
                .setPositiveButton("Thanks", (dialog, which) -> {
                    dialog.dismiss();
                    // Without finish, the game screen would remain on the back stack behind
                    // MainActivity, still holding the submitted bids.
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                })
                .show();
    }

    /**
     * Only the first market in the reply is read: "2" limits the spinner to Close, any other value
     * offers Open and Close with Open selected.
     */
    private void getMarketData() {
        // Asks for this market only, identified by the market id held in Session.
        MarketRequest requestModel = new MarketRequest("get_single_market_data", "YOUR_API_KEY", session.getMid());
        ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<MarketModel> call = apiService.getMarkets(requestModel);
        call.enqueue(new Callback<MarketModel>() {
            @Override
            public void onResponse(@NonNull Call<MarketModel> call, @NonNull Response<MarketModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<Marketdata> data = response.body().getData();
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(BidGameActivity.this,
                                android.R.layout.simple_spinner_item, data.get(0).getIs_op_cl().equals("2") ? CloseOptions : openCloseOptions);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        openCloseDropdown.setAdapter(adapter);
                        openCloseDropdown.setSelection(0);
                    } else {
                        // A non-success status leaves the spinner without options, so no bid can
                        // be added on this screen until it is opened again.
                        Toast.makeText(BidGameActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(BidGameActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<MarketModel> call, @NonNull Throwable t) {
                Toast.makeText(BidGameActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Public and callable again to refresh the balance; each call issues a new request.
     */
    public void getProfile() {
        ProfileDataHelper.getProfileData(this, session.getUserId(), new ProfileDataHelper.MarketDataCallback() {
            @Override
            public void onSuccess(ProfileData profileData) {
                TextView balance = findViewById(R.id.balance);
                // getCoin is shown as text unchanged, so the balance appears in whatever format
                // the reply carries.
                balance.setText(profileData.getCoin());
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(BidGameActivity.this, error, Toast.LENGTH_LONG).show();
            }
        });
    }
}
