/*
 * Runnable whose action number picks one step in fading out the parts of a ZoomIndicator. The zoom
 * container, percent text and hint text fade to transparent over 500 ms, each chaining a new
 * ViewFadeRunnable as its end action. The container and percent text end INVISIBLE and keep their
 * layout space, while the hint ends GONE.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import com.talriren.pen.common.tools.PenUpApp;

public class ViewFadeRunnable implements Runnable {

    public final int action;
    public final ZoomIndicator host;
    public ViewFadeRunnable(ZoomIndicator host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void run() {
        // Actions 0 to 2 fade a view out; their end actions 3 to 5 hide it and restore its alpha.
        if (action == 3) {
            if (host.zoomContainer != null) {
                host.zoomContainer.setVisibility(View.INVISIBLE);
                host.zoomContainer.setAlpha(1f);
            }
        } else if (action == 4) {
            // No null check here: action 4 is only scheduled by action 2, after hintText was found
            // non-null.
            View hintToHide = host.hintText;
            hintToHide.setVisibility(View.GONE);
            hintToHide.setAlpha(1f);
        } else if (action == 1) {
            View percentText = host.percentText;
            if (percentText != null) {
                percentText.animate().alpha(0f).setDuration(500L).withEndAction(new ViewFadeRunnable(host, 5)).start();
            }
        } else if (action == 2) {
            View hintText = host.hintText;
            if (hintText != null) {
                hintText.animate().alpha(0f).setDuration(500L).withEndAction(new ViewFadeRunnable(host, 4)).start();
            }
        } else if (action == 0) {
            if (host.zoomContainer != null) {
                // With accessibility on, the container fade lasts 3500 ms instead of 500.
                boolean accessibilityEnabled = false;
                int delay = 0;
                Context appContext = PenUpApp.instance.getApplicationContext();
                AccessibilityManager accessibilityManager = (AccessibilityManager) appContext.getSystemService(Context.ACCESSIBILITY_SERVICE);
                // getSystemService may return null, which counts as accessibility off.
                if (accessibilityManager != null && accessibilityManager.isEnabled()) {
                    accessibilityEnabled = true;
                }
                if (accessibilityEnabled) {
                    delay = 3000;
                }
                host.zoomContainer.animate().alpha(0f).setDuration(500 + delay).withEndAction(new ViewFadeRunnable(host, 3)).start();
            }
        } else {
            // Every action not handled above, which includes 5, is the percent text's end step.
            if (host.percentText != null) {
                host.percentText.setVisibility(View.INVISIBLE);
                host.percentText.setAlpha(1f);
            }
        }
    }
}
