/*
 * Fills four TextViews from values the session already holds; no request is made here, so the
 * screen shows whatever was last stored.
 */
package com.calvolix.rose_matka.Fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Utils.Session;

/**
 * The user's name and mobile, the app version and the privacy policy, all from the session.
 */
public class SettingsFragment extends Fragment {
    TextView user_name, user_mobile, app_version, privacy_policy;
    Session session;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings, container, false);
        session = new Session(getActivity());
        user_name = view.findViewById(R.id.user_name);
        user_mobile = view.findViewById(R.id.user_mobile);
        app_version = view.findViewById(R.id.app_version);
        privacy_policy = view.findViewById(R.id.privacy_policy);

        // All four are read once, when the view is created; later changes to the session show only
        // after the view is rebuilt.
        user_name.setText(session.getUname());
        user_mobile.setText(session.getMob());
        // The version text is the one stored in the session, not read from the installed package.
        app_version.setText(session.getAppVersion());
        // The policy arrives as HTML; a null policy (settings never loaded) throws here.
        privacy_policy.setText(Html.fromHtml(session.getPrivacyPolicy()));
        return view;
    }
}
