// Stand-in for the Facebook SDK's login manager (Facebook sign-in is not rebuilt): neither the Facebook app nor its web login is here, so a login fails at once, unless a test's own call has named the account the login screen answers with.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;

import org.json.JSONObject;

public final class LoginManager {
    /** The request code of the login screen, as the SDK's (0xface). */
    public static final int REQUEST_CODE = 64206;
    private static final LoginManager instance = new LoginManager();
    private static String testToken;
    private static JSONObject testProfile;
    private FacebookCallback<LoginResult> callback;
    private Collection<String> permissions = Collections.emptySet();

    public static LoginManager getInstance() {
        return instance;
    }

    /**
     * For tests only: the account the login screen answers with from now on (its access token and
     * its Graph profile: id, name, email); a null token makes every login fail again.
     */
    public static void setTestAccount(String token, JSONObject profile) {
        testToken = token;
        testProfile = profile;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    /** With a test account the login screen opens for a result; without one the login fails at once. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        this.permissions = permissions;
        if (testToken == null) {
            if (callback != null) {
                callback.onError(new FacebookException("Facebook login is not available"));
            }
            return;
        }
        activity.startActivityForResult(new Intent("com.facebook.LOGIN").setPackage("com.facebook.katana"), REQUEST_CODE);
    }

    /** The login screen's answer: signed in as the test account, or cancelled. */
    public boolean onActivityResult(int resultCode, Intent data) {
        if (callback == null) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK || testToken == null) {
            callback.onCancel();
            return true;
        }
        AccessToken token = new AccessToken(testToken, new Date(System.currentTimeMillis() + 60L * 24 * 3600 * 1000), testProfile);
        AccessToken.setCurrentAccessToken(token);
        callback.onSuccess(new LoginResult(token, new HashSet<>(permissions), new HashSet<>()));
        return true;
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }
}
