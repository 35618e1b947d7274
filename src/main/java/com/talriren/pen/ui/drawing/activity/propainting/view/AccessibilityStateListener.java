/*
 * Reacts to accessibility-state changes for one of three owner types, chosen by id: 0 treats owner
 * as a DrawingReference, 1 as BannerControls, and any other value as a HomeRecyclerFragment. The
 * id given to the constructor must match the owner's type, or the cast in
 * onAccessibilityStateChanged throws ClassCastException.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.accessibility.AccessibilityManager;

import com.talriren.pen.ui.home.BannerControls;
import com.talriren.pen.ui.home.HomeRecyclerFragment;

import app.util.Utils2;

public final class AccessibilityStateListener implements AccessibilityManager.AccessibilityStateChangeListener {
    public final int id;
    public final Object owner;

    public AccessibilityStateListener(Object obj, int i) {
        this.id = i;
        this.owner = obj;
    }

    @Override
    public void onAccessibilityStateChanged(boolean z) {
        switch (this.id) {
            case 0:
                // Only this branch uses the flag passed in by the system: turning accessibility on
                // shows the buttons at once, and turning it off only schedules them to be hidden.
                DrawingReference drawingReference = (DrawingReference) this.owner;
                final int i = DrawingReference.DEFAULT_INDEX;
                Utils2.checkNotNullParameter(drawingReference, "this$0");
                if (z) {
                    drawingReference.showButtons();
                    return;
                } else {
                    drawingReference.scheduleHideButtons();
                    return;
                }
            case 1:
                BannerControls bannerControls = (BannerControls) this.owner;
                int i2 = BannerControls.INITIAL_INDEX;
                AccessibilityManager accessibilityManager = bannerControls.accessibilityManager;
                // This branch and the next one re-read the owner's manager instead of the flag; a
                // null manager counts as touch exploration being off.
                bannerControls.isScrolling = accessibilityManager != null && accessibilityManager.isEnabled() && accessibilityManager.isTouchExplorationEnabled();
                bannerControls.updateControlsVisibility(bannerControls.isScrolling);
                return;
            default:
                HomeRecyclerFragment homeRecyclerFragment = (HomeRecyclerFragment) this.owner;
                int i3 = HomeRecyclerFragment.DEFAULT_POSITION;
                AccessibilityManager accessibilityManager2 = homeRecyclerFragment.accessibilityManager;
                // With touch exploration active, autoplay is turned off and live drawings stop; in
                // every other case, including a null manager, autoplay is turned back on but
                // nothing is restarted here.
                if (accessibilityManager2 != null && accessibilityManager2.isEnabled() && homeRecyclerFragment.accessibilityManager.isTouchExplorationEnabled()) {
                    homeRecyclerFragment.autoPlayLiveDrawing = false;
                    homeRecyclerFragment.stopAllLiveDrawings();
                    return;
                }
                homeRecyclerFragment.autoPlayLiveDrawing = true;
                return;
        }
    }
}
