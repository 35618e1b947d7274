/*
 * Shows details for one client item. It takes an IClient from saved state or the launching intent
 * and titles the toolbars with the client's name. It hosts a DetailAppsFragment that receives the
 * item and the activity's click dispatcher. The item is written back to saved state so a recreated
 * activity finds it again.
 */
package com.talriren.pen.ui.settings;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.clicks.ClickDispatcher;
import app.databinding.SettingsAppBarBindingBase;
import app.screens.DetailAppsFragment;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.IClient;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import compat.ColorUtils;

import analytics.AnalyticsTracker;

public final class DetailAppsWithPenupActivity extends BaseActivity {
    
    public IClient iClient;
    public SettingsAppBarBindingBase binding;
    public final static int DEFAULT_VALUE = 0;

    public final ClickDispatcher listener  = new ClickDispatcher(this, 19);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (SettingsAppBarBindingBase) DataBindingUtil.e(R.layout.settings_activity, this);
        Intent intent = getIntent();
        // Saved state wins over the intent, and the two use different keys: "iClientItem" when
        // saved and "iclient_item" in the intent.
        if (savedInstanceState != null) {
            iClient = savedInstanceState.getParcelable("iClientItem");
        } else if (intent != null) {
            iClient = intent.getParcelableExtra("iclient_item");
        }
        // finish() does not end onCreate. With no item, the app bar and fragment are still set up
        // and the fragment gets a null item; only the title block below is skipped.
        if(iClient == null){
            finish();
        }
        binding.expandableAppBar.applyHeightAndCollapse(isInMultiWindowMode());
        setupToolbar();
        if(iClient != null) {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            if (actionBar != null) {
                actionBar.setTitle(iClient != null ? iClient.getClientName() : null);
            }
            if (actionBar != null) {
                actionBar.setHomeActionContentDescription(getResources().getString(R.string.navigate_up_hovering));
            }
            binding.collapsingToolbar.setTitle(iClient != null ? iClient.getClientName() : null);
            int font = ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color);
            binding.collapsingToolbar.setExpandedTitleColor(font);
        }
        int defaultType = DetailAppsFragment.DEFAULT_TYPE;
        // A new fragment is created and added on every onCreate, including a recreation from saved
        // state.
        DetailAppsFragment appsFragment = new DetailAppsFragment();
        // Capacity one, for the single "item" entry.
        Bundle arguments = new Bundle(1);
        arguments.putParcelable("item", iClient);
        appsFragment.setArguments(arguments);
        // The click dispatcher is set directly on the fragment, not passed through the arguments
        // bundle.
        appsFragment.clickListener = listener;
        FragmentManager fm = fragmentManager;
        vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = new vellalor.fragment.app.FragmentTransactionWrapper(fm);
        fragmentTransaction.f(R.id.settings_fragment, appsFragment, null);
        fragmentTransaction.h();
        DrawingViewUtils.centerView(this, binding.fragment);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.sendScreenName(this, DetailAppsWithPenupActivity.class.getName().trim());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The item is written only when set, before super, under the same key that onCreate reads
        // back.
        if (iClient != null) {
            outState.putParcelable("iClientItem", iClient);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void handleConfigurationChange(Configuration configuration, Configuration newConfig) {
        // The app bar is sized again for the current multi-window state, and the content is
        // re-centered as on creation.
        super.handleConfigurationChange(configuration, newConfig);
        binding.expandableAppBar.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
        DrawingViewUtils.centerView(this, binding.fragment);
    }
}
