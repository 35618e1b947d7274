// Stand-in for the maker's Material fork's chip group: Material's ChipGroup, the fork's steps doing nothing.
package com.google.android.material.chip;

import android.animation.ValueAnimator;
import android.content.Context;

import com.google.android.material.chip.ChipGroup;

public class SeslChipGroup extends ChipGroup {
    public interface OnChipAddListener {
        void onAdd();
    }

    public interface OnChipRemovedListener {
        void onRemove();
    }

    public SeslChipGroup(Context context) {
        super(context);
    }

    public static void a(ValueAnimator animator) {
    }

    public static void c(ValueAnimator animator) {
    }

    public static void d(SeslChipGroup group) {
    }
}
