/*
 * Switches the save-as-image export format between PNG and JPG.
 */
package listener;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.saveasimage.SaveAsImageActivity;

/** The save-as-image screen's file format buttons: PNG or JPG. */
public final class FileFormatClickListener implements View.OnClickListener {
    public final SaveAsImageActivity activity;

    public FileFormatClickListener(SaveAsImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any view other than formatPng clears the flag, so one listener serves both buttons.
        activity.isPngFormat = view == activity.binding.formatPng;
        activity.updateFileFormatViews();
    }
}
