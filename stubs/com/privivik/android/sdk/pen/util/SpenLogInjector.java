// Stands in for the pen SDK's SpenLogInjector: no usage logs are sent.
package com.privivik.android.sdk.pen.util;

import android.content.Context;

public class SpenLogInjector {
    public static void insertLog(Context context, String feature, String extra) {
    }
}
