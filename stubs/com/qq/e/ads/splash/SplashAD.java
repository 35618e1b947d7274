// Stand-in for the Tencent GDT ad SDK: a splash ad request; with no ad service every fetch ends in onNoAD.
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class SplashAD {
    private static final int NO_AD = 5004;

    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchAdOnly() {
        listener.onNoAD(new AdError(NO_AD, "no ad"));
    }

    public void showAd(ViewGroup container) {
        listener.onNoAD(new AdError(NO_AD, "no ad"));
    }

    public Map<String, Object> getExtraInfo() {
        return null;
    }
}
