// Stands in for the maker's TabLayout addition: the served TabLayout has no sub-tab style, so its tabs keep their own style.
package com.google.android.material.tabs;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutSesl {
    private TabLayoutSesl() {
    }

    public static void seslSetSubTabStyle(TabLayout tabLayout) {
    }
}
