// Stands in for the maker's BottomNavigationView addition: the served view always shows its menu icons.
package com.google.android.material.bottomnavigation;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class BottomNavigationViewSesl {
    private BottomNavigationViewSesl() {
    }

    public static void seslSetHasIcon(BottomNavigationView view, boolean hasIcon) {
    }
}
