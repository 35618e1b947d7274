/*
 * Turns one request's outcome into screen updates: a successful reply is applied to the target,
 * while a failure becomes a data-load error dialog. For kind 0, a reply that cannot be parsed also
 * becomes that dialog. The dialog is handed a CallbackDispatcher that wraps this same callback.
 */
package com.talriren.pen.ui.post;

import app.category.CategoryRegistry;
import app.task.ServerResponse;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.TypedItemController;
import com.talriren.pen.controller.VersionCheckController;
import com.talriren.pen.model.VersionItem;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.fragment.app.FragmentActivity;

/**
 * Request callbacks of the post screens. Kind 0: the host activity's version check (controller a
 * VersionCheckController); kind 1: the fragment's category list (controller a TypedItemController).
 * A failed request offers a retry, or closes the screen (CallbackDispatcher 21 and 23).
 */
public final class PostArtworkCallback implements RequestCallback {
    public final Object target;
    public final Object controller;
    /**
     * Chooses both how target is cast and which dispatcher action the error dialog gets; any value
     * other than 0 takes the fragment path.
     */
    public final int kind;

    public PostArtworkCallback(Object target, Object controller, int kind) {
        this.target = target;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onError2(int requestCode, Object tag, BaseController.Error error, String message) {
        FragmentActivity activity;
        if (kind == 0) {
            activity = (PostArtworkActivity) target;
        } else {
            PostArtworkFragment fragment = (PostArtworkFragment) target;
            // The loading flag is cleared before updateLockState, so the lock state is worked out
            // as no longer loading.
            fragment.isCategoryLoading.set(false);
            fragment.updateLockState();
            activity = fragment.getActivity();
        }
        // getActivity returns null once the fragment is detached, and then no dialog is shown.
        if (activity != null) {
            WinsetDialogFragment.showFragment(activity, ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.DATA_LOAD_FAIL,
                    requestCode, new CallbackDispatcher(this, kind == 0 ? 21 : 23), null));
        }
    }

    @Override
    public final void onResponse2(int requestCode, Object tag, Url url, ServerResponse response) {
        if (kind == 0) {
            try {
                VersionItem version = VersionCheckController.parseVersion(response);
                if (version != null) {
                    PostArtworkActivity.checkLatestVersion((PostArtworkActivity) target, version.getCurrent());
                }
            } catch (Exception e) {
                // A parse failure goes through the same error path, so it gets the same retry
                // dialog as a failed request.
                onError2(requestCode, tag, BaseController.Error.INVALID_RESPONSE, e.getMessage());
            }
            return;
        }
        PostArtworkFragment fragment = (PostArtworkFragment) target;
        // The controller is cast here, so for kind 1 it must be a TypedItemController; its
        // refreshed list replaces the registry's category items before the loading lock is
        // released.
        CategoryRegistry.setCategoryItems(((TypedItemController) controller).getRefreshList(url, response));
        fragment.isCategoryLoading.set(false);
        fragment.updateLockState();
    }
}
