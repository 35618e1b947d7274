/*
 * Builds the sign-in failure dialog: a title, a message view from dialog_with_message with its
 * text set, and retry and later buttons. Both buttons share one KindDialogClickListener, so the
 * which argument it receives is the only way to tell them apart.
 */
package com.talriren.pen.ui.common.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.drawing.storage.ArtworkSelectionListener;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;

/**
 * A dialog for when sign in fails. User can retry or choose later.
 */
public class SignInRetryDialog extends SignInBaseDialogFragment {
    public ArtworkSelectionListener presenter;
    /**
     * Made with this fragment and kind 2 when the fragment is constructed, so it exists before
     * createBuilder runs.
     */
    public final vellalor.preference.KindDialogClickListener clickListener = new vellalor.preference.KindDialogClickListener(this, 2);

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.unable_to_sign_in);
        androidx.appcompat.app.AlertDialog.Builder buttonsBuilder = builder.setPositiveButton(R.string.dialog_retry, clickListener)
                .setNegativeButton(R.string.later, clickListener);
        View view;
        if (getActivity() == null) {
            view = null;
        } else {
            // The content view is passed only to supply layout params; attachToRoot false leaves
            // attaching to the dialog.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_with_message,
                    DrawingViewUtils.getContentView(getActivity()), false);
            TextView textMessage = (TextView) view.findViewById(com.pridelor.data.R.id.message);
            textMessage.setText(R.string.try_again);
        }
        // setView is called on the builder the button chain returned; with no activity it receives
        // null.
        buttonsBuilder.setView(view);
        return builder;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {}
}
