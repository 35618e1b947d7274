/*
 * Concrete splash screen. It forwards show, click, close and error events to the static adListener
 * and finishes itself after a close or an error. On close it records the close time in AppMonitor
 * and, when showVipPage is set, may open the pay page.
 */
package com.pridelor.appbase.ad;

import com.pridelor.libbase.AppMonitor;
import com.pridelor.qlog.QLog;

/**
 * 开屏广告
 */
public class SplashActivity extends BaseSplashAdActivity {


    private static final String TAG = SplashActivity.class.getSimpleName();


    void onShowSuccess() {
        QLog.d(TAG, "showSuccess");
        if (adListener != null) {
            adListener.onShow();
        }
    }

    void onAdClicked() {
        if (adListener != null) {
            adListener.onClick();
        }
    }

    void adClose() {
        QLog.d(TAG, "adClose");
        AppMonitor.getInstance().setAdCloseTime(System.currentTimeMillis());
        // Called from within adClose, so the stack trace that showVipPageIfNeeded inspects
        // contains "adClose", which makes it notify the CallbackHub listeners.
        if(showVipPage) {
            AdManager.getInstance().showVipPageIfNeeded(SplashActivity.this);
        }
        if (adListener != null) {
            adListener.adClose();
        }
        finishActivity();
    }

    void onShowError(int code,String msg) {
        QLog.d(TAG, "showError" + " : code : "+ code+" "+msg);
        if (adListener != null) {
            adListener.onError(code,msg);
        }
        finishActivity();
    }


    private void finishActivity() {
        // The isFinishing check keeps finish from being called again if the activity is already
        // finishing.
        if (!SplashActivity.this.isFinishing()) {
            SplashActivity.this.finish();
        }
    }

}
