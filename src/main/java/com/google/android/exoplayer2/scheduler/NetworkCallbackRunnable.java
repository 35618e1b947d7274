/*
 * Bundles a RequirementsWatcher.NetworkCallback with an integer kind so that one Runnable class
 * can carry either of two static callback calls, chosen only when run executes.
 */
package com.google.android.exoplayer2.scheduler;

public final class NetworkCallbackRunnable implements Runnable {
    public final int a;
    public final RequirementsWatcher.NetworkCallback b;

    public NetworkCallbackRunnable(RequirementsWatcher.NetworkCallback callback, int kind) {
        this.a = kind;
        this.b = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.a;
        RequirementsWatcher.NetworkCallback networkCallback = this.b;
        // Kind 0 calls the static b on the callback, and every other value, negative ones
        // included, falls to a.
        switch (kind) {
            case 0:
                RequirementsWatcher.NetworkCallback.b(networkCallback);
                return;
            default:
                RequirementsWatcher.NetworkCallback.a(networkCallback);
                return;
        }
    }
}
