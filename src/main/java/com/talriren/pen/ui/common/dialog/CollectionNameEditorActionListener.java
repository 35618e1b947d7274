/*
 * Handles the editor action of a collection's rename field. On Done or Enter it trims the text.
 * When the result is non-empty and differs from the collection's current name, it clicks the
 * edit-text layout and returns false. In every other case it consumes the event by returning true.
 */
package com.talriren.pen.ui.common.dialog;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.TextView;

import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.winset.WinsetEditTextLayout;

import app.util.Utils2;

public final class CollectionNameEditorActionListener implements TextView.OnEditorActionListener {
    public final WinsetEditTextLayout editText;
    public final RenameCollectionDialog owner;

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        String tag = RenameCollectionDialog.CLASS_NAME;
        Utils2.checkNotNullParameter(this.editText, "$it");
        Utils2.checkNotNullParameter(this.owner, "this$0");
        // 6 is EditorInfo.IME_ACTION_DONE and 66 is KeyEvent.KEYCODE_ENTER; any other action or
        // key is consumed without effect.
        if (actionId != 6) {
            if (event == null || event.getKeyCode() != 66) {
                return true;
            }
        }
        String obj = this.editText.getText().toString();
        int length2 = obj.length() - 1;
        int i7 = 0;

        boolean z5 = false;
        // Trims characters with codes up to 32 from both ends. i7 first moves past the leading
        // ones; after the first other character, z5 switches the loop to moving length2 back.
        // Example: "  ab " ends with i7=2 and length2=3, giving "ab".
        while (i7 <= length2) {
            int i8;
            if (Utils2.compareInts(obj.charAt(!z5 ? i7 : length2), 32) <= 0) {
                i8 = 1;
            } else {
                i8 = 0;
            }
            if (!z5) {
                if (i8 == 0) {
                    z5 = true;
                } else {
                    i7++;
                }
            } else if (i8 == 0) {
                break;
            } else {
                length2--;
            }
        }
        String obj2 = obj.subSequence(i7, length2 + 1).toString();
        if (!TextUtils.isEmpty(obj2) && TextUtils.getTrimmedLength(obj2) != 0) {
            CollectionItem collectionItem = this.owner.collectionItem;
            // A name equal to the current one, or a missing collection name that differs from the
            // text, decides the outcome here; an unchanged name falls through to return true.
            if (!Utils2.equalsNullSafe(obj2, collectionItem != null ? collectionItem.getName() : null)) {
                // Returning false after the click lets the editor's default handling of the action
                // go on.
                this.editText.performClick();
                return false;
            }
        }
        return true;
    }

    public CollectionNameEditorActionListener(RenameCollectionDialog renameCollectionDialog, WinsetEditTextLayout winsetEditTextLayout) {
        super();
        this.editText = winsetEditTextLayout;
        this.owner = renameCollectionDialog;
    }

}
