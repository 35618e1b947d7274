/*
 * Reads Android system properties by reflection, looking up android.os.SystemProperties on each
 * call and invoking its static get(String). The stored context only chooses the class loader: get
 * falls back to the bootstrap loader (null) when there is no context, while getSalesCode needs a
 * non-null context and maps a null or empty value to "NONE".
 */
package com.privivik.android.spen.libsdl;

import android.content.Context;

import com.privivik.android.spen.libinterface.SystemPropertiesInterface;

import java.lang.reflect.Method;

public class SdlSystemProperties implements SystemPropertiesInterface {
    private Context mContext = null;

    public SdlSystemProperties(Context context) throws Exception {
        mContext = context;
    }

    @Override
    public String get(String key) throws Exception {
        Class<?> mSystemProperties = null;
        if (mContext != null) {
            mSystemProperties = Class.forName("android.os.SystemProperties", true, mContext.getClassLoader());
        } else {
            mSystemProperties = Class.forName("android.os.SystemProperties", true, null);
        }

        Class[] paramTypes = { String.class };
        Object[] params = { new String(key) };
        Method mGet = mSystemProperties.getMethod("get", paramTypes);

        return (String) mGet.invoke(null, params);
    }

    @Override
    public String getSalesCode() throws Exception {
        String salesCode = "NONE";
        Class<?> mSystemProperties = mContext.getClassLoader().loadClass("android.os.SystemProperties");
        Method mGetSalesCode = mSystemProperties.getMethod("get", new Class[] { String.class });
        // For a static method the reflective receiver is ignored, so passing the Class object here
        // acts like passing null.
        salesCode = (String) mGetSalesCode.invoke(mSystemProperties, new String("ro.csc.sales_code"));
        // Null and empty both become "NONE", so callers only have one sentinel to test for.
        if (salesCode == null || salesCode.isEmpty()) {
            salesCode = "NONE";
        }
        return salesCode;
    }
}
