/*
 * When either custom size field gains focus, moves the caret to the end of its text and records on
 * the adapter which field it is. If another row was selected, it selects row 0, refreshes the
 * dialog's confirm button and rebinds every row with the "checkBox" payload.
 */
package app.canvassize;

import android.view.View;
import android.widget.EditText;

import com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment;

public final class CanvasSizeFocusListener implements View.OnFocusChangeListener {

    public final CanvasSizeViewHolder holder;

    public CanvasSizeFocusListener(CanvasSizeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {

        if (hasFocus && view instanceof EditText) {

            EditText editText = (EditText) view;
            editText.setSelection(editText.getText().toString().length());

            // Relies on adapterRef, which is assigned when row 0 is bound.
            CanvasSizeAdapterRef adapterRef = this.holder.adapterRef;
            boolean isHeightFocused = view == this.holder.heightEdit;

            CanvasSizeAdapter adapter = adapterRef.adapter;
            adapter.heightFocused = isHeightFocused;
            adapter.focusedEditText = editText;

            if (adapter.selectedPosition != 0) {

                CanvasSelectDialogFragment dialog = adapter.fragment;
                // Without a fragment, the focus is still recorded but the selection stays as it
                // was.
                if (dialog != null) {
                    adapter.selectedPosition = 0;
                    dialog.updateConfirmButton();
                    adapter.notifyItemRangeChanged(0, adapter.getItemCount(), "checkBox");
                }
            }
        }
    }
}
