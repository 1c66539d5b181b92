/*
 * Checks that the mobile field is not blank and then confirms the request in a dialog.
 */
package com.calvolix.rose_matka.Fragments;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.calvolix.rose_matka.R;

/**
 * Like ForgotActivity: the request is only confirmed in a dialog, nothing is sent to the server.
 */
public class MpinResetFragment extends Fragment {
    EditText mobile;
    TextView submit;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mpin_reset, container, false);
        mobile = view.findViewById(R.id.mpin_mobile);
        submit = view.findViewById(R.id.submit);

        submit.setOnClickListener(v -> {
            // Trimming makes a field of spaces count as empty; any other text, of any length or
            // form, passes to the dialog.
            if (mobile.getText().toString().trim().isEmpty()) {
                mobile.setError("Please Fill Correct Mobile Number");
            } else {
                // The OK button has no listener, so a tap only closes the dialog and the field
                // keeps its text.
                new AlertDialog.Builder(getActivity())
                        .setTitle("M-PIN Requested")
                        .setMessage("M-PIN Requested Successfully Please check your text messages")
                        .setPositiveButton("OK", null)
                        .show();
            }
        });
        return view;
    }
}
