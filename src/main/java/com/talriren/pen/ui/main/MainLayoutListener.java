/*
 * One-shot global layout callback: with index 0 it applies the drawer state once layout has run,
 * with 1 it does nothing, then it unregisters itself.
 */
package com.talriren.pen.ui.main;

import android.view.ViewTreeObserver;

public final class MainLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int tabIndex;
    public final MainActivity activity;

    public MainLayoutListener(MainActivity mainActivity, int param) {
        this.tabIndex = param;
        this.activity = mainActivity;
    }

    @Override
    public final void onGlobalLayout() {
        MainActivity mainActivity = this.activity;
        switch (this.tabIndex) {
            case 0:
                mainActivity.applyDrawerState();
                break;
            case 1:
                break;
        }
        // Any index reaches this removal, which keeps the callback to a single run; it must have
        // been added to this same decor view observer.
        mainActivity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
