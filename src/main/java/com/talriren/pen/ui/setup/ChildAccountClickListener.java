/*
 * Handles the ChildAccountDialog buttons, choosing by type. Continue (0) passes the activity to a
 * DraftItemTask built from the parent fragment and then stores false under
 * KEY_SHOW_ONBOARDING_CHILD_ACCOUNT_NOTICE. Cancel (any other type) calls finishAffinity on the
 * dialog's activity.
 */
package com.talriren.pen.ui.setup;

import android.app.Activity;
import android.content.DialogInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Optional;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.prefs.PreferenceStores;

public final class ChildAccountClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 for the continue button, any other value for cancel, as set in
     * ChildAccountDialog.createBuilder.
     */
    public final int type;
    public final ChildAccountDialog dialog;

    public ChildAccountClickListener(ChildAccountDialog dataInstance, int type) {
        this.type = type;
        this.dialog = dataInstance;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int clickType = this.type;
        ChildAccountDialog dataInstance = this.dialog;
        switch (clickType) {
            case 0:
                int continueMode = ChildAccountDialog.DEFAULT_MODE;
                FragmentActivity fragmentActivity = dataInstance.getActivity();
                // The activity is wrapped in a WeakReference and read back once;
                // Optional.ofNullable then skips the task when getActivity returned null.
                Reference weakReference = new WeakReference(fragmentActivity);
                Fragment parentFragment = dataInstance.parentFragment;
                // With no parent fragment the task is skipped, but the preference below is still
                // written.
                if (parentFragment != null) {
                    Optional.ofNullable((Activity) weakReference.get())
                        .ifPresent(new com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask(parentFragment, 23));
                }
                // Runs on every continue click, even when the activity or the parent fragment was
                // missing.
                PreferenceStores.settingPreferences.putBoolean("KEY_SHOW_ONBOARDING_CHILD_ACCOUNT_NOTICE", false);
                break;
            default:
                int cancelMode = ChildAccountDialog.DEFAULT_MODE;
                // A detached dialog has no activity, so nothing is finished.
                if (dataInstance.getActivity() != null) {
                    dataInstance.getActivity().finishAffinity();
                    break;
                }
                break;
        }
    }
}
