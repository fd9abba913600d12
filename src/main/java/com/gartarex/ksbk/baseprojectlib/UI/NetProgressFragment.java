/*
 * show records the message, the fragment builds a LoadingDialog, and onStart hands it the message
 * once the dialog is up.
 */
package com.gartarex.ksbk.baseprojectlib.UI;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;

/**
 * The network loading dialog (LoadingDialog) held in a fragment, so that it lives with its screen.
 */
public class NetProgressFragment extends DialogFragment {
    private String message;

    public void show(FragmentManager manager, String tag, String message) {
        // Stored before showing, because onStart reads it only after the fragment transaction has
        // run.
        this.message = message;
        show(manager, tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new LoadingDialog(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        ((LoadingDialog) getDialog()).showLoading(message);
    }
}
