/*
 * Loads the user's transactions once, when the view is created, and shows them in one
 * RecyclerView. The request carries the user id from the session; the enqueued reply, delivered on
 * the main thread, sets the layout manager and AdapterTransHistory on a success status, and
 * otherwise shows the server's message or an error in a toast.
 */
package com.calvolix.rose_matka.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Activity.GameHistory.TransRequest;
import com.calvolix.rose_matka.Adapters.AdapterTransHistory;
import com.calvolix.rose_matka.Model.TransModel.TransModel;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's transactions, with the same request and adapter flag as TransActivity.
 */
public class MyPassbookFragment extends Fragment {
    RecyclerView recyclerview;
    Session session;
    /**
     * The host activity, kept for the callbacks that run after onCreateView returns.
     */
    Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_passbook, container, false);
        context = getActivity();
        session = new Session(context);
        recyclerview = view.findViewById(R.id.recyclerview);
        // Called after the RecyclerView is found, since the reply callback writes into it.
        getTransData();
        return view;
    }

    private void getTransData() {
        // The request names the getTransaction action and the session's user id; the reply lists
        // that user's deposits and withdrawals as TransData.
        TransRequest request = new TransRequest("getTransaction", "YOUR_API_KEY", session.getUserId());
        ApiInterface apiServices = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<TransModel> call = apiServices.getTrans(request);

        call.enqueue(new Callback<TransModel>() {
            @Override
            public void onResponse(Call<TransModel> call, Response<TransModel> response) {
                // A non-2xx reply or an empty body ends in the generic toast; with a success
                // status, matched ignoring case, the list is set up, otherwise the server's
                // message is shown.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        recyclerview.setLayoutManager(new LinearLayoutManager(context));
                        recyclerview.setAdapter(new AdapterTransHistory(context, response.body().getData(), "0"));
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<TransModel> call, Throwable t) {
                Toast.makeText(context, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
