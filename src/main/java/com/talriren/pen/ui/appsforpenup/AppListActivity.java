/*
 * Hosts the app list screen: an expandable app bar with a collapsing title over a single
 * AppListFragment. onCreate sizes the app bar for the current multi-window state, sets the toolbar
 * title and up navigation, and adds the list fragment only when the container is empty. A
 * configuration change sizes the bar again. onResume reports the activity's class name to
 * analytics as the screen name.
 */
package com.talriren.pen.ui.appsforpenup;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import androidx.appcompat.app.ActionBar;
import vellalor.core.app.ThemeHelper;
import androidx.fragment.app.FragmentManager;

import compat.ColorUtils;
import app.util.Utils2;
import analytics.AnalyticsTracker;

public final class AppListActivity extends BaseActivity {
    public ExpandableAppBarLayout appBarLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_expandable);
        appBarLayout = findViewById(R.id.expandable_app_bar_layout);
        if (appBarLayout != null) {
            // Sizing depends on whether the activity shares the screen in multi-window mode, so it
            // is applied here and again on every configuration change.
            appBarLayout.applyHeightAndCollapse(isInMultiWindowMode());
        }
        // The toolbar must be set up first. getSupportActionBar returns null when there is no
        // action bar, which is why each call below is null-checked.
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setTitle(R.string.apps_for_penup);
        }
        ActionBar actionBar3 = getSupportActionBar();
        if (actionBar3 != null) {
            actionBar3.setHomeActionContentDescription(getResources().getString(R.string.navigate_up_hovering));
        }
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collapsing_toolbar);
        if (collapsingToolbarLayout != null) {
            // The collapsing layout draws its own title, so the string is set here as well as on
            // the action bar.
            collapsingToolbarLayout.setTitle(getString(R.string.apps_for_penup));
        }
        if (collapsingToolbarLayout != null) {
            Context applicationContext = PenUpApp.instance.getApplicationContext();
            Object compatHolder = ThemeHelper.a;
            // The expanded title colour comes from the font_color resource, resolved against the
            // application context rather than this activity.
            collapsingToolbarLayout.setExpandedTitleColor(ColorUtils.getColor(applicationContext, R.color.font_color));
        }
        // After a recreation the fragment manager already holds the restored list fragment, so a
        // new one is added only when the container is empty.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            FragmentManager fragmentManager = this.fragmentManager;
            vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
            transaction.f(R.id.fragment, new AppListFragment(), null);
            transaction.h();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Trims surrounding whitespace from the screen name before reporting it.
        int whitespace;
        String name = "com.talriren.pen.ui.appsforpenup.AppListActivity";
        int end = name.length() - 1;
        // start and end move inward from both ends of the name. A character is treated as
        // whitespace when compareInts against 32 returns zero or less. Whitespace is skipped first
        // from the front until a non-whitespace character is found, then from the back. This name
        // has no such characters, so start stays 0, end stays at the last index, and the full name
        // is sent.
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            if (Utils2.compareInts(name.charAt(!startFound ? start : end), 32) <= 0) {
                whitespace = 1;
            } else {
                whitespace = 0;
            }
            if (!startFound) {
                if (whitespace == 0) {
                    startFound = true;
                } else {
                    start++;
                }
            } else if (whitespace == 0) {
                break;
            } else {
                end--;
            }
        }
        AnalyticsTracker.sendScreenName(this, name.subSequence(start, end + 1).toString());
    }

    @Override
    public final void handleConfigurationChange(Configuration configuration, Configuration configuration2) {
        // Only the new configuration is null-checked; the old one is passed through unchanged.
        Utils2.checkNotNullParameter(configuration2, "newConfig");
        super.handleConfigurationChange(configuration, configuration2);
        if (appBarLayout != null) {
            // Reruns the app bar sizing for the multi-window state after the change. It is skipped
            // when the layout was not found in onCreate.
            appBarLayout.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
        }
    }
}
