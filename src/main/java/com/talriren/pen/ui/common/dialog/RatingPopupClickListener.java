/*
 * Handles the three buttons of the rating popup, chosen by type: 0 rate, 1 not now, any other
 * value no thanks. Each button sends a click event to analytics.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;

import analytics.AnalyticsTracker;

import app.prefs.PreferenceStores;

public final class RatingPopupClickListener implements DialogInterface.OnClickListener {
    public final RatePenupDialogFragment dialog;
    public final int type;

    public RatingPopupClickListener(RatePenupDialogFragment dialog2, int type2) {
        this.type = type2;
        this.dialog = dialog2;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.type) {
            case 0:
                int i = RatePenupDialogFragment.DEFAULT_CODE;
                // Rate marks the request as completed and reports the click, but this listener
                // does not dismiss the popup.
                if (this.dialog.getActivity() != null) {
                    raltatia.jvm.internal.m_2.J1(this.dialog.getActivity());
                }
                PreferenceStores.preferences.putBoolean("key_app_rating_request_completed", true);
                AnalyticsTracker.sendEvent("RatingPopup", "CLICK_RATING_POPUP_RATING", null);
                return;
            case 1:
                int i2 = RatePenupDialogFragment.DEFAULT_CODE;
                // Not now only dismisses the popup, leaving the completed flag unset.
                this.dialog.dismissDialog();
                AnalyticsTracker.sendEvent("RatingPopup", "CLICK_RATING_POPUP_NOT_NOW", null);
                return;
            default:
                int i3 = RatePenupDialogFragment.DEFAULT_CODE;
                // No thanks stores the completed flag before dismissing the popup.
                PreferenceStores.preferences.putBoolean("key_app_rating_request_completed", true);
                this.dialog.dismissDialog();
                AnalyticsTracker.sendEvent("RatingPopup", "CLICK_RATING_POPUP_NO_THANKS", null);
                return;
        }
    }
}
