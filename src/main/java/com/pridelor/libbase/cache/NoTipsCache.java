package com.pridelor.libbase.cache;

import com.tencent.mmkv.MMKV;

/**
 * Whether the user asked not to be reminded to rate the app.
 */
public class NoTipsCache {

    private static final String KEY_NO_TIPS = "KEY_NO_TIPS";
    private static final NoTipsCache INSTANCE = new NoTipsCache();

    public static NoTipsCache getInstance() {
        return INSTANCE;
    }

    public void setNoTips(boolean noTips) {
        MMKV.defaultMMKV().encode(KEY_NO_TIPS, noTips);
    }

    public boolean shouldShowTips() {
        return !MMKV.defaultMMKV().decodeBool(KEY_NO_TIPS, false);
    }

    public boolean canShowEvaluate() {
        return shouldShowTips();
    }
}
