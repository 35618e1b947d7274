/*
 * Routes several dialog and save callbacks to the object given as target, with type deciding what
 * onCancel does. onResult passes the result code to the presenter's activity and history model.
 * onError may first dispatch to the history model and then passes the code to the image model.
 * onConfirm sends the onboarding agreement, and onDismiss does nothing.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import app.drawing.actions.ProDrawingCommandConsumer;
import app.drawing.actions.ViewUpdateConsumer;
import com.talriren.pen.ui.post.PostArtworkFragment;
import com.talriren.pen.ui.post.PostFragment;
import com.talriren.pen.ui.post.PostFragmentRef;
import com.talriren.pen.ui.setup.BlockedAccountActivity;
import com.talriren.pen.ui.setup.OnboardingAgreementFragment;
import callback.CancelListener;
import callback.ConfirmationListener;
import dialog.DialogResultListener;
import androidx.fragment.app.Fragment;
import save.SaveCallback;

/**
 * One class serves several dialog listeners. target must match the callback used: ProDrawingPresenter
 * for onResult and onError, OnboardingAgreementFragment for onConfirm, and the type-specific class
 * for onCancel. Any other target throws ClassCastException.
 */
public final class DialogCallback implements SaveCallback, DialogResultListener, CancelListener, ConfirmationListener, com.talriren.pen.ui.common.dialog.DialogCallback {
    public final int type;
    public final Object target;

    public DialogCallback(Object target, int i) {
        this.type = i;
        this.target = target;
    }

    @Override
    public final void onResult(int resultCode) {
        ProDrawingPresenter presenter = (ProDrawingPresenter) this.target;
        // The same result code goes to both models, wrapped with kind 23 for the activity and kind
        // 24 for the history model.
        presenter.getActivity().ifPresent(new ViewUpdateConsumer(resultCode, 23));
        presenter.getHistoryModel().ifPresent(new ViewUpdateConsumer(resultCode, 24));
    }

    @Override
    public final void onConfirm() {
        OnboardingAgreementFragment fragment = (OnboardingAgreementFragment) this.target;
        fragment.sendAgreementAcceptance();
    }

    @Override
    public final void onError(int e) {
        ProDrawingPresenter presenter = (ProDrawingPresenter) this.target;
        // Error 6 also releases the document model. Every error code, 6 included, is then
        // forwarded to the image model.
        if (e == 6) {
            presenter.getHistoryModel().ifPresent(new DispatchConsumer(5));
        }
        // This callback itself is passed along with the code, so the consumer gets a reference
        // back to it.
        presenter.getImageModel().ifPresent(new ProDrawingCommandConsumer(this, e, 7));
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onCancel() {
        // Types 1 and 2 finish the activity hosting the fragment, and type 4 finishes the
        // BlockedAccountActivity directly. Any other type calls finishAffinity, which also
        // finishes the activities beneath it in the task that share its affinity.
        switch (this.type) {
            case 1: {
                PostFragmentRef ref = (PostFragmentRef) this.target;
                // getActivity returns null once the fragment is detached, so a late cancel does
                // nothing instead of throwing.
                if (ref.fragment.getActivity() != null) {
                    PostArtworkFragment postFragment = ref.fragment;
                    // Even with an attached activity, the screen is finished only when
                    // bringBackState.canFinish() allows it; otherwise cancel leaves it open.
                    if (postFragment.bringBackState.canFinish()) {
                        postFragment.getActivity().finish();
                    }
                }
                return;
            }
            case 2: {
                Fragment fragment = (PostFragment) this.target;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finish();
                }
                return;
            }
            case 4:
                ((BlockedAccountActivity) this.target).finish();
                return;
            default: {
                Fragment fragment = (OnboardingAgreementFragment) this.target;
                if (fragment.getActivity() != null) {
                    fragment.getActivity().finishAffinity();
                }
                return;
            }
        }
    }
}
