/*
 * Shows a notice that the account is suspended, with the expiry from the "expire_date" argument
 * formatted into the message and a single OK button. Touching outside the dialog does not cancel
 * it, and a KeyDismissListener handles key events.
 */
package com.talriren.pen.ui.common.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import com.privivik.pen.R;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

public class SuspendedUserDialogFragment extends WinsetDialogFragment {
    public static final int NO_FLAGS = 0;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        this.dialog = createBuilder().create();
        this.dialog.setOnKeyListener(new KeyDismissListener(1));
        this.dialog.setCanceledOnTouchOutside(false);
        return this.dialog;
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder winsetDialogBuilder = new WinsetDialogBuilder(getActivity());
        String[] stringArray = getArguments().getStringArray("expire_date");
        Object[] objArr = new Object[2];
        StringBuilder stringBuilder = new StringBuilder();
        String str = "0";
        // Each of the first two array entries falls back to "0" when missing or empty: ["3", "7"]
        // gives "3/7", ["3", ""] gives "3/0", and a null array gives "0/0". A non-null array needs
        // at least two entries.
        String str2 = (stringArray == null || TextUtils.isEmpty(stringArray[0])) ? str : stringArray[0];
        stringBuilder = stringBuilder.append(str2).append("/");
        if (!(stringArray == null || TextUtils.isEmpty(stringArray[1]))) {
            str = stringArray[1];
        }
        objArr[0] = stringBuilder.append(str).toString();
        objArr[1] = "support@mail.example";
        // The formatted string is passed through Html.fromHtml, so markup in the resource is
        // rendered.
        str2 = getString(R.string.error_dialog_suspended_user, objArr);
        winsetDialogBuilder.setTitle((int) R.string.error_dialog_title_suspended_user);
        winsetDialogBuilder.setMessage(Html.fromHtml(str2));
        winsetDialogBuilder.setNegativeButton((int) R.string.dialog_ok, new DialogButtonClickListener(1));
        return winsetDialogBuilder;
    }
}
