// Stand-in for the RxEasyHttp common library qcom.common (not served): its other log helper, over android.util.Log.
package qcom.common.log;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "QCommon";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
