/*
 * Handles dialog button choices for an OnboardingAgreementFragment, with the behavior picked by
 * kind. Kind 0 closes the whole task on the positive button. Any other kind closes the task on the
 * negative button, and on the positive button opens a profile page through a VIEW intent whose
 * result comes back to the fragment.
 */
package com.talriren.pen.ui.setup;

import android.content.Intent;
import android.net.Uri;

import listener.DialogListener;

public final class SetupDialogListener implements DialogListener
{
   public final int kind;
   public final OnboardingAgreementFragment owner;
    public SetupDialogListener(OnboardingAgreementFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onCancel() {
    }

    // -1 is the positive button, -2 the negative one
    @Override
    public void onChoiceSelected(int paramInt) {
        // Only kind 0 has its own case, so every other kind value falls through to default.
        switch (kind){
            case 0: {
                OnboardingAgreementFragment fragment = owner;
                if (paramInt == -1 && fragment.getActivity() != null) {
                    fragment.getActivity().finishAffinity();
                }
            } break;
            default: {
                OnboardingAgreementFragment fragment1 = owner;
                // Choices other than -1 and -2 are ignored, as is any choice made after the
                // fragment has lost its activity.
                if (paramInt != -2) {
                    if (paramInt == -1) {
                        Intent localIntent = new Intent("android.intent.action.VIEW");
                        localIntent.setData(Uri.parse("samsungaccount://ProfilePage"));
                        fragment1.startActivityForResult(localIntent, 4002);
                    }
                } else if (fragment1.getActivity() != null) {
                    fragment1.getActivity().finishAffinity();
                }
                }
                break;
        }
    }
}
