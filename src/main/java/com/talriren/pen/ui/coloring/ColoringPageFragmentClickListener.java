/*
 * Click listener that starts coloring on the detail fragment it was built with. Both switch
 * branches call startColoring, so the mode index passed to the constructor never changes what a
 * click does.
 */
package com.talriren.pen.ui.coloring;

import android.view.View;

public final class ColoringPageFragmentClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * The fragment is fixed at construction; each click acts on this same instance.
     */
    public final ColoringPageDetailFragment fragment;

    public ColoringPageFragmentClickListener(ColoringPageDetailFragment fragment, int i) {
        this.mode = i;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        ColoringPageDetailFragment fragment = this.fragment;
        switch (i) {
            case 0:
                int i2 = ColoringPageDetailFragment.INITIAL_TAB;
                fragment.startColoring();
                return;
            default:
                int i3 = ColoringPageDetailFragment.INITIAL_TAB;
                fragment.startColoring();
                return;
        }
    }
}
