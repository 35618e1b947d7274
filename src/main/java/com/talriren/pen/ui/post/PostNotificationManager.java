/*
 * Tracks upload jobs as notifications whose tags encode this manager's prefix, a job sequence
 * number and a Status via PostServiceTag. notifyWaiting builds an ongoing notification and returns
 * it without posting it. notifyFail posts its own notification, which opens
 * PostNotificationDialogActivity, and both methods record the tag in postPreferences.
 * cancelNotification removes a notification and its record. clearInvalid cancels the recorded
 * non-success notifications and empties the store, and getIdFromTag maps a tag back to its
 * sequence.
 */
package com.talriren.pen.ui.post;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import compat.ColorUtils;
import app.util.Utils2;

import java.util.WeakHashMap;

/**
 * Builds and cancels upload notifications and records their tags in PreferenceStores.postPreferences.
 */
public final class PostNotificationManager {

    public final WeakHashMap tagCache = new WeakHashMap<>();
    public final String tagPrefix;
    public final Context context;

    public PostNotificationManager(Context context) {
        this.context = context;
        // The creation time makes the prefix differ between managers created in different
        // milliseconds, so getIdFromTag rejects tags left by an earlier one.
        tagPrefix = "post-" + System.currentTimeMillis();
    }

    public static void dumpPreferences() {
        PenLog.logDebug("com.talriren.pen.ui.post.j0", PLog.LogCategory.COMMON, "dump // preference");
        for (String tagString : ((SharedPreferences) PreferenceStores.postPreferences.preferences).getAll().keySet()) {
            PenLog.logDebug("com.talriren.pen.ui.post.j0", PLog.LogCategory.COMMON, "dump // tagString = " + tagString);
        }
    }

    public final Notification notifyWaiting(int sequence, String text) {
        String tagString = PostServiceTag.encode(tagPrefix, sequence, Status.WAIT);
        PenLog.logDebug("com.talriren.pen.ui.post.j0", PLog.LogCategory.UI, "notifyWait // tagString = " + tagString);

        // Empty or null text adds nothing; otherwise the text follows a colon after the start
        // message.
        String appendage = TextUtils.isEmpty(text) ? "" : " : " + text;
        Context context = this.context;
        // Notifications built for a channel id appear only if that channel exists, so it is
        // ensured first.
        Utils2.ensureNotificationChannel(context, "UPLOADS_CHANNEL_ID");
        Notification notification = new Notification.Builder(context, "UPLOADS_CHANNEL_ID")
                .setContentTitle(context.getString(R.string.post_notification_start_title))
                .setContentText(context.getString(R.string.post_notification_start_text) + appendage)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setColor(ColorUtils.getColor(context, R.color.penup_primary))
                .setOngoing(true)
                .build();
        // The tag is recorded here even though posting the returned notification is left to the
        // caller.
        PreferenceStores.postPreferences.putInt(sequence, tagString);
        dumpPreferences();
        return notification;
    }

    /**
     * Posts the failure notification under the job's FAIL tag; a tap opens the retry or skip
     * dialog with that tag.
     */
    public final String notifyFail(int sequence, String text) {
        String tagString = PostServiceTag.encode(tagPrefix, sequence, Status.FAIL);
        PenLog.logDebug("com.talriren.pen.ui.post.j0", PLog.LogCategory.UI, "notifyFail // tagString = " + tagString);
        Intent intent = new Intent(context, PostNotificationDialogActivity.class);
        intent.setAction("android.penup.intent.action.POST_SERVICE_FAIL");
        intent.putExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_TAG", tagString);
        // Using the sequence as request code keeps one PendingIntent per job. Extras are ignored
        // when intents are matched, so jobs sharing a code would let FLAG_UPDATE_CURRENT overwrite
        // an older job's tag.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, sequence, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Utils2.ensureNotificationChannel(context, "UPLOADS_CHANNEL_ID");
        Notification notification = new Notification.Builder(context, "UPLOADS_CHANNEL_ID")
                .setContentTitle(context.getString(R.string.post_notification_fail_title))
                .setContentText(text)
                .setSmallIcon(R.drawable.ic_notification_small_icon)
                .setColor(ColorUtils.getColor(context, R.color.penup_primary))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        // Posted under the tag with id 0, the same pair that cancelNotification and clearInvalid
        // cancel.
        Utils2.getNotificationManager(context).notify(tagString, 0, notification);
        PreferenceStores.postPreferences.putInt(sequence, tagString);
        return tagString;
    }

    public final void cancelNotification(int sequence, Status status) {
        PenLog.logDebug("com.talriren.pen.ui.post.j0", PLog.LogCategory.UI, "cancel // status = " + status);
        String tagString = PostServiceTag.encode(tagPrefix, sequence, status);
        PenLog.logDebug("com.talriren.pen.ui.post.j0", PLog.LogCategory.UI, "cancel // tagString = " + tagString);
        // Both forms are cancelled: an untagged notification with id sequence, and the tagged one
        // with id 0.
        Utils2.getNotificationManager(context).cancel(sequence);
        Utils2.getNotificationManager(context).cancel(tagString, 0);
        PreferenceStores.postPreferences.remove(tagString);
        dumpPreferences();
    }

    public final void clearInvalid() {
        PenLog.logDebug("com.talriren.pen.ui.post.j0", PLog.LogCategory.UI, "clearInvalid");
        dumpPreferences();
        // SUCCESS notifications stay on screen; every other decodable tag is cancelled, and then
        // the whole store is cleared.
        for (String tagString : ((SharedPreferences) PreferenceStores.postPreferences.preferences).getAll().keySet()) {
            PostServiceTag t = PostServiceTag.decode(tagString);
            if (t != null) {
                if (t.status != Status.SUCCESS) {
                    PenLog.logDebug("com.talriren.pen.ui.post.j0", PLog.LogCategory.UI, "clearInvalid // tagString = " + tagString);
                    Utils2.getNotificationManager(context).cancel(tagString, 0);
                }
            }
        }
        PreferenceStores.postPreferences.clear();
        dumpPreferences();
    }

    public final int getIdFromTag(String tagString) {
        if (tagString == null) {
            return -1;
        }
        PostServiceTag t = PostServiceTag.decode(tagString);
        // A tag that fails to decode or carries another manager's prefix has its notification
        // cancelled and yields -1; null yields -1 without cancelling anything.
        if (t != null && tagString.startsWith(tagPrefix)) {
            return t.sequence;
        } else {
            Utils2.getNotificationManager(context).cancel(tagString, 0);
            return -1;
        }
    }
}
