/*
 * Receives the access-token result from the bound account service for requests made with
 * SamsungAuthHandler.REQUEST_CODE. A successful token and server URL go to onAuthResult, and then
 * the binding is torn down by unregistering the callback, clearing saService and unbinding
 * serviceConnection. SaServiceConnection creates one instance per connection and registers it.
 */
package app.account;

import android.os.Bundle;
import android.os.RemoteException;

import com.msc.sa.aidl.ISACallback;
import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import app.prefs.PenLog;

public final class SaCallback extends ISACallback.Stub {

    public final SamsungAuthHandler authHandler;

    public SaCallback(SamsungAuthHandler authHandler) {
        this.authHandler = authHandler;
    }

    @Override
    public final void onReceiveAccessToken(int requestCode, boolean isSuccess, Bundle extras) {
        // Results for any other request code are ignored and leave the binding open.
        if (requestCode == SamsungAuthHandler.REQUEST_CODE) {
            PenLog.logFlagged("e2.s", PLog.LogCategory.SSO_AUTH, "onReceiveAccessToken, isSuccess : " + isSuccess);
            String accessToken = extras.getString("access_token");
            String serverUrl = extras.getString("api_server_url");
            SamsungAuthHandler authHandler = this.authHandler;

            // When the request fails, or the owner's account type is not SAMSUNG_ACCOUNT,
            // onAuthResult is skipped, so no callback or listener hears this result; cleanup still
            // runs.
            if (isSuccess && AccountType.SAMSUNG_ACCOUNT.equals(((SsoAccountManager) authHandler.owner).getAccountType())) {
                authHandler.onAuthResult(PenUpApp.instance.getApplicationContext(), accessToken, serverUrl);
            }

            if (authHandler.saService != null) {
                try {
                    authHandler.saService.unregisterCallback(authHandler.callbackId);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                authHandler.saService = null;
            }
            PenUpApp.instance.getApplicationContext().unbindService(authHandler.serviceConnection);
        }
    }
}
