/*
 * Alarm-driven broadcast receiver that checks whether PostService is still running. On each
 * broadcast it scans the running services for PostService's class name; if it is not running, it
 * cancels the alarm through stopAlarm and clears invalid post notifications.
 */
package com.talriren.pen.ui.post;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talriren.pen.common.tools.PLog;

import java.util.List;

import app.prefs.PenLog;

public class PostReceiver extends BroadcastReceiver {

    public static final int REQUEST_CODE = 0;

    public static void stopAlarm(Context context) {
        PenLog.d("com.talriren.pen.ui.post.PostReceiver", PLog.LogCategory.COMMON, "stopAlarm");

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        Intent intent = new Intent(context, PostReceiver.class);
        // AlarmManager.cancel removes alarms whose PendingIntent matches this one by target
        // component and request code 0; extras play no part in the match.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE);

        if(am != null) {
            am.cancel(sender);
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        PenLog.d("com.talriren.pen.ui.post.PostReceiver", PLog.LogCategory.COMMON, "onReceive");

        boolean running = false;
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE puts no limit on how many running services are returned, so the scan
        // cannot miss PostService because of a cap.
        List<ActivityManager.RunningServiceInfo> infoList = manager != null ? manager.getRunningServices(Integer.MAX_VALUE) : null;

        if(infoList != null) {
            for(ActivityManager.RunningServiceInfo info : infoList) {
                if(PostService.class.getName().equals(info.service.getClassName())) {
                    running = true;
                    break;
                }
            }
        }

        PenLog.d("com.talriren.pen.ui.post.PostReceiver", PLog.LogCategory.COMMON, "onReceive // running = " + running);

        // Nothing is done while the service runs, so the alarm keeps firing until a check finds it
        // stopped.
        if(!running){
            stopAlarm(context);
            new PostNotificationManager(context).clearInvalid();
        }
    }
}
