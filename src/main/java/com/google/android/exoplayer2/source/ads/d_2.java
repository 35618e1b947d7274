/*
 * Turns a three-value ads call into a Runnable; the kind picks whether the stored objects are
 * treated as a prepare-listener error report or as a server-side ad insertion update.
 */
package com.google.android.exoplayer2.source.ads;

import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;

public final class d_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Unlike the other runnables here, the target comes before the kind in the parameter list, so
     * callers must keep that order.
     */
    public d_2(Object target, int kind, Object first, Object second) {
        this.a = kind;
        this.b = target;
        this.c = first;
        this.d = second;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        Object second = this.d;
        Object first = this.c;
        Object target = this.b;
        // Kind 0 casts to AdPrepareListener, MediaPeriodId and IOException; every other kind casts
        // to ServerSideAdInsertionMediaSource, ImmutableMap and Timeline, and a mismatch throws
        // ClassCastException.
        switch (kind) {
            case 0:
                AdsMediaSource.AdPrepareListener.a((AdsMediaSource.AdPrepareListener) target, (MediaSource.MediaPeriodId) first, (IOException) second);
                return;
            default:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource) target, (ImmutableMap) first, (Timeline) second);
                return;
        }
    }
}
