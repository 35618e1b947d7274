/*
 * Hosts the search settings screen. It lays out a collapsing app bar titled with the search
 * settings string, enables Up navigation, and places a SearchSettingsFragment into the binding's
 * fragment container, which it then colors and centers.
 */
package com.talriren.pen.ui.search;

import android.os.Bundle;
import android.view.WindowManager;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import compat.ColorUtils;
import app.databinding.SettingsAppBarBindingBase;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class SearchSettingsActivity extends BaseActivity {

	public SettingsAppBarBindingBase binding;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets the window lay out within the whole screen area.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

		binding = DataBindingUtil.setContentView(this, R.layout.settings_activity);
		// The app bar's height proportion depends on whether the activity is in multi-window mode.
		binding.expandableAppBar.applyHeightProportion(isInMultiWindowMode());

		setupToolbar();
		ActionBar actionBar = getSupportActionBar();
		// The support action bar exists only after setupToolbar, and the null check covers themes
		// without one.
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setTitle(getString(R.string.search_settings));
		}

		// The collapsing toolbar shows its own title separately from the action bar, so both
		// receive the same string.
		binding.collapsingToolbar.setTitle(this.getString(R.string.search_settings));
		binding.collapsingToolbar.setExpandedTitleColor(ColorUtils.getColor(PenUpApp.instance.getApplicationContext(), R.color.font_color));
		// Added only on first creation; after recreation the fragment manager restores it.
		if (savedInstanceState == null) {
			FragmentManager fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();

			transaction.add(binding.fragment.getId(), new SearchSettingsFragment(), null);
			transaction.commit();
		}

		// Background and centering are applied on every creation, including recreation, unlike the
		// fragment add above.
		binding.fragment.setBackgroundColor(ColorUtils.getColor(getApplicationContext(), R.color.window_background));
		DrawingViewUtils.centerView(this, binding.fragment);
	}
}
