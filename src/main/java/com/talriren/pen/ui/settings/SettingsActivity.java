/*
 * Hosts the main SettingsFragment in the data-bound settings_activity layout with an expandable,
 * collapsing app bar. onCreate adds a window flag, stores the binding, sizes the bar for
 * multi-window mode, sets the titles and up button, centers the fragment container, adds the
 * fragment only on first creation, and sets the coordinator's bottom padding from a dimension
 * resource. onResume reports the screen to AnalyticsTracker, and handleConfigurationChange resizes
 * the bar and recenters the container, both using the binding set in onCreate.
 */
package com.talriren.pen.ui.settings;

import android.content.res.Configuration;
import android.os.Bundle;

import analytics.AnalyticsTracker;

import app.databinding.SettingsAppBarBindingBase;

import compat.ColorUtils;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.screens.SettingsFragment;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.FragmentManager;

import app.util.Utils2;

public final class SettingsActivity extends BaseActivity {
    /**
     * Set in onCreate and read by every later step; each read throws if it is still null.
     */
    public SettingsAppBarBindingBase binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(256);
        ViewDataBinding viewDataBinding = DataBindingUtil.e(R.layout.settings_activity, this);
        Utils2.requireNotNullMessage(viewDataBinding, "setContentView(...)");
        SettingsAppBarBindingBase settingsAppBarBindingBase = (SettingsAppBarBindingBase) viewDataBinding;
        this.binding = settingsAppBarBindingBase;
        // The initial height and collapse state follow whether the activity is in multi-window
        // mode at creation.
        settingsAppBarBindingBase.expandableAppBar.applyHeightAndCollapse(isInMultiWindowMode());
        setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        // One action bar reference is tested three times; if getSupportActionBar returns null, the
        // up button, title and content description are all skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.penup_setting_title));
        }
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(getResources().getString(R.string.navigate_up_hovering));
        }
        SettingsAppBarBindingBase settingsAppBarBindingBase2 = this.binding;
        if (settingsAppBarBindingBase2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The collapsing toolbar gets the same title string as the action bar.
        settingsAppBarBindingBase2.collapsingToolbar.setTitle(getString(R.string.penup_setting_title));
        SettingsAppBarBindingBase settingsAppBarBindingBase22 = this.binding;
        if (settingsAppBarBindingBase22 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        settingsAppBarBindingBase22.collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color));
        SettingsAppBarBindingBase settingsAppBarBindingBase3 = this.binding;
        if (settingsAppBarBindingBase3 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // Centering acts on the container view itself, so it can run before any fragment has been
        // attached to it.
        ViewUtils.centerView(this, settingsAppBarBindingBase3.fragment);

        // A SettingsFragment is built only on first creation; after recreation the fragment
        // manager restores the earlier one.
        if (savedInstanceState == null) {
            // The decision above rests on savedInstanceState rather than on looking up the
            // container, and the support fragment manager is fetched directly here.
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            supportFragmentManager.getClass();
            FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(supportFragmentManager);
            SettingsAppBarBindingBase settingsAppBarBindingBase4 = this.binding;
            if (settingsAppBarBindingBase4 == null) {
                Utils2.throwUninitialized("mBinding");
                throw null;
            }
            // The container id is read from the bound view, not from a resource constant, so the
            // fragment goes into whichever view the binding exposes as fragment.
            transaction.f(settingsAppBarBindingBase4.fragment.getId(), new SettingsFragment(), null);
            transaction.h();
        }
        SettingsAppBarBindingBase settingsAppBarBindingBase5 = this.binding;
        if (settingsAppBarBindingBase5 != null) {
            // setPadding replaces all four sides, so any left, top or right padding from the
            // layout is reset to zero while the bottom takes the settings_layout_padding_bottom
            // dimension.
            settingsAppBarBindingBase5.coordinator.setPadding(0, 0, 0, getResources().getDimensionPixelSize(R.dimen.settings_layout_padding_bottom));
        } else {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The full class name is sent as the screen name on every resume.
        AnalyticsTracker.sendScreenName(this, "com.talriren.pen.ui.settings.SettingsActivity".trim());
    }

    @Override
    public final void handleConfigurationChange(Configuration configuration, Configuration newConfig) {
        Utils2.checkNotNullParameter(newConfig, "newConfig");
        super.handleConfigurationChange(configuration, newConfig);
        SettingsAppBarBindingBase settingsAppBarBindingBase = this.binding;
        // If throwUninitialized returns, throw null still raises a NullPointerException, so the
        // bar is never touched through a null binding.
        if (settingsAppBarBindingBase == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // A configuration change can switch multi-window mode, so the bar height is applied again
        // before the container is recentered.
        settingsAppBarBindingBase.expandableAppBar.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
        SettingsAppBarBindingBase settingsAppBarBindingBase2 = this.binding;
        if (settingsAppBarBindingBase2 != null) {
            ViewUtils.centerView(this, settingsAppBarBindingBase2.fragment);
        } else {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
    }
}
