/*
 * Full-screen activity that hosts one splash ad. The start and startWithVipPage methods put the
 * position, and optionally the VIP-page flag, into the intent extras. onCreate reads these extras,
 * sets up the layout and hidden status bar, then loads the ad on a background executor into the
 * container view. SplashAd callbacks are forwarded to abstract hooks that a subclass implements;
 * close and error also clear AdManager.splashShowing. A static adListener, set by AdManager before
 * launch, is shared with subclasses and cleared on destroy. Back and Home key events are consumed.
 */
package com.pridelor.appbase.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hjq.language.MultiLanguages;
import com.pridelor.adlibrary.SplashAd;
import com.pridelor.appbase.R;
import com.pridelor.libbase.AppExecutors;
import com.pridelor.qlog.QLog;

public abstract class BaseSplashAdActivity extends Activity {

    private int adPosition;
    public boolean showVipPage;
    private SplashAd adLoader;
    private static final String TAG = "BaseSplashAdActivity";
    protected static SplashAd.AdCallback adListener ;

    public int getAdPosition() {
        return adPosition;
    }

    /**
     * 启动开屏广告
     *
     */
    public static void start(Context context, int positon, Class<? extends BaseSplashAdActivity> splashAdActivity) {
        Intent starter = new Intent(context, splashAdActivity);
        starter.putExtra("adPosition", positon);
        context.startActivity(starter);
    }


    /**
     * @param showVipPage 是否显示会员页面
     */
    public static void startWithVipPage(Context context, int positon, boolean showVipPage, Class<? extends BaseSplashAdActivity> splashAdActivity) {
        Intent starter = new Intent(context, splashAdActivity);
        starter.putExtra("adPosition", positon);
        starter.putExtra("showVipPage", showVipPage);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The orientation from resources is applied on every API level except Android 8.0 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(getResources().getInteger(R.integer.ad_orientation));
        }
        setContentView(R.layout.qnet_libbase_activity_splash);
        com.gyf.immersionbar.ImmersionBar.with(this).hideBar(com.gyf.immersionbar.BarHide.FLAG_HIDE_STATUS_BAR).init();
        adPosition = getIntent().getIntExtra("adPosition",0);
        // start does not put this extra, so activities launched through it get true. A missing
        // position becomes 0.
        showVipPage = getIntent().getBooleanExtra("showVipPage",true);
        showSplashAd((FrameLayout) findViewById(R.id.container));
    }


    /**
     * These hooks are package-private and abstract, so concrete subclasses must live in this
     * package.
     */
    abstract void onShowError(int code,String msg);

    abstract void onShowSuccess();

    abstract void onAdClicked();

    abstract void adClose();


    /**
     * A static field shared by every instance, so it covers only the next launch. onDestroy resets
     * it to null.
     */
    public static void setAdListener(SplashAd.AdCallback listener){
        adListener = listener ;
    }




    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(MultiLanguages.attach(newBase));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (!MultiLanguages.isSystemLanguage()) {
            MultiLanguages.setAppLanguage(this, MultiLanguages.getAppLanguage());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    public void showSplashAd(ViewGroup container) {
        QLog.d(TAG, "showSplashAd");
        // loadAd runs on the executor returned by backgroundExecutor(), not inside onCreate. The
        // SplashAd is therefore built and asked to show from that executor.
        new AppExecutors().backgroundExecutor().execute(()->loadAd(container));
    }

    private void loadAd(ViewGroup container){
        adLoader = new SplashAd.Builder()
                .setPosition(adPosition)
                .setAdCallback(new SplashAd.AdCallback() {
            @Override
            public void onShow() {
                onShowSuccess();
            }

            @Override
            public void onClick() {
                onAdClicked();
            }

            @Override
            public void adClose() {
                // splashShowing is cleared before the subclass hook runs, so code reached from the
                // hook sees no splash showing.
                AdManager.splashShowing = false ;
                BaseSplashAdActivity.this.adClose();
            }

            @Override
            public void onError(int code, String msg) {
                AdManager.splashShowing = false ;
                onShowError(code,msg);
            }
        }).build();
        adLoader.showSplash(container);

    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the flag and the listener whatever the ad outcome, including when the activity is
        // destroyed before any callback arrives.
        AdManager.splashShowing = false ;
        adListener = null ;
    }
}
