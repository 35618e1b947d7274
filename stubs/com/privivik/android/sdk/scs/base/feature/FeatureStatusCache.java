// Stands in for the AI services SDK's FeatureStatusCache: keeps the last status seen per feature.
package com.privivik.android.sdk.scs.base.feature;

public class FeatureStatusCache {
    /** Merges a feature's new status into the cache; the new status wins. */
    public static Integer a(String feature, Integer status) {
        return status;
    }
}
