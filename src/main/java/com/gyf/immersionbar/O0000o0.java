package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;

/**
 * ImmersionBar under the short name the shell's base activity calls it by.
 */
public class O0000o0 {

    private final ImmersionBar bar;

    private O0000o0(ImmersionBar bar) {
        this.bar = bar;
    }

    /** ImmersionBar.with */
    public static O0000o0 O000000o(Activity activity) {
        return new O0000o0(ImmersionBar.with(activity));
    }

    /** statusBarDarkFont */
    public O0000o0 O00000oO(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        return this;
    }

    /** init */
    public void O000000o() {
        bar.init();
    }

    /** setStatusBarView */
    public static void O00000o0(Activity activity, View view) {
        ImmersionBar.setStatusBarView(activity, view);
    }

    /** setStatusBarView, for a fragment's view */
    public static void O00000o0(androidx.fragment.app.Fragment fragment, View view) {
        ImmersionBar.setStatusBarView(fragment, view);
    }

    /** setTitleBar */
    public static void O000000o(Activity activity, View... views) {
        ImmersionBar.setTitleBar(activity, views);
    }
}
