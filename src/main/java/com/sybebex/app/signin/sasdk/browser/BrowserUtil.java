/*
 * Decides which kind of browser object to create and keeps a static list of packages that can
 * handle web links. initUsableBrowsers fills that list from a PackageManager query. The
 * package-name lookups accept a candidate only if it is installed, enabled and present in that
 * list, and they take the first match in each priority list. createBrowser uses the custom-tab
 * lookup and the device manufacturer to return either a StandAloneBrowser or a CustomTabBrowser,
 * and it registers the latter with MetaManager. initUsableBrowsers must run first: until it does,
 * no candidate counts as usable, so createBrowser always picks StandAloneBrowser.
 */
package com.sybebex.app.signin.sasdk.browser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.sybebex.app.signin.sasdk.common.MetaManager;
import com.sybebex.app.signin.sasdk.common.SDKLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class BrowserUtil {

    private static final String TAG = "BrowserUtil";

    private static final String MANUFACTURER_HUAWEI = "HUAWEI";
    private static final String MANUFACTURER_OPPO = "OPPO";
    private static final String MANUFACTURER_VIVO = "vivo";
    private static final String MANUFACTURER_XIAOMI = "Xiaomi";
    private static final String MANUFACTURER_MEIZU = "Meizu";
    private static final String MANUFACTURER_TCL = "TCL";
    private static final String MANUFACTURER_ONEPLUS = "OnePlus";
    private static final String MANUFACTURER_HONOR = "HONOR";

    /**
     * Candidates are probed in this order for custom-tab use, and the first usable one wins.
     */
    private static final List<String> PACKAGE_NAMES_FOR_CUSTOM_TAB_BROWSERS = Arrays.asList("com.sec.android.app.sbrowser",
                                                                                            "com.android.chrome",
                                                                                            "org.mozilla.firefox");

    /**
     * Standalone candidates, also in priority order; the list starts with the same three
     * custom-tab packages and adds more after them.
     */
    private static final List<String> PACKAGE_NAMES_FOR_STAND_ALONE_BROWSERS = Arrays.asList("com.sec.android.app.sbrowser",
                                                                                            "com.android.chrome",
                                                                                            "org.mozilla.firefox",
                                                                                            "com.UCMobile",
                                                                                            "sogou.mobile.explorer",
                                                                                            "com.qihoo.browser",
                                                                                            "com.android.browser",
                                                                                            "com.vivo.browser",
                                                                                            "com.brave.browser",
                                                                                            "com.microsoft.emmx");

    /**
     * Packages that can view an http link and are not disabled. Null means initUsableBrowsers has
     * not run yet, which hasNoUsableBrowser tells apart from an empty result.
     */
    private static ArrayList<String> sUsableBrowsers = null;

    public static BaseBrowser createBrowser(Context context, Activity activity) {
        return createBrowser(context, activity, null);
    }

    public static BaseBrowser createBrowser(Context context, Activity activity, Bundle bundle) {
        boolean isCustomTabNotAvailable = isCustomTabAvailable(context) == false;
        boolean isChinaManufacturer = isChinaManufacturer();

        SDKLog.i(TAG, "createBrowser - isCustomTabNotAvailable ? " + isCustomTabNotAvailable + ", isChinaManufacturer ? " + isChinaManufacturer);
        // Either condition forces the standalone path. For example, a Xiaomi device gets
        // StandAloneBrowser even with Chrome usable, and so does any device where none of the
        // three custom-tab packages is usable.
        if (isChinaManufacturer || isCustomTabNotAvailable) {
            // StandAlone Browser
            return new StandAloneBrowser(context, activity, bundle);
        } else {
            // Custom Tabs Browser
            CustomTabBrowser baseBrowser = new CustomTabBrowser(context, activity, bundle);
            // Only the custom-tab instance is registered with MetaManager; the standalone one is
            // simply returned.
            MetaManager.getInstance().setCustomTabBrowser(baseBrowser);
            return baseBrowser;
        }
    }

    /**
     * Three checks run in order: installed, enabled, and listed in sUsableBrowsers. For example,
     * with Chrome disabled and Firefox usable, the custom-tab list yields org.mozilla.firefox.
     * When nothing qualifies the result is an empty string, not null, which isCustomTabAvailable
     * tests with TextUtils.isEmpty.
     */
    private static String getAvailableBrowserName(Context context, List<String> packageNameList) {
        for (String packageName : packageNameList) {
            if (isAvailableBrowserInstalledAndEnabled(context, packageName)) {
                if (isUsableBrowser(packageName)) {
                    return packageName;
                }
            }
        }

        return "";
    }

    private static String getAvailableCustomTabBrowserName(Context context) {
        return getAvailableBrowserName(context, PACKAGE_NAMES_FOR_CUSTOM_TAB_BROWSERS);
    }

    public static String getAvailableStandaloneBrowserName(Context context) {
        return getAvailableBrowserName(context, PACKAGE_NAMES_FOR_STAND_ALONE_BROWSERS);
    }

    public static boolean hasNoUsableBrowser() {
        // True only after an initialization that found nothing; before any initialization it is
        // false.
        return sUsableBrowsers != null && sUsableBrowsers.isEmpty();
    }

    public static void initUsableBrowsers(Context context) {
        ResolveInfo resolveInfo;

        // Any handler of ACTION_VIEW for a plain http URL is treated as a browser.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
        String packageName;

        // Re-running reuses and empties the same list, so its contents reflect only the latest
        // query.
        if (sUsableBrowsers == null) {
            sUsableBrowsers = new ArrayList<>();
        } else {
            sUsableBrowsers.clear();
        }

        PackageManager packageManager = context.getPackageManager();
        if (packageManager != null) {
            List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(intent, PackageManager.GET_SIGNATURES);
            // A package that exposes several matching activities is added once per activity.
            // contains() is unaffected, but the logged size counts each entry.
            for (Iterator<ResolveInfo> iterator = resolveInfoList.iterator(); iterator.hasNext(); ) {
                resolveInfo = iterator.next();
                packageName = resolveInfo.activityInfo.packageName;
                SDKLog.i(TAG, "resolveInfoList has " + packageName);
                if (!isPackageDisabled(context, packageName)) {
                    sUsableBrowsers.add(packageName);
                }
            }
        }
        SDKLog.i(TAG, "Usable Browsers(Size) : " + sUsableBrowsers.size());
    }

    public static boolean isAvailableBrowserInstalledAndEnabled(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which serves as the not-installed signal here. It also means the
            // getApplicationEnabledSetting call below only ever sees installed packages.
            context.getPackageManager().getPackageInfo(packageName, 0);
            SDKLog.i(TAG, packageName + " exist.");
        } catch (PackageManager.NameNotFoundException e) {
            SDKLog.i(TAG, packageName + " doesn't exist");
            return false;
        }
        int enabledSetting = context.getPackageManager().getApplicationEnabledSetting(packageName);
        // 0 and 1 are PackageManager.COMPONENT_ENABLED_STATE_DEFAULT and
        // COMPONENT_ENABLED_STATE_ENABLED, so any disabled state yields false.
        boolean ret = (enabledSetting == 0) || (enabledSetting == 1);

        SDKLog.i(TAG, "isAvailableBrowserInstalledAndEnabled ? " + ret);

        return ret;
    }

    private static boolean isCustomTabAvailable(Context context) {
        return !TextUtils.isEmpty(getAvailableCustomTabBrowserName(context));
    }

    public static synchronized boolean isChinaManufacturer() {
        String manufacturer = Build.MANUFACTURER;
        // The comparison ignores case, so a reported "xiaomi" or "huawei" still matches.
        return (manufacturer.equalsIgnoreCase(MANUFACTURER_HUAWEI)
                || manufacturer.equalsIgnoreCase(MANUFACTURER_OPPO)
                || manufacturer.equalsIgnoreCase(MANUFACTURER_VIVO)
                || manufacturer.equalsIgnoreCase(MANUFACTURER_XIAOMI)
                || manufacturer.equalsIgnoreCase(MANUFACTURER_MEIZU)
                || manufacturer.equalsIgnoreCase(MANUFACTURER_TCL)
                || manufacturer.equalsIgnoreCase(MANUFACTURER_ONEPLUS)
                || manufacturer.equalsIgnoreCase(MANUFACTURER_HONOR));
    }

    private static boolean isPackageDisabled(Context context, String packageName) {
        // Starts as disabled and is cleared only for the default (0) or enabled (1) states, the
        // inverse of the check in isAvailableBrowserInstalledAndEnabled. For example, a setting of
        // 3 (disabled by the user) keeps true.
        boolean ret = true;

        int enabledSetting = context.getPackageManager().getApplicationEnabledSetting(packageName);

        if (enabledSetting != 0) {
            if (enabledSetting == 1) {
                ret = false;
            }
        } else {
            ret = false;
        }

        SDKLog.i(TAG, "isPackageDisabled ? " + ret);
        return ret;
    }

    public static boolean isUsableBrowser(String packageName) {
        // False before initUsableBrowsers has run, so every package-name lookup fails until then.
        return sUsableBrowsers != null && sUsableBrowsers.contains(packageName);
    }
}
