package com.google.android.material.chip;

import android.widget.FrameLayout;

// The fork's expandable chip container move (kind 0 of MoveLayerRunnable) that the shrinker merged into MoveLayerRunnable. No app
// code builds that kind and the served Material has no such container; it stays out of the build.
abstract class MoveLayerRunnableMerged {
    public final void run(int kind, FrameLayout frameLayout, int fromIndex, int toIndex) {
        switch (kind) {
            case 0:
                SeslExpandableContainer.d((SeslExpandableContainer) frameLayout, fromIndex, toIndex);
                return;
        }
    }
}
