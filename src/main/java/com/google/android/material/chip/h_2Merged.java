package com.google.android.material.chip;

import android.widget.FrameLayout;

// The fork's expandable chip container move (kind 0 of h_2) that the shrinker merged into h_2. No app
// code builds that kind and the served Material has no such container; it stays out of the build.
abstract class h_2Merged {
    public final void run(int kind, FrameLayout frameLayout, int fromIndex, int toIndex) {
        switch (kind) {
            case 0:
                SeslExpandableContainer.d((SeslExpandableContainer) frameLayout, fromIndex, toIndex);
                return;
        }
    }
}
