// Stand-in for the maker's account SDK's browser base (the account SDK is not rebuilt): opens the bundle's "uri" with its "header" bundle.
package com.sybebex.app.signin.sasdk.browser;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;

public abstract class BaseBrowser {
    protected final WeakReference<Context> mContextReference;
    protected final WeakReference<Activity> mActivityReference;
    protected final String mUrl;
    protected final Bundle mHeader;
    protected String mTargetBrowserPackageName;

    public BaseBrowser(Context context, Activity activity, Bundle bundle) {
        mContextReference = new WeakReference<>(context);
        mActivityReference = new WeakReference<>(activity);
        mUrl = bundle == null ? null : bundle.getString("uri");
        mHeader = bundle == null ? null : bundle.getBundle("header");
        mTargetBrowserPackageName = generateTargetBrowserPackageName();
    }

    public abstract String generateTargetBrowserPackageName();

    public abstract void start();
}
