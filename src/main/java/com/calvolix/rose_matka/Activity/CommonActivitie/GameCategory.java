/*
 * Shows the game-type menu for the market held in the session and opens the matching game screen
 * when a tile is tapped. On creation the layout is inflated, the tiles and the title are looked
 * up, the title is filled from the session's market name, and a single-market request is sent with
 * the session's mid. When that request answers with status "success", the first market's is_op_cl
 * value decides whether three tiles, jodi_bulk, twodigitpanel and red_bracket, are disabled and
 * tinted red or re-enabled. Any other outcome only shows a toast and leaves those three tiles
 * clickable through their listeners.
 */
package com.calvolix.rose_matka.Activity.CommonActivitie;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.calvolix.rose_matka.Activity.kalyanGames.AllInOneGame;
import com.calvolix.rose_matka.Activity.kalyanGames.DoublePanaGame;
import com.calvolix.rose_matka.Activity.kalyanGames.DpMotorGame;
import com.calvolix.rose_matka.Activity.kalyanGames.JodiBulkGame;
import com.calvolix.rose_matka.Activity.kalyanGames.OddEvenGame;
import com.calvolix.rose_matka.Activity.kalyanGames.RedBracketGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SingleBulkDigitGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SingleGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SinglePanaGame;
import com.calvolix.rose_matka.Activity.kalyanGames.SpMoterGame;
import com.calvolix.rose_matka.Activity.kalyanGames.TripleBulkDigitGame;
import com.calvolix.rose_matka.Activity.kalyanGames.TwoDisitPanel;
import com.calvolix.rose_matka.Model.MarketModel.MarketModel;
import com.calvolix.rose_matka.Model.MarketModel.MarketRequest;
import com.calvolix.rose_matka.Model.MarketModel.Marketdata;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen state lives in the view fields below, all filled once in initializeView; session supplies
 * the market name and mid and is created before either is read.
 */
