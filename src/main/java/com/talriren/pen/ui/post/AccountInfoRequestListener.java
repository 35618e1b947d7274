package com.talriren.pen.ui.post;

import app.task.ServerResponse;

import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.RequestCallback;

/**
 * Kind 0: the post screen's account info request (PostFragment.initValues). Either way the
 * account stops loading, and the progress stays only while the contents still load.
 */
public final class AccountInfoRequestListener implements RequestCallback {
    public final PostArtworkActivity activity;
    public final Object controller;
    public final int kind;

    public AccountInfoRequestListener(PostArtworkActivity activity, Object controller, int kind) {
        this.activity = activity;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void onError2(int requestCode, Object tag, BaseController.Error error, String message) {
        activity.isAccountLoading.set(false);
        activity.showProgressDialog(activity.isContentLoading.get());
    }

    @Override
    public final void onResponse2(int requestCode, Object tag, Url url, ServerResponse response) {
        activity.isAccountLoading.set(false);
        activity.showProgressDialog(activity.isContentLoading.get());
    }
}
