/*
 * Returns a device identifier by trying several sources in a fixed order and stopping at the first
 * non-null one: a reflective vendor telephony lookup, then (API 28+) a privileged IMEI/MEID read,
 * then the public getImei/getMeid calls, then the legacy TelephonyManager.deviceId. Each helper
 * returns null when its permission is missing or its call fails, so a null from one step simply
 * moves on to the next. getDeviceId's outer catch turns any exception that still escapes into
 * null. The object keeps no state between calls.
 */
package com.pridelor.libbase.statistics.oppo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.PermissionChecker

/**
 * 获取设备唯一标识 <br></br>
 * [getDeviceId] ColorOS IMEI、IMEI/MEID 或 deviceId<br></br>
 */
object DeviceIdHelper {

    @JvmStatic
    fun getDeviceId(context: Context): String? {
        try {
            var deviceId = getColorOsImei(context)
            if (deviceId != null) {
                return deviceId
            }
            // On API 28+ the privileged read is tried first; on 26–27 only getImei/getMeid and
            // deviceId are tried, since those telephony calls exist from API 26; below that only
            // deviceId is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                deviceId = getPrivilegedImei(context)
                if (deviceId == null) {
                    deviceId = getImeiOrMeid(context)
                }
                if (deviceId == null) {
                    deviceId = getPhoneStateDeviceId(context)
                }
                return deviceId
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deviceId = getImeiOrMeid(context)
                if (deviceId == null) {
                    deviceId = getPhoneStateDeviceId(context)
                }
                return deviceId
            }
            return getPhoneStateDeviceId(context)
        }catch (e : Exception){
            return null
        }
    }

    private fun getPrivilegedImei(context: Context): String? {
        // Checks the calling process or this one; without the permission it returns null and
        // getDeviceId moves on to getImeiOrMeid.
        if (context.checkCallingOrSelfPermission("android.permission.READ_PRIVILEGED_PHONE_STATE") != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val telephonyManager = context.getSystemService("phone") as TelephonyManager
        // If getImei throws, the code falls back to MEID. An exception from getMeid is not caught
        // here and reaches getDeviceId's catch, which returns null.
        var imei = try {
            telephonyManager.getImei(0)
        } catch (e : Exception){
            null
        }
        // isEmpty covers both a null from a thrown getImei and an empty string.
        if (TextUtils.isEmpty(imei)) {
            imei = telephonyManager.getMeid(0)
        }
        return imei
    }

    private fun getColorOsImei(context: Context): String? {
        // The vendor lookup runs only when this process holds READ_PHONE_STATE.
        if (!hasPhoneStatePermission(context)) return null
        try {
            // The class and both methods are looked up by name at run time; where the class does
            // not exist, forName throws and the catch returns null.
            val clazz = Class.forName("android.telephony.ColorOSTelephonyManager")
            val getDefaultMethod = clazz.getMethod("getDefault", Context::class.java)
            val colorGetImeiMethod = clazz.getMethod("colorGetImei", Integer.TYPE)
            // The Class object is passed as the receiver of getDefault, and the object it returns
            // is the receiver of colorGetImei with argument 0.
            val colorTelephonyManager = getDefaultMethod.invoke(clazz, context)
            // A null result fails the cast to the non-null String type, and the catch below turns
            // that into null.
            return colorGetImeiMethod.invoke(colorTelephonyManager, Integer.valueOf(0)) as String
        } catch (exception : Exception) {
            return null
        }
    }

    /**
     * Unlike getPrivilegedImei, this does no permission check of its own; an exception from
     * getMeid is caught by the outer catch here, so null is returned.
     */
    private fun getImeiOrMeid(context: Context): String? {
        try {
            val telephonyManager = context.getSystemService("phone") as TelephonyManager
            var imei = try {
                telephonyManager.getImei(0)
            }catch (e : Exception){ null}
            if (TextUtils.isEmpty(imei)) {
                imei = telephonyManager.getMeid(0)
            }
            return imei
        }catch (e : Exception){
            return null
        }
    }

    private fun getPhoneStateDeviceId(context: Context): String? {
        try {
                // Without READ_PHONE_STATE, or if reading deviceId throws, null is returned.
                if (PackageManager.PERMISSION_GRANTED == context.checkCallingOrSelfPermission("android.permission.READ_PHONE_STATE")) {
                    return (context.getSystemService(
                        Context.TELEPHONY_SERVICE) as TelephonyManager
                            ).deviceId
            }
            }catch (e : Exception){
            return null
            }
            return null
    }

    /**
     * Uses checkSelfPermission, which asks only about this process, whereas the other helpers use
     * checkCallingOrSelfPermission.
     */
    private fun hasPhoneStatePermission(context: Context): Boolean {
        return if (Build.VERSION_CODES.M <= Build.VERSION.SDK_INT) {
            PackageManager.PERMISSION_GRANTED == context.checkSelfPermission("android.permission.READ_PHONE_STATE")
        } else {
            PackageManager.PERMISSION_GRANTED == PermissionChecker.checkSelfPermission(context, "android.permission.READ_PHONE_STATE")
        }

    }
}
