/*
 * Settings screen with one recent-searches switch, backed by the key_show_recent_searches flag
 * that SearchHistoryFragment reads. The switch starts from the stored flag, which defaults to
 * true, and this fragment listens for its changes.
 */
package com.talriren.pen.ui.search;

import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;

import java.io.Serializable;

import app.prefs.PreferenceStores;

import androidx.preference.Preference;
import vellalor.preference.SwitchPreferenceCompat;

public class SearchSettingsFragment extends vellalor.preference.BasePreferenceFragment implements vellalor.preference.PreferenceChangeListener {

	public SwitchPreferenceCompat recentSearchesPreference;

	@Override
	public boolean c(Preference preference, Serializable serializable) {
		Boolean isChecked = (Boolean) serializable;
		switch (preference.getKey()) {
			case "showRecentSearches":
				recentSearchesPreference.C(isChecked);
				PreferenceStores.settingPreferences.putBoolean("key_show_recent_searches",
					recentSearchesPreference.M0);
				break;
		}

		return false;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		recentSearchesPreference = (SwitchPreferenceCompat) p("showRecentSearches");

		if (recentSearchesPreference != null) {
			boolean showRecentSearches = PreferenceStores.settingPreferences.getBoolean("key_show_recent_searches",
				true);
			recentSearchesPreference.C(showRecentSearches);
			recentSearchesPreference.setOnPreferenceChangeListener(this);
		}
	}

	@Override
	public void q(String rootKey) {
		r(R.xml.search_settings_preference, rootKey);
	}

}
