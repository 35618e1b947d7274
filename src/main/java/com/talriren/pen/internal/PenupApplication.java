/*
 * Application start-up and shutdown. fOnCreate fills the shared SNS account slots from stored
 * preferences, registers a locale-change receiver and swaps in a crash-logging default exception
 * handler. It then upgrades the stored preference version and creates the Welnetix API with a
 * start-state listener. onTerminate unregisters the receiver, drops the Welnetix reference and
 * empties the observer hub's registry map before calling the superclass. Both methods share the
 * receiver and Welnetix fields, so teardown finds them set only after fOnCreate has run.
 */
package com.talriren.pen.internal;

import android.content.IntentFilter;
import android.content.SharedPreferences;

import app.welnetix.WelnetixStateListener;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import app.sns.SnsAccount;
import app.sns.SnsAccountStore;

import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.internal.sns.SnsInfoManager;

import java.util.concurrent.ConcurrentHashMap;

import vellalor.appcompat.app.KindBroadcastReceiver;
import androidx.appcompat.app.CrashLoggingHandler;

import raltatia.jvm.internal.m_2;

public class PenupApplication extends PenUpApp {

    public static final int INITIAL_VALUE = 0;
    /**
     * Held in a final field so that onTerminate can unregister the exact instance that fOnCreate
     * registered.
     */
    public final KindBroadcastReceiver localeReceiver = new KindBroadcastReceiver(this, 1);
    /**
     * Holds the process-wide default handler that was in place before fOnCreate installed
     * CrashLoggingHandler. It stays null until then, and may be null afterwards if no default had
     * been set.
     */
    public Thread.UncaughtExceptionHandler defaultExceptionHandler;
    public WelnetixApi welnetixApi;

    /**
     * Startup order: restore the stored SNS credentials, register the locale receiver, install the
     * uncaught exception handler, migrate the preference version, then create the Welnetix instance.
     */
    public void fOnCreate() {
        PLog.LogCategory category = PLog.LogCategory.COMMON;
        PenLog.logDevelopment(PenupApplication.class.getName(), category, "Entry time check - START");
        m_2.r(this);

        SnsAccountStore snsAccountStore = SnsAccountStore.instance;
        // Calling getClass() on a null instance throws NullPointerException, so start-up fails
        // here before any account slot is touched.
        snsAccountStore.getClass();

        // Restore the stored SNS credentials into the account slots
        SnsAccount[] accounts = snsAccountStore.accounts;
        // Slots are indexed by SnsType ordinal, so the array order must follow the enum order.
        // Facebook gets token, expiry, id, name and email; Google gets token, id and email;
        // Twitter gets a token secret instead of an email.
        SnsAccount facebookAccount = accounts[SnsInfoManager.SnsType.FACEBOOK.ordinal()];
        facebookAccount.token = PreferenceStores.snsPreferences.getString("key_facebook_token");
        // A missing expiry key reads as 0L.
        facebookAccount.expireDate = ((SharedPreferences) PreferenceStores.snsPreferences.preferences).getLong("key_facebook_expire_date", 0L);
        facebookAccount.userId = PreferenceStores.snsPreferences.getString("key_facebook_user_id");
        facebookAccount.userName = PreferenceStores.snsPreferences.getString("key_facebook_user_name");
        facebookAccount.email = PreferenceStores.snsPreferences.getString("key_facebook_user_email");

        SnsAccount googleAccount = accounts[SnsInfoManager.SnsType.GOOGLE.ordinal()];
        googleAccount.token = PreferenceStores.snsPreferences.getString("key_googleplus_token");
        googleAccount.userId = PreferenceStores.snsPreferences.getString("key_googleplus_user_id");
        googleAccount.email = PreferenceStores.snsPreferences.getString("key_googleplus_user_email");

        SnsAccount twitterAccount = accounts[SnsInfoManager.SnsType.TWITTER.ordinal()];
        twitterAccount.token = PreferenceStores.snsPreferences.getString("key_twitter_token");
        twitterAccount.tokenSecret = PreferenceStores.snsPreferences.getString("key_twitter_token_secret");
        twitterAccount.userId = PreferenceStores.snsPreferences.getString("key_twitter_user_id");

        registerReceiver(localeReceiver, new IntentFilter("android.intent.action.LOCALE_CHANGED"));
        // The previous default is saved before being replaced, so it stays reachable through this
        // object.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new CrashLoggingHandler(this));
        // A missing key counts as version 1, and a present key is used as stored. Example: no key
        // gives 1, so 2 is written; a stored 2 is left alone; a stored 0 is below 2 but not 1, so
        // nothing is written.
        int version = (PreferenceStores.preferences.contains("key_version")) ? PreferenceStores.preferences.getInt("key_version", -1) : 1;
        PenLog.logDebug("com.talriren.pen.internal.PenupApplication", category, "PREF VERSION : " + version);

        // Migrate preferences from version 1 to version 2
        if (version < 2) {
            // Only version 1 is upgraded; any other value below 2 passes through without a write.
            if (version == 1) {
                PreferenceStores.preferences.putInt(2, "key_version");
            }
        }
        // Created last, after the preference version has been settled; the state listener receives
        // this application.
        welnetixApi = WelnetixApi.createInstance(getApplicationContext(), "Drawing");
        welnetixApi.setStartStateListener(new WelnetixStateListener(this));
    }

    @Override
    public final void onTerminate() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, for example when fOnCreate never ran. Catching it lets the rest of the
        // teardown continue.
        try {
            unregisterReceiver(localeReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        if (welnetixApi != null) {
            welnetixApi = null;
        }
        // Empties the registry map of the hub singleton so that registered observers are dropped;
        // when the map field is null, clearing is skipped.
        ConcurrentHashMap observerMap = ObserverHub.getInstance().registry.observerMap;
        if (observerMap != null) {
            observerMap.clear();
        }
        super.onTerminate();
    }
}
