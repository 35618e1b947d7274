/*
 * Handles taps on the two controls of an email verification screen: action 0 submits the typed
 * code through the owning fragment, and any other action opens a dialog for sending the
 * verification email again. The owner fragment supplies the activity, the dialog callback and the
 * verification call, so the listener keeps no state of its own beyond the action code.
 */
package app.account2;

import android.view.View;

import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.ui.common.dialog.EmailDialogBase;
import com.talriren.pen.ui.common.dialog.EmailDownloadDialog;
import com.talriren.pen.ui.common.dialog.EmailInputDialog;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.account.SsoAccountManager;
import app.prefs.NetworkUtils;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; EmailVerificationFragment passes 0 for the confirm button and 1 for
     * the resend title text, and every value other than 0 falls to the default branch.
     */
    public final int action;
    public final EmailVerificationFragment owner;

    public ActionClickListener(EmailVerificationFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        EmailDialogBase emailDialog;
        int i = this.action;
        EmailVerificationFragment fragment = this.owner;
        int type;

        // 0: submit the entered code, otherwise offer to send the verification e-mail again
        switch (i) {
            case 0:
                type = EmailVerificationFragment.TYPE;
                fragment.verifyCode();
                break;
            default:
                type = EmailVerificationFragment.TYPE;
                // Offline taps only show the network error toast, so no dialog opens without a
                // connection.
                if (!NetworkUtils.isNetworkConnected()) {
                    NetworkUtils.showNetworkErrorToast();
                } else {
                    SsoAccountManager accountManager = SsoAccountManager.getInstance(fragment.getActivity());
                    ArtistItem currentUser = accountManager.account;
                    // Stays null when no account is signed in, and the dialog then gets a null
                    // current email.
                    String emailId = null;

                    if (currentUser != null) {
                        emailId = currentUser.getEmailId();
                    }

                    boolean isDownloadFragment = fragment instanceof DownloadDataVerificationFragment;
                    ItemActionListener resendListener = fragment.resendListener;

                    // Download screens get the download dialog and every other subclass gets the
                    // plain input dialog; both are wired to the fragment's resend listener and
                    // prefilled with the same email.
                    if (isDownloadFragment) {
                        EmailDownloadDialog downloadDialog = new EmailDownloadDialog();
                        emailDialog = downloadDialog;
                        downloadDialog.callback = resendListener;
                        downloadDialog.currentEmail = emailId;
                    } else {
                        EmailInputDialog inputDialog = new EmailInputDialog();
                        emailDialog = inputDialog;
                        inputDialog.callback = resendListener;
                        inputDialog.currentEmail = emailId;
                    }

                    WinsetDialogFragment.showFragment(fragment.getActivity(), emailDialog);
                }
                break;
        }
    }
}
