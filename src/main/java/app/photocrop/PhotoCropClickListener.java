/*
 * A single click listener shared by the photo crop screen's controls, where the action fixed at
 * construction chooses the behaviour. Action 0 dispatches on the clicked view's id to methods of
 * the activity's crop view. Actions 1 to 4 switch the activity's visible view or tab. Any other
 * action handles clicks on the color slots. The listener keeps no state of its own beyond the
 * fixed action and activity; it only reads and writes fields of the activity it holds.
 */
package app.photocrop;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.internal.sketchFilter.SketchImage$Type;
import com.talriren.pen.ui.common.dialog.EdgeColorPickerDialogFragment;
import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity;
import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropColorView;
import com.theartofdev.edmodo.cropper.CropImageView;

import analytics.AnalyticsTracker;
import task.SketchFilterTask;

public final class PhotoCropClickListener implements View.OnClickListener {

    /** Selects which of the activity's click actions this listener performs */
    public final int action;

    public final PhotoDrawingImageCropActivity activity;

    public PhotoCropClickListener(PhotoDrawingImageCropActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final PhotoDrawingImageCropActivity activity = this.activity;

        switch (action) {
        // The two rotate buttons share one call with a signed angle, +90 or -90, while the two
        // flip buttons each call their own method and return at once; unknown ids do nothing.
        case 0: {
            CropImageView cropImageView;
            int clockwiseRotateAngle;

            switch(view.getId()) {
            case R.id.clockwise_rotate_image:
                cropImageView = activity.cropImageView;
                clockwiseRotateAngle = 90;
                break;
            case R.id.counterclockwise_rotate_image:
                cropImageView = activity.cropImageView;
                clockwiseRotateAngle = -90;
                break;
            case R.id.reverse_left_right_image:
                activity.cropImageView.c();
                return;
            case R.id.reverse_up_down_image:
                activity.cropImageView.d();
                return;
            default:
                return;
            }

            // This line is reached only from the two rotate cases, so both cropImageView and the
            // angle are always assigned here.
            cropImageView.g(clockwiseRotateAngle);
            return;
        }
        case 1:
            activity.showCropView();
            return;
        case 2:
            activity.showSketchView();
            // Action 2 records the analytics event with no extra value, after the sketch view is
            // shown.
            AnalyticsTracker.sendEvent("SketchFilter", "CLICK_START_SKETCH_FILTER", null);
            return;
        case 3:
            activity.showContrastTab();
            return;
        case 4:
            activity.showColorTab();
            return;
        // Every action other than 0 to 4 lands here, including negative values.
        default: {
            if (view.getId() == R.id.color_selector_5) {
                // Custom color slot: open the color picker with the recent colors, newest first
                if (view.getTag() == null) {
                    // An untagged custom slot gets -1 as its tag, so the Integer unboxing below
                    // never sees null.
                    view.setTag(Integer.valueOf(-1));
                }
                int[] recentColors = new int[activity.pickedColors.size()];
                int index = 0;
                // Copies pickedColors in reverse, so a list [A, B, C] reaches the picker as [C, B,
                // A]; each entry must be an Integer or the cast throws.
                for (int i = activity.pickedColors.size() - 1; i >= 0; i--) {
                    recentColors[index] = (Integer) activity.pickedColors.get(i);
                    index++;
                }
                // The slot's tag becomes the temporary sketch color and is also passed to the
                // dialog as current_color.
                activity.sketchTempColor = (Integer) view.getTag();
                int currentColor = (Integer) view.getTag();
                EdgeColorPickerDialogFragment dialog = new EdgeColorPickerDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("current_color", currentColor);
                bundle.putIntArray("recently_used_colors", recentColors);
                dialog.setArguments(bundle);
                // The dialog reports changes through two listeners owned by the activity.
                dialog.colorChangedListener = activity.colorChangedListener;
                dialog.edgeColorChangeListener = activity.colorDialogCallback;
                dialog.show(activity.getSupportFragmentManager(), "SeslColorPickerDialogFragment");
            } else {
                // Preset color: apply it to the sketch edges unless it is already checked
                PhotoDrawingImageCropColorView colorView = activity.binding.colorView;
                // Compares the clicked view with the child at checkedIndex, so clicking the preset
                // that is already checked changes nothing and starts no task.
                if (view != colorView.colorContainer.getChildAt(colorView.checkedIndex)) {
                    // The tag's string form must be a color that Color.parseColor accepts, such as
                    // #RRGGBB, or it throws IllegalArgumentException; sketchColor is set before
                    // the task is created and run.
                    activity.sketchColor = Color.parseColor(view.getTag().toString());
                    activity.binding.colorView.setChecked(view);
                    new SketchFilterTask(activity, SketchImage$Type.CHANGE_COLOR_EDGE).execute(new Void[0]);
                }
            }
            return;
        }
        }
    }
}
