/*
 * Finishes account removal after the emailed code: a verified code (request 0) opens a
 * confirmation dialog, and removeAccount then sends the delete request (request 3), whose success
 * shows a toast, starts a background task and signs the user out. Verification type "2" ties the
 * code to removal, and replies and failures are routed by request type through onResponse2 and
 * onError2 as in the download flow.
 */
package app.account2;

import com.talriren.pen.common.tools.PenUpApp;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.content.privacy.Privacy;
import com.talriren.pen.ui.common.dialog.RemoveAccountDialog;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DialogCallback;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.account.SsoAccountManager;
import app.prefs.NetworkUtils;
import app.task.ServerResponse;

public class RemoveAccountConfirmFragment extends EmailVerificationFragment {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Set by removeAccount and appended to the removal URL.
     */
    public String userId;

    /**
     * Given to the confirmation dialog as its presenter.
     */
    public final DialogCallback presenterListener = new DialogCallback(this, 3);

    /**
     * Static and given the fragment explicitly; returns early without a signed-in account, and
     * otherwise sends the code as a header on a delete to the removal URL with the user id
     * appended.
     */
    public static void removeAccount(final RemoveAccountConfirmFragment fragment) {
        BaseItem account = SsoAccountManager.getInstance(fragment.getActivity()).account;
        if (account == null) {
            return;
        }
        org.slf4j.helpers.c_2.U0(fragment.getActivity(), true);
        String code = fragment.binding.editTextLayout.getText().toString();
        fragment.userId = account.getId();
        BaseRequestController controller = fragment.presenter;
        Url url =
                Url.withAppendedId(Privacy.PRIVACY_REMOVE_ACCOUNT_URL, fragment.userId);
        url.addExtraHeaders(new Url.Header("x-penup-verificationCode", code));
        controller.startDelete(3, url);
    }

    @Override
    public final void onError2(final int requestType, final Object data, BaseController.Error error, String message) {
        org.slf4j.helpers.c_2.U0(getActivity(), false);
        // Same split as the download flow: SCOM_5201 on the code check marks the field, anything
        // else opens the error dialog.
        if (requestType == 0) {
            if (message != null) {
                if (message.equals("SCOM_5201")) {
                    binding.editTextLayout.showError(getString(R.string.code_incorrect_or_expired));
                    return;
                }
            }
        }
        showError(requestType);
    }

    @Override
    public final void onResponse2(int requestType, Object data, Url url, ServerResponse response) {
        org.slf4j.helpers.c_2.U0(getActivity(), false);
        if (response == null) {
            return;
        }
        String code = response.code;
        if ("SCOM_0000".equals(code)) {
            // 0: code verified, 1: e-mail sent again, 3: account removed
            switch (requestType) {
                case 1:
                    ViewUtils.showToastWithDuration(getActivity(), 1, String.format(getString(R.string.email_sent_toast), email));
                    return;
                case 3:
                    // Sign-out goes through the application context rather than the fragment's
                    // activity, so it does not depend on this screen still being attached.
                    ViewUtils.showToastWithDuration(getActivity(), 1, getString(R.string.remove_account_completed));
                    new Thread(new DispatchRunnable(this, 15)).start();
                    SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext()).signOutAndRedirect();
                    return;
                case 0:
                    // Offline, only a toast appears and no confirmation dialog opens, so the
                    // removal step is not offered without a connection.
                    if (NetworkUtils.isNetworkConnected()) {
                        RemoveAccountDialog confirmDialog = new RemoveAccountDialog();
                        confirmDialog.presenter = presenterListener;
                        WinsetDialogFragment.showFragment(getActivity(), confirmDialog);
                    } else {
                        NetworkUtils.showNetworkErrorToast();
                    }
                    return;
            }
        } else {
            showError(requestType);
        }
    }

    @Override
    public final String getVerificationType() {
        return "2";
    }

    public final void showError(int requestType) {
        Enums.ERROR_TYPE errorType;
        // Picks network or load failure from the connectivity at this moment, not from the failed
        // request.
        if (!NetworkUtils.isNetworkConnected()) {
            errorType = Enums.ERROR_TYPE.NETWORK_ERROR;
        } else {
            errorType = Enums.ERROR_TYPE.DATA_LOAD_FAIL;
        }
        WinsetDialogFragment.showFragment(getActivity(),
                ErrorDialogFragment.newInstance(errorType, requestType, new CallbackDispatcher(this, 27), null));
    }
}
