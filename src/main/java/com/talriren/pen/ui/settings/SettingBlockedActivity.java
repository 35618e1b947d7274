/*
 * Shows a BlockedArtistFragment under a collapsing settings app bar, inflated through data binding
 * from the settings_activity layout. onCreate stores the binding, sizes the expandable bar for
 * multi-window mode, sets the up button, both titles and the expanded title color, then adds a
 * fragment only when the container is empty, passing the launching intent's extras as its
 * arguments. onResume reports the screen name to AnalyticsTracker each time, and
 * handleConfigurationChange resizes the bar and recenters the container using the binding saved in
 * onCreate.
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

import app.screens.BlockedArtistFragment;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.FragmentManager;

import app.util.Utils2;

public final class SettingBlockedActivity extends BaseActivity {
    /**
     * Holds the inflated views; set in onCreate and read by every later step, each of which throws
     * if it is still null.
     */
    public SettingsAppBarBindingBase binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewDataBinding viewDataBinding = DataBindingUtil.e(R.layout.settings_activity, this);
        Utils2.requireNotNullMessage(viewDataBinding, "setContentView(...)");
        SettingsAppBarBindingBase settingsAppBarBindingBase = (SettingsAppBarBindingBase) viewDataBinding;
        this.binding = settingsAppBarBindingBase;
        // The initial height and collapse state follow whether the activity is in multi-window
        // mode at creation.
        settingsAppBarBindingBase.expandableAppBar.applyHeightAndCollapse(isInMultiWindowMode());
        setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        // The same action bar reference is tested three times; when getSupportActionBar returns
        // null, the up button, title and content description are all skipped.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (actionBar != null) {
            actionBar.setTitle(R.string.blocked_user_setting);
        }
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(getResources().getString(R.string.navigate_up_hovering));
        }
        SettingsAppBarBindingBase settingsAppBarBindingBase2 = this.binding;
        if (settingsAppBarBindingBase2 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        // The collapsing toolbar gets the same title string as the action bar, along with its own
        // expanded-title color below.
        settingsAppBarBindingBase2.collapsingToolbar.setTitle(getString(R.string.blocked_user_setting));
        SettingsAppBarBindingBase settingsAppBarBindingBase22 = this.binding;
        if (settingsAppBarBindingBase22 == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
        settingsAppBarBindingBase22.collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color));
        // When the container already holds a fragment, as after recreation, no new one is added
        // and the existing one is kept.
        if (this.fragmentManager.findFragmentById(R.id.settings_fragment) != null) {
            BlockedArtistFragment blockedArtistFragment = (BlockedArtistFragment) this.fragmentManager.findFragmentById(R.id.settings_fragment);
        } else {
            BlockedArtistFragment blockedArtistFragment2 = new BlockedArtistFragment();
            // Whatever the caller put in the intent reaches the fragment as its arguments; an
            // intent with no extras gives null arguments.
            blockedArtistFragment2.setArguments(getIntent().getExtras());
            FragmentManager fragmentManager = this.fragmentManager;
            fragmentManager.getClass();
            FragmentTransactionWrapper transaction = new FragmentTransactionWrapper(fragmentManager);
            transaction.f(R.id.settings_fragment, blockedArtistFragment2, null);
            transaction.h();
        }
        SettingsAppBarBindingBase settingsAppBarBindingBase3 = this.binding;
        if (settingsAppBarBindingBase3 != null) {
            // Centering acts on the container view and runs on every creation, whether the
            // fragment was added or restored.
            ViewUtils.centerView(this, settingsAppBarBindingBase3.fragment);
        } else {
            Utils2.throwUninitialized("mBinding");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The full class name is sent as the screen name on every resume, not just once per
        // creation.
        AnalyticsTracker.sendScreenName(this, "com.talriren.pen.ui.settings.SettingBlockedActivity".trim());
    }

    @Override
    public final void handleConfigurationChange(Configuration configuration, Configuration newConfig) {
        Utils2.checkNotNullParameter(newConfig, "newConfig");
        super.handleConfigurationChange(configuration, newConfig);
        SettingsAppBarBindingBase settingsAppBarBindingBase = this.binding;
        // If throwUninitialized returns, throw null still ends the method with a
        // NullPointerException, so the bar is never touched through a null binding.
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
