/*
 * Drives the download-your-data verification: after the inherited screen collects the code, a
 * verified code (request 0) triggers the data download request (request 2), whose success shows a
 * toast with the address and leaves the screen. Server replies arrive in onResponse2 and failures
 * in onError2, both keyed by the request type the fragment passed to the controller; verification
 * type "1" tells the server which flow the code belongs to.
 */
package app.account2;

import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.content.privacy.Privacy;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.account.SsoAccountManager;
import app.prefs.NetworkUtils;
import app.task.ServerResponse;

public class DownloadDataVerificationFragment extends EmailVerificationFragment {
    public static final int DEFAULT_TYPE = 0;

    @Override
    public final void onError2(int requestType, Object data, BaseController.Error error, String message) {
        org.slf4j.helpers.c_2.U0(getActivity(), false);
        // Only a failed code check reporting SCOM_5201 marks the code field inline; every other
        // failure, including other messages for request 0, opens the error dialog.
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
        // A reply without SCOM_0000 is treated as a failure; a success for a request type not
        // listed below does nothing.
        if ("SCOM_0000".equals(code)) {
            // 0: code verified, 1: e-mail sent again, 2: download link sent
            switch (requestType) {
                case 1:
                    ViewUtils.showToastWithDuration(getActivity(), 1, String.format(getString(R.string.email_sent_toast), this.email));
                    return;
                case 2:
                    ViewUtils.showToastWithDuration(getActivity(), 1, String.format(getString(R.string.email_sent_with_a_link_to_download_toast), this.email));
                    // getActivity() is null once the fragment is detached, so the back navigation
                    // is skipped then.
                    if (getActivity() != null) {
                        getActivity().onBackPressed();
                    }
                    return;
                case 0:
                    downloadAccountData();
                    return;
            }
        } else {
            showError(requestType);
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // A null bundle means first creation, so the sent-email toast is not repeated after a
        // rotation; email was already read by super.onViewCreated.
        if (bundle == null) {
            ViewUtils.showToastWithDuration(getActivity(), 1, String.format(getString(R.string.email_sent_toast), this.email));
        }
    }

    @Override
    public final String getVerificationType() {
        return "1";
    }

    public final void downloadAccountData() {
        BaseItem account = SsoAccountManager.getInstance(getActivity()).account;
        if (account == null) {
            return;
        }
        // Runs after the code was verified, and sends the same code again in a request header of
        // the download URL together with an item form for the account id.
        org.slf4j.helpers.c_2.U0(getActivity(), true);
        String code = this.binding.editTextLayout.getText().toString();
        String id = account.getId();
        BaseRequestController controller = this.presenter;
        Url url = Privacy.PRIVACY_DOWNLOAD_URL;
        url.addExtraHeaders(new Url.Header("x-penup-verificationCode", code));
        controller.startInsert(2, url, new com.talriren.pen.account.ItemRequestForm(id, 2));
    }

    public final void showError(int requestType) {
        Enums.ERROR_TYPE errorType;
        // The dialog kind is picked from connectivity at the moment of the error, not from the
        // error itself.
        if (!NetworkUtils.isNetworkConnected()) {
            errorType = Enums.ERROR_TYPE.NETWORK_ERROR;
        } else {
            errorType = Enums.ERROR_TYPE.DATA_LOAD_FAIL;
        }
        WinsetDialogFragment.showFragment(getActivity(),
                ErrorDialogFragment.newInstance(errorType, requestType, new CallbackDispatcher(this, 25), null));
    }
}
