/*
 * Lets the user stake one coin amount on all five odd or all five even digits at once, under an
 * Open or Close session, and then submit the list. getMarketData decides the spinner's choices:
 * when the market's is_op_cl value is "2", only Close is offered; otherwise both are. Each Add
 * appends five rows to numbersPlayedList, which backs the RecyclerView through
 * NumbersOddEvenAdapter. The adapter's remove callback deletes a row, and updateTotals recounts
 * after every change. submitData maps the rows to GameEntry objects, sendGameData posts them, and
 * the result dialog leads back to MainActivity.
 */
package com.calvolix.rose_matka.Activity.kalyanGames;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.Adapters.NumbersOddEvenAdapter;
import com.calvolix.rose_matka.Model.BaseModel;
import com.calvolix.rose_matka.Model.MarketModel.MarketModel;
import com.calvolix.rose_matka.Model.MarketModel.MarketRequest;
import com.calvolix.rose_matka.Model.MarketModel.Marketdata;
import com.calvolix.rose_matka.Model.NumberPlayedOddEven;
import com.calvolix.rose_matka.Model.PlayGame.GameDataRequest;
import com.calvolix.rose_matka.Model.PlayGame.GameEntry;
import com.calvolix.rose_matka.Model.Profile.ProfileData;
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

public class OddEvenGame extends AppCompatActivity {
    private Spinner openCloseDropdown;
    private EditText editTextCoins;
    private RadioGroup radioGroupOddEven;
    private RadioButton radioOdd, radioEven;
    private TextView buttonAddEntry, buttonSubmit;
    private RecyclerView recyclerViewNumbers;
    private NumbersOddEvenAdapter adapter;
    /**
     * The same list object is passed to the adapter in onCreate, and each change here is followed
     * by a notify call so the RecyclerView matches it.
     */
    private List<NumberPlayedOddEven> numbersPlayedList;
    private TextView textTotalBids, textTotalCoins;

    /**
     * totalBids and totalCoins are written only by updateTotals, which rebuilds them from
     * numbersPlayedList.
     */
    private int totalBids = 0;
    private int totalCoins = 0;
    Session session;
    LinearLayout bottombar;

