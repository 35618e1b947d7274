// Stands in for the maker's AppBarLayout addition: the app bar's state read from the served AppBarLayout's position (0 expanded, 1 collapsed, 2 in between).
package com.google.android.material.appbar;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarLayoutSesl {
    private AppBarLayoutSesl() {
    }

    public static State seslGetAppBarState(AppBarLayout appBarLayout) {
        int top = appBarLayout.getTop();
        return new State(top == 0 ? 0 : -top >= appBarLayout.getTotalScrollRange() ? 1 : 2);
    }

    public static final class State {
        private final int state;

        State(int state) {
            this.state = state;
        }

        public int getState() {
            return state;
        }
    }
}
