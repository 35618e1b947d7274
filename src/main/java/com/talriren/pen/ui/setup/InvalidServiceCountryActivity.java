package com.talriren.pen.ui.setup;

import android.os.Bundle;

import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.DialogButtonClickListener;
import com.talriren.pen.winset.WinsetDialogFragment;

/**
 * Opened when the server answers that the service is not offered in this country: only the
 * notice is shown, and its button closes the app.
 */
public class InvalidServiceCountryActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        InvalidServiceCountryDialog dialog = (InvalidServiceCountryDialog) fragmentManager.findFragmentByTag("com.talriren.pen.winset.c");
        if (dialog == null) {
            dialog = new InvalidServiceCountryDialog();
            dialog.closeListener = new DialogButtonClickListener(2);
            dialog.setCancelable(false);
            WinsetDialogFragment.showFragment(this, dialog);
        } else {
            dialog.closeListener = new DialogButtonClickListener(2);
        }
    }
}
