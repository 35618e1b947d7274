/*
 * Static helpers that turn recent-activity items into screen launches, keep the stored
 * notification count and send a launcher badge count. navigate branches first on whether a
 * thumbnail was tapped, then on the item's activity type, and for some types reads the signed-in
 * account from SsoAccountManager instead of the item. setNotificationCount writes a clamped count
 * into the recentActivity preference store, where PushNotificationManager.showNotification reads
 * it back. setBadgeCount stands apart: it finds this app's launcher activity and broadcasts the
 * count for it, touching no stored state.
 */
package app.callback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.observer.SettingObservable;
import com.talriren.pen.model.ArtistSimpleItem;
import com.talriren.pen.model.ArtworkSocialItem;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.IActivity;
import com.talriren.pen.model.PageCommentItem;
import com.talriren.pen.model.RepostItem;
import com.talriren.pen.ui.artist.FollowActivity;

import java.util.Iterator;

import app.account.SsoAccountManager;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.util.Utils2;

public abstract class NotificationUtils {
    /**
     * Shares PushNotificationManager's name, so log lines from both classes carry one tag.
     */
    public static final String TAG = PushNotificationManager.class.getCanonicalName();

    /**
     * Thumbnail taps on items that carry an artwork open that artwork in mode 0, whatever the
     * activity type; every other case goes through the type switch. For example, a COMMENT item
     * tapped on its thumbnail opens mode 0 and tapped elsewhere opens mode 1. The item must be
     * non-null, since its type is read before any check.
     */
    public static final void navigate(Context context, IActivity item, boolean isThumbnailClick) {
        PLog.LogCategory category = PLog.LogCategory.COMMON;
        IActivity.Type activityType = item.getActivityType();
        PenLog.logDebug(TAG, category, "navigate // context = " + context + ", item = " + item + " getActivityType " + activityType);

        BaseItem artwork = item.getArtwork();
        ArtistSimpleItem artist = item.getArtist();
        if (isThumbnailClick && (artwork != null)) {
            org.slf4j.helpers.c_2.goArtworkDetail(context, 0, artwork.getId());
        } else {
            IActivity.Type kotlinOrdinal = item.getActivityType();
            // A null type is logged and ignored, because switching on it would throw
            // NullPointerException.
            if (kotlinOrdinal == null) {
                PenLog.logError(TAG, PLog.LogCategory.COMMON, "navigate // item.getActivityType() = unknown - " + item.getActivityType());
                return;
            }
            String pageId;
            switch (kotlinOrdinal) {
                case MENTION_COLORING_PAGE_COMMENT:
                    // The casts here and for REPOST and FANBOOK_MENTION assume the item's runtime
                    // class matches its type, or ClassCastException is thrown. A null page id
                    // fails the check before any screen opens.
                    pageId = ((PageCommentItem) item).getPageId();
                    Utils2.requireNotNullMessage(pageId, "getPageId(...)");
                    if (isThumbnailClick) {
                        org.slf4j.helpers.c_2.goColoringPageDetail(context, 0, pageId);
                    } else {
                        org.slf4j.helpers.c_2.goColoringPageDetail(context, 1, pageId);
                    }
                    break;
                case MENTION_LIVEDRAWING_PAGE_COMMENT:
                    pageId = ((PageCommentItem) item).getPageId();
                    Utils2.requireNotNullMessage(pageId, "getPageId(...)");
                    if (isThumbnailClick) {
                        org.slf4j.helpers.c_2.goLiveDrawingPageDetail(context, 0, pageId);
                    } else {
                        org.slf4j.helpers.c_2.goLiveDrawingPageDetail(context, 1, pageId);
                    }
                    break;
                case COMMENT:
                case COMMENT_ON_MYCOMMENT:
                case MENTION_COMMENT:
                case FAVORITE_COMMENT:
                    // Types that need an artwork do nothing when the item has none.
                    if (artwork != null) {
                        org.slf4j.helpers.c_2.goArtworkDetail(context, 1, artwork.getId());
                    }
                    break;
                case MENTION_ARTWORK:
                case REMIX:
                case NEW_REMIX:
                    if (artwork != null) {
                        org.slf4j.helpers.c_2.goArtworkDetail(context, 0, artwork.getId());
                    }
                    break;
                case FAVORITE:
                    if (artwork != null) {
                        org.slf4j.helpers.c_2.goArtworkDetail(context, 2, artwork.getId());
                    }
                    break;
                case FOLLOW:
                    // The artist only gates this branch: the follower screen opens for the
                    // signed-in account's id, and nothing opens when there is no account or no id.
                    if (artist != null) {
                        PenLog.logDebug("org.slf4j.helpers.c", PLog.LogCategory.COMMON, "goProfileFollower // context = " + context);
                        BaseItem currentAccount = SsoAccountManager.getInstance(context).account;
                        if (currentAccount != null) {
                            String artistId = currentAccount.getId();
                            if (artistId != null) {
                                SettingObservable settingNotifier = ObserverHub.getInstance().registry.getSettingObservable();
                                // The profile-launch event is queued on the setting observable's
                                // handler before the activity starts, so its listeners run later
                                // on that handler's thread.
                                settingNotifier.handler.sendMessage(settingNotifier.handler.obtainMessage(SettingObservable.EVENT_TYPE.EVENT_RECENT_PROFILE_LAUNCH.ordinal()));
                                Intent intent = new Intent(context, FollowActivity.class);
                                intent.putExtra("feed_type", "follower");
                                intent.putExtra("artist_id", artistId);

                                context.startActivity(intent);
                            }
                        }
                    }
                    break;
                case REPOST:
                    org.slf4j.helpers.c_2.goArtworkDetail(context, 3, ((RepostItem) item).getHostArtworkId());
                    break;
                case REMOVE_ARTWORK:
                case REMOVE_COMMENT:
                case PROFILEBLOCK:
                    PenLog.logDebug("org.slf4j.helpers.c", PLog.LogCategory.COMMON, "goHelpGuideline // context = " + context);
                    raltatia.jvm.internal.m_2.I1(context);
                    break;
                case FANBOOK:
                    PenLog.logDebug("org.slf4j.helpers.c", PLog.LogCategory.COMMON, "goProfileFanbook // context = " + context);
                    // Fanbook activity opens the signed-in account's profile, while
                    // FANBOOK_MENTION below opens the profile of the item's artist.
                    BaseItem account = SsoAccountManager.getInstance(context).account;
                    if (account != null) {
                        String accountId = account.getId();
                        if (accountId != null) {
                            org.slf4j.helpers.c_2.goProfile(context, 3, accountId);
                        }
                    }
                    break;
                case FANBOOK_MENTION:
                    String mentionArtistId = ((ArtworkSocialItem) item).getArtistId();
                    org.slf4j.helpers.c_2.goProfile(context, 3, mentionArtistId);
                    break;
                // Types without a branch are logged as unknown and open nothing.
                default:
                    PenLog.logError(TAG, PLog.LogCategory.COMMON, "navigate // item.getActivityType() = unknown - " + item.getActivityType());
                    break;
            }
        }
    }

