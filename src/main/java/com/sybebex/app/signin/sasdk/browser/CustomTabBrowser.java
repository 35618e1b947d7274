/*
 * Opens the URL in a browser through the Custom Tabs service. start binds to the service of
 * mTargetBrowserPackageName. Once connected, the client is stored, warmed up and used to launch
 * the tab, and a session is created lazily along the way. Client, session and connection are
 * shared fields that onServiceDisconnected and unbindCustomTabsService reset, and
 * unbindCustomTabsService must be called to release the binding made by start.
 */
package com.sybebex.app.signin.sasdk.browser;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.customtabs.ICustomTabsService;

import com.sybebex.app.signin.sasdk.common.SDKLog;

import java.util.Iterator;
import java.util.List;

import tabs.TabsServiceConnection;
import tabs.TabsSession;
import tabs.TabCallback;
import tabs.TabsCallbackWrapper;
import tabs.TabsClient;

import androidx.core.app.BundleCompat;

import androidx.core.content.ContextCompat;

import app.sync.TypedHolder;

public class CustomTabBrowser
        extends BaseBrowser {

    private static final String TAG = "CustomTabBrowser";

    private static final String SBROWSER = "sbrowser";
    private static final String CHROME = "chrome";
    private static final String FIRFOX = "firefox";
    private static final String DEFAULT_GOOGLE_URL = "https://www.google.com";

    /**
     * Connection, client and session are set in that order as binding progresses, and all three
     * are cleared together on unbind.
     */
    private TabsServiceConnection mCustomTabsServiceConnection;
    private TabsClient mCustomTabsClient;
    private TabsSession mCustomTabsSession;

    public CustomTabBrowser(Context context, Activity activity, Bundle bundle) {
        super(context, activity, bundle);
    }

    private void bindCustomTabsService() {
        mCustomTabsServiceConnection = new TabsServiceConnection()
        {
            @Override
            public void onCustomTabsServiceConnected(ComponentName componentName, TabsClient customTabsClient) {
                // If the activity reference yields null, the client is not stored and nothing
                // launches.
                if (mActivityReference.get() == null) {
                    return;
                }
                mCustomTabsClient = customTabsClient;
                try {
                    // warmup(0L) asks the browser to pre-start before the tab opens.
                    mCustomTabsClient.service.warmup(0L);
                } catch (RemoteException e) {
                    // a failed warmup does not prevent launching the tab
                }
                launchCustomTab(mActivityReference.get());
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                SDKLog.i(TAG, "onServiceDisconnected");
                // Dropping both fields forces getSession to build a new session after a later
                // connection. The connection field stays, so unbindCustomTabsService can still
                // unbind.
                mCustomTabsClient = null;
                mCustomTabsSession = null;
            }
        };

        TabsClient.bindTabsService(mContextReference.get(), mTargetBrowserPackageName, mCustomTabsServiceConnection);
    }

    /**
     * Returns the first entry in resolver order whose package contains one of the three
     * substrings; there is no fixed preference among them. If Firefox resolves before Chrome,
     * Firefox is chosen. Returns null when nothing matches.
     */
    private String findPriorityCustomTabBrowser(Iterator<ResolveInfo> itr) {
        while (itr.hasNext()) {

            ResolveInfo resolveInfo = itr.next();
            if (resolveInfo.activityInfo.packageName.contains(CHROME)
                || resolveInfo.activityInfo.packageName.contains(SBROWSER)
                || resolveInfo.activityInfo.packageName.contains(FIRFOX)) {

                SDKLog.i(TAG, "findPriorityCustomTabBrowser resolveInfo : " + resolveInfo.activityInfo.packageName);
                return resolveInfo.activityInfo.packageName;
            }
        }
        return null;
    }

    @Override
    public String generateTargetBrowserPackageName() {
        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(DEFAULT_GOOGLE_URL));
        // MATCH_ALL also includes handlers that are not marked default-capable, which widens the
        // search.
        List<ResolveInfo> resolveInfoList = mContextReference.get().getPackageManager().queryIntentActivities(
                intent, PackageManager.MATCH_ALL);

        String targetPackageName = findPriorityCustomTabBrowser(resolveInfoList.iterator());
        SDKLog.i(TAG, "targetPackageName : " + targetPackageName);

        return targetPackageName;
    }

    private TabsSession getSession() {
        // With no client, no session can exist, so any stale one is dropped. A session is created
        // at most once per client. If newSession returns false or throws, the field stays null and
        // the next call tries again.
        if (mCustomTabsClient == null) {
            mCustomTabsSession = null;
        } else if (mCustomTabsSession == null) {
            NavigationCallback callback = new NavigationCallback();
            ICustomTabsService service = mCustomTabsClient.service;
            TabsCallbackWrapper callbackWrapper = new TabsCallbackWrapper(callback);
            try {
                if (service.newSession(callbackWrapper)) {
                    mCustomTabsSession = new TabsSession(service, callbackWrapper, mCustomTabsClient.componentName);
                }
            } catch (RemoteException e) {
                // no session could be created; the tab opens without one
            }
        }
        return mCustomTabsSession;
    }

    private void launchCustomTab(Activity activity) {
        TabsSession session = getSession();
        TypedHolder sessionParamePair;

        Intent intent = new Intent(Intent.ACTION_VIEW);

        if (session != null) {
            // Pinning the package keeps the intent on the browser that owns the session; without a
            // session, the system chooses the handler.
            intent.setPackage(session.componentName.getPackageName());
        }

        Bundle bundle = new Bundle();

        // The session extra is written even as a null binder, because its key marks the intent as
        // a Custom Tabs request.
        BundleCompat.putBinder(bundle, "android.support.customtabs.extra.SESSION", session == null ? null : session.callback.asBinder());
        intent.putExtras(bundle);
        intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);
        // The holder's primary is the intent, and its secondary is the start options bundle, left
        // null.
        sessionParamePair = new TypedHolder(1, intent, null);

        // When mHeader is set, extra request headers reach the browser through this key.
        if (mHeader != null) {
            ((Intent) sessionParamePair.primary).putExtra("com.android.browser.headers", mHeader);
        }

        Uri parsedUri = Uri.parse(mUrl);
        ((Intent) sessionParamePair.primary).setData(parsedUri);

        ContextCompat.startActivity(activity, (Intent) sessionParamePair.primary, (Bundle) sessionParamePair.secondary);
    }

    @Override
    public void start() {
        bindCustomTabsService();
    }

    public void unbindCustomTabsService() {
        if (mCustomTabsServiceConnection == null) {
            SDKLog.i(TAG, "connection already closed.");
            return;
        }
        SDKLog.i(TAG, "unbindCustomTabsService");
        // Unbinds before clearing the fields. Clearing the connection turns any second call into a
        // logged no-op.
        mContextReference.get().unbindService(mCustomTabsServiceConnection);
        mCustomTabsClient = null;
        mCustomTabsSession = null;
        mCustomTabsServiceConnection = null;
    }

    /**
     * Only logs navigation codes. The private constructor means only this class creates it, which
     * happens in getSession.
     */
    public static class NavigationCallback
            extends TabCallback {

        private NavigationCallback() {}

        @Override
        public void onNavigationEvent(int navigationEvent, Bundle extras) {
            SDKLog.i(TAG, "onNavigationEvent: Code = " + navigationEvent);
        }
    }
}
