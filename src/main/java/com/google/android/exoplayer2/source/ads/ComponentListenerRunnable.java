/*
 * Captures an AdsMediaSource and one of its ComponentListeners so that a later run can make one of
 * two static AdsMediaSource calls on them.
 */
package com.google.android.exoplayer2.source.ads;

public final class ComponentListenerRunnable implements Runnable {
    public final int a;
    public final AdsMediaSource b;
    public final AdsMediaSource.ComponentListener c;

    public ComponentListenerRunnable(AdsMediaSource adsMediaSource, AdsMediaSource.ComponentListener componentListener, int kind) {
        this.a = kind;
        this.b = adsMediaSource;
        this.c = componentListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        AdsMediaSource.ComponentListener componentListener = this.c;
        AdsMediaSource adsMediaSource = this.b;
        // Kind 0 calls the static c with the source and listener, and any other value calls b;
        // both get the same two captured objects.
        switch (kind) {
            case 0:
                AdsMediaSource.c(adsMediaSource, componentListener);
                return;
            default:
                AdsMediaSource.b(adsMediaSource, componentListener);
                return;
        }
    }
}
