/*
 * Kind 0 sets the crop ratio and marks the chosen ratio position. Kind 1 turns or flips the crop
 * image view and mirrors that change in the screen's rotation and flip fields.
 */
package listener;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.saveasimage.SaveAsImageActivity;

/**
 * Clicks of the save-as-image screen, by kind. 0: the ratio buttons (free, 1:1, 3:2, 9:16, 4:5).
 * 1: the rotate and flip buttons; the screen keeps the turn and flips for its revert and saved
 * state, and the save item turns on.
 */
public final class SaveAsImageClickListener implements View.OnClickListener {
    public final SaveAsImageActivity activity;
    public final int kind;

    public SaveAsImageClickListener(SaveAsImageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SaveAsImageActivity activity = this.activity;
        if (kind == 0) {
            if (view == activity.binding.ratio1To1) {
                activity.selectRatioPosition(1);
                activity.setAspectRatio(1, 1);
            } else if (view == activity.binding.ratio3To2) {
                activity.selectRatioPosition(2);
                activity.setAspectRatio(3, 2);
            } else if (view == activity.binding.ratio9To16) {
                activity.selectRatioPosition(3);
                activity.setAspectRatio(9, 16);
            } else if (view == activity.binding.ratio4To5) {
                activity.selectRatioPosition(4);
                activity.setAspectRatio(4, 5);
            } else {
                // Any other view counts as the free button: it selects position 0 and unlocks the
                // ratio when a crop view exists.
                activity.selectRatioPosition(0);
                if (activity.cropImageView != null) {
                    activity.cropImageView.c.setFixedAspectRatio(false);
                }
            }
            return;
        }
        // With no crop view, nothing changes and the save item is left as it was.
        if (activity.cropImageView == null) {
            return;
        }
        if (view == activity.binding.rotateRightButton) {
            activity.cropImageView.g(90);
            // Keeps rotationDegrees within 0 to 270; for example 270 + 90 = 360, and 360 % 360 =
            // 0.
            activity.rotationDegrees = (activity.rotationDegrees + 90) % 360;
        } else if (view == activity.binding.rotateLeftButton) {
            activity.cropImageView.g(-90);
            // Adding 270 turns left by 90 without going negative: from 0 this gives 270, whereas 0
            // - 90 would give -90 under Java's remainder.
            activity.rotationDegrees = (activity.rotationDegrees + 270) % 360;
        } else if (view == activity.binding.flipHorizontalButton) {
            activity.cropImageView.c();
            activity.flipHorizontal = !activity.flipHorizontal;
        } else if (view == activity.binding.flipVerticalButton) {
            activity.cropImageView.d();
            activity.flipVertical = !activity.flipVertical;
        }
        // Reached for any view in kind 1, even one that matches no button.
        activity.cropWindowChanged = true;
        activity.updateSaveMenuItem();
    }
}
