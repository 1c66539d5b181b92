/*
 * Shows the notice text kept in the session in a single TextView.
 */
package com.calvolix.rose_matka.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calvolix.rose_matka.R;
import com.calvolix.rose_matka.Utils.Session;

/**
 * Shows the notice from the settings.
 */
public class NotificationFragment extends Fragment {
    TextView notice;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        notice = view.findViewById(R.id.notice);
        // Read once per created view, so a notice stored later shows only when the view is made
        // again.
        notice.setText(new Session(getActivity()).getNotice());
        return view;
    }
}
