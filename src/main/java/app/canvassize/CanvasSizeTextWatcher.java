/*
 * After every edit in either custom size field, revalidates the holder. When the holder has an
 * adapter whose fragment is added, it then copies the width and height into the adapter's
 * defaults, renames item 0 to the custom label and refreshes the confirm button.
 */
package app.canvassize;

import android.text.Editable;
import android.text.TextWatcher;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment;

import java.util.ArrayList;

import androidx.fragment.app.Fragment;

public final class CanvasSizeTextWatcher implements TextWatcher {

    public final CanvasSizeViewHolder holder;

    public CanvasSizeTextWatcher(CanvasSizeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {

        CanvasSizeViewHolder viewHolder = this.holder;
        viewHolder.validate();

        CanvasSizeAdapterRef adapterRef = viewHolder.adapterRef;
        // Still null while row 0 is bound for the first time, so the texts set then do not reach
        // the adapter.
        if (adapterRef != null) {

            int width = viewHolder.width;
            int height = viewHolder.height;

            CanvasSizeAdapter adapter = adapterRef.adapter;
            Fragment fragment = adapter.fragment;

            if (fragment != null && fragment.isAdded()) {
                ArrayList items = adapter.items;
                if (items != null) {
                    // Taken as validate left them: 0 for an empty field, and unchanged when
                    // validation is off.
                    adapter.defaultWidth = width;
                    adapter.defaultHeight = height;

                    CanvasSizeItem item = (CanvasSizeItem) items.get(0);
                    CanvasSelectDialogFragment dialog = adapter.fragment;

                    // The adapter checks for this label before it clears the custom fields on
                    // deselection.
                    item.name = dialog.getString(R.string.drawing_canvas_size_custom);
                    dialog.updateConfirmButton();
                }
            }
        }
    }
}
