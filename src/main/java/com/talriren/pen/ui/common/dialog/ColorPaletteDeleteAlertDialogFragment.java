/*
 * Keeps the palette delete type, palette id and count in fields. prepareDialog fills them from the
 * saved state or the arguments, and onSaveInstanceState writes them back. The type is kept as a
 * raw int, and createBuilder turns it into a message through DeleteTypeSwitchMap.
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import palette.OnPaletteDeleteListener;

/**
 * Confirms deleting palettes. The "type" argument holds a DELETE_TYPE ordinal: PALETTE_DELETE
 * deletes the palette whose id is in "key_palette_id", PALETTE_EDITOR_DELETE the "size" palettes
 * checked in the editor. Delete reports the palette id to listener.
 */
public class ColorPaletteDeleteAlertDialogFragment extends WinsetDialogFragment implements DialogInterface.OnClickListener {

    public enum DELETE_TYPE {
        PALETTE_DELETE,
        PALETTE_EDITOR_DELETE
    }

    public OnPaletteDeleteListener listener;
    /**
     * This is a DELETE_TYPE ordinal, not the enum. It stays 0 (PALETTE_DELETE) when there is no
     * bundle or no "type" key.
     */
    public int deleteType;
    public String paletteId;
    public int size;

    @Override
    public final void prepareDialog(Bundle savedInstanceState) {
        Bundle data = savedInstanceState != null ? savedInstanceState : getArguments();
        if (data == null) {
            return;
        }
        this.deleteType = data.getInt("type");
        this.paletteId = data.getString("key_palette_id");
        this.size = data.getInt("size");
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", this.deleteType);
        outState.putString("key_palette_id", this.paletteId);
        outState.putInt("size", this.size);
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(getActivity());
        // The map turns ordinal 0 into case 1, which falls to default, and ordinal 1 into case 2.
        // An ordinal of 2 or more, or a negative one, throws ArrayIndexOutOfBoundsException.
        switch (DeleteTypeSwitchMap.$SwitchMap$com$paint$pen$ui$common$dialog$ColorPaletteDeleteAlertDialogFragment$DELETE_TYPE[this.deleteType]) {
            case 2:
                // Example: size 4 selects the plural form for 4 and shows 4.
                builder.setMessage(getResources().getQuantityString(R.plurals.dialog_delete_palettes_confirmation, this.size, this.size));
                break;
            default:
                builder.setMessage(R.string.dialog_delete_palette_confirmation);
                break;
        }
        builder.setPositiveButton(R.string.delete, this)
                .setNegativeButton(R.string.dialog_cancel, this);
        return builder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE && this.listener != null) {
            // The id is passed for both types. If no key_palette_id was given, getString returned
            // null and null is passed on.
            this.listener.onPaletteDeleted(this.paletteId);
        }
    }

    @Override
    public final int getSelectedButton() {
        return DialogInterface.BUTTON_POSITIVE;
    }
}
