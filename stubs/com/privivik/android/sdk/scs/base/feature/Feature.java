// Stands in for the AI services SDK's Feature: the host has no AI service, so every feature reports it is unavailable.
package com.privivik.android.sdk.scs.base.feature;

import android.content.Context;

public class Feature {
    public static final int AVAILABLE = 0;
    public static final int SERVICE_NOT_INSTALLED = 2;

    public static int checkFeature(Context context, String feature) {
        return SERVICE_NOT_INSTALLED;
    }
}
