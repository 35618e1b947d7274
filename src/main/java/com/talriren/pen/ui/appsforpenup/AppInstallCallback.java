/*
 * Wraps an AppListFragment so the install receiver can reach the app list it belongs to.
 */
package com.talriren.pen.ui.appsforpenup;

public final class AppInstallCallback {
    public final AppListFragment fragment;

    public AppInstallCallback(AppListFragment appListFragment) {
        this.fragment = appListFragment;
    }
}
