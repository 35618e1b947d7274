/*
 * Hosts one home-card list screen. It reads the title, card type, element type and link URL from
 * the launching intent, picks a list fragment by element type, and adds it to the fragment
 * container with the card type and link URL as arguments. It sets up an expandable app bar and a
 * collapsing toolbar that show the title, passes activity results on to the hosted fragment,
 * reports the screen name on resume, and applies the app bar height again when the configuration
 * changes. When the container already holds a fragment, that fragment is kept instead of adding a
 * new one.
 */
package com.talriren.pen.ui.home;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.HomeItem;
import com.talriren.pen.ui.artist.HomeArtistAllFragment;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;

import analytics.AnalyticsTracker;
import app.prefs.PenLog;
import compat.ColorUtils;

import androidx.fragment.app.Fragment;

public class HomeCardListAllActivity extends BaseActivity {
    public ExpandableAppBarLayout appBarLayout;
    public String cardType;
    public String elementType;
    public Fragment fragment;
    public String linkUrl;
    public String title = "";

    /**
     * Results are passed on to the hosted fragment, so a fragment that started an activity gets
     * its result; nothing is passed on when no fragment was chosen.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = this.fragment;
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_expandable);
        Intent intent = getIntent();
        // Without an intent or extras, the title stays empty, the other fields stay null and no
        // fragment is chosen; a missing title key makes getString return null, so the title
        // becomes null.
        if (!(intent == null || intent.getExtras() == null)) {
            this.title = getIntent().getExtras().getString("home_card_title");
            this.cardType = getIntent().getExtras().getString("home_card_type");
            this.elementType = getIntent().getExtras().getString("home_element_type");
            this.linkUrl = getIntent().getExtras().getString("home_card_link_url");
            // The element type is compared with each enum constant's string, e.g. a value equal to
            // AW's string yields HomeArtworkFragment; an unknown or null type leaves fragment
            // null, which is logged below.
            if (HomeItem.HomeElementType.CLR.toString().equals(this.elementType)) {
                this.fragment = new HomeCardListFragment();
            } else if (HomeItem.HomeElementType.LVD.toString().equals(this.elementType)) {
                this.fragment = new HomeLiveDrawingFragment();
            } else if (HomeItem.HomeElementType.AW.toString().equals(this.elementType)) {
                this.fragment = new HomeArtworkFragment();
            } else if (HomeItem.HomeElementType.AT.toString().equals(this.elementType)) {
                this.fragment = new HomeArtistAllFragment();
            } else if (HomeItem.HomeElementType.HOF.toString().equals(this.elementType)) {
                this.fragment = new HomeHallOfFameAllFragment();
            }
        }
        this.appBarLayout = (ExpandableAppBarLayout) findViewById(R.id.expandable_app_bar_layout);
        // The app bar's height and collapse depend on whether the activity is in multi-window
        // mode.
        this.appBarLayout.applyHeightAndCollapse(isInMultiWindowMode());
        setupToolbar();
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(this.title);
        }
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        collapsingToolbar.setTitle(this.title);
        collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color));
        // A fragment is added only when the container is empty; a fragment already found there is
        // stored in the field instead, so activity results still reach it.
        if (this.fragmentManager.findFragmentById(R.id.fragment) == null) {
            if (this.fragment != null) {
                // Only the card type and link URL go to the fragment; the title and element type
                // stay in the activity.
                Bundle bundle = new Bundle();
                bundle.putString("home_card_type", this.cardType);
                bundle.putString("home_card_link_url", this.linkUrl);
                this.fragment.setArguments(bundle);
                vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = android.support.v4.media.a_2.c(this.fragmentManager, this.fragmentManager);
                fragmentTransaction.f(R.id.fragment, this.fragment, null);
                fragmentTransaction.h();
                return;
            }
            // Reached only when the element type matched none of the known types, so the screen
            // shows the toolbar with an empty container.
            StringBuilder stringBuilder = new StringBuilder("Fragment is null. Home Element type - ");
            stringBuilder.append(this.elementType);
            PenLog.logError("com.talriren.pen.ui.home.HomeCardListAllActivity", PLog.LogCategory.UI, stringBuilder.toString());
        } else {
            this.fragment = this.fragmentManager.findFragmentById(R.id.fragment);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The screen name reported is the class's full name.
        AnalyticsTracker.sendScreenName(this, getClass().getName().trim());
    }

    @Override
    public final void handleConfigurationChange(Configuration newConfiguration, Configuration oldConfiguration) {
        super.handleConfigurationChange(newConfiguration, oldConfiguration);
        // The app bar is adjusted again with the current multi-window state.
        this.appBarLayout.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
    }
}
