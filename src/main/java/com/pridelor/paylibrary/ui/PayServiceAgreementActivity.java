/*
 * Browser page that shows the pay service agreement. start opens it with the agreement's address
 * carried as the intent's data URI, and it works from any kind of context.
 */
package com.pridelor.paylibrary.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.pridelor.paylibrary.web.BrowserActivity;

/**
 * The pay service agreement, shown like the pay page's other links.
 */
public class PayServiceAgreementActivity extends BrowserActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, PayServiceAgreementActivity.class);
        intent.setData(Uri.parse(url));
        // Starting an activity from a non-activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK. An Activity context starts it in its own task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
