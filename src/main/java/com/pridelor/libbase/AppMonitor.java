package com.pridelor.libbase;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.tencent.mmkv.MMKV;

import java.util.LinkedHashMap;

/**
 * The shell's stored switches and timestamps (privacy agreement, ad limits, permission denials)
 * in the default MMKV store, plus the launch-session state it follows through the activity
 * lifecycle.
 */
public class AppMonitor {

    /** When set in PreferenceUtils, flags are read from SharedPreferences instead of MMKV. */
    public static final String KEY_USE_PREFERENCES = "KEY_USE_PREFERENCES";

    private static final String KEY_PRIVACY_AGREED = "KEY_PRIVACY_AGREED";
    private static final String KEY_SKIP_SPLASH = "KEY_SKIP_SPLASH";
    private static final String KEY_FIRST_LAUNCH = "KEY_FIRST_LAUNCH";
    private static final String KEY_VIP = "KEY_IS_VIP";
    private static final String KEY_AD_ENABLED = "KEY_AD_ENABLED";
    private static final String KEY_AD_ALLOWED = "KEY_AD_ALLOWED";
    private static final String KEY_SAVE_AD = "KEY_SAVE_AD_ENABLED";
    private static final String KEY_SIGNAL = "KEY_SIGNAL_ENABLED";
    private static final String KEY_TRACKING_DISABLED = "KEY_TRACKING_DISABLED";
    private static final String KEY_PHONE_PROMPT = "KEY_PHONE_PROMPT_PENDING";
    private static final String KEY_PERMISSION_DENIED = "KEY_PERMISSION_DENIED_";
    private static final String KEY_LAST_SPLASH_TIME = "KEY_LAST_SPLASH_TIME";
    private static final String KEY_AD_CLOSE_TIME = "KEY_AD_CLOSE_TIME";
    /** Written by AppPreferences.setAdLastTime when an ad is launched. */
    private static final String KEY_AD_LAST_TIME = "show_ad_last_time";
    /** The interstitial interval from the app config, read by AppPreferences too. */
    private static final String KEY_AD_LIMIT_INTERVALS = "show_ad_limit_intervals";
    private static final String KEY_TWO_STAGE_INTERVAL = "KEY_TWO_STAGE_INTERVAL";
    private static final String KEY_SAVE_INTERVAL = "KEY_SAVE_INTERVAL";

    private final LinkedHashMap<String, String> logCache = new LinkedHashMap<>();
    private boolean launchForeground = true;
    private boolean firstLaunch;
    private int startedActivities;
    private long lastResumeTime;

    private AppMonitor() {
    }

    public static AppMonitor getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final AppMonitor INSTANCE = new AppMonitor();
    }

    /**
     * Opens the store and starts following the activities: the launch session ends when the
     * last activity stops, and that moment is what getLastResumeTime reports.
     */
    public void init(Context context) {
        MMKV.initialize(context);
        firstLaunch = storage().decodeBool(KEY_FIRST_LAUNCH, true);
        storage().encode(KEY_FIRST_LAUNCH, false);
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
                lastResumeTime = System.currentTimeMillis();
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
                if (startedActivities <= 0) {
                    launchForeground = false;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    private MMKV storage() {
        return MMKV.defaultMMKV();
    }

    public boolean hasAgreedPrivacy() {
        return storage().decodeBool(KEY_PRIVACY_AGREED, false);
    }

    public void setPrivacyConfirmed(boolean agreed) {
        storage().encode(KEY_PRIVACY_AGREED, agreed);
    }

    public boolean shouldSkipSplash() {
        return storage().decodeBool(KEY_SKIP_SPLASH, false);
    }

    /** True for the whole first run after install. */
    public boolean isFirstLaunch() {
        return firstLaunch;
    }

    /** True while the app is still in the foreground session it was launched into. */
    public boolean isForeground() {
        return launchForeground;
    }

    public long getLastResumeTime() {
        return lastResumeTime;
    }

    public boolean isVipUser() {
        return storage().decodeBool(KEY_VIP, false);
    }

    public boolean isAdEnabled() {
        return storage().decodeBool(KEY_AD_ENABLED, true);
    }

    public boolean isAdAllowed() {
        return storage().decodeBool(KEY_AD_ALLOWED, true);
    }

    public boolean isSaveAdEnabled() {
        return storage().decodeBool(KEY_SAVE_AD, false);
    }

    public boolean isSignalEnabled() {
        return storage().decodeBool(KEY_SIGNAL, false);
    }

    public boolean isTrackingDisabled() {
        return storage().decodeBool(KEY_TRACKING_DISABLED, false);
    }

    public long getLastSplashTime() {
        return storage().decodeLong(KEY_LAST_SPLASH_TIME, 0L);
    }

    public void setLastSplashTime(long time) {
        storage().encode(KEY_LAST_SPLASH_TIME, time);
    }

    public void setAdCloseTime(long time) {
        storage().encode(KEY_AD_CLOSE_TIME, time);
    }

    public long getLastAdTime() {
        return storage().decodeLong(KEY_AD_LAST_TIME, 0L);
    }

    public int getAdLimitInterval() {
        return storage().decodeInt(KEY_AD_LIMIT_INTERVALS, 0);
    }

    public void setIntervals(int intervals) {
        storage().encode(KEY_AD_LIMIT_INTERVALS, intervals);
    }

    public void setTwoStageInterval(int interval) {
        storage().encode(KEY_TWO_STAGE_INTERVAL, interval);
    }

    public void setSaveInterval(int interval) {
        storage().encode(KEY_SAVE_INTERVAL, interval);
    }

    /** Remembers that the user refused this permission, so later requests explain it first. */
    public void recordPermission(String permission) {
        storage().encode(KEY_PERMISSION_DENIED + permission, true);
    }

    public boolean isPermissionDenied(String permission) {
        return storage().decodeBool(KEY_PERMISSION_DENIED + permission, false);
    }

    /** The phone-state prompt is offered once, until clearPendingState consumes it. */
    public boolean shouldShowPhonePrompt() {
        return storage().decodeBool(KEY_PHONE_PROMPT, true);
    }

    public void clearPendingState() {
        storage().encode(KEY_PHONE_PROMPT, false);
    }

    /** Log lines kept before the store could be written; BaseApplication replays and clears them. */
    public LinkedHashMap<String, String> getLogCache() {
        return logCache;
    }
}
