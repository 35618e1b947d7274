/*
 * Shows the help settings screen: a collapsing app bar titled with the help string above a
 * HelpSettingsFragment container. Both are re-sized and re-centered when the configuration
 * changes.
 */
package com.talriren.pen.ui.settings;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import vellalor.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;

import app.databinding.SettingsAppBarBindingBase;
import app.screens.HelpSettingsFragment;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import compat.ColorUtils;

public final class HelpSettingActivity extends BaseActivity {

    public SettingsAppBarBindingBase binding;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the window be placed within the entire screen area, ignoring decorations such as
        // the status bar.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        binding = (SettingsAppBarBindingBase) DataBindingUtil.e(R.layout.settings_activity, this);
        binding.expandableAppBar.applyHeightAndCollapse(isInMultiWindowMode());

        setupToolbar();
        // The action bar is read after setupToolbar, and each call on it is guarded because
        // getSupportActionBar can return null.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.help));
        }
        if (actionBar != null) {
            actionBar.setHomeActionContentDescription(getResources().getString(R.string.navigate_up_hovering));
        }
        // The collapsing toolbar gets the same title, set separately from the action bar.
        binding.collapsingToolbar.setTitle(getString(R.string.help));

        // The expanded title color is resolved from R.color.font_color through the application
        // context, so PenUpApp.instance must already be set.
        int font = ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color);
        binding.collapsingToolbar.setExpandedTitleColor(font);
        if (savedInstanceState == null) {
            FragmentManager fm = getSupportFragmentManager();
            vellalor.fragment.app.FragmentTransactionWrapper transaction = new vellalor.fragment.app.FragmentTransactionWrapper(fm);
            // The container id comes from the binding, and a new HelpSettingsFragment is added only
            // on first creation; on recreation the fragment manager restores the earlier one.
            transaction.f( binding.fragment.getId(), new HelpSettingsFragment(), null);
            transaction.h();
        }
        // Centering runs on every creation, whether or not a fragment was added.
        DrawingViewUtils.centerView(this, binding.fragment);
    }

    @Override
    public void handleConfigurationChange(Configuration configuration, Configuration newConfig) {
        // After a configuration change, the app bar is sized for the current multi-window state
        // and the content is re-centered.
        super.handleConfigurationChange(configuration, newConfig);
        binding.expandableAppBar.applyHeightAndCollapseIfExpanded(isInMultiWindowMode());
        DrawingViewUtils.centerView(this, binding.fragment);
    }
}
