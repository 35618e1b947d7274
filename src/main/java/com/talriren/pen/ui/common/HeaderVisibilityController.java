package com.talriren.pen.ui.common;

import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.artwork.social.SlidingBottomTabLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Hides the overlay and the headers. visibleFlag holds host.i() as read at construction and is not
 * updated here, while hideHeaders reads host.i() on every call.
 */
public final class HeaderVisibilityController {
    public final RelativeLayout overlay;
    public final vellalor.appcompat.app.b_2 host;
    public final View headerView;
    public final AtomicBoolean hidingFlag = new AtomicBoolean(false);
    public final AtomicBoolean visibleFlag = new AtomicBoolean(false);
    public final SlidingBottomTabLayout header;

    public HeaderVisibilityController(Context context, vellalor.appcompat.app.b_2 host, RelativeLayout overlay, SlidingBottomTabLayout header) {
        this.host = host;
        this.header = header;
        this.headerView = header.findViewById(R.id.view_header);
        this.overlay = overlay;
        AtomicBoolean hostVisibility = this.visibleFlag;
        hostVisibility.set(host.i());
        AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
        AnimationUtils.loadAnimation(context, R.anim.slide_out_to_bottom);
    }

    public final void hideOverlay() {
        // Acts only when the host state captured at construction was false. The overlay itself may
        // be null.
        if (!this.visibleFlag.get()) {
            vellalor.appcompat.app.b_2 host = this.host;
            host.g();
            View overlay = this.overlay;
            if (overlay != null) {
                overlay.setVisibility(8);
            }
        }

    }

    public final void hideHeaders() {
        if (!this.host.i()) {
            this.headerView.setVisibility(8);
            this.header.setVisibility(8);
        }

        // Reset even when the headers were left visible.
        this.hidingFlag.set(false);
    }
}
