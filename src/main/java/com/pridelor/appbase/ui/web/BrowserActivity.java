/*
 * Opens web pages in an in-app browser built on the shared library browser screen, adding this
 * app's own URL constants, ad tag and payment prompt. Callers start it through one of the static
 * startBrowser helpers, which pass the URL as the intent data. The inherited page lifecycle then
 * calls back into getPageTitle and onPageReady. Every resume also asks the base class to refresh
 * the current page.
 */
package com.pridelor.appbase.ui.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.pridelor.appbase.ad.ShowAdTagInterface;
import com.pridelor.libbase.ApiConfig;
import com.pridelor.libbase.bean.ToolbarStyle;
import com.pridelor.paylibrary.PayManager;

/**
 * <pre>
 * @desc 浏览器界面
 * </pre>
 */
public class BrowserActivity extends com.pridelor.libbase.ui.browser.BrowserActivity implements ShowAdTagInterface {
    /**
     * Most URLs append a path to ApiConfig.BASE_URL; the agreement and help URLs are taken whole
     * from ApiConfig.
     */
    public static final String FEEDBACK_URL = ApiConfig.BASE_URL + "feedback/common";
    public static final String SERVICE_AGREEMENT_URL = ApiConfig.SERVICE_AGREEMENT_URL;
    public static final String HELP_URL = ApiConfig.HELP_URL;
    public static final String FAQ_URL = ApiConfig.BASE_URL + "image/faq";
    public static final String PRODUCT_INTRO_URL = ApiConfig.BASE_URL + "image/productIntro";
    public static final String ADD_ORDER_NO_URL = ApiConfig.BASE_URL + "image/addOrderNo";
    public static final String TUTORIAL_URL = ApiConfig.BASE_URL + "image/tutorial";
    public static final String PERMISSION_INFO_URL = ApiConfig.BASE_URL + "permissionInfo/app";
    public static final String USER_AGREEMENT_URL = ApiConfig.USER_AGREEMENT_URL;
    public static final String DISCLAIMER_URL = ApiConfig.BASE_URL + "image/disclaimer";
    public static final String FACE_PERMISSION_URL = ApiConfig.BASE_URL + "face/permissionInfo";
    public static final String APP_DESCRIBE_URL = ApiConfig.BASE_URL + "face/appDescribe";
    public static final String PERSONAL_INFO_URL = ApiConfig.BASE_URL + "personal/information";
    public static final String THIRD_PARTY_INFO_URL = ApiConfig.BASE_URL + "tripartite/information";

    /**
     * getPageTitle matches this exact string, ignoring any query string, to give the page a fixed
     * title.
     */
    public static final String VOICE_TRANSFORMER_URL = ApiConfig.BASE_URL + "sound_transformer_category";

    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_URL = "url";
    private static final String FIX_URL_PREFIX = "http://vendor.example/fix/";

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, not only on first display, so the inherited
        // refreshPage is reached each time.
        refreshPage();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers pass a non-Activity context such as the application. The
     * URL travels as the intent data, not as an extra.
     */
    public static void startBrowser(Context context, String url) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Same as the overload above with the parameters swapped; both build an identical intent.
     */
    public static void startBrowser(String url, Context context) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        context.startActivity(intent);
    }

    public static void startBrowserWithToolbarStyle(String url, Context context, ToolbarStyle style) {
        Intent intent = new Intent(context, BrowserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(url));
        // The key string must match the one the base browser reads; without the extra it falls
        // back to whatever default the base class uses.
        intent.putExtra("toolbarStyle", style);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String getPageTitle() {
        String url = getCurrentUrl();

        // Drops the query before comparing: for example, VOICE_TRANSFORMER_URL + "?id=3" splits
        // into the bare URL and "id=3", and only the first part is checked. A URL made only of '?'
        // characters splits into an empty array, which the length check guards.
        String[] errorUrl = url.split("\\?");

        if (errorUrl.length > 0) {
            url = errorUrl[0];
            if (BrowserActivity.VOICE_TRANSFORMER_URL.equals(url)) {
                return "语音变声教程网页页面";
            }
        }
        return super.getPageTitle();
    }

    @Override
    public void onPageReady() {
        super.onPageReady();
        // The payment prompt is requested after the base class has handled the page-ready event,
        // and this happens for every page that finishes loading.
        new PayManager().showPrompt(this);
    }

    @Override
    public String getAdTag() {
        // Fixed tag that identifies this screen to the ad interface, whichever URL is shown.
        return "BrowserActivity";
    }
}
