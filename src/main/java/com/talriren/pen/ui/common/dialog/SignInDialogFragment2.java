package com.talriren.pen.ui.common.dialog;

import android.content.Context;
import android.content.DialogInterface;

import com.talriren.pen.ui.setup.SignInActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import listener.SignInCallback;

public abstract class SignInDialogFragment2 extends WinsetDialogFragment {
    public SignInCallback signInCallback;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // The callback is taken from the host only if it implements SignInCallback.
        if (context instanceof SignInCallback) {
            signInCallback = (SignInCallback) context;
        }
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);

        // The host must be a SignInActivity; the cast throws ClassCastException for any other
        // SignInCallback.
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
