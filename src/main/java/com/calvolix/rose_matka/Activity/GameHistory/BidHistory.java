/*
 * Loads the user's bids from the server and lists them in a RecyclerView. onCreate sets up the
 * session, the back button and the title, then calls getBidData, which sends a getBids request for
 * the session's user id. On a "success" status the returned list is wrapped in AdapterBidHistory.
 * Other outcomes only show a toast. WinHistory uses the same route, layout and adapter and differs
 * only in the request's last field and the adapter flag.
 */
package com.calvolix.rose_matka.Activity.GameHistory;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Adapters.AdapterBidHistory;
import com.calvolix.rose_matka.Model.BidHistoryModel.BidHistoryData;
import com.calvolix.rose_matka.Model.BidHistoryModel.BidHistoryModel;
import com.calvolix.rose_matka.Model.BidHistoryModel.BidRequest;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BidHistory extends AppCompatActivity {
    RecyclerView recyclerview;
    Session session;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger);
        // The session must exist before getBidData, which reads the user id from it.
        session = new Session(BidHistory.this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        title = findViewById(R.id.title);
        title.setText("Bid History");
        getBidData();
    }

    private void getBidData() {
        // The fourth field is sent empty here; WinHistory sends "1" on the same route, which is
        // the only difference between the two requests.
        BidRequest bidRequest = new BidRequest("getBids", "YOUR_API_KEY", session.getUserId(), "");
        ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<BidHistoryModel> call = apiService.getBids(bidRequest);

        call.enqueue(new Callback<BidHistoryModel>() {
            @Override
            public void onResponse(Call<BidHistoryModel> call, Response<BidHistoryModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Handle the response data
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<BidHistoryData> bidList = response.body().getData();
                        // The layout manager and adapter are attached only once data arrives, so
                        // the list stays empty until then and stays empty after any error. The "0"
                        // flag is passed on to the adapter unchanged.
                        AdapterBidHistory myAdapter = new AdapterBidHistory(BidHistory.this, bidList, "0");
                        recyclerview.setLayoutManager(new LinearLayoutManager(BidHistory.this));
                        recyclerview.setAdapter(myAdapter);
                    } else {
                        // Provide user feedback
                        Toast.makeText(BidHistory.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(BidHistory.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BidHistoryModel> call, Throwable t) {
                // Called for network or parsing errors, not for HTTP error statuses, which reach
                // the else branch above.
                Toast.makeText(BidHistory.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
