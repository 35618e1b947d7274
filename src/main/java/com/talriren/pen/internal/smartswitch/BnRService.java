/*
 * Runs as a foreground service driven by two intent actions. One creates a notification channel
 * and promotes the service with a notification. The other removes that notification and stops the
 * service. The static running flag is true from onCreate to onDestroy, and intents with any other
 * action are ignored.
 */
package com.talriren.pen.internal.smartswitch;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.privivik.pen.R;

import vellalor.core.app.ThemeHelper;

import compat.ColorUtils;

public class BnRService extends Service {
    /**
     * Static so other code can check whether an instance currently exists; set in onCreate and
     * cleared in onDestroy.
     */
    public static boolean running;

    @Override
    public final void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        String action;
        // A null intent or a null action skips both branches and only returns.
        if (!(intent == null || (action = intent.getAction()) == null)) {
            if (action.equals("ACTION_START_FOREGROUND_SERVICE")) {
                // The notification id is this instance's hash code, so it stays the same for the
                // life of the service.
                int hashCode = hashCode();
                String string = getString(R.string.smart_switch_migration_restore_data);
                NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
                // Importance 3 is NotificationManager.IMPORTANCE_DEFAULT; this channel id must
                // match the one passed to setChannelId below.
                NotificationChannel notificationChannel = new NotificationChannel("com.talriren.pen.internal.smartswitch", string, 3);
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(notificationChannel);
                }
                // The title is formatted with the app name, and the restore string from above
                // becomes the body text.
                String string2 = getString(R.string.smart_switch_migration_restore_data_notification_content, new Object[]{getString(R.string.app_name)});
                Notification.Builder smallIcon = new Notification.Builder(getApplicationContext()).setContentTitle(string2).setContentText(string).setChannelId("com.talriren.pen.internal.smartswitch").setSmallIcon(R.drawable.ic_notification_small_icon);
                Context applicationContext = getApplicationContext();
                // Reading the field makes sure the helper class is initialized
                Object obj = ThemeHelper.a;
                startForeground(hashCode, smallIcon.setColor(ColorUtils.getColor(applicationContext, R.color.penup_primary)).build());
            } else if (action.equals("ACTION_STOP_FOREGROUND_SERVICE")) {
                // Passing true removes the notification along with the foreground state.
                stopForeground(true);
                stopSelf();
            }
        }
        // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it.
        return 2;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Binding is not supported.
        return null;
    }
}
