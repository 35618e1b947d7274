// Stand-in for the maker's account SDK's plain browser launch (the account SDK is not rebuilt).
package com.sybebex.app.signin.sasdk.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class StandAloneBrowser extends BaseBrowser {
    public StandAloneBrowser(Context context, Activity activity, Bundle bundle) {
        super(context, activity, bundle);
    }

    @Override
    public String generateTargetBrowserPackageName() {
        return null;
    }

    @Override
    public void start() {
        Activity activity = mActivityReference.get();
        if (activity == null || mUrl == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(mUrl));
        if (mHeader != null) {
            intent.putExtra("com.android.browser.headers", mHeader);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
