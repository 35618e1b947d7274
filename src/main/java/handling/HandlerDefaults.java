package handling;

import inflate.InflateThread;

/**
 * The one background thread every async inflater shares.
 */
public final class HandlerDefaults {
    public static final InflateThread DEFAULT = InflateThread.getInstance();

    private HandlerDefaults() {
    }
}
