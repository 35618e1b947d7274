package com.talriren.pen.ui.artist;

import android.view.View;

/**
 * The signature screen's delete button: the drawn signature is dropped and the editor emptied.
 * Done stays enabled when a signature existed on entry, so saving then removes it.
 */
public final class SignatureDeleteClickListener implements View.OnClickListener {
    public final SignatureActivity activity;

    public SignatureDeleteClickListener(SignatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.isSignatureSet = false;
        activity.updateUI();
    }
}
