/*
 * Shows the error dialog for a failed post in a dialog-only activity. onCreate registers a local
 * broadcast receiver for the post-service failure action and handles the launching intent with
 * showDialog; the receiver is removed in onDestroy. Only the failure action with a service tag
 * opens an ErrorDialogFragment, whose first listener carries that tag and whose second is
 * retryListener.
 */
package com.talriren.pen.ui.post;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.prefs.PenLog;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class PostNotificationDialogActivity extends BaseActivity {

    public static final int REQUEST_CODE = 0;

    public final vellalor.appcompat.app.KindBroadcastReceiver receiver = new vellalor.appcompat.app.KindBroadcastReceiver(this, 5);

    public final com.facebook.internal.DialogCancelListener retryListener = new com.facebook.internal.DialogCancelListener(this, 8);

    public final void showDialog(Intent i) {
        String action = i.getAction();
        String tagString = i.getStringExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_TAG");
        PenLog.d("com.talriren.pen.ui.post.PostNotificationDialogActivity", PLog.LogCategory.UI,
                "showDialog // action = "+ action + ", tagString = " + tagString);
        // With a null action or tag nothing happens and the activity stays open; a tagged intent
        // with any other action closes it.
        if(action != null && tagString != null) {
            if("android.penup.intent.action.POST_SERVICE_FAIL".equals(action)){
                PostFailDialogListener listener = new PostFailDialogListener(this, tagString);
                WinsetDialogFragment.showFragment(this,
                        ErrorDialogFragment.newInstance(Enums.ERROR_TYPE.POST_FAIL, 0, listener, retryListener));
            }else {
                finish();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PenLog.d("com.talriren.pen.ui.post.PostNotificationDialogActivity", PLog.LogCategory.COMMON, "onCreate");
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.penup.intent.action.POST_SERVICE_FAIL");
        // Registered for the same failure action that showDialog handles, so failures broadcast
        // while this screen is open can reach it, and unregistered again in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);

        Intent i = getIntent();
        showDialog(i);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }
}
