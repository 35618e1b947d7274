/*
 * Ends profile setup when run. It clears guest drafts for the logged-in account, if there is one,
 * then hides the progress dialog and closes the host activity. Both switch branches do identical
 * work, so kind does not change the outcome.
 */
package com.talriren.pen.ui.setup;

import android.app.Activity;

import com.talriren.pen.model.BaseItem;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import androidx.fragment.app.FragmentActivity;

public final class SetupFinishRunnable implements Runnable {

    public final int kind;

    public final ProfileSetupFragment owner;

    public final Activity activity;

    public SetupFinishRunnable(ProfileSetupFragment f, FragmentActivity fragmentActivity, int i2) {
        this.kind = i2;
        this.owner = f;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Activity activity = this.activity;
        ProfileSetupFragment f = this.owner;
        switch (i) {
            case 0:
                // Draft clearing is skipped when there is no account manager or no logged-in
                // account; the activity is still finished below.
                if (f.accountManager != null) {
                    BaseItem loginUser = f.accountManager.account;
                    if (loginUser != null) {
                        ViewUtils.clearGuestDrafts(loginUser.getId());
                    }
                }
                // The cast assumes the host is a BaseActivity. The dialog is hidden before finish
                // so it is not left showing over a closing activity.
                if (activity != null) {
                    ((BaseActivity) activity).showProgressDialog(false);
                    activity.finish();
                    break;
                }
                break;
            default:
                if (f.accountManager != null) {
                    BaseItem loginUser2 = f.accountManager.account;
                    if (loginUser2 != null) {
                        ViewUtils.clearGuestDrafts(loginUser2.getId());
                    }
                }
                if (activity != null) {
                    ((BaseActivity) activity).showProgressDialog(false);
                    activity.finish();
                    break;
                }
                break;
        }
    }
}
