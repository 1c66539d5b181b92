/*
 * Builds the home screen from two session flags and up to two market requests. Each flag is
 * checked once in onCreateView; a list whose flag is not exactly "1" is hidden and never
 * requested. An enabled list is requested through Retrofit with enqueue, and its callback, run on
 * the main thread by ApiClient, gives the RecyclerView a layout manager and adapter on a success
 * status, or shows the server's message or an error in a toast. The two requests are independent,
 * so either list may fill first.
 */
package com.calvolix.rose_matka.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvolix.rose_matka.Activity.ludo.LudoGame;
import com.calvolix.rose_matka.Adapters.AdapterDehliMarketNames;
import com.calvolix.rose_matka.Adapters.AdapterMarketNames;
import com.calvolix.rose_matka.Model.DehliMarketModel.DehliMarketModel;
import com.calvolix.rose_matka.Model.MarketModel.MarketModel;
import com.calvolix.rose_matka.Model.MarketModel.MarketRequest;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.RetroFit.ApiClient;
import com.calvolix.rose_matka.RetroFit.ApiInterface;
import com.calvolix.rose_matka.Utils.Constant;
import com.calvolix.rose_matka.Utils.Session;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Start screen: the market list and the Delhi market list, each shown and requested only when the
 * settings allow it with "1", and the entry to the ludo game.
 */
public class HomeFragment extends Fragment {
    /**
     * Both lists stay without layout manager or adapter until their reply reports success.
     */
    RecyclerView recyclerview, dehli_recyclerview;
    TextView ludo;
    Session session;
    /**
     * The host activity, kept so the reply callbacks, which run after onCreateView returns, can
     * build adapters and toasts.
     */
    Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        context = getActivity();
        session = new Session(context);
        recyclerview = view.findViewById(R.id.recyclerview);
        dehli_recyclerview = view.findViewById(R.id.dehli_recyclerview);
        ludo = view.findViewById(R.id.ludo);

        ludo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, LudoGame.class));
            }
        });

        // Comparing from the literal side means a null flag takes the hidden branch, like any
        // value other than "1".
        if ("1".equals(session.getAllowBombayGame())) {
            getMarketData();
        } else {
            recyclerview.setVisibility(View.GONE);
        }

        if ("1".equals(session.getAllowDelhiGame())) {
            getDehliMarketData();
        } else {
            dehli_recyclerview.setVisibility(View.GONE);
        }
        return view;
    }

    private void getMarketData() {
        MarketRequest request = new MarketRequest(Constant.MRKTAPI, Constant.SESSION, "");
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<MarketModel> call = apiInterface.getMarkets(request);

        call.enqueue(new Callback<MarketModel>() {
            @Override
            public void onResponse(Call<MarketModel> call, Response<MarketModel> response) {
                // A non-2xx reply or an empty body ends in the generic toast; only a parsed body
                // is checked for its status.
                if (response.isSuccessful() && response.body() != null) {
                    // The status match ignores case, so "SUCCESS" also fills the list; any other
                    // status shows the server's message instead.
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        // The layout manager is set together with the adapter, so a failed reply
                        // leaves the list with neither and nothing drawn.
                        recyclerview.setLayoutManager(new LinearLayoutManager(context));
                        recyclerview.setAdapter(new AdapterMarketNames(context, response.body().getData()));
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<MarketModel> call, Throwable t) {
                // Reached on network or conversion errors, which carry no server status.
                Toast.makeText(context, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }

    private void getDehliMarketData() {
        // Same flow as getMarketData with the Delhi request constant and reply type; the callbacks
        // fill dehli_recyclerview instead.
        MarketRequest request = new MarketRequest(Constant.DEHLIMRKTREQ, Constant.SESSION, "");
        ApiInterface apiInterface = ApiClient.getRetrofit().create(ApiInterface.class);
        Call<DehliMarketModel> call = apiInterface.getDehliMarket(request);

        call.enqueue(new Callback<DehliMarketModel>() {
            @Override
            public void onResponse(Call<DehliMarketModel> call, Response<DehliMarketModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus().equalsIgnoreCase("success")) {
                        dehli_recyclerview.setLayoutManager(new LinearLayoutManager(context));
                        dehli_recyclerview.setAdapter(new AdapterDehliMarketNames(context, response.body().getData()));
                    } else {
                        Toast.makeText(context, response.body().getMessage(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, "Response not successful", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<DehliMarketModel> call, Throwable t) {
                Toast.makeText(context, "Failed to fetch market data: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
