/*
 * Handles a button press on an EmailDialogBase according to the type given at construction. Type 0
 * dismisses the dialog; any other type reads the dialog's callback as an ItemActionListener and,
 * by its action, sends a verification email from an EmailVerificationFragment (0), a
 * RemoveAccountInitialFragment (1) or a SettingsFragment (any other value).
 */
package com.talriren.pen.ui.common.dialog;

import android.content.DialogInterface;

import app.account2.EmailVerificationFragment;
import app.account2.ItemActionListener;
import app.account2.RemoveAccountInitialFragment;
import androidx.fragment.app.Fragment;
import app.screens.SettingsFragment;

public final class FragmentClickHandler implements DialogInterface.OnClickListener {

    public final int type;
    public final EmailDialogBase target;

    public FragmentClickHandler(EmailDialogBase emailDialogBase, int i) {
        super();
        this.type = i;
        this.target = emailDialogBase;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int type = this.type;
        EmailDialogBase target = this.target;
        switch (type) {
            case 0:
                target.dismissDialog();
                return;
            default:
                EmailDialogBase emailDialogBase = target;
                callbacks.DialogActionTarget dialogActionTarget = emailDialogBase.callback;
                // With no callback the press does nothing. The callback must be an
                // ItemActionListener and its fragment must match its action, or a cast fails;
                // action 1 with a SettingsFragment throws ClassCastException.
                if (dialogActionTarget != null) {
                    ItemActionListener itemActionListener = (ItemActionListener) dialogActionTarget;
                    int i = itemActionListener.action;
                    Fragment fragment = itemActionListener.fragment;
                    switch(i) {
                        case 0:
                            ((EmailVerificationFragment)fragment).sendVerificationEmail();
                            break;
                        case 1:
                            RemoveAccountInitialFragment.sendVerificationEmail((RemoveAccountInitialFragment) fragment);
                            break;
                        default:
                            SettingsFragment.sendEmailRequest((SettingsFragment) fragment);
                            break;
                    }
                }
                return;
        }
    }
}
