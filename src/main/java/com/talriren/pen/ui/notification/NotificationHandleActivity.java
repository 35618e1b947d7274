/*
 * Trampoline activity opened from a push notification. It finishes itself on every path, and for
 * an ACTION_SELECT intent whose fcm bundle yields a push message it starts either the
 * recent-activities screen or the splash screen.
 */
package com.talriren.pen.ui.notification;

import android.content.Intent;
import android.os.Bundle;

import com.talriren.pen.internal.fcmpush.NotiManager;
import com.talriren.pen.ui.SplashActivity;

import app.account.SsoAccountManager;

import app.callback.PushNotificationManager;
import push.PushMessage;

import app.util.Utils2;

import androidx.appcompat.app.AppCompatActivity;
import vellalor.lifecycle.u0_2;

public final class NotificationHandleActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        if (intent != null) {
            u0_2.i();
            // Notification state is reset for any non-null intent, before the action is checked.
            PushNotificationManager.resetNotification(this);
            if (Utils2.equalsNullSafe(intent.getAction(), "ACTION_SELECT")) {
                SsoAccountManager accountManager = SsoAccountManager.getInstance(this);
                Utils2.requireNotNullMessage(accountManager, "getInstance(...)");
                PushMessage message = u0_2.k(intent.getBundleExtra("fcm"));
                // If the bundle yields no message, nothing is started.
                if (message != null) {
                    // 335544320: NEW_TASK | CLEAR_TOP, 268468224: NEW_TASK | CLEAR_TASK
                    Intent intent2 = accountManager.isLoginValid() && accountManager.hasAccount() && message.type != NotiManager.Type.USER_AGREEMENT_REQUIRED
                            ? new Intent(this, RecentActivitiesActivity.class).addFlags(335544320)
                            : new Intent(this, SplashActivity.class).setFlags(268468224);
                    // Recent activities opens only for a valid login with an account and a message
                    // that is not a user-agreement request; anything else restarts from the splash
                    // screen in a fresh task.
                    startActivity(intent2);
                }
            }
        }
        finish();
    }
}
