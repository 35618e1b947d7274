// Stand-in for the maker's Material fork's expandable container: a plain frame, the fork's steps doing nothing.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.FrameLayout;

public class SeslExpandableContainer extends FrameLayout {
    public SeslExpandableContainer(Context context) {
        super(context);
    }

    public static void a(SeslExpandableContainer container) {
    }

    public static void f(SeslExpandableContainer container) {
    }

    public static void g(SeslExpandableContainer container) {
    }
}
