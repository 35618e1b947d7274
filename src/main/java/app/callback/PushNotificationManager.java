/*
 * Builds and posts the single push notification for recent activity from the payload last stored
 * in the notification preference store, and refreshes the recent-activity count from the server.
 * showNotification first asks checkSetting whether the recent screen is in front. It then rebuilds
 * a message from eleven stored keys, picks a channel and body text by type, and posts under tag
 * "fcm" with id 1, the same pair resetNotification cancels. When the message has an image URL, the
 * builder is passed to a main-thread task instead of being posted here. refreshRecentCount needs a
 * non-null context and a signed-in account before it starts a request whose result goes to
 * ResultCallback.
 */
package app.callback;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.privivik.pen.R;
import com.talriren.pen.account.FollowLoader;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.fcmpush.NotiManager;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.notification.NotificationHandleActivity;

import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.core.app.NotificationBuilder;
import androidx.core.app.NotificationCompat;
import vellalor.lifecycle.u0_2;

import app.account.ResultCallback;
import app.account.SsoAccountManager;
import app.prefs.PenLog;
import push.PushMessage;
import app.prefs.PreferenceStores;
import app.util.Utils2;

import kotlin.NoWhenBranchMatchedException;

import compat.ColorUtils;
import compat.ContextCompatDrawable;

public final class PushNotificationManager {
    public static final String TAG = PushNotificationManager.class.getCanonicalName();
    public static volatile PushNotificationManager instance;
    /**
     * A new builder replaces this on each showNotification call; a builder already handed to the
     * image task is not changed by a later call.
     */
    public NotificationBuilder builder;
    /**
     * False while the recent activities screen is in front (it sets this on pause and resume).
     * When false, checkSetting stops showNotification and only tells the setting notifier that
     * recent items changed.
     */
    public final AtomicBoolean isPaused = new AtomicBoolean(true);
    public final AtomicInteger mPendingCount = new AtomicInteger(0);
    public final HashSet readActivityIds = new HashSet();

