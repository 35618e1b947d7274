// Stand-in for Umeng's common SDK (analytics service, not served as a JVM library): no device-identifier service here, so getOaid reports none.
package com.umeng.commonsdk;

import android.content.Context;

import com.umeng.commonsdk.listener.OnGetOaidListener;

public class UMConfigure {

    /**
     * The OAID comes from a phone maker's identifier service. This device has none, so the
     * listener hears an empty id on a worker thread, as the SDK answers on such devices.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        new Thread(() -> listener.onGetOaid(null), "umeng-oaid").start();
    }
}
