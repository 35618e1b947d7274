/*
 * Rebuilds every outgoing request with JSON content headers, app and device details, the
 * child-mode flag and the locale. It also adds guest and authentication headers when the account
 * manager has them. The account manager is fetched once per interceptor, but its values are read
 * again for each request, so a token renewed between retries is sent on the next try.
 */
package app.host;

import android.os.Build;
import android.text.TextUtils;

import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.common.tools.PenUpApp;

import app.account.AuthProvider;
import app.account.SsoAccountManager;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import raltatia.jvm.internal.m_2;

public final class HeaderInterceptor implements Interceptor {
    public final SsoAccountManager session = SsoAccountManager.getInstance(PenUpApp.instance.getApplicationContext());

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Request.Builder newBuilder = chain.request().newBuilder();
        // header replaces any value of the same name already on the request rather than adding a
        // second one.
        newBuilder.header("Accept", "application/json");
        newBuilder.header("Content-Type", "application/json; charset=utf-8");
        newBuilder.header("appVersion", m_2.n0(PenUpApp.instance.getApplicationContext()));
        newBuilder.header("appOsVersion", Build.VERSION.RELEASE);
        newBuilder.header("appModel", Build.MODEL);
        SsoAccountManager ssoAccountManager = this.session;
        newBuilder.header("isMinor", ssoAccountManager.isChildMode() ? "true" : "false");
        // Language and country joined by an underscore, e.g. en_US; an empty country leaves just
        // en_.
        newBuilder.header("appLocale", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        if (ssoAccountManager.hasGuestId()) {
            newBuilder.header("guestId", ssoAccountManager.getGuestId());
        }
        String authHeaderName = ssoAccountManager.getAuthHeaderName();
        String accessToken = ssoAccountManager.getAccessToken();
        int flag = org.slf4j.helpers.c_2.s;
        // The token secret and server URL headers are sent only together with an access token, and
        // each only when both its name and its value are non-empty.
        if (!TextUtils.isEmpty(authHeaderName) && !TextUtils.isEmpty(accessToken)) {
            newBuilder.header(authHeaderName, accessToken);
            AuthProvider authProvider = ssoAccountManager.provider;
            String tokenSecretHeaderName = authProvider == null ? null : authProvider.getTokenSecretHeaderName();
            AuthProvider authProvider2 = ssoAccountManager.provider;
            String tokenSecret = authProvider2 == null ? null : authProvider2.getTokenSecret();
            if (!TextUtils.isEmpty(tokenSecretHeaderName) && !TextUtils.isEmpty(tokenSecret)) {
                newBuilder.header(tokenSecretHeaderName, tokenSecret);
            }
            // The server URL header is added for this one account type only.
            if (ssoAccountManager.getAccountType() == AccountType.SAMSUNG_ACCOUNT) {
                String serverUrlHeaderName = ssoAccountManager.provider.getServerUrlHeaderName();
                String serverUrl = ssoAccountManager.provider.getServerUrl();
                if (!TextUtils.isEmpty(serverUrlHeaderName) && !TextUtils.isEmpty(serverUrl)) {
                    newBuilder.header(serverUrlHeaderName, serverUrl);
                }
            }
        }
        return chain.proceed(newBuilder.build());
    }
}
