/*
 * Holds one TypedHolder per named preference store as shared static fields, all created together
 * by init. The static initializer runs init with the application context when the app instance is
 * already available. If it is not, the fields stay null until some code calls init with a Context.
 * Callers read the fields directly, so they rely on one of these paths having run first.
 */
package app.prefs;

import android.content.Context;

import app.sync.TypedHolder;

import com.talriren.pen.common.tools.PenUpApp;

public abstract class PreferenceStores {
    public static TypedHolder preferences;
    public static TypedHolder searchHistory;
    public static TypedHolder accountPreferences;
    public static TypedHolder snsPreferences;
    public static TypedHolder settingPreferences;
    public static TypedHolder recentActivity;
    public static TypedHolder postPreferences;
    public static TypedHolder notification;
    public static TypedHolder notice;
    public static TypedHolder bundleArrayList;
    public static TypedHolder statusPreferences;
    public static TypedHolder agreementPreferences;
    public static TypedHolder fcmToken;
    public static TypedHolder noticePopup;
    public static TypedHolder sketchFilterColors;
    public static TypedHolder linkedAccount;
    public static TypedHolder smartSwitch;
    public static TypedHolder thirdPartyAccount;
    public static TypedHolder brushInfo;

    static {
        // Both the instance and its application context are checked, because otherwise init would
        // pass a null context to every TypedHolder.
        Context appContext = PenUpApp.instance;
        if (appContext != null && appContext.getApplicationContext() != null) {
            PreferenceStores.init(PenUpApp.instance.getApplicationContext());
        }
    }

    /**
     * Only the first call creates the stores: once preferences is non-null, each later call
     * returns at once, even when given a different context. The context is used as given, which is
     * why the static initializer passes the application context.
     */
    public static void init(Context context) {
        if (preferences != null) {
            return;
        }
        // preferences is the field the guard above tests, so it is assigned before the other
        // stores.
        preferences = new TypedHolder(context, "com.talriren.pen_preferences");
        searchHistory = new TypedHolder(context, "com.talriren.pen_search_history");
        accountPreferences = new TypedHolder(context, "com.talriren.pen_account_preferences");
        snsPreferences = new TypedHolder(context, "com.talriren.pen_sns_preferences");
        settingPreferences = new TypedHolder(context, "com.talriren.pen_setting_preferences");
        // This store name does not use the "com.talriren.pen_" prefix the others share.
        recentActivity = new TypedHolder(context, "RecentActivityDb");
        postPreferences = new TypedHolder(context, "com.talriren.pen_post_preferences");
        notification = new TypedHolder(context, "com.talriren.pen_notification");
        notice = new TypedHolder(context, "com.talriren.pen_notice");
        bundleArrayList = new TypedHolder(context, "com.talriren.pen_bundle_arraylist");
        statusPreferences = new TypedHolder(context, "com.talriren.pen_status_preferences");
        agreementPreferences = new TypedHolder(context, "com.talriren.pen_agreement_preferences");
        fcmToken = new TypedHolder(context, "com.talriren.pen_fcm_token");
        noticePopup = new TypedHolder(context, "com.talriren.pen_notice_popup");
        sketchFilterColors = new TypedHolder(context, "com.talriren.pen_sketch_filter_colors");
        linkedAccount = new TypedHolder(context, "com.talriren.pen_samsung_account");
        smartSwitch = new TypedHolder(context, "com.talriren.pen_smart_switch");
        thirdPartyAccount = new TypedHolder(context, "com.talriren.pen_third_party_sa");
        brushInfo = new TypedHolder(context, "com.talriren.pen_brush_info");
    }
}