public class GameCategory extends AppCompatActivity {
    /**
     * One ImageView per game tile, each bound to the layout id of the same name; jodi_bulk,
     * twodigitpanel and red_bracket are also switched on or off by getMarketData.
     */
    ImageView all_in_one, single, single_bulk, jodi, jodi_crossing, jodi_bulk, singlepatti, singlepatti_bulk,
            doublepatti, doublepatti_bulk, tripepatti, panelgroup, spdptp, choicepana, sp_motor, dp_motor, odd_even,
            twodigitpanel, groupjodi, digit_based_jodi, halfsangam_a, fullsangam, red_bracket;
    TextView title;
    Session session;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up in initializeView, including back and title,
        // or the later listener setup would act on a null view.
        setContentView(R.layout.activity_games);
        initializeView();
    }

    private void initializeView() {
        // Built first because the title text and the market request both read from it.
        session = new Session(this);
        all_in_one = findViewById(R.id.all_in_one);
        single = findViewById(R.id.single);
        single_bulk = findViewById(R.id.single_bulk);
        jodi = findViewById(R.id.jodi);
        jodi_crossing = findViewById(R.id.jodi_crossing);
        jodi_bulk = findViewById(R.id.jodi_bulk);
        singlepatti = findViewById(R.id.singlepatti);
        singlepatti_bulk = findViewById(R.id.singlepatti_bulk);
        doublepatti = findViewById(R.id.doublepatti);
        doublepatti_bulk = findViewById(R.id.doublepatti_bulk);
        tripepatti = findViewById(R.id.tripepatti);
        panelgroup = findViewById(R.id.panelgroup);
        spdptp = findViewById(R.id.spdptp);
        choicepana = findViewById(R.id.choicepana);
        sp_motor = findViewById(R.id.sp_motor);
        dp_motor = findViewById(R.id.dp_motor);
        odd_even = findViewById(R.id.odd_even);
        twodigitpanel = findViewById(R.id.twodigitpanel);
        groupjodi = findViewById(R.id.groupjodi);
        digit_based_jodi = findViewById(R.id.digit_based_jodi);
        halfsangam_a = findViewById(R.id.halfsangam_a);
        fullsangam = findViewById(R.id.fullsangam);
        red_bracket = findViewById(R.id.red_bracket);
        title = findViewById(R.id.title);
        // Concatenating with "" turns a null market name into the text "null" rather than failing.
        title.setText("" + session.getMarketName());
        title.setMarqueeRepeatLimit(-1); // -1 repeats the marquee indefinitely
        // The marquee only scrolls while the TextView is selected, so this starts the scrolling of
        // long market names.
        title.setSelected(true);
        // The request goes out before the listeners below are attached, but Retrofit delivers its
        // callback on the main thread after this method returns, so setClickable in the callback
        // runs after setOnClickListener has marked the tiles clickable and is not undone by it.
        getMarketData();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each listener below starts one game activity with a bare Intent carrying no extras and
        // leaves this screen on the back stack.
        all_in_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, AllInOneGame.class));
            }
        });
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, SingleGame.class));
            }
        });
        single_bulk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, SingleBulkDigitGame.class));
            }
        });
        jodi_bulk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, JodiBulkGame.class));
            }
        });
        singlepatti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, SinglePanaGame.class));
            }
        });
        doublepatti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, DoublePanaGame.class));
            }
        });
        tripepatti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, TripleBulkDigitGame.class));
            }
        });
        sp_motor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, SpMoterGame.class));
            }
        });
        dp_motor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, DpMotorGame.class));
            }
        });
        odd_even.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, OddEvenGame.class));
            }
        });
        twodigitpanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, TwoDisitPanel.class));
            }
        });
        red_bracket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GameCategory.this, RedBracketGame.class));
            }
        });
    }

    /**
     * Asks the server for the one market identified by session.getMid() and, on success, enables
     * or disables the three restricted tiles from its is_op_cl value. The call is asynchronous, so
     * the tiles keep their current state until the response arrives; each outcome is handled on
     * the main thread, where touching views is allowed.
     */
    private void getMarketData() {
        MarketRequest marketRequest = new MarketRequest("get_single_market_data", "YOUR_API_KEY", session.getMid());
        ApiInterface api = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<MarketModel> call = api.getMarkets(marketRequest);

        call.enqueue(new Callback<MarketModel>() {
            @Override
            public void onResponse(Call<MarketModel> call, Response<MarketModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<Marketdata> marketArray = response.body().getData();
                        // Only the first entry of data is read, so a success response must carry
                        // at least one market. Example: is_op_cl "2" disables and tints jodi_bulk
                        // red; "1" or any other value re-enables it and clears the tint.
                        if (marketArray.get(0).getIs_op_cl().equalsIgnoreCase("2")) {
                            // setClickable(false) stops taps from reaching the listener while
                            // keeping it attached, so the else branch can restore them with
                            // setClickable(true).
                            jodi_bulk.setClickable(false);
                            int red = ContextCompat.getColor(GameCategory.this, R.color.md_red_700);
                            jodi_bulk.setColorFilter(red);
                        } else {
                            jodi_bulk.setClickable(true);
                            jodi_bulk.clearColorFilter(); // Reset to original color
                        }

                        // The same test is repeated for each tile, so all three end up in the same
                        // state for a given response.
                        if (marketArray.get(0).getIs_op_cl().equalsIgnoreCase("2")) {
                            twodigitpanel.setClickable(false);
                            int red = ContextCompat.getColor(GameCategory.this, R.color.md_red_700);
                            twodigitpanel.setColorFilter(red);
                        } else {
                            twodigitpanel.setClickable(true);
                            twodigitpanel.clearColorFilter(); // Reset to original color
                        }


                        if (marketArray.get(0).getIs_op_cl().equalsIgnoreCase("2")) {
                            red_bracket.setClickable(false);
                            int red = ContextCompat.getColor(GameCategory.this, R.color.md_red_700);
                            red_bracket.setColorFilter(red);
                        } else {
                            red_bracket.setClickable(true);
                            red_bracket.clearColorFilter(); // Reset to original color
                        }
                    } else {
                        // A non-success status shows the server's message and leaves the tiles
                        // untouched.
                        Toast.makeText(GameCategory.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(GameCategory.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MarketModel> call, Throwable t) {
                // Network or parsing failures only show a toast; nothing retries, so the tiles
                // stay clickable for this screen's lifetime.
                Toast.makeText(GameCategory.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }


}
