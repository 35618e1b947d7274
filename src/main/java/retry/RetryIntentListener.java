package retry;

import android.content.Intent;

import com.talriren.pen.ui.drawing.activity.basicpainting.SpenColoringActivity;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenLiveDrawingActivity;

import listener.RefreshCallback;

/**
 * The offline error dialog's retry for the post screen of the basic drawing screens: kind 4 the
 * coloring screen, kind 5 the live drawing screen. The positive button tries the same intent again.
 */
public final class RetryIntentListener implements RefreshCallback {
    public final Object activity;
    public final Intent intent;
    public final int kind;

    public RetryIntentListener(Object activity, Intent intent, int kind) {
        this.activity = activity;
        this.intent = intent;
        this.kind = kind;
    }

    @Override
    public final void onPositiveClick(int requestCode) {
        if (this.kind == 4) {
            ((SpenColoringActivity) this.activity).startPostArtwork(this.intent);
        } else {
            ((SpenLiveDrawingActivity) this.activity).launchPostActivity(this.intent);
        }
    }

    @Override
    public final void onNegativeClick() {
    }
}
