/*
 * Runs one of three static actions on the held SeslPeoplePicker, chosen by the integer stored at
 * construction.
 */
package com.google.android.material.chip;

public final class PeoplePickerRunnable implements Runnable {
    public final int a;
    public final SeslPeoplePicker b;

    public PeoplePickerRunnable(SeslPeoplePicker seslPeoplePicker, int kind) {
        this.a = kind;
        this.b = seslPeoplePicker;
    }

    @Override
    public final void run() {
        SeslPeoplePicker seslPeoplePicker = this.b;
        switch (this.a) {
            case 0:
                SeslPeoplePicker$4.a(seslPeoplePicker);
                return;
            case 1:
                SeslPeoplePicker.a(seslPeoplePicker);
                return;
            case 2:
                SeslPeoplePicker.e(seslPeoplePicker);
                return;
            // Value 1 and any value outside 0 to 2 call the same method, so only 0 and 2 lead to
            // different actions.
            default:
                SeslPeoplePicker.a(seslPeoplePicker);
                return;
        }
    }
}
