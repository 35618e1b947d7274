/*
 * Extends a color picker dialog so that confirming a color applies it as the sketch edge color of
 * the photo crop activity and re-runs the sketch filter. The activity is reached through the owner
 * of edgeColorChangeListener. Cancelling, or having no listener, leaves the activity untouched.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;

import com.talriren.pen.internal.sketchFilter.SketchImage$Type;
import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity;

import java.util.ArrayList;

import vellalor.picker3.app.SeslColorPickerDialogFragment;
import app.drawing.storage.ArtworkSelectionListener;
import task.SketchFilterTask;

public class EdgeColorPickerDialogFragment extends SeslColorPickerDialogFragment {
    public ArtworkSelectionListener edgeColorChangeListener = null;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The superclass handles the click before the activity's sketchTempColor is committed into
        // sketchColor.
        super.onClick(dialog, which);
        if(edgeColorChangeListener != null && which == DialogInterface.BUTTON_POSITIVE){
            PhotoDrawingImageCropActivity activity = (PhotoDrawingImageCropActivity) edgeColorChangeListener.owner;
            int edgeColor = activity.sketchColor = activity.sketchTempColor;
            activity.colorSelectorView.setTag(Integer.valueOf(edgeColor));
            activity.binding.colorView.setChecked(activity.colorSelectorView);
            ArrayList<Integer> colorHistory = activity.pickedColors;
            if (colorHistory != null) {
                // record the picked color unless it is already the latest entry
                if (colorHistory.isEmpty()
                        || colorHistory.get(colorHistory.size() - 1).intValue() != activity.sketchColor) {
                    activity.pickedColors.add(Integer.valueOf(activity.sketchTempColor));
                }
            }
            new SketchFilterTask(activity, SketchImage$Type.CHANGE_COLOR_EDGE).execute(new Void[0]);
        }
    }
}
