/*
 * Shows a frameless, translucent dialog that holds the progress layout, with its spinner tinted in
 * the app's primary colour. onCreate sets the style before the dialog is built, and onViewCreated
 * tints the bar once the inflated layout exists.
 */
package com.peldavex.ruralhill;

import android.app.DialogFragment;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

public class ProgressDialogFragment extends DialogFragment {


    public  static ProgressDialogFragment newInstance() {

        return new ProgressDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run in onCreate, before the dialog is created. STYLE_NO_FRAME removes the
        // dialog frame, and the translucent theme lets the screen behind show through.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Translucent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_progress, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        // MULTIPLY multiplies the primary colour with the drawable's own pixels, so the spinner
        // keeps its shape and alpha and takes on the tint.
        progressBar.getIndeterminateDrawable().setColorFilter(getActivity().getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //disable
    }

}
