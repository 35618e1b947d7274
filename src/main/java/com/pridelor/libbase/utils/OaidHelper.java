/*
 * Delivers the device OAID to one callback, preferring the value cached in MMKV. Without a cached
 * value it asks the Umeng SDK and starts a 200 ms timer at the same time. Whichever answers first
 * wins, because notifySuccess and notifyFailure are synchronized and clear the static callback
 * after one use. A timeout delivers the placeholder DEFAULT_OAID as a success.
 */
package com.pridelor.libbase.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pridelor.libbase.exception.GetOaidException;
import com.pridelor.qlog.report.ErrorReporter;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

public class OaidHelper {
    private final static String DEFAULT_OAID = "111111111111";
    private final static String OAID_KEY = "QNET_OAID";

    /**
     * Holds a single pending callback. A second fetchOaid before the first completes replaces it,
     * so the first caller is never notified.
     */
    private static OaidCallback callback;

    public interface OaidCallback {

        void onSuccess(String oaid);

        void onError(Throwable error);
    }

    public static String getCachedOaid() {
        // Returns DEFAULT_OAID when nothing has been stored, which fetchOaid reads as no cache.
        return MMKV.defaultMMKV().decodeString(OAID_KEY, DEFAULT_OAID);
    }

    private static void cacheOaid(String oaid) {
        MMKV.defaultMMKV().encode(OAID_KEY, oaid);
    }

    /**
     * 这个函数将去获取oaid，但是只能调用一次
     */
    public static void fetchOaid(Context context, OaidCallback oaidCallback) {
        callback = oaidCallback;
        String oaid = getCachedOaid();
        if (!DEFAULT_OAID.equals(oaid)) {
            notifySuccess(oaid);
        } else {
            new Thread(() -> waitForOaidTimeout()).start();
            UMConfigure.getOaid(context, new OnGetOaidListener() {
                @Override
                public void onGetOaid(String oaid) {
                    // An empty OAID counts as a failure and is not cached, so the next fetch asks
                    // the SDK again.
                    if (TextUtils.isEmpty(oaid)) {
                        notifyFailure(new GetOaidException("获取oaid失败 : " + oaid));
                    } else {
                        cacheOaid(oaid);
                        notifySuccess(oaid);
                    }
                }
            });
        }
    }

    private static void waitForOaidTimeout() {
        try {
            Thread.sleep(200L);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The callback may run on this timer thread. The timeout is reported only if it beat the
        // SDK's answer.
        boolean haveInvoked = notifySuccess(DEFAULT_OAID);
        if (haveInvoked) {
            ErrorReporter.Reporter.report(new GetOaidException("获取oaid超时"));
        }
    }

    /**
     * Returns whether this call consumed the callback. Later calls find null and do nothing.
     */
    private static synchronized boolean notifySuccess(String oaid) {
        if (null != callback) {
            callback.onSuccess(oaid);
            callback = null;
            return true;
        }
        return false;
    }

    private static synchronized boolean notifyFailure(Throwable error) {
        if (null != callback) {
            callback.onError(error);
            callback = null;
            return true;
        }
        return false;
    }
}
