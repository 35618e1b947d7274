/*
 * Asks the user to rate the app with three buttons, each given a RatingPopupClickListener holding
 * this fragment and 0, 1 or 2 for rate, not now and no thanks. onCreateDialog takes the dialog
 * built by the base class and adds a DialogKeyListener holding this fragment and 0.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public class RatePenupDialogFragment extends WinsetDialogFragment {
    public static final int DEFAULT_CODE = 0;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The base class must return an AppCompatDialog here, or the cast throws
        // ClassCastException.
        dialog = (androidx.appcompat.app.AppCompatDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new DialogKeyListener(this, 0));
        return dialog;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.rate_penup_title);
        builder.setMessage(R.string.rate_penup_description);
        builder.setPositiveButton(R.string.rate_penup_ok, new RatingPopupClickListener(this, 0))
                .setNegativeButton(R.string.rate_penup_not_now,new RatingPopupClickListener(this, 1))
                .setNeutralButton(R.string.rate_penup_no_thanks, new RatingPopupClickListener(this, 2));
        return builder;
    }

}
