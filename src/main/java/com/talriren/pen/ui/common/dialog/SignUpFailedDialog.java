/*
 * Builds a dialog for an account that is not registered: a title, a message view from
 * dialog_with_message, and sign-up and cancel buttons sharing one DialogClickListener made with
 * this fragment and kind 8.
 */
package com.talriren.pen.ui.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;

public class SignUpFailedDialog extends SignInBaseDialogFragment {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Both buttons report through this one listener, so it must branch on which button was
     * pressed.
     */
    public final com.facebook.login.DialogClickListener clickListener = new com.facebook.login.DialogClickListener(this, 8);

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.unable_to_sign_in);
        androidx.appcompat.app.AlertDialog.Builder buttonsBuilder = builder.setPositiveButton(R.string.sign_up, clickListener)
                .setNegativeButton(R.string.dialog_cancel, clickListener);
        View view;
        // With no activity the message view is skipped and setView receives null, leaving no
        // custom view.
        if (getActivity() == null) {
            view = null;
        } else {
            view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_with_message,
                    DrawingViewUtils.getContentView(getActivity()), false);
            TextView textMessage = (TextView) view.findViewById(com.pridelor.data.R.id.message);
            textMessage.setText(R.string.not_registered_account);
        }
        buttonsBuilder.setView(view);
        return builder;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }
}
