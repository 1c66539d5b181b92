/*
 * Shows the game tiles for the market held in the session and opens a game screen for each tile
 * that has a listener. onCreate inflates the layout and hands off to initializeView, which looks
 * up every tile, sets the title from the session, starts getMarketData and then registers the
 * click listeners. The request finishes asynchronously, and its callback then enables or disables
 * three tiles (jodi_bulk, twodigitpanel and red_bracket) according to the first market record
 * returned. The Session object is shared state: it supplies the market name and the market id, so
 * it must exist before either is read.
 */
package com.calvolix.rose_matka.Activity.DehliGames;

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

public class DehliGameCategory extends AppCompatActivity {

    /**
     * All 23 tiles are looked up in initializeView, but only twelve get click listeners, and only
     * three of those are also switched by the market status.
     */
    ImageView all_in_one, single, single_bulk, jodi, jodi_crossing, jodi_bulk, singlepatti, singlepatti_bulk,
            doublepatti, doublepatti_bulk, tripepatti, odd_even, sp_motor, dp_motor,
            panelgroup, spdptp, choicepana, twodigitpanel, groupjodi, digit_based_jodi, halfsangam_a,
            fullsangam, red_bracket;
    /**
     * Created at the start of initializeView; the title text and the market request both read from
     * it.
     */
    Session session;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initializeView, because every findViewById call there
        // looks up views in this layout.
        setContentView(R.layout.activity_games);
        initializeView();
    }

    private void initializeView() {
        session = new Session(DehliGameCategory.this);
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
        // Concatenating with an empty string always hands setText a String, so a null market name
        // shows as the text "null" instead of failing.
        title.setText("" + session.getMarketName());
        title.setMarqueeRepeatLimit(-1); // -1 repeats the marquee indefinitely
        // The marquee set up in the layout only scrolls while the view is selected (or focused),
        // so selecting it starts the scrolling title.
        title.setSelected(true);
        // Only the request starts here; Retrofit on Android delivers the callback on the main
        // thread after this method returns. By then every listener below is registered, which
        // matters because setOnClickListener makes a view clickable again.
        getMarketData();
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Each listener starts its game screen with a bare Intent and no extras, without finishing
        // this one, so back returns to the tile grid.
        all_in_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, AllInOneGame.class));
            }
        });
        single.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, SingleGame.class));
            }
        });
        single_bulk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, SingleBulkDigitGame.class));
            }
        });
        jodi_bulk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, JodiBulkGame.class));
            }
        });
        singlepatti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, SinglePanaGame.class));
            }
        });
        doublepatti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, DoublePanaGame.class));
            }
        });
        tripepatti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, TripleBulkDigitGame.class));
            }
        });
        sp_motor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, SpMoterGame.class));
            }
        });
        dp_motor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, DpMotorGame.class));
            }
        });
        odd_even.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, OddEvenGame.class));
            }
        });
        twodigitpanel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, TwoDisitPanel.class));
            }
        });
        red_bracket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(DehliGameCategory.this, RedBracketGame.class));
            }
        });
    }

    /**
     * Asks the server for the data of the market whose id is in the session, then uses the
     * returned open/close status to lock or unlock three tiles. Errors are only shown as toasts
     * and leave the tiles as they are.
     */
    private void getMarketData() {
        MarketRequest marketRequest = new MarketRequest("get_single_market_data", "YOUR_API_KEY", session.getMid());
        ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<MarketModel> call = apiService.getMarkets(marketRequest);
        // enqueue does not block the UI thread; only one of the two callbacks below runs for this
        // call.
        call.enqueue(new Callback<MarketModel>() {
            @Override
            public void onResponse(Call<MarketModel> call, Response<MarketModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Handle the response data
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<Marketdata> marketData = response.body().getData();

                        // Market status "2" disables these games and tints them red
                        if (marketData.get(0).getIs_op_cl().equalsIgnoreCase("2")) {
                            // Turning clickable off stops the touch from reaching the listener set
                            // earlier, without removing that listener.
                            jodi_bulk.setClickable(false);
                            int color = ContextCompat.getColor(DehliGameCategory.this, R.color.md_red_700);
                            jodi_bulk.setColorFilter(color);
                        } else {
                            // Restoring clickable and clearing the filter means the tile always
                            // reflects this response, whatever state it was in before.
                            jodi_bulk.setClickable(true);
                            jodi_bulk.clearColorFilter();
                        }
                        if (marketData.get(0).getIs_op_cl().equalsIgnoreCase("2")) {
                            twodigitpanel.setClickable(false);
                            int color = ContextCompat.getColor(DehliGameCategory.this, R.color.md_red_700);
                            twodigitpanel.setColorFilter(color);
                        } else {
                            twodigitpanel.setClickable(true);
                            twodigitpanel.clearColorFilter();
                        }
                        if (marketData.get(0).getIs_op_cl().equalsIgnoreCase("2")) {
                            red_bracket.setClickable(false);
                            int color = ContextCompat.getColor(DehliGameCategory.this, R.color.md_red_700);
                            red_bracket.setColorFilter(color);
                        } else {
                            red_bracket.setClickable(true);
                            red_bracket.clearColorFilter();
                        }


                    } else {
                        // Provide user feedback
                        Toast.makeText(DehliGameCategory.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(DehliGameCategory.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            // Runs for network or conversion errors rather than HTTP error codes; those go to the
            // else branch above.
            @Override
            public void onFailure(Call<MarketModel> call, Throwable t) {
                Toast.makeText(DehliGameCategory.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

}
