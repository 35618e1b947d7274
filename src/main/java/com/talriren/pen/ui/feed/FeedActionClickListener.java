/*
 * Click handler for the four feed shortcut buttons, each bound to an action code from 0 to 3. It
 * starts drawing, photo drawing, image posting or drafts on the activity given at construction.
 */
package com.talriren.pen.ui.feed;

import android.app.Activity;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.common.PaintToolbarHelper;
import com.talriren.pen.ui.main.MainActivity;

import androidx.fragment.app.FragmentActivity;

public final class FeedActionClickListener implements View.OnClickListener {
    public final int action;
    public final FeedGridFragment feedGridFragment;
    public final Activity activity;

    public FeedActionClickListener(FeedGridFragment feedGridFragment, FragmentActivity fragmentActivity, int action) {
        this.action = action;
        this.feedGridFragment = feedGridFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        int itemid = this.action;
        Activity activity = this.activity;
        switch (itemid) {
            case 0:
                // Opens the canvas picker through the toolbar helper, which works for any activity
                // type.
                PaintToolbarHelper.getInstance(activity, null).showCanvasSelectDialog(null, false);
                return;
            case 1:
                // Actions 1 to 3 need a MainActivity; from any other activity the click does
                // nothing.
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openPhotoDrawing();
                    return;
                }
                return;
            case 2:
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openPostImages();
                    return;
                }
                return;
            // Every code above 2 opens drafts, not only 3.
            default:
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).openDrafts();
                    return;
                }
                return;
        }
    }
}
