/*
 * Sets the description text by token: non-null asks to verify the email, null asks for it; nothing
 * happens without a description view.
 */
package com.talriren.pen.ui.common.dialog;

import android.widget.TextView;

import com.privivik.pen.R;

public class EmailInputDialog extends EmailDialogBase {
    @Override
    public final void updateDescription(String token) {
        TextView tx = descriptionView;
        if (tx != null) {
            tx.setText(getString(token != null ? R.string.verify_your_email_to_remove_your_account : R.string.need_your_email_to_remove_your_account));
        }
    }
}
