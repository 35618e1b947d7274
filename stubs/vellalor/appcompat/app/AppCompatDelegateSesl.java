// Stands in for a flag of the maker's AppCompatDelegate fork (field S, which the comment and profile editor screens turn off before they handle window insets themselves); the served delegate has no such flag.
package vellalor.appcompat.app;

import androidx.appcompat.app.AppCompatDelegate;

public final class AppCompatDelegateSesl {
    private AppCompatDelegateSesl() {
    }

    /** The served delegate lacks the flag: nothing to set. */
    public static void S(AppCompatDelegate delegate, boolean value) {
    }
}
