/*
 * Runs one deferred step on a SpenLiveDrawingActivity, picked by type. Type 0 hides the replay
 * view and 1 hides the painting view. Any other value passes the live page item's id and an empty
 * string to DrawingViewUtils.saveDalmeViaUrl.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

public final class LiveDrawingRunnable implements Runnable {
    public final int type;
    public final SpenLiveDrawingActivity activity;

    public LiveDrawingRunnable(SpenLiveDrawingActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.type;
        SpenLiveDrawingActivity spenLiveDrawingActivity = this.activity;
        switch (i) {
            case 0:
                View view = spenLiveDrawingActivity.replayView;
                if (view != null) {
                    // INVISIBLE keeps the view's layout space, unlike GONE, so neighbouring views
                    // do not shift; a null view is skipped.
                    view.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            case 1:
                int i2 = SpenLiveDrawingActivity.DEFAULT_VALUE4;
                View view2 = spenLiveDrawingActivity.paintingView;
                if (view2 != null) {
                    // The painting view follows the same rule, and a null field is skipped.
                    view2.setVisibility(View.INVISIBLE);
                    return;
                }
                return;
            default:
                int i3 = SpenLiveDrawingActivity.DEFAULT_VALUE4;
                // livePageItem must be non-null when this branch runs.
                DrawingViewUtils.saveDalmeViaUrl(spenLiveDrawingActivity.livePageItem.getId(), "");
                return;
        }
    }
}
