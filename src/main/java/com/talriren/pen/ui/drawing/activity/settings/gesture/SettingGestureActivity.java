/*
 * Gesture settings screen: it sets up a collapsing app bar and toolbar titled with the gesture
 * string, adds a GestureFragment to the settings_fragment container, and centers it. On each
 * configuration change the app bar height is re-applied for the multi-window state and the
 * fragment is centered again.
 */
package com.talriren.pen.ui.drawing.activity.settings.gesture;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.clicks.GestureFragment;

import app.databinding.SettingsAppBarBindingBase;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;

import compat.ColorUtils;

public final class SettingGestureActivity extends BaseActivity {

    public SettingsAppBarBindingBase binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewDataBinding setContentView = DataBindingUtil.e(R.layout.settings_activity, this);
        binding = (SettingsAppBarBindingBase) setContentView;
        // Creation-time sizing; configuration changes use the IfExpanded variant instead.
        binding.expandableAppBar.applyHeightAndCollapse(isInMultiWindowMode());
        super.setupToolbar();
        ActionBar actionBar = getSupportActionBar();
        // The action bar is read after setupToolbar, and a null result skips only the up button
        // and title.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(R.string.gesture);
        }

        binding.collapsingToolbar.setTitle(getString(R.string.gesture));

        Context appContext = PenUpApp.instance.getApplicationContext();
        // The expanded title color is resolved through the application context, not this activity.
        binding.collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(appContext, R.color.font_color));
        GestureFragment fragment = new GestureFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
        // The container id is a fixed resource here, while DrawingSettingsActivity reads its
        // container id from the binding.
        transaction.f(R.id.settings_fragment, fragment, (String) null);
        transaction.h();

        DrawingViewUtils.centerView(this, binding.fragment);
    }

    @Override
    public final void handleConfigurationChange(Configuration prev, Configuration newConfig) {
        super.handleConfigurationChange(prev, newConfig);

        binding.expandableAppBar.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());

        // Repeated after each change so the fragment stays centered for the new window size.
        DrawingViewUtils.centerView(this, binding.fragment);
    }
}
