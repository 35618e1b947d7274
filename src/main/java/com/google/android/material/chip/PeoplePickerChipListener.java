/*
 * Acts as both the chip-added and chip-removed listener of a SeslChipGroup. It forwards each
 * event, with the held picker and Context, to its own static SeslPeoplePicker method.
 */
package com.google.android.material.chip;

import android.content.Context;

public final class PeoplePickerChipListener implements SeslChipGroup.OnChipAddListener, SeslChipGroup.OnChipRemovedListener {
    public final SeslPeoplePicker a;
    public final Context b;

    public PeoplePickerChipListener(SeslPeoplePicker seslPeoplePicker, Context context) {
        this.a = seslPeoplePicker;
        this.b = context;
    }

    @Override
    public final void onAdd() {
        SeslPeoplePicker.d(this.a, this.b);
    }

    @Override
    public final void onRemove() {
        SeslPeoplePicker.f(this.a, this.b);
    }
}
