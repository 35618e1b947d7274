/*
 * One tab's tag, fragment class and args. SlidingTabManager fills fragment lazily and replaces
 * args, and hideTabContent clears fragment.
 */
package com.talriren.pen.ui.artwork.social;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class TabInfo {

    public Fragment fragment;
    public final String tag;
    public final Class clazz;
    public Bundle args;

    public TabInfo(String tag, Class clazz, Bundle args) {
        super();
        this.tag = tag;
        this.clazz = clazz;
        this.args = args;
    }
}
