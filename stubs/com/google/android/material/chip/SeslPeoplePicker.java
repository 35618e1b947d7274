// Stand-in for the maker's Material fork's people picker: a plain layout, the fork's steps doing nothing.
package com.google.android.material.chip;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.LinearLayout;

public class SeslPeoplePicker extends LinearLayout {
    public SeslPeoplePicker(Context context) {
        super(context);
    }

    public static void a(SeslPeoplePicker picker) {
    }

    public static void e(SeslPeoplePicker picker) {
    }

    public static void c(SeslPeoplePicker picker, float value, ValueAnimator animator) {
    }

    public static void g(SeslPeoplePicker picker, float value, ValueAnimator animator) {
    }

    public static void d(SeslPeoplePicker picker, Context context) {
    }

    public static void f(SeslPeoplePicker picker, Context context) {
    }
}
