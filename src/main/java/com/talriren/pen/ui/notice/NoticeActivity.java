/*
 * Hosts a single NoticeFragment under an expandable app bar titled with the notice string.
 * onCreate builds the bar and toolbar. On a fresh start it creates the fragment; after recreation
 * it takes the fragment back from the saved state under the key "mContent", which
 * onSaveInstanceState writes. The fragment container is centred on creation and again on every
 * configuration change, when the app bar is also re-measured for the current multi-window mode.
 */
package com.talriren.pen.ui.notice;

import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import analytics.AnalyticsTracker;

import compat.ColorUtils;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.FragmentManager;

import app.util.Utils2;

public final class NoticeActivity extends BaseActivity {

    /**
     * Looked up by id in onCreate and may stay null if the layout lacks that view; both uses check
     * for null first.
     */
    public ExpandableAppBarLayout appBarLayout;
    public FrameLayout fragmentContainer;

    /**
     * The fragment shown in R.id.fragment. After a restore it is whatever was saved under
     * "mContent", or null if nothing was saved.
     */
    public NoticeFragment contentFragment;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_list_expandable);

        appBarLayout = findViewById(R.id.expandable_app_bar_layout);
        if (appBarLayout != null) {
            // Passes the multi-window flag so the bar's height and collapsed state suit the
            // current window; handleConfigurationChange repeats this when the mode may have
            // changed.
            appBarLayout.applyHeightAndCollapse(isInMultiWindowMode());
        }

        super.setupToolbar();

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.setTitle(R.string.error_dialog_title_notice);
        }
        ActionBar supportActionBar3 = getSupportActionBar();
        if (supportActionBar3 != null) {
            supportActionBar3.setHomeActionContentDescription(getResources().getString(R.string.navigate_up_hovering));
        }
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setTitle(getString(R.string.error_dialog_title_notice));
        }
        if (collapsingToolbarLayout != null) {
            collapsingToolbarLayout.setExpandedTitleColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color));
        }
        // A null bundle means a fresh start, so the fragment is created and submitted once. On
        // recreation the fragment manager already restores the added fragment, and creating
        // another here would add a second copy.
        if (bundle == null) {
            contentFragment = new NoticeFragment();

            FragmentManager supportFragmentManager = fragmentManager;
            FragmentTransactionWrapper beginTransaction = android.support.v4.media.a_2.c(supportFragmentManager, supportFragmentManager);
            NoticeFragment noticeFragment = contentFragment;
            Utils2.checkNotNull(noticeFragment);
            beginTransaction.f(R.id.fragment, noticeFragment, null);
            beginTransaction.h();
        } else {
            // Reads back the reference that onSaveInstanceState stored; the key must match the one
            // used there, or this yields null.
            Fragment fragment = getSupportFragmentManager().getFragment(bundle, "mContent");

            contentFragment = (NoticeFragment) fragment;
        }
        // The container is looked up by the same R.id.fragment id the fragment was submitted to,
        // then centred.
        this.fragmentContainer = findViewById(R.id.fragment);
        ViewUtils.centerView(this, fragmentContainer);
    }

    @Override
    public final void onResume() {
        super.onResume();

        AnalyticsTracker.sendScreenName(this, getClass().getName());
    }

    @Override
    public final void onSaveInstanceState(Bundle bundle) {
        Utils2.checkNotNullParameter(bundle, "outState");
        super.onSaveInstanceState(bundle);
        Fragment fragment = contentFragment;
        // putFragment accepts only a fragment currently attached to this FragmentManager, so a
        // null or unadded fragment is skipped and the bundle has no "mContent" entry.
        if (fragment != null && fragment.isAdded()) {
            getSupportFragmentManager().putFragment(bundle, "mContent", fragment);
        }
    }

    @Override
    public final void handleConfigurationChange(Configuration configuration, Configuration configuration2) {
        Utils2.checkNotNullParameter(configuration2, "newConfig");
        super.handleConfigurationChange(configuration, configuration2);

        ExpandableAppBarLayout expandableAppBarLayout = appBarLayout;
        if (expandableAppBarLayout != null) {
            // Re-sizes the app bar for the possibly new multi-window state and re-centres the
            // container, mirroring the steps onCreate took.
            expandableAppBarLayout.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
        }
        ViewUtils.centerView(this, fragmentContainer);
    }
}
