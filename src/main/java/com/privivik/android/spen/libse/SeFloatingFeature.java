/*
 * Reads floating feature values by type, forwarding each query to SemFloatingFeature.getInstance()
 * on every call. Only getInt has a default-value overload; what the other getters return for an
 * absent feature is up to SemFloatingFeature.
 */
package com.privivik.android.spen.libse;

import com.privivik.android.feature.SemFloatingFeature;
import com.privivik.android.spen.libinterface.FloatingFeatureInterface;

public class SeFloatingFeature implements FloatingFeatureInterface {
    @Override
    public int getInt(String feature) throws Exception {
        SemFloatingFeature mFloatingFeature = SemFloatingFeature.getInstance();
        return mFloatingFeature.getInt(feature);
    }

    @Override
    public int getInt(String feature, int defaultValue) throws Exception {
        // The caller's default goes to SemFloatingFeature, which decides when to return it.
        SemFloatingFeature mFloatingFeature = SemFloatingFeature.getInstance();
        return mFloatingFeature.getInt(feature, defaultValue);
    }

    @Override
    public boolean getBoolean(String feature) throws Exception {
        SemFloatingFeature mFloatingFeature = SemFloatingFeature.getInstance();
        return mFloatingFeature.getBoolean(feature);
    }

    @Override
    public String getString(String feature) throws Exception {
        SemFloatingFeature mFloatingFeature = SemFloatingFeature.getInstance();
        return mFloatingFeature.getString(feature);
    }
}
