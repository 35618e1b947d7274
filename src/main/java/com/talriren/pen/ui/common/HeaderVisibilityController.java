/*
 * Hides an action bar, an optional overlay and a tab header with its inner header view, using the
 * action bar's visibility as the condition. hideOverlay acts only if the bar was already hidden
 * when the controller was built, while hideHeaders hides both header views whenever the bar is
 * hidden at the moment of the call.
 */
package com.talriren.pen.ui.common;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hides the overlay and the headers. visibleFlag holds host.isShowing() as read at construction and is not
 * updated here, while hideHeaders reads host.isShowing() on every call.
 */
public final class HeaderVisibilityController {
    public final RelativeLayout overlay;
    public final androidx.appcompat.app.ActionBar host;
    public final View headerView;
    public final AtomicBoolean hidingFlag = new AtomicBoolean(false);
    public final AtomicBoolean visibleFlag = new AtomicBoolean(false);
    public final SlidingBottomTabLayout header;

    public HeaderVisibilityController(Context context, androidx.appcompat.app.ActionBar host, RelativeLayout overlay, SlidingBottomTabLayout header) {
        this.host = host;
        this.header = header;
        // The header must contain a view with id view_header, since headerView is found inside it
        // and used without a null check.
        this.headerView = header.findViewById(R.id.view_header);
        this.overlay = overlay;
        AtomicBoolean hostVisibility = this.visibleFlag;
        hostVisibility.set(host.isShowing());
        AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
    }

    public final void hideOverlay() {
        if (!this.visibleFlag.get()) {
            androidx.appcompat.app.ActionBar host = this.host;
            host.hide();
            View overlay = this.overlay;
            // The overlay may be null; then only the action bar is hidden.
            if (overlay != null) {
                overlay.setVisibility(View.GONE);
            }
        }

    }

    public final void hideHeaders() {
        if (!this.host.isShowing()) {
            this.headerView.setVisibility(View.GONE);
            this.header.setVisibility(View.GONE);
        }

        // The flag is cleared whether or not the headers were hidden.
        this.hidingFlag.set(false);
    }
}
