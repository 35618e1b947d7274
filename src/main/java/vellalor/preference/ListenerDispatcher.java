package vellalor.preference;

import com.talriren.pen.ui.SplashActivity;

import app.callback.NotificationListener;

/**
 * A listener that hands its events to target, chosen by type. 1: the splash screen goes on to its
 * version check once the push registration has been removed (or could not be). 13, 14 and the
 * rest name the comment list that handles a comment's favorite toggle (read by ClickDispatcher).
 */
public final class ListenerDispatcher implements NotificationListener {
    public final Object target;
    public final int type;

    public ListenerDispatcher(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public final void onCountChanged() {
        ((SplashActivity) target).checkAppVersion();
    }

    @Override
    public final void onReset() {
        ((SplashActivity) target).checkAppVersion();
    }
}
