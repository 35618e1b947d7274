/*
 * Declares what each sign-in provider supplies to the account layer. This covers starting login
 * and loading a saved account, and requesting, saving and reporting access tokens through
 * AuthCallback. It also covers queuing expired-token listeners, forwarding activity results, and
 * exposing the header names, token secret and server URL used with a token.
 */
package app.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.talriren.pen.account.sso.AccountStatusCallback;
import com.talriren.pen.ui.setup.SignInAccountStatusListener;

public interface AuthProvider {
    void loadSavedAccount(Context context);
    void setServerUrl(String url);
    void onAuthResult(Context context, String token, String serverUrl);
    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);
    void onResume();
    void disconnect();
    void requestAccessToken(Context context, AuthCallback callback, Boolean isExpired);
    String getServerUrl();
    String getTokenSecretHeaderName();
    void addExpiredListener(Context context, AccountStatusCallback listener);
    void saveAccessToken(Context context, String token);
    String getTokenSecret();
    String getServerUrlHeaderName();
    boolean isLoggedIn(Context context);
    String getTokenHeaderName();
    void reset();
    void startLogin(Activity activity, SignInAccountStatusListener signInListener);

}
