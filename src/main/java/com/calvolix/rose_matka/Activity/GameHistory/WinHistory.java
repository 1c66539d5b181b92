/*
 * Lists the user's winning bids using the same flow as BidHistory. onCreate wires back navigation
 * and sets the title, then getBidData posts a getBids request for the session's user id with "1"
 * as the last field. A "success" response fills the RecyclerView through AdapterBidHistory with
 * flag "1". Any other status, HTTP error or network failure only shows a toast.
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

public class WinHistory extends AppCompatActivity {
    RecyclerView recyclerview;
    Session session;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ledger);
        // Created before getBidData because the request needs the stored user id.
        session = new Session(WinHistory.this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        title = findViewById(R.id.title);
        title.setText("Win History");
        getBidData();
    }

    private void getBidData() {
        // Same route as BidHistory; the trailing "1" here, against the empty string there, is what
        // makes the two requests different.
        BidRequest bidRequest = new BidRequest("getBids", "YOUR_API_KEY", session.getUserId(), "1");
        ApiInterface apiService = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<BidHistoryModel> call = apiService.getBids(bidRequest);

        call.enqueue(new Callback<BidHistoryModel>() {
            @Override
            public void onResponse(Call<BidHistoryModel> call, Response<BidHistoryModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    // Handle the response data
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<BidHistoryData> bidList = response.body().getData();
                        // The "1" flag goes to the same adapter BidHistory uses with "0". The
                        // layout manager is set together with the adapter, so nothing is laid out
                        // until a successful response arrives.
                        AdapterBidHistory myAdapter = new AdapterBidHistory(WinHistory.this, bidList, "1");
                        recyclerview.setLayoutManager(new LinearLayoutManager(WinHistory.this));
                        recyclerview.setAdapter(myAdapter);
                    } else {
                        // Provide user feedback
                        Toast.makeText(WinHistory.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(WinHistory.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<BidHistoryModel> call, Throwable t) {
                // Failure reports come from the network or response parsing; the message text is
                // shared with the other screens.
                Toast.makeText(WinHistory.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
