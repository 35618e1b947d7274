/*
 * Shows a message with one OK button. OK goes through DialogButtonClickListener type 0, which
 * turns off the IS_SUB_DISPLAY_POPUP_NEEDED preference. The dialog dismisses itself after a
 * configuration change that DrawingViewUtils does not report as the cover display.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.res.Configuration;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public class SubScreenAlertDialogFragment extends WinsetDialogFragment {

    public static final int DEFAULT_ACTION = 0;


    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any new configuration not seen as the cover display closes the dialog.
        if (!DrawingViewUtils.isCoverDisplay(newConfig)) {
            dismiss();
        }
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setMessage(R.string.sub_screen_alert_message)
                .setPositiveButton(R.string.dialog_ok, new DialogButtonClickListener(0));
        return builder;
    }

    /**
     * The dialog needs no arguments or saved state, so there is nothing to prepare.
     */
    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        // no-op
    }
}
