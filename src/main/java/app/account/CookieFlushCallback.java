/*
 * Once the cookie result arrives, casts it to Boolean and flushes the shared CookieManager's
 * cookies to persistent storage.
 */
package app.account;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;

public final class CookieFlushCallback implements ValueCallback {

    @Override
    public final void onReceiveValue(Object value) {
        Boolean acceptCookies = (Boolean) value;

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.flush();
    }
}
