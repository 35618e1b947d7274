/*
 * Sends one HTTP request per call and turns the reply into a ServerResponse. execute builds a
 * Request from the URL, method and body and records the start time under the URL path.
 * openConnection then sets timeouts, the session cookie, auth headers, device and locale headers,
 * caller headers and the body. ServerResponse.parse reads the reply, and storeCookie keeps the
 * first Set-Cookie value in the shared SsoAccountManager. That manager is the state shared across
 * calls: openConnection reads its cookie and tokens and storeCookie writes the cookie back, so a
 * cookie set by one reply is sent with the next credentialed request.
 */
package app.task;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.request.Request;
import com.talriren.pen.controller.request.Request$HttpMethod;

import app.account.SsoAccountManager;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.prefs.TimerLog;

import network.RequestBody;
import network.RequestValueConvertible;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;


import raltatia.jvm.internal.m_2;

public final class HttpClient {
    public static HttpClient sharedInstance;
    /**
     * Fixed to "application/json; charset=utf-8" and sent as the Content-Type on GET and DELETE,
     * which carry no body.
     */
    public static final String contentType = String.format("application/json; charset=%s", "utf-8");
    public static final Object instanceLock = new Object();
    public final SsoAccountManager session;

    public HttpClient(Context context) {
        // The manager gets the application context rather than the given one, or null when context
        // is null; storeCookie persists the cookie only while that context reference still holds a
        // context.
        this.session = SsoAccountManager.getInstance(context != null ? context.getApplicationContext() : null);
    }

    /**
     * The URL, method, body and extra headers are read from the request. Every header is
     * set before the body stream is opened, because opening it starts the request.
     */
    public final HttpURLConnection openConnection(Request queue, RequestHandle requestHandle, boolean includeCredentials) throws IOException {
        URL url = queue.url;
        HttpURLConnection httpURLConnection;
        try {
            httpURLConnection = (HttpURLConnection) url.openConnection();
            // The handle gets a weak reference, set under RequestHandle.connectionLock, so it does
            // not keep the connection from being collected; a null handle skips this step.
            if (requestHandle != null) {
                synchronized (RequestHandle.connectionLock) {
                    requestHandle.connection = new WeakReference<>(httpURLConnection);
                }
            }
        } catch (IOException unused) {
            // The rethrown exception carries only the URL path, not the original cause.
            throw new IOException("Failed to create connection for " + url.getPath());
        }
        String httpHeaderName = this.session.cookie;
        // The session cookie is sent only on credentialed calls, and execute passes true for every
        // call it makes.
        if (httpHeaderName != null && includeCredentials) {
            httpURLConnection.setRequestProperty("Cookie", httpHeaderName);
        }
        // Timeouts are in milliseconds: 300000 (five minutes) for POST and 60000 (one minute) for
        // every other method, and the same value is used for both connect and read.
        if (Request$HttpMethod.POST.equals(queue.method)) {
            httpHeaderName = "300000";
        } else {
            httpHeaderName = "60000";
        }
        httpURLConnection.setConnectTimeout(Integer.parseInt(httpHeaderName));
        httpURLConnection.setReadTimeout(Integer.parseInt(httpHeaderName));
        String authHeaderName = this.session.getAuthHeaderName();
        String accessToken = this.session.getAccessToken();
        boolean isTokenAvailable = this.session.hasAccount;
        // Auth headers are added only when credentials are wanted and both header name and token
        // are non-empty. In addition, either an account exists or the URL matches an exception: it
        // contains /artist/me, contains /agreement/user/, or ends in /artist on a POST. For
        // example, a GET to .../artist/me with a token but no account still gets the header.
        if (includeCredentials && (isTokenAvailable || (url.toString().contains("/artist/me") || (url.toString().contains("/agreement/user/") && !TextUtils.isEmpty(accessToken))) || (url.toString().endsWith("/artist") && Request$HttpMethod.POST.equals(queue.method))) && !TextUtils.isEmpty(authHeaderName) && !TextUtils.isEmpty(accessToken)) {
            httpURLConnection.setRequestProperty(authHeaderName, accessToken);
            // With no provider, both name and value are null, so the secret header is skipped.
            authHeaderName = this.session.provider == null ? null : this.session.provider.getTokenSecretHeaderName();
            accessToken = this.session.provider == null ? null : this.session.provider.getTokenSecret();
            if (!TextUtils.isEmpty(authHeaderName) && !TextUtils.isEmpty(accessToken)) {
                httpURLConnection.setRequestProperty(authHeaderName, accessToken);
            }
            // For this account type the provider's server URL is also sent, again only when both
            // its header name and value are non-empty.
            if (this.session.getAccountType() == AccountType.SAMSUNG_ACCOUNT) {
                authHeaderName = this.session.provider.getServerUrlHeaderName();
                accessToken = this.session.provider.getServerUrl();
                if (!TextUtils.isEmpty(authHeaderName) && !TextUtils.isEmpty(accessToken)) {
                    httpURLConnection.setRequestProperty(authHeaderName, accessToken);
                }
            }
        } else {
            PenLog.logDebug("j2.j", PLog.LogCategory.NETWORK, "createHttpConnection: token - explore");
        }
        PLog.LogCategory penLog = PLog.LogCategory.NETWORK;
        String canonicalName = HttpClient.class.getCanonicalName();
        PenLog.logDebug("Response", penLog, String.format("%s.submitForm()", canonicalName));
        httpURLConnection.setRequestProperty("appModel", Build.MODEL);
        httpURLConnection.setRequestProperty("appVersion", m_2.n0(PenUpApp.instance.getApplicationContext()));
        httpURLConnection.setRequestProperty("appOsVersion", Build.VERSION.RELEASE);
        httpURLConnection.setRequestProperty("appLocale", Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry());
        httpURLConnection.setRequestProperty("Accept", "application/json");
        httpURLConnection.setRequestProperty("isMinor", this.session.isChildMode() ? "true" : "false");
        httpURLConnection.setRequestMethod(queue.method.name());
        // Caller headers are set after the default headers, so setRequestProperty lets them
        // replace appModel, Accept or isMinor; guestId and Content-Type are set later and override
        // any caller value with the same name.
        HashMap<String, String> hashMap = queue.headers;
        if (hashMap != null) {
            for (Map.Entry<String, String> next : hashMap.entrySet()) {
                httpURLConnection.setRequestProperty(next.getKey(), next.getValue());
            }
        }
        if (this.session.hasGuestId()) {
            httpURLConnection.setRequestProperty("guestId", this.session.getGuestId());
        }
        switch (queue.method) {
            case DELETE:
            case GET:
                httpURLConnection.setRequestProperty("Content-Type", contentType);
                break;
            case POST:
            case PUT: {
                RequestBody requestBody = queue.body;
                // A POST or PUT without a body is sent with no body and no Content-Type, and only
                // a warning is logged.
                if (requestBody == null) {
                    PenLog.logWarn("j2.j", PLog.LogCategory.NETWORK, "Request value is empty");
                    break;
                } else {
                    byte[] content = requestBody.toBytes(PenUpApp.instance.getApplicationContext());
                    // Content-Length is the byte count of the encoded body, so 42 bytes gives
                    // "42"; a body that yields null bytes aborts the request with an IOException
                    // before anything is written.
                    if (content != null) {
                        httpURLConnection.setDoOutput(true);
                        httpURLConnection.setRequestProperty("Content-Type", requestBody.getContentType());
                        httpURLConnection.setRequestProperty("Content-Length", Integer.toString(content.length));
                        // try-with-resources closes the stream after writing even if write fails;
                        // the finally block only logs.
                        try (OutputStream outputStream = httpURLConnection.getOutputStream()) {
                            PLog.LogCategory penLog2 = PLog.LogCategory.NETWORK;
                            String canonicalName2 = HttpClient.class.getCanonicalName();
                            PenLog.logDebug("Response", penLog2, String.format("%s.submitForm() - output.write", canonicalName2));
                            outputStream.write(content);
                            outputStream.flush();
                        } finally {
                            PLog.LogCategory penLog3 = PLog.LogCategory.NETWORK;
                            String canonicalName3 = HttpClient.class.getCanonicalName();
                            PenLog.logDebug("Response", penLog3, String.format("%s.submitForm() - output.close", canonicalName3));
                        }
                        break;
                    } else {
                        throw new IOException("Failed to get content body");
                    }
                }
            }
            default:
                break;
        }
        return httpURLConnection;
    }

