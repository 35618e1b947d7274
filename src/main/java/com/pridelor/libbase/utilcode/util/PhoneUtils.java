package com.pridelor.libbase.utilcode.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.pridelor.libbase.BaseApplication;
import com.pridelor.libbase.statistics.oppo.DeviceIdHelper;

/**
 * Phone facts from the telephony service of the running application.
 */
public class PhoneUtils {

    public static boolean isSimCardReady() {
        TelephonyManager manager = (TelephonyManager) BaseApplication.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        return manager != null && manager.getSimState() == TelephonyManager.SIM_STATE_READY;
    }

    /** The device's IMEI where the app may read it, else null. */
    public static String getIMEI() {
        return DeviceIdHelper.getDeviceId(BaseApplication.getApp());
    }
}
