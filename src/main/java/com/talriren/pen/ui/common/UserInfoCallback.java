/*
 * Serves a BaseActivity as the Retrofit callback for the user-info request and as the listener for
 * the agreement and refresh dialogs. A response body leads, by the birthdate check, to either the
 * agreement dialog or a confirm dialog. Confirming shows a progress dialog and sends the guest
 * agreement update. The refresh outcomes retry or report the favorite toggle and then clear the
 * artwork observable's listener.
 */
package com.talriren.pen.ui.common;

import app.account.SsoAccountManager;
import callback.ConfirmationListener;
import app.prefs.PenLog;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.controller.AgreementController;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.observer.RefreshCallback;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.setup.SaUserInfoResponse;
import com.talriren.pen.winset.WinsetDialogFragment;

import vellalor.preference.KindListener;

import raltatia.reflect.AppUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class UserInfoCallback implements Callback, RefreshCallback, ConfirmationListener {

    public final BaseActivity activity;

    public UserInfoCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        BaseActivity act = activity;
        // The flag records whether the account manager holds an account, and it decides which
        // agreement ids filterAgreementIds keeps from act.fragments.
        boolean isAdultUser = SsoAccountManager.getInstance(act).hasAccount();
        String targetAgreements = AppUtils.joinAgreementIds(
                AppUtils.filterAgreementIds(act.fragments, isAdultUser));

        AgreementController controller = new AgreementController(act);
        controller.setRequestListener(new KindListener(this, 0));

        String guestUserId = SsoAccountManager.getInstance(act).getGuestId();
        // The dialog is shown before the update starts; the update's result goes to the
        // KindListener built with kind 0.
        act.showProgressDialog(true);
        controller.updateGuestAgreement(
                0,
                guestUserId,
                targetAgreements,
                AppUtils.getRegionCode(),
                true
        );
    }

    @Override
    public void onFailed() {
        // The cast requires a BaseDetailActivity. The dialog's callback is ActivityActionCallback
        // kind 0, whose positive click calls toggleFavorite on this activity again.
        WinsetDialogFragment.showFragment((BaseDetailActivity) activity, ErrorDialogFragment.newInstance(
                Enums.ERROR_TYPE.SAVE_FAIL, 0, new ActivityActionCallback(this, 0), null));
        PenLog.logError(BaseDetailActivity.TAG, PLog.LogCategory.OBSERVER, "Refreshing artworkItem is failed.");
        // The listener is cleared in both onFailed and onUnchanged once the outcome has been
        // handled.
        ObserverHub.getInstance().registry.getArtworkObservable().listener = null;
    }

    @Override
    public void onUnchanged() {
        ((BaseDetailActivity) activity).toggleFavorite();
        ObserverHub.getInstance().registry.getArtworkObservable().listener = null;
    }

    @Override
    public void onCancel() {
        activity.finishAffinity();
    }

    @Override
    public void onFailure(Call call, Throwable error) {
        int code = BaseActivity.DEFAULT_VALUE;
        PenLog.logError("com.talriren.pen.ui.common.BaseActivity", PLog.LogCategory.NETWORK,
                "/v2/profile/user/userinfo is failed");
        error.printStackTrace();
    }

    @Override
    public void onResponse(Call call, Response response) {
        SaUserInfoResponse body = (SaUserInfoResponse) response.body();
        // A null body, such as the one Retrofit gives for an unsuccessful HTTP status, only logs.
        if (body == null) {
            int code = BaseActivity.DEFAULT_VALUE;
            PenLog.logError("com.talriren.pen.ui.common.BaseActivity", PLog.LogCategory.NETWORK,
                    "response of /v2/profile/user/userinfo is null");
            return;
        }

        // The value from m_2.L for the birthdate is compared with getMinorAge(). With a minimum of
        // 18, a value of 18 shows the agreement dialog and 17 shows the confirm dialog.
        int age = raltatia.jvm.internal.m_2.L(body.getBirthdate());
        int minAge = AppUtils.getMinorAge();
        BaseActivity act = activity;
        if (age >= minAge) {
            AppUtils.showAgreementDialog(act, act.fragments,
                    act.loginManager.hasAccount(), true, act.fragmentCallback);
        } else {
            int code = BaseActivity.DEFAULT_VALUE;
            act.showConfirmDialog();
        }
    }
}