    /**
     * Errors from URL parsing and from encoding the JSON body in the Request constructor are
     * wrapped in IOException, so callers handle a single exception type.
     */
    public final ServerResponse execute(Url url, Request$HttpMethod httpMethod, RequestValueConvertible requestValueConvertible, RequestHandle requestHandle) throws IOException {
        Request buildRequest;
        HttpURLConnection httpURLConnection = null;
        try {
            buildRequest = new Request(url, httpMethod, requestValueConvertible);
        } catch (MalformedURLException unused) {
            throw new IOException(url.getPath() + " could not be parsed as a URL");
        } catch (JSONException e) {
            throw new IOException(e);
        }
        try {
            // Record the start time of the request for this path.
            String path = url.getPath();
            long currentTimeMillis = System.currentTimeMillis();
            HashMap<String, Long> timers = TimerLog.mTimerHashMap;
            // A missing timer map only logs a warning, and the request still goes ahead.
            if (timers == null) {
                PenLog.logWarn("i2.l", PLog.LogCategory.COMMON, "mTimerHashMap is null");
            } else {
                timers.put(path, currentTimeMillis);
            }
            httpURLConnection = openConnection(buildRequest, requestHandle, true);
            // parse reads the whole body before storeCookie and disconnect run.
            ServerResponse response = ServerResponse.parse(httpURLConnection);
            storeCookie(httpURLConnection);
            return response;
        } finally {
            // disconnect runs whether parse succeeds or throws; if openConnection itself throws,
            // the variable is still null and nothing is disconnected here.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }

    /**
     * Only the first Set-Cookie value is kept. It replaces the session cookie when it is non-empty
     * and different, and it is saved under key_cookie only while the manager's context reference
     * is live. A reply without Set-Cookie leaves the cookie unchanged.
     */
    public final void storeCookie(HttpURLConnection connection) {
        List<String> list = connection.getHeaderFields().get("Set-Cookie");
        if (list != null) {
            String str = list.get(0);
            SsoAccountManager ssoAccountManager = this.session;
            if (!TextUtils.isEmpty(str) && !str.equals(ssoAccountManager.cookie)) {
                ssoAccountManager.cookie = str;
                if (ssoAccountManager.contextRef != null && ssoAccountManager.contextRef.get() != null) {
                    PreferenceStores.preferences.putString("key_cookie", ssoAccountManager.cookie);
                }
            }
        }
    }
}
