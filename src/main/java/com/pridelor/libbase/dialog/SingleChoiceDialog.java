/*
 * Builds a single-choice list dialog with the MaterialDialogs library from fragment arguments: a
 * title, an array of item strings and the preselected index. Picking an item reports its text to
 * the listener and, unless setDismissOnSelect(false) was called, closes the dialog; a cancel
 * button is also added.
 */
package com.pridelor.libbase.dialog;

import android.app.Dialog;
import android.os.Bundle;

import com.afollestad.materialdialogs.MaterialDialog;
import com.pridelor.libbase.BaseDialogFragment;
import com.pridelor.libbase.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

/**
 * 单选框
 */
public class SingleChoiceDialog extends BaseDialogFragment {

    /**
     * Keys under which callers store the title, item array and selected index in the fragment's
     * arguments before showing it.
     */
    public static final String ARG_TITLE = "ARGUMENTS_TITLE";
    public static final String ARG_ARRAY = "ARGUMENTS_ARRAY";
    public static final String ARG_INDEX = "ARGUMENTS_INDEX";

    private static final String TAG = "SingleChoiceDialog";
    private OnItemSelectListener listener;
    /**
     * Starts true, so a pick closes the dialog unless a caller turns it off.
     */
    private boolean dismissOnSelect = true;

    public static SingleChoiceDialog newInstance() {
        return new SingleChoiceDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String title = getArgString(ARG_TITLE);
        String[] array = getArgStringArray(ARG_ARRAY);
        int index = getArgInt(ARG_INDEX);
        MaterialDialog dialog = new MaterialDialog(requireContext(), MaterialDialog.O0000oOo())
                .title(0, title);

        // The array is copied into an ArrayList for the Kotlin list API, index marks the item
        // shown as selected, and the chained O00000o0 call receives the cancel text.
        com.afollestad.materialdialogs.list.DialogSingleChoiceExtKt.listItemsSingleChoice(dialog, null,
                new ArrayList<>(Arrays.asList(array)), null, index, false, -1, -1,
                this::onItemSelected)
                .O00000o0(0, getString(R.string.dialog_text_cancel), null);

        return dialog;
    }

    /**
     * Passes the chosen item's text to the listener and dismisses if dismissOnSelect is set. It returns null in place
     * of Unit to the Kotlin callback.
     */
    private Unit onItemSelected(MaterialDialog dialog, Integer which, CharSequence text) {
        if (listener != null) {
            listener.onItemSelect(text.toString());
        }
        if (dismissOnSelect) {
            dismiss();
        }
        return null;
    }

    public void setDismissOnSelect(boolean dismissOnSelect) {
        this.dismissOnSelect = dismissOnSelect;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(String item);
    }

    @Override
    public String getTitle() {
        return "单选框弹窗";
    }
}
