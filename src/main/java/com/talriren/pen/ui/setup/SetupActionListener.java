/*
 * Routes the positive and negative buttons of a refresh prompt back to an
 * OnboardingAgreementFragment. The positive button reruns one of four fragment requests, chosen by
 * index, and the negative button can close the hosting activity.
 */
package com.talriren.pen.ui.setup;

import listener.RefreshCallback;

public final class SetupActionListener implements RefreshCallback
{
   public final int index;
   public final boolean finishOnDone;
   public final OnboardingAgreementFragment owner;
    public SetupActionListener(OnboardingAgreementFragment owner, int index, boolean finishOnDone){
        this.owner = owner;
        this.index = index;
        this.finishOnDone = finishOnDone;
    }

    @Override
    public final void onPositiveClick(int paramInt){
       OnboardingAgreementFragment  fragment = owner;
        // Index values outside 0 to 3 make the positive button do nothing, and paramInt is never
        // read.
        if (index == 0)
        {
            fragment.requestNewUserAgreements();
        }
        else if (index == 1)
        {
            fragment.requestExistingUserAgreements();
        }
        else if (index == 2)
        {
            fragment.submitAgreement();
        }
        else if (index == 3) {
            fragment.sendAgreementAcceptance();
        }
    }

    @Override
    public final void onNegativeClick(){
       OnboardingAgreementFragment  fragment = owner;
        // If finishOnDone is false, or the fragment is no longer attached to an activity, a
        // negative click has no effect.
        if (finishOnDone)
        {
            if (fragment.getActivity() != null) {
                fragment.getActivity().finish();
            }
        }
    }
}
