package com.talriren.pen.ui.setup;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.KeyDismissListener;
import com.talriren.pen.winset.WinsetDialogBuilder;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.util.Utils2;
import androidx.appcompat.app.AppCompatDialog;

/**
 * closeListener is read when createBuilder runs, so it must be set before the dialog is built.
 */
public final class InvalidServiceCountryDialog extends WinsetDialogFragment {
    public static final int DEFAULT_MODE = 0;
    public DialogInterface.OnClickListener closeListener;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        this.dialog = (AppCompatDialog) super.onCreateDialog(bundle);
        // Outside touches don't dismiss it; key handling comes from KeyDismissListener.
        this.dialog.setCanceledOnTouchOutside(false);
        this.dialog.setOnKeyListener(new KeyDismissListener(2));
        AppCompatDialog dialog = this.dialog;
        Utils2.requireNotNullMessage(dialog, "mAlertDialog");
        return dialog;
    }

    @Override
    public final void prepareDialog(Bundle bundle) {
    }

    @Override
    public final WinsetDialogBuilder createBuilder() {
        WinsetDialogBuilder builder = new WinsetDialogBuilder(this.getActivity());
        builder.setMessage(R.string.invalid_service_country_message);
        builder.setPositiveButton(R.string.close_app, this.closeListener);
        return builder;
    }
}
