/*
 * Builds a dialog around an inflated email layout that either asks for an email address or offers
 * to send a verification mail to currentEmail. Subclasses supply the description text through
 * updateDescription. currentEmail is saved under "current_email" and restored only from saved
 * state, so for a first show it must be set on the field. Button presses go to
 * FragmentClickHandler with action 0 or 1, and the "use a different email" link goes to
 * ArtworkClickListener with action 8.
 */
package com.talriren.pen.ui.common.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import callbacks.DialogActionTarget;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public abstract class EmailDialogBase extends WinsetDialogFragment {

    public static final int DEFAULT_STATE = 0;

    public String currentEmail;
    public DialogActionTarget callback;
    /**
     * Assigned in createBuilder just before updateDescription runs. It stays null when there is no
     * activity, so subclasses must check it.
     */
    public TextView descriptionView;

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("current_email", currentEmail);
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        if(savedInstanceState != null) {
            currentEmail = savedInstanceState.getString("current_email");
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {

        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());

        View view = null;
        if(getActivity() != null) {
            // The layout is inflated against the activity's content view without attaching to it,
            // so it gets that parent's layout params but is shown only through setView.
            view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_email_send_dialog, DrawingViewUtils.getContentView(getActivity()), false);
            LinearLayout send_email_layout = view.findViewById(R.id.send_email_layout);
            send_email_layout.setVisibility(View.VISIBLE);
            descriptionView = view.findViewById(R.id.send_email_description);
            // Called after descriptionView is assigned so that the subclass can write into it.
            updateDescription(currentEmail);

            TextView modify = view.findViewById(R.id.modify_email_info);
            // The link text is styled, and it gets its own accessibility label because it acts as
            // a button.
            org.slf4j.helpers.c_2.underline(modify);
            DrawingViewUtils.setAccessibilityLabel(modify, getResources().getString(R.string.use_different_email));
            modify.setOnClickListener(new ArtworkClickListener(this, 8));
        }
        // With no activity the view is null, and the builder receives only a title and buttons.
        builder.setView(view);

        String title;
        // an unset email may also arrive as the text "null"
        if(TextUtils.isEmpty(currentEmail) || "null".equals(currentEmail)) {
            // No address yet (empty, or the text "null"): a single OK button sends action 0, and
            // the title asks the user to set an email.
            builder.setPositiveButton(getString(R.string.dialog_ok), new FragmentClickHandler(this, 0));
            title = getString(R.string.set_email_address_header);
        } else {
            builder.setPositiveButton(getString(R.string.dialog_submit), new FragmentClickHandler(this, 1));
            builder.setNegativeButton(getString(R.string.dialog_cancel), null);
            title = getString(R.string.send_verification_email_header, currentEmail);
        }
        builder.setTitle(title);
        return builder;
    }



    public abstract void updateDescription(String currentEmail);
}
