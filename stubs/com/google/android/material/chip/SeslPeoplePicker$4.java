// Stand-in for a step of the maker's Material fork's people picker, doing nothing.
package com.google.android.material.chip;

public final class SeslPeoplePicker$4 {
    public static void a(SeslPeoplePicker picker) {
    }
}
