package com.talriren.pen.ui.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.talriren.pen.ui.setup.SignInActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import callback.CancelListener;

public abstract class SignInBaseDialogFragment extends WinsetDialogFragment {
    public CancelListener signInCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The callback is taken from the host only if it implements CancelListener.
        if (context instanceof CancelListener) {
            signInCallback = (CancelListener) context;
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // The host must be a SignInActivity; the cast throws ClassCastException for any other
        // CancelListener.
        if (signInCallback != null) {
            ((SignInActivity) signInCallback).onCancel();
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        signInCallback = null;
    }
}
