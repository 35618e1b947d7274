package vellalor.preference;

import android.os.Bundle;
import android.view.View;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

/**
 * A preference screen whose members have their short names, handing on to AndroidX's
 * PreferenceFragmentCompat.
 */
public abstract class BasePreferenceFragment extends PreferenceFragmentCompat {

    /** The list that shows the preferences, set once the view is created. */
    public View c_4;

    /** Loads the screen's preferences. */
    public abstract void q(String rootKey);

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        q(rootKey);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        c_4 = getListView();
        super.onViewCreated(view, savedInstanceState);
    }

    public final <T extends Preference> T p(CharSequence key) {
        return findPreference(key);
    }

    public final void r(int preferencesResId, String rootKey) {
        setPreferencesFromResource(preferencesResId, rootKey);
    }
}
