/*
 * Fixes at construction whether the user may drag the app bar; canDrag checks its argument is
 * non-null and then returns that flag for any app bar.
 */
package com.talriren.pen.ui.artist;

import com.google.android.material.appbar.AppBarLayout;

import app.util.Utils2;

public final class ProfileDragCallback extends AppBarLayout.Behavior.DragCallback {
    public final boolean draggable;

    public ProfileDragCallback(boolean draggable) {
        this.draggable = draggable;
    }

    @Override
    public final boolean canDrag(AppBarLayout appBarLayout) {
        Utils2.checkNotNullParameter(appBarLayout, "appBarLayout");
        return this.draggable;
    }
}
