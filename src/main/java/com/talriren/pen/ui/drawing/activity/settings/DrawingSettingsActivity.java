/*
 * Hosts the drawing settings fragment under a collapsing app bar and keeps some of its switches in
 * line with the system and stored preferences. onCreate reads the drawing mode and S Pen flags
 * from the launch intent, adds a DrawingSettingsFragment to the container, and keeps that
 * container's id in fragmentContainerId. syncGestureSwitch finds the fragment by that id, so it
 * does nothing until the fragment is in place. It runs whenever the activity becomes the top
 * resumed activity, and also from onResume on API 28. openSettingsForPalmRejection leaves for the
 * system screen, and the next sync reflects whatever the user chose there.
 */
package com.talriren.pen.ui.drawing.activity.settings;

import android.content.Intent;
import android.net.Uri;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import drawing.settings.DrawingSettingsFragment;

import host.DialogHost;

import app.prefs.PreferenceStores;

import app.databinding.SettingsFragmentBinding;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import vellalor.preference.SwitchPreferenceCompat;
import vellalor.preference.SeslSwitchPreferenceScreen;

import compat.ColorUtils;

import analytics.AnalyticsTracker;

public class DrawingSettingsActivity extends BaseActivity implements DialogHost {
    public SettingsFragmentBinding binding;
    /**
     * View id of the fragment container, read from the binding in onCreate; syncGestureSwitch
     * looks the fragment up by it.
     */
    public int fragmentContainerId;
    /**
     * Stays 1 when the intent has no DRAWING_MODE extra; a value of 3 adds the "_LiveDrawing"
     * suffix to the analytics screen name in onResume.
     */
    public int drawingMode = 1;
    public boolean isSpenSupported;

    /**
     * Re-applies the palm rejection, gesture and brush option preferences of the settings fragment.
     */
    public final void syncGestureSwitch() {
        // findFragmentById gives null when the container holds no fragment, and the whole sync is
        // then skipped.
        DrawingSettingsFragment drawingSettingsFragment = (DrawingSettingsFragment) getSupportFragmentManager().findFragmentById(this.fragmentContainerId);
        if(drawingSettingsFragment != null) {
            SwitchPreferenceCompat palmRejectionPreference = drawingSettingsFragment.palmRejectionPreference;

            if(palmRejectionPreference != null && palmRejectionPreference.isVisible()) {
                // setPalmRejectionEnabled(false) is called only when the app may not write system
                // settings and M0 is set on the preference, so a permission that is missing on
                // return is reflected here.
                if (!Settings.System.canWrite(drawingSettingsFragment.getContext())) {
                    if (drawingSettingsFragment.palmRejectionPreference.M0) {
                        drawingSettingsFragment.setPalmRejectionEnabled(false);
                    }
                }
            }

            SeslSwitchPreferenceScreen gesturePreference = drawingSettingsFragment.gesturePreference;
            if(gesturePreference != null && gesturePreference.isVisible()) {
                // Reads the stored "key_gesture" value, defaulting to false when it is absent,
                // each time the screen syncs rather than once at creation.
                gesturePreference.C(PreferenceStores.settingPreferences.getBoolean("key_gesture", false));
            }

            // Brush option visibility is recomputed on every sync, not fixed when the fragment is
            // built.
            drawingSettingsFragment.brushOptionsPreference.setVisible(drawingSettingsFragment.shouldShowBrushOptions());
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            drawingMode = intent.getIntExtra("DRAWING_MODE", 1);
            isSpenSupported = intent.getBooleanExtra("IS_SPEN_SUPPORTED", false);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        binding = (SettingsFragmentBinding) DataBindingUtil.e(R.layout.drawing_settings_activity, this);
        // Creation-time sizing from the multi-window state; handleConfigurationChange uses the
        // IfExpanded variant instead.
        binding.appBarLayout.applyHeightAndCollapse(isInMultiWindowMode());
        // Must be set before the fragment is added so that syncGestureSwitch searches the same
        // container.
        fragmentContainerId = binding.settingsFragment.getId();
        FragmentManager fragmentManager = getSupportFragmentManager();
        vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
        transaction.f(fragmentContainerId, new DrawingSettingsFragment(), null);
        transaction.h();
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        String drawingSettings = getString(R.string.drawing_settings);
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(drawingSettings);
        }
        binding.collapsingToolbar.setTitle(drawingSettings);
        binding.collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color));
        DrawingViewUtils.centerView(this, binding.settingsFragment);
    }

    @Override
    public final void onResume() {
        super.onResume();
        StringBuilder logScreenId = new StringBuilder();
        logScreenId.append(this.getClass().getName().trim());
        // For example, the logged name is the activity's full class name, with "_LiveDrawing"
        // appended only when drawingMode is 3.
        if (drawingMode == 3) {
            logScreenId.append("_LiveDrawing");
        }
        AnalyticsTracker.sendScreenName(this, logScreenId.toString());
        // onTopResumedActivityChanged is delivered only from API 29, so on API 28 onResume is the
        // point where the sync runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            syncGestureSwitch();
        }
    }


    /**
     * Opens the system screen where the app may be allowed to change system settings, which palm
     * rejection needs. The switch is synced again when this screen is back on top.
     */
    @Override
    public final void openSettingsForPalmRejection() {
        // The "package:" URI opens the write-settings screen for this app alone.
        startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    @Override
    public final void onTopResumedActivityChanged(boolean isTopResumedActivity) {
        super.onTopResumedActivityChanged(isTopResumedActivity);
        // Only gaining the top position triggers a sync, for example when returning from the
        // write-settings screen.
        if (isTopResumedActivity) {
            syncGestureSwitch();
        }
    }

    @Override
    public final void handleConfigurationChange(Configuration prev, Configuration newConfig) {
        super.handleConfigurationChange(prev, newConfig);
        // Re-applies the app bar height for the new multi-window state and centers the fragment
        // again for the new size.
        binding.appBarLayout.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
        DrawingViewUtils.centerView(this, binding.settingsFragment);
    }
}
