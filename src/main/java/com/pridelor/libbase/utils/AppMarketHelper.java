package com.pridelor.libbase.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.pridelor.libbase.R;
import com.pridelor.libbase.error.WrappedException;
import com.pridelor.qlog.report.ErrorReporter;
import com.pridelor.qlog.QLog;

public class AppMarketHelper {
    private static final String TAG = "O000OO00";
    /**
     * Lazily created by getInstance. The helper keeps no per-instance state, because the Huawei id
     * is static.
     */
    private static AppMarketHelper instance;
    private static final String HONOR_DETAIL_URL_PREFIX = "honormarket://search?id=";
    private static final String MARKET_DETAIL_PREFIX = "market://details?id=";
    private static final String OAPS_COMMENT_PREFIX = "oaps://mk/developer/comment?pkg=";
    private static String huaweiAppId = "";
    private static final int MIN_VERSION_OPPO = 84000;
    /**
     * Lowest version code of the BBK store for which openCommentPage opens the review URL. Below
     * it, the detail page opens.
     */
    private static final int MIN_VERSION_VIVO = 5020;

    /**
     * Store package names, used both as targets in getMarketPackage and as the package set on the
     * intents.
     */
    public static class MarketPackages {

        public static final String OPPO_MARKET = "com.oppo.market";
        public static final String HEYTAP_MARKET = "com.heytap.market";
        public static final String HUAWEI_MARKET = "com.huawei.appmarket";
        public static final String BBK_MARKET = "com.bbk.appstore";
        public static final String HONOR_MARKET = "com.hihonor.appmarket";
        public static final String QIHOO_MARKET = "com.qihoo.appstore";
        public static final String XIAOMI_MARKET = "com.xiaomi.market";
        public static final String MEIZU_MARKET = "com.meizu.mstore";
        public static final String ZTE_MARKET = "zte.com.market";
        public static final String LENOVO_MARKET = "com.lenovo.leos.appstore";
        public static final String ZHUOYI_MARKET = "com.zhuoyi.market";
        public static final String GOOGLE_PLAY = "com.android.vending";
        public static final String PP_ASSISTANT = "com.pp.assistant";
        public static final String MEITU_MARKET = "com.android.mobile.appstore";
        public static final String NUBIA_MARKET = "com.nubia.neostore";
        public static final String BAIDU_APPSEARCH = "com.baidu.appsearch";
        public static final String TENCENT_QQ_DOWNLOADER = "com.tencent.android.qqdownloader";
        public static final String WANDOUJIA_MARKET = "com.wandoujia.phonenix2";
        public static final String GOAPK_MARKET = "com.goapk.market";
    }

    /**
     * Upper-case brand strings, compared with Build.BRAND after toUpperCase, so matching ignores
     * case but must otherwise be exact. QIHOO is the literal "360".
     */
    public static class ManufacturerNames {

        public static final String HUAWEI = "HUAWEI";
        public static final String HONOR = "HONOR";
        public static final String MEIZU = "MEIZU";
        public static final String OPPO = "OPPO";
        public static final String VIVO = "VIVO";
        public static final String XIAOMI = "XIAOMI";
        public static final String LENOVO = "LENOVO";
        public static final String ZTE = "ZTE";
        public static final String QIHOO = "360";
        public static final String XIAOLAJIAO = "XIAOLAJIAO";
        public static final String NUBIA = "NUBIA";
        public static final String ONEPLUS = "ONEPLUS";
        public static final String ZUK = "ZUK";
        public static final String SONY = "SONY";
        public static final String MEITU = "MEITU";
        public static final String GOOGLE = "GOOGLE";
        public static final String HTC = "HTC";
    }

    public static AppMarketHelper getInstance() {

        if (instance == null)
            instance = new AppMarketHelper();
        return instance;
    }

    private void setHuaweiAppId(String appId) {
        huaweiAppId = appId;
    }

    public void openAppDetail(Context context) {

        // Uses this app's own package name as the store id and takes the Huawei id from the
        // huawei_app_id string resource.
        jumpToMarketWithId(context, context.getPackageName());
    }

