package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

/**
 * A notification builder under its short member names, handing on to AndroidX's
 * NotificationCompat.Builder (in its package for the builder's fields).
 */
public class NotificationBuilder extends NotificationCompat.Builder {

    /** The notification being built. */
    public final Notification D;

    /** The intent a tap sends. */
    public PendingIntent g;

    /** The large icon. */
    public Bitmap h;

    /** The accent color. */
    public int x;

    /** The text under the title. */
    public CharSequence f;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
        this.D = mNotification;
        this.x = mColor;
    }

    /** The text cut to the length a notification shows. */
    public static CharSequence b(CharSequence text) {
        return limitCharSequenceLength(text);
    }

    public final void c(CharSequence title) {
        setContentTitle(title);
    }

    /** Sets or clears a flag of the notification, as FLAG_AUTO_CANCEL (16). */
    public final void d(int flag, boolean on) {
        if (on) {
            D.flags |= flag;
        } else {
            D.flags &= ~flag;
        }
    }

    public final void e(NotificationCompat.Style style) {
        setStyle(style);
    }

    /** Builds the notification with the fields set on this builder. */
    public final Notification a() {
        mContentIntent = g;
        mLargeIcon = h;
        mColor = x;
        mContentText = f;
        return build();
    }
}
