/*
 * Starts an AdPreloader against a context, either with empty callbacks or forwarding its success
 * and failure to a caller-supplied AdInitCallback. Only init stamps initStartTime with the
 * wall-clock time before preloading.
 */
package com.pridelor.adlibrary;

import android.content.Context;

import qcom.common.utils.LogUtil;

public class AdInitHelper {
    public static void init(Context context) {
        initStartTime = System.currentTimeMillis();
        LogUtil.log("adinit:init start time:" + initStartTime);
        AdPreloader adPreloader = new AdPreloader();
        // Both outcomes are ignored here, so callers of init get no completion signal;
        // initWithCallback is the way to observe it.
        adPreloader.setListener(new AdPreloader.PreloadListener() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
        adPreloader.bind(context);
        adPreloader.start();
    }
    
    /**
     * Binds, attaches the listener and starts the preloader. A null callback is ignored.
     */
    public static void initWithCallback(Context context,AdInitCallback callback){
        AdPreloader adPreloader = new AdPreloader();
        adPreloader.bind(context);
        adPreloader.setListener(new AdPreloader.PreloadListener() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                if (callback != null) {
                    callback.onFailure();
                }
            }
        });
        adPreloader.start();
    }
    
    public interface AdInitCallback {
        void onSuccess();
        void onFailure();
    }

    /**
     * Stays 0 until init runs; only init writes it, overwriting the value on every call.
     */
    public static long initStartTime = 0;
}
