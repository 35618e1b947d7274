/*
 * Runnable that asks the given AdSdkManager to notify its state listeners of success on the
 * context's main executor, then logs this.
 */
package com.pridelor.adlibrary;

import android.content.Context;

import qcom.common.utils.LogUtil;

class GdtInitRunnable implements Runnable {
    final AdSdkManager manager;
    final Context context;

    GdtInitRunnable(AdSdkManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void run() {
        // 通知优量汇初始化成功
        manager.notifyInitSuccess(context);
        LogUtil.log("mainThread onInitGdtSuccess");
    }
}
