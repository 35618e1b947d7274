package vellalor.preference;

import androidx.preference.Preference;

import java.io.Serializable;

/**
 * A preference change listener whose callback has its short name c.
 */
public interface PreferenceChangeListener extends Preference.OnPreferenceChangeListener {

    boolean c(Preference preference, Serializable newValue);

    @Override
    default boolean onPreferenceChange(Preference preference, Object newValue) {
        return c(preference, (Serializable) newValue);
    }
}
