package vellalor.preference;

import androidx.preference.Preference;

/**
 * A preference click listener whose callback has its short name g.
 */
public interface PreferenceClickListener extends Preference.OnPreferenceClickListener {

    boolean g(Preference preference);

    @Override
    default boolean onPreferenceClick(Preference preference) {
        return g(preference);
    }
}
