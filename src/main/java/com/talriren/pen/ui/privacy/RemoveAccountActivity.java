/*
 * Runs the account-removal flow in one fragment container and tracks which of two steps is showing
 * through currentFragmentIndex: 0 for RemoveAccountInitialFragment and 1 for
 * RemoveAccountConfirmFragment. onCreate either starts the first step or, after recreation,
 * restores the index and the saved fragment reference, and closes the screen if no fragment was
 * saved. setupToolbar picks the title from the index, so the index has to be set before it runs.
 * Configuration changes reapply the app bar height and the container's side padding.
 */
package com.talriren.pen.ui.privacy;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import vellalor.fragment.app.FragmentTransactionWrapper;
import androidx.fragment.app.FragmentManager;

import app.account2.RemoveAccountConfirmFragment;
import app.account2.RemoveAccountInitialFragment;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import compat.ColorUtils;

public class RemoveAccountActivity extends BaseActivity {
    /**
     * Bundle key under which the current step's fragment is stored with
     * FragmentManager.putFragment and read back with getFragment.
     */
    private static final String KEY_FRAGMENT = "key_fragment";
    /**
     * Bundle key for currentFragmentIndex.
     */
    private static final String KEY_CURRENT_FRAGMENT = "key_current_fragment";

    /**
     * 0 selects the initial step and 1 the confirmation step; any other value leaves the toolbar
     * title empty and saves no fragment.
     */
    public int currentFragmentIndex;

    public ExpandableAppBarLayout appBarLayout;
    public FrameLayout fragmentContainer;
    /**
     * After recreation only one of these two references is set, matching the type of the fragment
     * found in the saved state.
     */
    public RemoveAccountInitialFragment removeAccountFragment;
    public RemoveAccountConfirmFragment emailVerificationFragment;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_account);

        appBarLayout = findViewById(R.id.expandable_app_bar_layout);
        fragmentContainer = findViewById(R.id.remove_account_fragment);
        appBarLayout.applyHeightAndCollapse(isInMultiWindowMode());

        if (savedInstanceState == null) {
            removeAccountFragment = new RemoveAccountInitialFragment();
            FragmentManager fragmentManager = this.fragmentManager;
            FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
            transaction.f(R.id.remove_account_fragment, removeAccountFragment, null);
            transaction.i();
            currentFragmentIndex = 0;
            setupToolbar();
        } else {
            // Read before setupToolbar below, which derives the title from this index; a missing
            // key yields 0.
            currentFragmentIndex = savedInstanceState.getInt(KEY_CURRENT_FRAGMENT);
            setupToolbar();

            // Each check reads the saved fragment again; the branch taken decides which of the two
            // fields is filled, and the other one stays null.
            if (getSupportFragmentManager().getFragment(savedInstanceState, KEY_FRAGMENT) instanceof RemoveAccountInitialFragment ) {
                removeAccountFragment = (RemoveAccountInitialFragment) getSupportFragmentManager().getFragment(savedInstanceState, KEY_FRAGMENT);
            } else if (getSupportFragmentManager().getFragment(savedInstanceState, KEY_FRAGMENT) instanceof RemoveAccountConfirmFragment ) {
                emailVerificationFragment= (RemoveAccountConfirmFragment) getSupportFragmentManager().getFragment(savedInstanceState, KEY_FRAGMENT);
            } else { // no restorable fragment, close the screen
                // Reached when onSaveInstanceState stored no fragment, for example because the
                // current fragment was not added at save time.
                finish();
            }
        }

        // Side padding uses the shared horizontal margin, and the same computation repeats in
        // handleConfigurationChange.
        Context applicationContext = getApplicationContext();
        View container = fragmentContainer;
        if (container != null && applicationContext != null) {
            int padding = DrawingViewUtils.getHorizontalMargin(applicationContext);
            container.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CURRENT_FRAGMENT, currentFragmentIndex);

        // A fragment is saved only while it is added; otherwise the key is absent and the next
        // onCreate takes the finish branch.
        switch (currentFragmentIndex) {
            case 0:
                if (removeAccountFragment != null && removeAccountFragment.isAdded()) {
                    getSupportFragmentManager().putFragment(outState, KEY_FRAGMENT, removeAccountFragment);
                }
                break;
            case 1:
                if (emailVerificationFragment != null && emailVerificationFragment.isAdded()) {
                    getSupportFragmentManager().putFragment(outState, KEY_FRAGMENT, emailVerificationFragment);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void handleConfigurationChange(Configuration previousConfig, Configuration newConfig) {
        super.handleConfigurationChange(previousConfig, newConfig);
        appBarLayout.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
        Context applicationContext = getApplicationContext();
        View container = fragmentContainer;
        if (container != null && applicationContext != null) {
            int padding = DrawingViewUtils.getHorizontalMargin(applicationContext);
            container.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public final void setupToolbar() {
        super.setupToolbar();

        // Starts empty, so an index other than 0 or 1 gives a blank title.
        String title = "";

        switch (currentFragmentIndex) {
            case 0:
                title = getString(R.string.remove_account);
                break;
            case 1:
                title = getString(R.string.email_verification_title);
                break;
            default:
                break;
        }

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(title);
        }
        // The collapsing toolbar gets the same title, with its expanded-state color read through
        // the application context.
        CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(title);
        collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color));
    }
}
