/*
 * Runs one ad action for the slot named in the intent, then finishes immediately.
 */
package com.pridelor.adlibrary.ui;

import android.app.Activity;
import android.os.Bundle;

import com.pridelor.adlibrary.AdManager;

/**
 * Loads or shows a full-screen ad for a caller that has no Activity, then closes.
 */
public class HelperActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String slotId = getIntent().getStringExtra("ad_solt_id");
        // Without a slot id nothing is loaded or shown, but the activity still finishes.
        if (slotId != null) {
            // The full-screen flag is checked first, so with both flags set the reward video is
            // not shown; with neither, the full-screen ad is only loaded.
            if (getIntent().getBooleanExtra("IS_SHOW_TENCENT_FULL_VIDEO", false)) {
                AdManager.getInstance().showFullScreenAd(this, slotId);
            } else if (getIntent().getBooleanExtra("IS_SHOW_TT_REWARD_VIDEO", false)) {
                AdManager.getInstance().showRewardVideoAd(this, slotId);
            } else {
                AdManager.getInstance().loadFullScreenAd(this, slotId);
            }
        }
        finish();
    }
}