    /**
     * Picks the store the same way as jumpToMarketWithId, but the caller supplies the Huawei id
     * instead of a resource. Returns false only for an empty brand or an escaping exception.
     * Whether a store actually opened is not checked, because jumpToMarketSafely swallows its own
     * errors.
     */
    public boolean jumpToMarket(Context context, String appId,String huaweiId) {

        try {
            setHuaweiAppId(huaweiId);
            String brand = getBrand().toUpperCase();
            if (TextUtils.isEmpty(brand)) {
                QLog.e(TAG, "没有读取到手机厂商");
                ErrorReporter.Reporter.report(new WrappedException("没有读取到手机厂商"));
                return false;
            }
            String marketPackageName = getMarketPackage(brand);
            QLog.e(TAG, "marketPackageName" + " : " + marketPackageName);

            // No mapped store, e.g. brand "SAMSUNG" gives "". Try Baidu App Search, then Tencent's
            // downloader. If neither is installed, fall through and jump with the empty package
            // name.
            if (marketPackageName == null || "".equals(marketPackageName)) {
                if (isAppInstalled(context, MarketPackages.BAIDU_APPSEARCH)) {
                    jumpToMarketSafely(context, appId, MarketPackages.BAIDU_APPSEARCH);
                    return true;
                } else if (isAppInstalled(context, MarketPackages.TENCENT_QQ_DOWNLOADER)) {
                    jumpToMarketSafely(context, appId, MarketPackages.TENCENT_QQ_DOWNLOADER);
                    return true;
                }
            }
            // Also reached for mapped brands. Returns true even if no activity opened, since
            // jumpToMarketSafely catches everything.
            jumpToMarketSafely(context, appId, marketPackageName);
            return true;

        } catch (ActivityNotFoundException anfe) {
            QLog.e(TAG, "要跳转的应用市场不存在");
            ErrorReporter.Reporter.report(new WrappedException(anfe));
        } catch (Exception e) {
            ErrorReporter.Reporter.report(new WrappedException(e));
        }
        return false;
    }


    /**
     * 跳转到应用市场下载
     */
    public boolean jumpToMarketWithId(Context context, String appId) {
        try {
            // Reads the resource on every call, replacing any id a previous jumpToMarket call
            // stored.
            setHuaweiAppId(context.getString(R.string.huawei_app_id));
            String brand = getBrand().toUpperCase();
            if (TextUtils.isEmpty(brand)) {
                QLog.e(TAG, "没有读取到手机厂商");
                ErrorReporter.Reporter.report(new WrappedException("没有读取到手机厂商"));
                return false;
            }
            String marketPackageName = getMarketPackage(brand);
            QLog.e(TAG, "marketPackageName" + " : " + marketPackageName);

            if (marketPackageName == null || "".equals(marketPackageName)) {
                if (isAppInstalled(context, MarketPackages.BAIDU_APPSEARCH)) {
                    jumpToMarketSafely(context, appId, MarketPackages.BAIDU_APPSEARCH);
                    return true;
                } else if (isAppInstalled(context, MarketPackages.TENCENT_QQ_DOWNLOADER)) {
                    jumpToMarketSafely(context, appId, MarketPackages.TENCENT_QQ_DOWNLOADER);
                    return true;
                }
            }
            jumpToMarketSafely(context, appId, marketPackageName);
            return true;

        } catch (ActivityNotFoundException anfe) {
            QLog.e(TAG, "要跳转的应用市场不存在");
            ErrorReporter.Reporter.report(new WrappedException(anfe));
        } catch (Exception e) {
            ErrorReporter.Reporter.report(new WrappedException(e));
        }
        return false;
    }

    /**
     * Public entry that never throws. It tries the store-specific intent, then the generic market
     * intent, and only logs and reports failures.
     */
    public void jumpToMarketSafely(Context context, String appId, String marketPackageName) {

        try {
            jumpToMarketOrFallback(context, appId, marketPackageName);
        } catch (ActivityNotFoundException anfe) {
            QLog.e(TAG, "要跳转的应用市场不存在");
            ErrorReporter.Reporter.report(new WrappedException(anfe));
        } catch (Exception e) {
            ErrorReporter.Reporter.report(new WrappedException(e));
        }
    }

