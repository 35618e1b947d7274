/*
 * Packs an ads listener call into a Runnable. The listener and its argument are kept as untyped
 * Objects, and run casts them according to the kind code given at construction.
 */
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.source.MediaSource;

public final class AdsListenerRunnable implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;

    public AdsListenerRunnable(int kind, Object target, Object argument) {
        this.a = kind;
        this.b = target;
        this.c = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object argument = this.c;
        Object target = this.b;
        // The kind must match the stored objects. Kind 0 needs an AdPrepareListener with a
        // MediaPeriodId, and any other kind needs a ComponentListener with an AdPlaybackState; a
        // mismatched pair throws ClassCastException when run executes.
        switch (kind) {
            case 0:
                AdsMediaSource.AdPrepareListener.b((AdsMediaSource.AdPrepareListener) target, (MediaSource.MediaPeriodId) argument);
                return;
            default:
                AdsMediaSource.ComponentListener.a((AdsMediaSource.ComponentListener) target, (AdPlaybackState) argument);
                return;
        }
    }
}
