/*
 * Reports whether the app may start activities from the background, a check made only on Xiaomi
 * devices; every other manufacturer gets true. The op code is read by reflection from
 * AppOpsManager, with a fixed code as fallback. It is checked through checkOpNoThrow against this
 * app's uid and package.
 */
package com.pridelor.libbase.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import com.pridelor.qlog.report.ErrorReporter;
import com.pridelor.qlog.QLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class BackgroundPopupChecker {
    private static final String TAG = "O000OO0o";

    public static boolean isBackgroundPopupAllowed(Context context) {
        // Matches a substring of the lower-cased manufacturer, so any name containing "xiaomi" is
        // checked.
        String brand = Build.MANUFACTURER.toLowerCase();
        if (!brand.contains("xiaomi")) {
            return true;
        }
        AppOpsManager ops = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        try {
            Field field = AppOpsManager.class.getField("OP_BACKGROUND_START_ACTIVITY");
            field.setAccessible(true);
            int OP_BACKGROUND_START_ACTIVITY = (Integer) field.get(ops);
            Method method = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
            int result = (Integer) method.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName());
            return AppOpsManager.MODE_ALLOWED == result;
        } catch (Exception e) {
            QLog.e(TAG, e.getMessage());
            try {
                // Used when the field lookup or the first call fails. The same checkOpNoThrow call
                // is retried with this code.
                int OP_BACKGROUND_START_ACTIVITY = 10021;
                Method method = ops.getClass().getMethod("checkOpNoThrow", int.class, int.class, String.class);
                int result = (Integer) method.invoke(ops, OP_BACKGROUND_START_ACTIVITY, Process.myUid(), context.getPackageName());
                return AppOpsManager.MODE_ALLOWED == result;
            } catch (Exception e1) {
                QLog.e(TAG, "error :" + e1.getMessage());
                ErrorReporter.Reporter.report(new Exception("小米判断后台弹出权限异常"));
                // If both attempts fail, the error is reported and the answer is true, so an
                // unknown state is treated as allowed.
                return true;
            }
        }
    }
}