    /**
     * Only ActivityNotFoundException triggers the generic fallback. Any other failure is reported
     * and nothing opens.
     */
    private void jumpToMarketOrFallback(Context context, String appId, String marketPackageName) {

        try {
            startMarketIntent(context, appId, marketPackageName);
        } catch (ActivityNotFoundException anfe) {
            QLog.e(TAG, "要跳转的应用市场不存在");
            openMarketDetail(context, appId);
        } catch (Exception e) {
            ErrorReporter.Reporter.report(new WrappedException(e));
        }
    }

    private void startMarketIntent(Context context, String appId, String marketPackageName) {
        if (MarketPackages.HUAWEI_MARKET.equals(marketPackageName) && !TextUtils.isEmpty(huaweiAppId)) {
            Intent intent = new Intent(
                    "com.huawei.appmarket.appmarket.intent.action.AppDetail.withid");
            intent.setPackage(MarketPackages.HUAWEI_MARKET);
            intent.putExtra("appId", "C" + huaweiAppId);
            context.startActivity(intent);
        } else if (MarketPackages.HONOR_MARKET.equals(marketPackageName)) {
            Uri uri = Uri.parse(HONOR_DETAIL_URL_PREFIX + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else if (MarketPackages.XIAOMI_MARKET.equals(marketPackageName)) {
            Uri uri = Uri.parse(MARKET_DETAIL_PREFIX + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            // The warning is logged whenever the Huawei id is empty, whatever the target store.
            if (TextUtils.isEmpty(huaweiAppId)) {
                QLog.w(TAG, "请在string.xml配置huawei_app_id");
            }
            Uri uri = Uri.parse(MARKET_DETAIL_PREFIX + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage(marketPackageName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public boolean openCommentPage(Activity activity) {

        String brand = getBrand().toUpperCase();
        if (TextUtils.isEmpty(brand)) {
            QLog.e(TAG, "没有读取到手机厂商");
            ErrorReporter.Reporter.report(new WrappedException("没有读取到手机厂商"));
            return false;
        }

        String marketPackageName = getMarketPackage(brand);
        String packageName = activity.getPackageName();
        String appMarketUrl = MARKET_DETAIL_PREFIX + packageName;
        if (MarketPackages.BBK_MARKET.equals(marketPackageName)) {
            appMarketUrl += "&th_name=need_comment";
            if (getVersionCode(activity, MarketPackages.BBK_MARKET) >= MIN_VERSION_VIVO)
                return startCommentIntentDefault(activity, Uri.parse(appMarketUrl), MarketPackages.BBK_MARKET);
        } else if (MarketPackages.HEYTAP_MARKET.equals(marketPackageName)
                || MarketPackages.OPPO_MARKET.equals(marketPackageName)) {
            String url = OAPS_COMMENT_PREFIX + packageName;
            // getVersionCode gives -1 for a missing package, so an absent store never meets the
            // threshold. Example: HeyTap absent and OPPO at 84000 means the OPPO package is used.
            if (getVersionCode(activity, MarketPackages.HEYTAP_MARKET) >= MIN_VERSION_OPPO)
                return startCommentIntentDefault(activity, Uri.parse(url), MarketPackages.HEYTAP_MARKET);
            else if (getVersionCode(activity, MarketPackages.OPPO_MARKET) >= MIN_VERSION_OPPO)
                return startCommentIntentDefault(activity, Uri.parse(url), MarketPackages.OPPO_MARKET);
        }
        // Reached by brands without a review route and by stores below the minimum version.
        openAppDetail(activity);
        return false;
    }

    /**
     * Returns the installed version code, or -1 when the package is not found. From API 28 the
     * long version code is read, because the int field is deprecated there.
     */
    private static long getVersionCode(Activity activity, String marketPackageName) {

        long versionCode = -1;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(marketPackageName, PackageManager.GET_META_DATA);
            if (packageInfo != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                    versionCode = packageInfo.getLongVersionCode();
                else
                    versionCode = packageInfo.versionCode;
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return versionCode;
    }

    private boolean startCommentIntent(Activity activity, Uri uri, String marketPackage, String category) {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(category);
            intent.setPackage(marketPackage);
            intent.setData(uri);
            // Request code 100 lets the activity recognize the result in onActivityResult.
            activity.startActivityForResult(intent, 100);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure to start the review page falls back to the detail page, and the method
        // reports false.
        openAppDetail(activity);
        return false;
    }

    private boolean startCommentIntentDefault(Activity activity, Uri uri, String marketPackage) {
        return startCommentIntent(activity, uri, marketPackage, Intent.CATEGORY_DEFAULT);
    }

    private void openMarketDetail(Context context, String appId) {
        try {
            Uri uri = Uri.parse(MARKET_DETAIL_PREFIX + appId);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            QLog.e(TAG, "要跳转的应用市场不存在");
            ErrorReporter.Reporter.report(new WrappedException(anfe));
        } catch (Exception e) {
            ErrorReporter.Reporter.report(new WrappedException(e));
        }
    }

    private boolean isAppInstalled(Context context, String packageName) {
        return checkPackageInstalled(packageName, context);
    }

    /**
     * A package counts as installed when getPackageInfo finds it. An empty name counts as not
     * installed, without any lookup.
     */
    private boolean checkPackageInstalled(String packageName, Context context) {
        if ("".equals(packageName)) {
            return false;
        }
        if (packageName.length() > 0) {
            PackageInfo packageInfo = null;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            if (packageInfo == null) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps the upper-cased brand to a store package, or "" when the brand is unknown. OPPO on API
     * 29 or later gets the HeyTap package and older OPPO gets the OPPO one. ONEPLUS also maps to
     * the OPPO package, and SONY and GOOGLE map to Google Play.
     */
    private String getMarketPackage(String brand) {
        if (ManufacturerNames.HUAWEI.equals(brand)) {
            return MarketPackages.HUAWEI_MARKET;
        } else if (ManufacturerNames.OPPO.equals(brand)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
                return MarketPackages.HEYTAP_MARKET;
            } else {
                return MarketPackages.OPPO_MARKET;
            }
        } else if (ManufacturerNames.VIVO.equals(brand)) {
            return MarketPackages.BBK_MARKET;
        } else if (ManufacturerNames.XIAOMI.equals(brand)) {
            return MarketPackages.XIAOMI_MARKET;
        } else if (ManufacturerNames.LENOVO.equals(brand)) {
            return MarketPackages.LENOVO_MARKET;
        } else if (ManufacturerNames.QIHOO.equals(brand)) {
            return MarketPackages.QIHOO_MARKET;
        } else if (ManufacturerNames.MEIZU.equals(brand)) {
            return MarketPackages.MEIZU_MARKET;
        } else if (ManufacturerNames.HONOR.equals(brand)) {
            return MarketPackages.HONOR_MARKET;
        } else if (ManufacturerNames.XIAOLAJIAO.equals(brand)) {
            return MarketPackages.ZHUOYI_MARKET;
        } else if (ManufacturerNames.ZTE.equals(brand)) {
            return MarketPackages.ZTE_MARKET;
        } else if (ManufacturerNames.NUBIA.equals(brand)) {
            return MarketPackages.NUBIA_MARKET;
        } else if (ManufacturerNames.ONEPLUS.equals(brand)) {
            return MarketPackages.OPPO_MARKET;
        } else if (ManufacturerNames.MEITU.equals(brand)) {
            return MarketPackages.MEITU_MARKET;
        } else if (ManufacturerNames.SONY.equals(brand)) {
            return MarketPackages.GOOGLE_PLAY;
        } else if (ManufacturerNames.GOOGLE.equals(brand)) {
            return MarketPackages.GOOGLE_PLAY;
        }
        return "";
    }

    private String getBrand() {
        return Build.BRAND;
    }
}
