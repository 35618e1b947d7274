/*
 * Wraps ImmersionBar behind one small facade: with builds a helper around an ImmersionBar for the
 * activity, statusBarDarkFont chains a setting, and init applies it, while the static
 * setStatusBarView and setTitleBar calls pass straight through to ImmersionBar without a helper.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.view.View;

/**
 * The ImmersionBar calls the shell's screens make, one wrapper for them all.
 */
public class ImmersionBarHelper {

    private final ImmersionBar bar;

    /**
     * Private so that every helper comes from with.
     */
    private ImmersionBarHelper(ImmersionBar bar) {
        this.bar = bar;
    }

    /** ImmersionBar.with */
    public static ImmersionBarHelper with(Activity activity) {
        return new ImmersionBarHelper(ImmersionBar.with(activity));
    }

    /** statusBarDarkFont */
    public ImmersionBarHelper statusBarDarkFont(boolean darkFont) {
        bar.statusBarDarkFont(darkFont);
        // Returns the same helper so settings chain and end in init.
        return this;
    }

    /** init */
    public void init() {
        bar.init();
    }

    /** setStatusBarView */
    public static void setStatusBarView(Activity activity, View view) {
        ImmersionBar.setStatusBarView(activity, view);
    }

    /** setStatusBarView, for a fragment's view */
    public static void setStatusBarView(androidx.fragment.app.Fragment fragment, View view) {
        ImmersionBar.setStatusBarView(fragment, view);
    }

    /** setTitleBar */
    public static void setTitleBar(Activity activity, View... views) {
        ImmersionBar.setTitleBar(activity, views);
    }
}
