package com.talriren.pen.ui.setup;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import com.sybebex.app.signin.sasdk.browser.BrowserUtil;
import com.sybebex.app.signin.sasdk.common.Encryption;
import com.talriren.pen.common.tools.PLog;

import app.account.AuthProvider;
import app.account.SamsungAuthHandler;
import app.account.SsoAccountManager;
import app.auth.RefreshTokenCallback;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import java.security.SecureRandom;
import java.util.Locale;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Web sign-in with the account service when its app is not on the device: signIn opens the
 * service's sign-in page in a browser, and the page sends the browser back here with an
 * authorization code (or an error), which is traded for the access token.
 */
public class SaResponseReceiverActivity extends Activity {
    public static final String CLIENT_ID = "CLIENT_ID_PLACEHOLDER";
    /** The account service's sign-in page; the setting "sa.server" names the service. */
    public static final String SERVER_PROPERTY = "sa.server";
    public static String codeVerifier;
    public static long lastRefreshRequestTime;
    public static SaAuthApi authApi;

    public static String redirectUri(Activity activity) {
        return activity.getPackageName() + "://signin";
    }

    /**
     * Builds the API for the account server the last sign-in named (stored from its redirect).
     */
    public static void initAuthApi() {
        String server = PreferenceStores.thirdPartyAccount.getString("KEY_THIRD_PARTY_AUTH_SERVER_URL");
        if (TextUtils.isEmpty(server)) {
            server = System.getProperty(SERVER_PROPERTY, "");
        }
        authApi = new Retrofit.Builder()
                .baseUrl(server.endsWith("/") ? server : server + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(SaAuthApi.class);
    }

    /**
     * Opens the sign-in page with a fresh PKCE verifier. The result comes back through onCreate.
     */
    public static void signIn(Activity activity) {
        byte[] random = new byte[32];
        new SecureRandom().nextBytes(random);
        codeVerifier = Base64.encodeToString(random, Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        Uri page = Uri.parse(System.getProperty(SERVER_PROPERTY, "")).buildUpon()
                .appendEncodedPath("accounts/v1/signin")
                .appendQueryParameter("response_type", "code")
                .appendQueryParameter("client_id", CLIENT_ID)
                .appendQueryParameter("redirect_uri", redirectUri(activity))
                .appendQueryParameter("code_challenge", Encryption.generateCodeChallenge(codeVerifier))
                .appendQueryParameter("code_challenge_method", "S256")
                .build();
        Bundle bundle = new Bundle();
        bundle.putString("uri", page.toString());
        BrowserUtil.initUsableBrowsers(activity);
        BrowserUtil.createBrowser(activity, activity, bundle).start();
    }

    /**
     * Asks the account server for the signed-in user's profile.
     */
    public static void requestUserInfo(Callback callback) {
        initAuthApi();
        String accessToken = PreferenceStores.accountPreferences.getString("key_access_token");
        String userId = PreferenceStores.thirdPartyAccount.getString("KEY_THIRD_PARTY_USER_ID");
        authApi.getUserInfo("Bearer " + accessToken, userId, CLIENT_ID).enqueue(callback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent() == null ? null : getIntent().getData();
        String code = data == null ? null : data.getQueryParameter("code");
        PenLog.logDebug("com.talriren.pen.ui.setup.SaResponseReceiverActivity", PLog.LogCategory.SSO_AUTH, "sign-in result, code received : " + (code != null));
        if (code == null) {
            // The page was left or failed: the sign-in that is waiting hears FAIL.
            AuthProvider provider = SsoAccountManager.getInstance(getApplicationContext()).provider;
            if (provider instanceof SamsungAuthHandler) {
                provider.onAuthResult(getApplicationContext(), null, null);
            }
        } else {
            String authServer = data.getQueryParameter("auth_server_url");
            if (!TextUtils.isEmpty(authServer) && isAccountServer(authServer)) {
                PreferenceStores.thirdPartyAccount.putString("KEY_THIRD_PARTY_AUTH_SERVER_URL", authServer);
            }
            initAuthApi();
            authApi.requestAccessToken("authorization_code", code, CLIENT_ID, codeVerifier).enqueue(new RefreshTokenCallback(this, 1));
        }
        finish();
    }

    /** True when the url is on the configured account service's host or one of its subdomains. */
    private static boolean isAccountServer(String url) {
        Uri uri = Uri.parse(url);
        Uri own = Uri.parse(System.getProperty(SERVER_PROPERTY, ""));
        String host = uri.getHost();
        String ownHost = own.getHost();
        if (host == null || TextUtils.isEmpty(ownHost) || uri.getScheme() == null
                || !uri.getScheme().equalsIgnoreCase(own.getScheme())) {
            return false;
        }
        host = host.toLowerCase(Locale.ROOT);
        ownHost = ownHost.toLowerCase(Locale.ROOT);
        return host.equals(ownHost) || host.endsWith("." + ownHost);
    }
}
