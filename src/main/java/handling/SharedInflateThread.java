package handling;

import inflate.InflateThread;

/**
 * The one background thread every async inflater shares.
 */
public final class SharedInflateThread {
    public static final InflateThread DEFAULT = InflateThread.getInstance();

    private SharedInflateThread() {
    }
}
