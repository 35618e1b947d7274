/*
 * Shows a titled list of drawing actions taken from a string-array resource and passes each tap to
 * itemClickListener. On tablet-width screens, the window gets immersive flags. Nothing is saved or
 * restored.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Window;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.appcompat.app.AppCompatDialog;

public class DalmeViaChooserDialog extends WinsetDialogFragment {

    public static final int DEFAULT_STATE = 0;

    /**
     * This listener receives the tapped row index as `which`. It is passed to the builder when the
     * dialog is built, so assigning it later does not reach the list.
     */
    public DialogInterface.OnClickListener itemClickListener;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        dialog = (AppCompatDialog) super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if(window != null && DrawingViewUtils.isTabletWidth600(getActivity())) {
            DrawingViewUtils.setImmersiveFlags(window);
        }
        return dialog;
    }

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        Context context = getActivity();
        // Without an activity there are no resources to read the item array from, so no builder is
        // returned.
        if (context == null) {
            return null;
        }
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        builder.setTitle(R.string.drawing_select_action);
        // Row positions follow the order of the array resource. For example, `which` 0 is the
        // array's first entry.
        builder.setItems(context.getResources().getStringArray(R.array.drawing_chooser_item_action_with_art_filter), itemClickListener);

        return builder;
    }
}
