// Stands in for the device platform's SemFloatingFeature: the host device declares none of these features.
package com.privivik.android.feature;

public class SemFloatingFeature {
    private static final SemFloatingFeature INSTANCE = new SemFloatingFeature();

    public static SemFloatingFeature getInstance() {
        return INSTANCE;
    }

    public boolean getBoolean(String feature) {
        return false;
    }

    public int getInt(String feature) {
        return 0;
    }

    public int getInt(String feature, int defaultValue) {
        return defaultValue;
    }

    public String getString(String feature) {
        return "";
    }
}
