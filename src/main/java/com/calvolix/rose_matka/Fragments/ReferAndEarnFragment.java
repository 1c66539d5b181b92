/*
 * Builds the refer screen: a profile request fills the referral code, and the share button hands
 * the shown code to the host activity.
 */
package com.calvolix.rose_matka.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calvolix.rose_matka.Activity.CommonActivitie.MainActivity;
import com.calvolix.rose_matka.Model.Profile.ProfileData;
import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Utils.ProfileDataHelper;
import com.calvolix.rose_matka.Utils.Session;

/**
 * Shows the user's referral code from the profile and shares it through MainActivity.shareApp.
 */
public class ReferAndEarnFragment extends Fragment {
    TextView refcode, share;
    Session session;
    /**
     * The host activity, also used by the profile callbacks after onCreateView returns.
     */
    Context context;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer_and_earn, container, false);
        context = getActivity();
        session = new Session(context);
        refcode = view.findViewById(R.id.refcode);
        share = view.findViewById(R.id.share);

        // The share tap reads the code from the TextView at that moment, so before the profile
        // reply it shares the layout's initial text; the cast needs MainActivity as host, or it
        // throws ClassCastException.
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).shareApp(refcode.getText().toString());
            }
        });

        // On success the code from ProfileData replaces the text; on failure the error string is
        // shown in a toast and the text stays as it was.
        ProfileDataHelper.getProfileData(context, session.getUserId(), new ProfileDataHelper.MarketDataCallback() {
            @Override
            public void onSuccess(ProfileData data) {
                refcode.setText(data.getRefcode());
            }

            @Override
            public void onFailure(String error) {
                Toast.makeText(context, error, Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }
}
