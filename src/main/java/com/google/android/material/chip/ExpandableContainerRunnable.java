/*
 * Runs one of four static actions on the held ViewGroup, chosen by the integer stored at
 * construction. Values 0 to 2 cast the view to SeslExpandableContainer, and every other value
 * casts it to SeslChipGroup.
 */
package com.google.android.material.chip;

import android.view.ViewGroup;

public final class ExpandableContainerRunnable implements Runnable {
    public final int a;
    public final ViewGroup b;

    public ExpandableContainerRunnable(ViewGroup viewGroup, int kind) {
        this.a = kind;
        this.b = viewGroup;
    }

    @Override
    public final void run() {
        int kind = this.a;
        ViewGroup viewGroup = this.b;
        switch (kind) {
            case 0:
                SeslExpandableContainer.g((SeslExpandableContainer) viewGroup);
                return;
            case 1:
                SeslExpandableContainer.a((SeslExpandableContainer) viewGroup);
                return;
            case 2:
                SeslExpandableContainer.f((SeslExpandableContainer) viewGroup);
                return;
            // If the view is the wrong class for the chosen value, the cast fails with a
            // ClassCastException when the runnable executes, not when it is built.
            default:
                SeslChipGroup.d((SeslChipGroup) viewGroup);
                return;
        }
    }
}
