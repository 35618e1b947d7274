package app.sns;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.talriren.pen.internal.sns.SnsController;
import com.talriren.pen.internal.sns.SnsInfoManager;

/**
 * Takes the token of a Google account that signed in silently off the main thread, keeps the
 * account in SnsAccountStore and tells the controller's callbacks: OPENED and the account, or
 * OPEN_FAILED without a token.
 */
public final class GoogleSignInTask extends AsyncTask<Void, Void, String> {
    public final GoogleSignInController controller;
    public final GoogleSignInAccount account;

    public GoogleSignInTask(GoogleSignInController controller, GoogleSignInAccount account) {
        this.controller = controller;
        this.account = account;
    }

    @Override
    protected String doInBackground(Void... params) {
        return account.getIdToken();
    }

    @Override
    protected void onPostExecute(String token) {
        if (TextUtils.isEmpty(token)) {
            controller.a = SnsController.SnsState.SNS_STATE_OPEN_FAILED;
        } else {
            SnsAccountStore store = SnsAccountStore.instance;
            SnsAccount google = store.getAccount(SnsInfoManager.SnsType.GOOGLE);
            google.token = token;
            google.userId = account.getId();
            google.email = account.getEmail();
            store.saveAll();
            controller.a = SnsController.SnsState.SNS_STATE_OPENED;
            if (controller.c != null) {
                ((SnsLoginCallback) controller.c).onLoggedIn(google);
            }
        }
        if (controller.b != null) {
            ((SnsCallback) controller.b).onStateChanged((SnsController.SnsState) controller.a);
        }
    }
}
