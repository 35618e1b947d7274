// Stand-in for Material Dialogs as the app bundles it: its single-choice list, as a ListView in the AlertDialog-based MaterialDialog stand-in.
package com.afollestad.materialdialogs.list;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Builds the list as a ListView; unlike the library, waitForPositiveButton, disabledIndices, res
 * and both colors are ignored, so selection fires on every tap.
 */
public final class DialogSingleChoiceExtKt {
    private DialogSingleChoiceExtKt() {
    }

    public static MaterialDialog listItemsSingleChoice(MaterialDialog dialog, Integer res, List<? extends CharSequence> items,
                                                       int[] disabledIndices, int initialSelection, boolean waitForPositiveButton,
                                                       int checkedColor, int uncheckedColor,
                                                       Function3<MaterialDialog, Integer, CharSequence, Unit> selection) {
        ListView list = new ListView(dialog.getContext());
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        list.setAdapter(new ArrayAdapter<CharSequence>(dialog.getContext(), android.R.layout.simple_list_item_single_choice,
                items.toArray(new CharSequence[0])));
        if (initialSelection >= 0) {
            list.setItemChecked(initialSelection, true);
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (selection != null) {
                selection.invoke(dialog, position, items.get(position));
            }
        });
        dialog.setView(list);
        return dialog;
    }
}
