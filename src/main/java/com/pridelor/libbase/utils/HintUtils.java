package com.pridelor.libbase.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * A short hint to the user.
 */
public class HintUtils {

    public static void showHint(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }
}
