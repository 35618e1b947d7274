/*
 * Hosts a PermissionsFragment under an expandable, collapsing app bar titled from the
 * settings_permissions string. onCreate inflates the layout, keeps the ExpandableAppBarLayout in a
 * field, sets up the action bar and the collapsing title, and attaches a new fragment only when
 * the container is empty. handleConfigurationChange reuses the stored app bar to resize it for the
 * current multi-window state and recenters the container, so onCreate must have run first.
 */
package com.talriren.pen.ui.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import compat.ColorUtils;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import app.screens.PermissionsFragment;

import androidx.appcompat.app.ActionBar;
import vellalor.fragment.app.FragmentTransactionWrapper;

import app.util.Utils2;

public final class PermissionNoticeActivity extends BaseActivity {
    /**
     * Set only when onCreate builds a new fragment; it stays null when the fragment manager
     * already holds one after recreation.
     */
    public PermissionsFragment permissionsNoticeFragment;
    /**
     * Assigned in onCreate and read on each configuration change; it is null before onCreate runs.
     */
    public ExpandableAppBarLayout expandableAppBarLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_expandable);

        // The lookup result is passed to Utils2.requireNotNullMessage before the cast, so a layout
        // without this id stops here with a message naming the lookup.
        View findViewById = findViewById(R.id.expandable_app_bar_layout);
        Utils2.requireNotNullMessage(findViewById, "findViewById(...)");
        ExpandableAppBarLayout expandableAppBarLayout = (ExpandableAppBarLayout) findViewById;
        this.expandableAppBarLayout = expandableAppBarLayout;
        // The initial height and collapse state depend on whether the activity is in multi-window
        // mode at creation.
        expandableAppBarLayout.applyHeightAndCollapse(isInMultiWindowMode());

        setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar actionBar2 = getSupportActionBar();
        if (actionBar2 != null) {
            actionBar2.setHomeActionContentDescription(getResources().getString(R.string.navigate_up_hovering));
        }
        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbarLayout.setTitle(getString(R.string.settings_permissions));
        collapsingToolbarLayout.setExpandedTitleColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color));

        // A fragment already in the container means the fragment manager restored it after
        // recreation, so a second one is not added on top.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            this.permissionsNoticeFragment = new PermissionsFragment();
            FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(this.fragmentManager, this.fragmentManager);
            PermissionsFragment permissionsFragment = this.permissionsNoticeFragment;
            if (permissionsFragment != null) {
                transaction.f(R.id.fragment, permissionsFragment, null);
                transaction.h();
            } else {
                // If throwUninitialized returns, the throw null that follows still raises a
                // NullPointerException, so no transaction receives a null fragment.
                Utils2.throwUninitialized("mPermissionsNoticeFragment");
                throw null;
            }
        }
        // Centering runs on every creation, whether the fragment was just added or was restored.
        ViewUtils.centerView(this, findViewById(R.id.fragment));
    }

    @Override
    public final void handleConfigurationChange(Configuration configuration, Configuration newConfig) {
        Utils2.checkNotNullParameter(newConfig, "newConfig");
        super.handleConfigurationChange(configuration, newConfig);
        ExpandableAppBarLayout expandableAppBarLayout = this.expandableAppBarLayout;
        if (expandableAppBarLayout != null) {
            // A configuration change can switch multi-window mode or screen size, so the bar
            // height and the container's centering are both applied again.
            expandableAppBarLayout.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
            ViewUtils.centerView(this, findViewById(R.id.fragment));
        } else {
            Utils2.throwUninitialized("mExpandableAppBarLayout");
            throw null;
        }
    }
}
