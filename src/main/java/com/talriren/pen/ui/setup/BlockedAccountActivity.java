package com.talriren.pen.ui.setup;

import android.os.Bundle;

import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;
import com.talriren.pen.winset.WinsetDialogFragment;

/**
 * Opened when the server answers that the account is blocked: the session ends and only the
 * restricted-account notice is shown; closing it closes this screen.
 */
public class BlockedAccountActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loginManager.signOutAndRedirect();
        if (savedInstanceState == null) {
            showBlockingDialog();
        } else {
            BlockedAccountDialog dialog = (BlockedAccountDialog) fragmentManager.findFragmentByTag("com.talriren.pen.winset.c");
            if (dialog != null) {
                dialog.presenter = new DialogCallback(this, 4);
            }
        }
    }

    public final void showBlockingDialog() {
        BlockedAccountDialog dialog = new BlockedAccountDialog();
        dialog.presenter = new DialogCallback(this, 4);
        dialog.setCancelable(false);
        WinsetDialogFragment.showFragment(this, dialog);
    }
}
