/*
 * Builds AlertDialogs under R.style.DialogTheme that sit at the bottom of the screen. When titled
 * by string resource, they use a padded TextView styled as a dialog title instead of the standard
 * title.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.appcompat.app.AlertDialog;

public final class WinsetDialogBuilder extends AlertDialog.Builder {
    public WinsetDialogBuilder(Context context) {
        super(context, R.style.DialogTheme);
    }

    @Override
    public final AlertDialog create() {
        AlertDialog create = super.create();
        if (create.getWindow() != null) {
            // 80 is Gravity.BOTTOM; the window can be null, hence the check.
            create.getWindow().setGravity(80);
        }
        return create;
    }

    @Override
    public final AlertDialog.Builder setTitle(int i) {
        // With no Resources the title is not set at all, yet the builder is still returned for
        // chaining.
        if (getContext().getResources() != null) {
            int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.winset_dialog_title_padding_side);
            int dimensionPixelSize2 = getContext().getResources().getDimensionPixelSize(R.dimen.winset_dialog_title_padding_top);
            int dimensionPixelSize3 = getContext().getResources().getDimensionPixelSize(R.dimen.winset_dialog_title_padding_bottom);
            TextView textView = new TextView(getContext());
            textView.setText(getContext().getString(i));
            // The side padding is used for both left and right.
            textView.setPadding(dimensionPixelSize, dimensionPixelSize2, dimensionPixelSize, dimensionPixelSize3);
            textView.setTextAppearance(R.style.TextAppearance_DialogTitle);
            setCustomTitle(textView);
        }
        return this;
    }
}
