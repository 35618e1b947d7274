/*
 * Explains palm rejection with a positive and a cancel button that both report to the host's
 * listener, which tells them apart by which. onCreateDialog builds the dialog from createBuilder,
 * blocks dismissal by outside touches and installs a DialogKeyListener holding this fragment and
 * 2. Immersive flags are applied to the window only when isTabletWidth600 holds for the activity.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public class PalmRejectionDialogFragment extends WinsetDialogFragment {
    public static final int DEFAULT_CODE = 0;
    public DialogInterface.OnClickListener listener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // Built straight from createBuilder instead of through super.onCreateDialog, so the empty
        // prepareDialog is never called here.
        dialog = createBuilder().create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogKeyListener(this, 2));
        Window window = dialog.getWindow();
        if(window != null && DrawingViewUtils.isTabletWidth600(getActivity())) {
            DrawingViewUtils.setImmersiveFlags(window);
        }
        return dialog;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.palm_rejection_info_popup_title);
        builder.setMessage(R.string.palm_rejection_info_popup_message);
        builder.setPositiveButton(R.string.palm_rejection_info_popup_positive_btn, listener)
                .setNegativeButton(R.string.dialog_cancel, listener);
        return builder;
    }

}
