// Stand-in for Countly's native crash reporter (a native library): nothing native to watch here.
package com.pridelor.count.sdknative;

import android.content.Context;

public class CountlyNative {

    public static void initNative(Context context) {
    }
}
