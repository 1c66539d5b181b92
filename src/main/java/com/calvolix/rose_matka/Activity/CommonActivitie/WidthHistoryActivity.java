/*
 * Shows the signed-in user's withdraw history using the same layout, request type and adapter as
 * TransActivity. The difference is that the request carries an extra "2" after the user id and the
 * adapter receives the flag "1". On creation it wires the back button, sets the title and fetches
 * records for the Session user id. A success status binds the returned list; any other outcome
 * only shows a toast.
 */
package com.calvolix.rose_matka.Activity.CommonActivitie;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Activity.GameHistory.TransRequest;
import com.calvolix.rose_matka.Adapters.AdapterTransHistory;
import com.calvolix.rose_matka.Model.TransModel.TransData;
import com.calvolix.rose_matka.Model.TransModel.TransModel;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.Session;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WidthHistoryActivity extends AppCompatActivity {
    RecyclerView recyclerview;
    Session session;
    TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transactions);
        // Session must be ready before getTransData, because the request reads the user id from
        // it.
        session = new Session(this);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        recyclerview = findViewById(R.id.recyclerview);
        title = findViewById(R.id.title);
        // The title text is what distinguishes this screen from TransActivity, since both inflate
        // activity_transactions.
        title.setText("Widthdraw History");
        getTransData();

    }

    private void getTransData() {

        // The fourth argument "2" is the only request difference from TransActivity; the action
        // name and user id are the same.
        TransRequest request = new TransRequest("getTransaction", "YOUR_API_KEY", session.getUserId(), "2");

        ApiInterface apiServices = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<TransModel> call = apiServices.getTrans(request);

        call.enqueue(new Callback<TransModel>() {
            @Override
            public void onResponse(Call<TransModel> call, Response<TransModel> response) {

                // Both a 2xx code and a non-null body are required before getStatus is called.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        List<TransData> transList = response.body().getData();
                        // Update your adapter with the new data
                        AdapterTransHistory adapter = new AdapterTransHistory(WidthHistoryActivity.this, transList, "1");
                        // The list is bound only on a success status, with the flag "1" passed to
                        // the adapter in place of TransActivity's "0".
                        recyclerview.setLayoutManager(new LinearLayoutManager(WidthHistoryActivity.this));
                        recyclerview.setAdapter(adapter);
                    } else {
                        // A non-success status shows the server's message; nothing is bound, so
                        // the list stays empty.
                        Toast.makeText(WidthHistoryActivity.this, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }

                } else {
                    Toast.makeText(WidthHistoryActivity.this, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TransModel> call, Throwable t) {

                // Reached when no HTTP response arrived at all; the toast text comes from the
                // Throwable's message.
                Toast.makeText(WidthHistoryActivity.this, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