    public PushNotificationManager() {
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "constructor");
    }

    /**
     * Cancels the posted notification, zeroes the stored count and clears every stored payload
     * key, so a later showNotification reads none of the old values.
     */
    public static void resetNotification(Context context) {
        Utils2.checkNotNullParameter(context, "context");
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "resetNotification // context = " + context);
        Utils2.getNotificationManager(context).cancel("fcm", 1);
        NotificationUtils.setNotificationCount(context, 0);
        PreferenceStores.notification.clear();
    }

    /**
     * Returns true while isPaused holds, which is its initial value. Once the recent screen has
     * cleared it, the setting observable is told recent items changed and false is returned, so
     * the caller shows nothing.
     */
    public final boolean checkSetting() {
        if (!isPaused.get()) {
            ObserverHub.getInstance().registry.getSettingObservable().notifyRecentUpdated();
            PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "checkSetting // mIsNotificationEnabled = false");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the payload written to the notification store under short keys, rebuilds a PushMessage
     * from it and posts the result. Nothing happens when checkSetting refuses, when no message is
     * produced or when its type is null.
     */
    public final void showNotification(Context context) {
        Utils2.checkNotNullParameter(context, "context");
        if (!checkSetting()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("ty", PreferenceStores.notification.getString("ty", null));
        bundle.putString("ri", PreferenceStores.notification.getString("ri", null));
        bundle.putString("ui", PreferenceStores.notification.getString("ui", null));
        bundle.putString("id", PreferenceStores.notification.getString("id", null));
        bundle.putString("un", PreferenceStores.notification.getString("un", null));
        bundle.putString("ct", PreferenceStores.notification.getString("ct", null));
        bundle.putString("hd", PreferenceStores.notification.getString("hd", null));
        bundle.putString("oi", PreferenceStores.notification.getString("oi", null));
        bundle.putString("ai", PreferenceStores.notification.getString("ai", null));
        bundle.putString("pn", PreferenceStores.notification.getString("pn", null));
        bundle.putString("tp", PreferenceStores.notification.getString("tp", null));
        PushMessage messageBean = u0_2.k(bundle);
        if (messageBean != null) {
            if (messageBean.type == null) {
                return;
            }
            int storedCount = PreferenceStores.recentActivity.getInt("count", 0);
            PenLog.logDebug(NotificationUtils.TAG, PLog.LogCategory.COMMON, "getNotificationCount // context = " + context);
            PenLog.logDebug(NotificationUtils.TAG, PLog.LogCategory.COMMON, "getNotificationCount // count = " + storedCount);
            // The stored count is clamped again, so a stored -2 reads as 0.
            int count = (int) Math.max(storedCount, 0.0d);
            NotiManager.Type type = messageBean.type;
            String channelId;
            // The channel comes from the per-type index in NotiTypeSwitchMapShort: indexes 1 to 16
            // map to named channels, and any other index, including -1, maps to the
            // other-notification channel.
            switch (type == null ? -1 : NotiTypeSwitchMapShort.$SwitchMap$com$paint$pen$internal$fcmpush$NotiManager$Type[type.ordinal()]) {
                case 1:
                    channelId = "NEW_FANBOOK_COMMENTS_CHANNEL_ID";
                    break;
                case 2:
                case 3:
                case 4:
                    channelId = "COMMENTS_CHANNEL_ID";
                    break;
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                    channelId = "NEW_MENTION_CHANNEL_ID";
                    break;
                case 10:
                case 11:
                case 12:
                    channelId = "ADDED_TO_FAVORITES_CHANNEL_ID";
                    break;
                case 13:
                case 14:
                    channelId = "REPOSTED_CHANNEL_ID";
                    break;
                case 15:
                    channelId = "NEW_FOLLOWERS_CHANNEL_ID";
                    break;
                case 16:
                    channelId = "NEW_REMIX_CHANNEL_ID";
                    break;
                default:
                    channelId = "OTHER_NOTIFICATION_CHANNEL_ID";
                    break;
            }

            // The channel is ensured before the builder takes its id.
            Utils2.ensureNotificationChannel(context, channelId);
            this.builder = new NotificationBuilder(context, channelId);
            Intent intentClick = new Intent(context, NotificationHandleActivity.class);
            intentClick.setAction("ACTION_SELECT");
            // With more than one stored activity, for example a count of 3, the message type
            // becomes MULTIPLE_NOTIFICATIONS and the click intent carries only that type under
            // "ty". With a count of 0 or 1, it carries the whole stored bundle. The replaced type
            // also steers the body text chosen below.
            if (count > 1) {
                NotiManager.Type multipleType = messageBean.type = NotiManager.Type.MULTIPLE_NOTIFICATIONS;
                PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "build");
                Bundle multipleBundle = new Bundle();
                multipleBundle.putString("ty", String.valueOf(multipleType.getValue()));
                intentClick.putExtra("fcm", multipleBundle);
            } else {
                intentClick.putExtra("fcm", bundle);
            }
            // The delete intent opens NotificationHandleActivity with no action or extras; both
            // pending intents use request code 0.
            Intent intentDelete = new Intent(context, NotificationHandleActivity.class);
            NotificationBuilder pendingBuilder = this.builder;
            if (pendingBuilder != null) {
                pendingBuilder.D.deleteIntent = PendingIntent.getActivity(context, 0, intentDelete, 67108864);
                pendingBuilder.g = PendingIntent.getActivity(context, 0, intentClick, 335544320);
            }

            PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "getContentBody // context = " + context + ", message = " + messageBean + ", count = " + count);
            NotiManager.Type contentType = messageBean.type;
            String messageContent;
            // The body text follows the index from NotiTypeSwitchMapFull, a separate table from
            // the channel switch's. A null type gives -1 and no body, and an index with no case
            // throws NoWhenBranchMatchedException.
            switch (contentType != null ? NotiTypeSwitchMapFull.$SwitchMap$com$paint$pen$internal$fcmpush$NotiManager$Type[contentType.ordinal()] : -1) {
                case -1:
                    PenLog.logError(TAG, PLog.LogCategory.COMMON, "getContentBody // message.type = unknown");
                    messageContent = null;
                    break;
                case 1:
                case 2:
                    // A targetType of "0" selects the comment string with the cleaned comment, and
                    // any other value selects the drawing-comment string. The comment must be
                    // non-null on this path, since replaceAll is called on it.
                    if (Utils2.equalsNullSafe("0", messageBean.targetType)) {
                        // Mention markup "@[name|id]" is shown as "@name"
                        messageContent = context.getString(R.string.notification_comment_v1, messageBean.userName,
                                messageBean.comment.replaceAll("@\\[([^\\|]+)\\|([^]]+)\\]", "@$1"));
                    } else {
                        messageContent = context.getString(R.string.notification_drawing_comment, messageBean.userName);
                    }
                    break;
                case 3:
                    if (Utils2.equalsNullSafe("0", messageBean.targetType)) {
                        messageContent = context.getString(R.string.notification_comment_v2, messageBean.title, messageBean.userName, messageBean.detail);
                    } else {
                        messageContent = context.getString(R.string.notification_drawing_comment_v2, messageBean.title, messageBean.userName, messageBean.detail);
                    }
                    break;
                case 4:
                    // Same mention cleanup as above: "hi @[Ann|42]" becomes "hi @Ann".
                    messageContent = context.getString(R.string.notification_fanbook, messageBean.userName,
                            messageBean.comment.replaceAll("@\\[([^\\|]+)\\|([^]]+)\\]", "@$1"));
                    break;
                case 5:
                case 6:
                    messageContent = context.getString(R.string.notification_mention_v1, messageBean.userName);
                    break;
                case 7:
                case 8:
                    messageContent = context.getString(R.string.notification_mention_v2, messageBean.userName);
                    break;
                case 9:
                    messageContent = context.getString(R.string.notification_mention_v3, messageBean.userName);
                    break;
                case 10:
                case 11:
                    messageContent = context.getString(R.string.notification_favorite, messageBean.userName);
                    break;
                case 12:
                case 13:
                    messageContent = context.getString(R.string.notification_repost, messageBean.userName);
                    break;
                case 14:
                    messageContent = context.getString(R.string.notification_follower, messageBean.userName);
                    break;
                case 15:
                case 16:
                    messageContent = context.getString(R.string.notification_uploaded_remix, messageBean.userName);
                    break;
                case 17:
                    messageContent = context.getString(R.string.notification_new_remix, messageBean.userName);
                    break;
                case 18:
                    // The count fills the format argument, for example 3 when three activities are
                    // stored.
                    messageContent = context.getString(R.string.notification_multiple_notifications, Integer.valueOf(count));
                    break;
                case 19:
                case 20:
                    messageContent = context.getString(R.string.notification_removed_artwork);
                    break;
                case 21:
                    messageContent = context.getString(R.string.notification_user_profile_is_modified_by_admin);
                    break;
                case 22:
                case 23:
                    messageContent = context.getString(R.string.notification_removed_comment);
                    break;
                case 24:
                    messageContent = context.getString(R.string.notification_favorite_comment, messageBean.userName);
                    break;
                case 25:
                    messageContent = context.getString(R.string.user_agreement_required);
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            Bitmap largeIcon = null;
            // User-agreement notices keep a null large icon; every other type uses the profile
            // placeholder drawable.
            if (messageBean.type != NotiManager.Type.USER_AGREEMENT_REQUIRED) {
                Object compatLock = vellalor.core.app.ThemeHelper.a;
                Drawable drawable = ContextCompatDrawable.getDrawable(context, R.drawable.bg_profile_image);
                if (drawable != null) {
                    // A BitmapDrawable's own bitmap is reused. Any other drawable is drawn onto a
                    // new ARGB_8888 bitmap of its intrinsic size, which must be positive or
                    // createBitmap throws IllegalArgumentException.
                    if (drawable instanceof BitmapDrawable) {
                        largeIcon = ((BitmapDrawable) drawable).getBitmap();
                        Utils2.requireNotNullMessage(largeIcon, "getBitmap(...)");
                    } else {
                        largeIcon = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Utils2.requireNotNullMessage(largeIcon, "createBitmap(...)");
                        Canvas canvas = new Canvas(largeIcon);
                        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        drawable.draw(canvas);
                    }
                }
            }

            NotificationBuilder notificationBuilder = this.builder;
            if (notificationBuilder != null) {
                notificationBuilder.c(context.getString(com.qq.e.R.string.app_name));
                notificationBuilder.D.icon = R.drawable.ic_notification_small_icon;
                notificationBuilder.h = largeIcon;
                Object compatLock = vellalor.core.app.ThemeHelper.a;
                notificationBuilder.x = ColorUtils.getColor(context, R.color.penup_primary);
                notificationBuilder.d(16, true);
                notificationBuilder.e(new NotificationCompat.BigTextStyle());
                // A null body leaves the content text unset.
                if (messageContent != null) {
                    notificationBuilder.f = NotificationBuilder.b(messageContent);
                }
                // With an image URL, the configured builder and the message go to a task posted on
                // the main looper. Without one, the notification is built and posted here under
                // "fcm" and 1, replacing any earlier notification with the same tag and id.
                if (!TextUtils.isEmpty(messageBean.imageUrl)) {
                    (new Handler(Looper.getMainLooper())).post(new vellalor.emoji2.text.MainThreadTask(context, 11, messageBean, notificationBuilder));
                } else {
                    Notification notification = notificationBuilder.a();
                    Utils2.requireNotNullMessage(notification, "build(...)");
                    Utils2.getNotificationManager(context).notify("fcm", 1, notification);
                }
            }
        }
    }

    public final void refreshRecentCount(Context context) {
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "refreshRecentCount // context = " + context);
        // A context counts as valid only when it is non-null and an account is signed in;
        // otherwise the method logs and returns without a request.
        String validityMessage = android.support.v4.media.a_2.h("isValid // context = ", context == null ? "null" : context);
        PenLog.logDebug(NotificationUtils.TAG, PLog.LogCategory.COMMON, validityMessage);
        int invalid = 1;
        if (context != null) {
            if (!SsoAccountManager.getInstance(context).hasAccount()) {
                PenLog.logInfo(NotificationUtils.TAG, PLog.LogCategory.COMMON, "isValid // no account");
            } else {
                invalid = 0;
            }
        }

        if (invalid != 0) {
            PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "refreshRecentCount // context = invalid");
            return;
        }

        // The request targets the recent-count URL with the request's own id appended and uses the
        // id from getAccountIdOrMe. ResultCallback receives this manager, the request and the
        // context.
        FollowLoader request = new FollowLoader(context, SsoAccountManager.getInstance(context).getAccountIdOrMe());
        request.setRequestListener(new ResultCallback(this, request, context));
        request.startRequest(0, Url.withAppendedId(Artist.ACTIVITY_RECENTCOUNT_URL, request.getId()));
    }
}
