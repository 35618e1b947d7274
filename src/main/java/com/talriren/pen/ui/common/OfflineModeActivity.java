/*
 * Full-screen offline notice with a try-again button and a go-to-drafts button, sized from screen
 * dimensions. When the network is back, onNetworkRestored either starts the intent carried in
 * EXTRA_INTENT or returns it as the result, then finishes.
 */
package com.talriren.pen.ui.common;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;

import app.databinding.AbstractErrorStateBinding;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

public class OfflineModeActivity extends BaseActivity {

    public final static int NONE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AbstractErrorStateBinding binding =
                (AbstractErrorStateBinding) vellalor.databinding.DataBindingUtil.e(R.layout.activity_offline_mode, this);

        // The toolbar is shown without an up arrow.
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) actionBar.setDisplayHomeAsUpEnabled(false);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)binding.contentArea.getLayoutParams();

        int actionBarHeight      = getResources().getDimensionPixelSize(R.dimen.actionbar_height);
        int textViewHeight       = getResources().getDimensionPixelSize(R.dimen.offline_mode_text_view_height);
        int textBottomMargin     = getResources().getDimensionPixelSize(R.dimen.offline_mode_text_view_bottom_margin);
        // Doubled because two buttons are stacked.
        int buttonHeightDiff     = getResources().getDimensionPixelSize(R.dimen.offline_mode_button_height) * 2;
        int buttonBottomMargin   = getResources().getDimensionPixelSize(R.dimen.offline_mode_button_bottom_margin);
        int totalMarginFromWhole = textViewHeight + textBottomMargin + buttonHeightDiff + buttonBottomMargin;
        // The content sits 47% down the space left below the action bar; for example a 2000 px
        // screen, a 150 px bar and a 400 px total give (2000 - 150 - 400) * 0.47 = 681, plus 150 =
        // 831 px.
        layoutParams.topMargin = (int)((ViewUtils.getScreenHeightPx(this)-actionBarHeight-totalMarginFromWhole)*0.47f)+actionBarHeight;

        final View         tryAgainButton  = binding.tryAgainBtn;
        LinearLayout.LayoutParams tryAgainButtonLayoutParams  = (LinearLayout.LayoutParams)tryAgainButton.getLayoutParams();
        final View         goToDraftsButton = binding.goToDraftsBtn;
        LinearLayout.LayoutParams goToDraftsButtonLayoutParams = (LinearLayout.LayoutParams)goToDraftsButton.getLayoutParams();
        // Buttons take 51.6% of screen width in landscape and 60% in portrait; 1080 px wide in
        // portrait gives 648 px.
        float widthRatio = ViewUtils.isLandscape(this) ? 0.516f : 0.600f;
        tryAgainButtonLayoutParams.width = (int)(ViewUtils.getScreenWidthPx(this)*widthRatio);
        goToDraftsButtonLayoutParams.width = (int)(ViewUtils.getScreenWidthPx(this)*widthRatio);
        tryAgainButton.setLayoutParams(tryAgainButtonLayoutParams);
        goToDraftsButton.setLayoutParams(goToDraftsButtonLayoutParams);

        tryAgainButton.setOnClickListener(new OfflineModeClickListener(this, 0));
        goToDraftsButton.setOnClickListener(new OfflineModeClickListener(this, 1));
    }

    /**
     * Each path ends in finish(); with no carried intent the caller just gets RESULT_OK.
     */
    public final void onNetworkRestored() {
        final Intent intent = this.getIntent();
        if (intent != null) {
            final Intent launchIntent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            if (launchIntent != null) {
                // URI grant flags are removed so that neither starting nor returning the carried
                // intent passes URI permissions on.
                launchIntent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                        | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                // When the extra is missing, the intent is started.
                final boolean start = intent.getBooleanExtra("is_start_activity", true);
                if (start) {
                    // The intent is started only if it resolves to an activity of this app;
                    // otherwise the activity just reports RESULT_OK.
                    if (resolveToOwnActivity(launchIntent)) this.startActivity(launchIntent);
                    else this.setResult(RESULT_OK);
                }
                else this.setResult(RESULT_OK, launchIntent);
            } else   this.setResult(RESULT_OK);
        } else       this.setResult(RESULT_OK);
        this.finish();
    }

    /**
     * On success the resolved component is set on the intent, making the start explicit to that
     * activity.
     */
    private boolean resolveToOwnActivity(Intent launchIntent) {
        final ComponentName component = launchIntent.resolveActivity(getPackageManager());
        if (component == null || !getPackageName().equals(component.getPackageName())) return false;
        launchIntent.setComponent(component);
        return true;
    }
}
