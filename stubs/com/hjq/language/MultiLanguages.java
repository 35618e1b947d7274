// Stand-in for the MultiLanguages library (com.hjq.language, not served on Maven Central): the app language, kept in preferences, applied to each attached context.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;
import android.text.TextUtils;

import java.util.Locale;

public class MultiLanguages {

    private static final String PREFS = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    private static Application application;
    private static OnLanguageListener listener;

    public static void init(Application app) {
        application = app;
    }

    /**
     * This stub never calls the listener's onSystemLocaleChange, since nothing here watches the
     * system language, while the library reports system language changes through it.
     */
    public static void setOnLanguageListener(OnLanguageListener languageListener) {
        listener = languageListener;
    }

    /** True while no app language has been chosen, so the system's is used. */
    public static boolean isSystemLanguage() {
        return application == null || TextUtils.isEmpty(prefs(application).getString(KEY_LANGUAGE, null));
    }

    public static Locale getSystemLanguage() {
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    public static Locale getAppLanguage() {
        if (isSystemLanguage()) {
            return getSystemLanguage();
        }
        SharedPreferences prefs = prefs(application);
        return new Locale(prefs.getString(KEY_LANGUAGE, ""), prefs.getString(KEY_COUNTRY, ""));
    }

    /** Stores and applies the app language; true when it changed. */
    public static boolean setAppLanguage(Context context, Locale locale) {
        Locale old = getAppLanguage();
        prefs(context).edit()
                .putString(KEY_LANGUAGE, locale.getLanguage())
                .putString(KEY_COUNTRY, locale.getCountry())
                .apply();
        Resources resources = context.getResources();
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        boolean changed = !locale.equals(old);
        if (changed && listener != null) {
            listener.onAppLocaleChange(old, locale);
        }
        return changed;
    }

    /** A context whose resources use the app language, for attachBaseContext. */
    public static Context attach(Context base) {
        if (application == null || isSystemLanguage()) {
            return base;
        }
        Configuration config = new Configuration(base.getResources().getConfiguration());
        config.setLocale(getAppLanguage());
        return base.createConfigurationContext(config);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
