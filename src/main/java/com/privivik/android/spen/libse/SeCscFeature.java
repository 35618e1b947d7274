/*
 * Answers boolean CSC feature queries by passing the key and default to
 * SemCscFeature.getInstance() on each call; any exception it throws goes to the caller.
 */
package com.privivik.android.spen.libse;

import com.privivik.android.feature.SemCscFeature;
import com.privivik.android.spen.libinterface.CscFeatureInterface;

public class SeCscFeature implements CscFeatureInterface {
    @Override
    public boolean getBoolean(String key, boolean defaultValue) throws Exception {
        boolean ret = false;
        SemCscFeature mCscFeature = SemCscFeature.getInstance();
        ret = mCscFeature.getBoolean(key, defaultValue);
        return ret;
    }
}
