package com.pridelor.libbase.cache;

import com.tencent.mmkv.MMKV;

/**
 * Whether the app may still remind the user to rate it: the rating dialog's "don't show again"
 * box stores false (EvaluateDialogFragment calls setNoTips(false) when it is checked).
 */
public class NoTipsCache {

    private static final String KEY_NO_TIPS = "KEY_NO_TIPS";
    private static final NoTipsCache INSTANCE = new NoTipsCache();

    public static NoTipsCache getInstance() {
        return INSTANCE;
    }

    public void setNoTips(boolean showTips) {
        MMKV.defaultMMKV().encode(KEY_NO_TIPS, showTips);
    }

    public boolean shouldShowTips() {
        return MMKV.defaultMMKV().decodeBool(KEY_NO_TIPS, true);
    }

    public boolean canShowEvaluate() {
        return shouldShowTips();
    }
}
