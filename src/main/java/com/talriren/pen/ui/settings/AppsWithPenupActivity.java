/*
 * Shows the apps settings screen: a collapsing app bar titled from resources above a single
 * AppsFragment. onCreate builds the binding, toolbar and titles. It then reuses a fragment already
 * in the container, or adds a new one that takes the launching intent's extras as arguments. The
 * fragment reference is kept so onDestroy can close its dialog, and configuration changes re-size
 * the app bar and re-center the content.
 */
package com.talriren.pen.ui.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.databinding.SettingsAppBarBindingBase;
import app.screens.AppsFragment;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import compat.ColorUtils;

import analytics.AnalyticsTracker;

public final class AppsWithPenupActivity extends BaseActivity {
    
    public SettingsAppBarBindingBase binding;
    public AppsFragment settingsFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (SettingsAppBarBindingBase) DataBindingUtil.e(R.layout.settings_activity, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        binding.expandableAppBar.applyHeightAndCollapse(isInMultiWindowMode());
        // The action bar is read only after setupToolbar, and each call on it is guarded because
        // getSupportActionBar can return null.
        setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.settings_apps_with_penup));
        }

        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(getResources().getString(R.string.navigate_up_hovering));
        }
        binding.collapsingToolbar.setTitle(getString(R.string.settings_apps_with_penup));
        int font = ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color);
        binding.collapsingToolbar.setExpandedTitleColor(font);

        // A fragment already in the container, as after recreation, is reused instead of adding a
        // second one. Only a newly created fragment gets the intent extras as arguments.
        if (fragmentManager.findFragmentById(R.id.settings_fragment) != null) {
            settingsFragment = (AppsFragment) fragmentManager.findFragmentById(R.id.settings_fragment);
        } else {
            settingsFragment = new AppsFragment();
            settingsFragment.setArguments(getIntent().getExtras());
            FragmentManager fm = fragmentManager;
            vellalor.fragment.app.FragmentTransactionWrapper transaction = new vellalor.fragment.app.FragmentTransactionWrapper(fm);
            transaction.f(R.id.settings_fragment, settingsFragment, null);
            transaction.h();
        }
        DrawingViewUtils.centerView(this, binding.fragment);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The dialog is dismissed first and then the reference is cleared, so a dialog that is
        // still showing is not left attached to the destroyed activity's window.
        if (settingsFragment != null) {
            if (settingsFragment.dialog != null) {
                settingsFragment.dialog.dismiss();
            }
        }
        if (settingsFragment != null) {
            settingsFragment.dialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sends the fully qualified class name as the screen name on each resume.
        AnalyticsTracker.sendScreenName(this, AppsWithPenupActivity.class.getName().trim());
    }


    @Override
    public void handleConfigurationChange(Configuration configuration, Configuration newConfig) {
        super.handleConfigurationChange(configuration, newConfig);
        // Layout depends on multi-window state, so the app bar is sized again and the content
        // re-centered.
        binding.expandableAppBar.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
        DrawingViewUtils.centerView(this, binding.fragment);
    }
}