    /**
     * Negative counts are stored as 0: for -3, Math.max(-3, 0.0) gives 0.0, which casts to 0,
     * while 5 stays 5. The value goes to the recentActivity store under "count", and
     * resetNotification uses this method to zero it.
     */
    public static void setNotificationCount(Context context, int count) {
        Utils2.checkNotNullParameter(context, "context");
        PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "setNotificationCount // context = " + context + ", count = " + count);
        int clampedCount = (int) Math.max(count, 0.0);
        PreferenceStores.recentActivity.putInt(clampedCount, "count");
    }

    /**
     * Unlike setNotificationCount, the count is sent unclamped.
     */
    public static void setBadgeCount(Context context, int count) {
        Utils2.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        String cls = null;
        if (packageManager != null) {
            Intent launcherIntent = new Intent("android.intent.action.MAIN");
            launcherIntent.addCategory("android.intent.category.LAUNCHER");
            // Scans the launcher activities and keeps the first one that passes the package check
            // against this app's package name; its class name is sent with the badge.
            Iterator<ResolveInfo> iterator = packageManager.queryIntentActivities(launcherIntent, 0).iterator();
            while (iterator.hasNext()) {
                ResolveInfo info = iterator.next();
                if (raltatia.text.q_2.b1(info.activityInfo.applicationInfo.packageName, context.getPackageName())) {
                    cls = info.activityInfo.name;
                    break;
                }
            }
        }

        // With no package manager or no matching launcher activity, nothing is broadcast.
        if (cls == null) {
            return;
        }

        Intent badgeIntent = new Intent("com.sec.intent.action.BADGE_COUNT_UPDATE");
        badgeIntent.putExtra("badge_count", count);
        badgeIntent.putExtra("badge_count_package_name", context.getPackageName());
        badgeIntent.putExtra("badge_count_class_name", cls);
        context.sendBroadcast(badgeIntent);
    }
}