    /**
     * handleAddEntry compares the selected text with the literal "Open", so these strings must
     * match it exactly.
     */
    String[] openCloseOptions = {"Open", "Close"}; // Spinner options
    String[] CloseOptions = {"Close"}; // Spinner options when only close is allowed

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_odd_even);
        session = new Session(OddEvenGame.this);

        openCloseDropdown = findViewById(R.id.type);
        editTextCoins = findViewById(R.id.amount);
        radioGroupOddEven = findViewById(R.id.radioGroupOddEven);
        radioOdd = findViewById(R.id.odd_check);
        radioEven = findViewById(R.id.even_check);
        buttonAddEntry = findViewById(R.id.add);
        buttonSubmit = findViewById(R.id.submit);
        recyclerViewNumbers = findViewById(R.id.recyclerview);
        textTotalBids = findViewById(R.id.bid_number);
        textTotalCoins = findViewById(R.id.totalamount);
        bottombar=findViewById(R.id.bottom_bar);

        TextView title = findViewById(R.id.title);
        title.setText(session.getMarketName() + " -> Odd Even Game ");
        title.setSelected(true);
        title.setMarqueeRepeatLimit(-1); // infinite loop
        findViewById(R.id.back).setOnClickListener(v -> finish());


        numbersPlayedList = new ArrayList<>();
        // The adapter reports a row position, and removeNumberPlayed deletes the row at that
        // index.
        adapter = new NumbersOddEvenAdapter(numbersPlayedList, position -> removeNumberPlayed(position));
        recyclerViewNumbers.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewNumbers.setAdapter(adapter);

        // The spinner has no adapter until this reply arrives. Until then getSelectedItem returns
        // null, and handleAddEntry refuses to add.
        getMarketData();
        // The profile request is asynchronous, so the balance view is filled some time after
        // onCreate returns.
        getProfile();
        // Set onClickListeners
        buttonAddEntry.setOnClickListener(view -> {
            // The bottom bar is shown on every Add tap, even when handleAddEntry then rejects the
            // input.
            bottombar.setVisibility(View.VISIBLE);
            handleAddEntry();
        });
        buttonSubmit.setOnClickListener(view -> submitData());
    }

    /**
     * Validates the coin field and the spinner, then appends one row for each matching digit.
     * Repeated taps add new rows instead of merging, so one digit can appear several times.
     * Example: Even with 50 coins under Open adds rows 0, 2, 4, 6 and 8 at 50 each, raising the
     * totals by 5 bids and 250 coins.
     */
    private void handleAddEntry() {
        // The text is not trimmed, so leading or trailing spaces make parseInt fail and show the
        // field error.
        String coinsStr = editTextCoins.getText().toString();

        if (coinsStr.isEmpty()) {
            editTextCoins.setError("Please enter coin value");
            return; // Exit the method if input is empty
        }

        int coins;
        try {
            coins = Integer.parseInt(coinsStr);
        } catch (NumberFormatException e) {
            editTextCoins.setError("Please enter coin value");
            return;
        }
        // Only radioOdd is read. If neither button is checked, isOdd is false and the even digits
        // are added.
        boolean isOdd = radioOdd.isChecked();
        if (openCloseDropdown.getSelectedItem() == null) {
            Toast.makeText(this, "Market data not loaded", Toast.LENGTH_SHORT).show();
            return;
        }
        String selectedText = openCloseDropdown.getSelectedItem().toString();
        // Choosing Close, or the spinner that offers only Close, makes isOpen false.
        boolean isOpen = selectedText.equals("Open");  // Check if "Open" is selected

        // Add every odd or every even digit
        for (int i = 0; i < 10; i++) {
            if ((isOdd && i % 2 != 0) || (!isOdd && i % 2 == 0)) {
                // isOpen is kept per row, and submitData sends each row's own session.
                numbersPlayedList.add(new NumberPlayedOddEven(i, coins, isOpen));
            }
        }

        // A full refresh is used because up to five rows are appended at once.
        adapter.notifyDataSetChanged();
        updateTotals();
    }


    /**
     * position must be the row's current index. Removing it shifts later rows down by one, and
     * notifyItemRemoved animates only that row.
     */
    private void removeNumberPlayed(int position) {
        numbersPlayedList.remove(position);
        adapter.notifyItemRemoved(position);
        updateTotals();
    }

    /**
     * Recounts from the list each time. Example: two Adds of 50 give 10 bids and 500 coins;
     * removing one row leaves 9 and 450.
     */
    private void updateTotals() {
        totalBids = numbersPlayedList.size();
        totalCoins = 0;
        for (NumberPlayedOddEven number : numbersPlayedList) {
            totalCoins += number.getCoins();
        }
        textTotalBids.setText("Total Bids: " + totalBids);
        textTotalCoins.setText("Total Coins: " + totalCoins);
    }

    /**
     * Each entry gets type "1" and the session its row was added under. An empty list sends
     * nothing, and Submit stays off while a request is out.
     */
    private void submitData() {
        if (numbersPlayedList.isEmpty()) {
            Toast.makeText(this, "Please add at least one bid", Toast.LENGTH_SHORT).show();
            return;
        }

        List<GameEntry> gameEntryList = new ArrayList<>();
        // Rows are sent in the order they were added, with each digit as a one-character string
        // from "0" to "9".
        for (NumberPlayedOddEven number : numbersPlayedList) {
            GameEntry oddEvenNumber = new GameEntry(
                    String.valueOf(number.getNumber()),
                   "1",
                    number.isOpen() ? "Open" : "Close",
                    number.getCoins(),
                    ""
            );
            gameEntryList.add(oddEvenNumber);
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

        Log.d("OddEvenGameData", new Gson().toJson(gameDataRequest));
        buttonSubmit.setEnabled(false);
        sendGameData(gameDataRequest);
        // The toast appears as soon as the request is queued, before any reply, so it does not
        // mean the server accepted the bids.
        Toast.makeText(this, "Data submitted", Toast.LENGTH_SHORT).show();
    }


    /**
     * The request is asynchronous, and Retrofit on Android delivers its callbacks on the main
     * thread. A reply of any status opens the dialog and leaves Submit off. An HTTP error, an
     * empty body or a network failure shows a toast and turns Submit back on.
     */
    private void sendGameData(GameDataRequest gameDataRequest) {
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
                        alertDialog("Submitted Game", "Game Played successfully!");
                    } else {
                        alertDialog("Error", model.getMessage());
                    }

                } else {
                    Log.d("TAG", "onResponse Error: " + response.message());
                    Toast.makeText(OddEvenGame.this, "Response not successful", Toast.LENGTH_LONG).show();
                    buttonSubmit.setEnabled(true);
                }
            }

            @Override
            public void onFailure(Call<BaseModel> call, Throwable t) {
                Toast.makeText(OddEvenGame.this, "Submission failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
                buttonSubmit.setEnabled(true);
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so its button is the only way out: it opens MainActivity and
     * finishes this screen.
     */
    private void alertDialog(String title, String Message) {
        new AlertDialog.Builder(this)
                .setTitle(title).setMessage(Message)
                .setCancelable(false)
                .setPositiveButton("Thanks", (dialog, which) -> {
                    dialog.dismiss();
                    startActivity(new Intent(OddEvenGame.this, MainActivity.class));
                    finish();
                })
                .show();
    }


    /**
     * Requests the single market whose id comes from session.getMid() and sets the spinner's
     * adapter from the reply. Only the first data entry's is_op_cl value is used. An HTTP failure
     * or a non-success status only shows a toast.
     */
    private void getMarketData() {

        MarketRequest marketRequest=new MarketRequest("get_single_market_data","YOUR_API_KEY",session.getMid());


        ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<MarketModel> call = api.getMarkets(marketRequest);

        call.enqueue(new Callback<MarketModel>() {
            @Override
            public void onResponse(@NonNull Call<MarketModel> call, @NonNull Response<MarketModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    MarketModel marketModel = response.body();
                    if (marketModel.getStatus().equalsIgnoreCase("success")) {
                        List<Marketdata> marketDataList = marketModel.getData();
                        String game_is_op_cl = marketDataList.get(0).getIs_op_cl();

                        ArrayAdapter<String> adapter = null;
                        // The check is an exact string match. Any other value, such as "1", offers
                        // both Open and Close.
                        if (game_is_op_cl.equals("2")) {
                            // If game_is_op_cl == 2, show only "Close"
                            adapter = new ArrayAdapter<>(OddEvenGame.this,android.R.layout.simple_spinner_item, CloseOptions);
                        } else {

                            adapter = new ArrayAdapter<>(OddEvenGame.this,android.R.layout.simple_spinner_item, openCloseOptions);
                        }

                        // simple_spinner_item draws the closed spinner, and this resource draws
                        // the rows of the open list.
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        openCloseDropdown.setAdapter(adapter);

                        // Select the first option
                        openCloseDropdown.setSelection(0);

                    } else {
                        // The server's own message is shown when the market reply carries a
                        // non-success status.
                        Toast.makeText(OddEvenGame.this, response.body().getMessage(), Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(OddEvenGame.this, "Response not successful", Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(@NonNull Call<MarketModel> call, @NonNull Throwable t) {
                Toast.makeText(OddEvenGame.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();

            }
        });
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
                Toast.makeText(OddEvenGame.this, errorMessage, Toast.LENGTH_LONG).show();
            }
        });
    }
}
