/*
 * Two static raw-typed maps shared process-wide by every class that reads or writes them.
 */
package com.talriren.pen.ui.artwork;

import java.util.HashMap;

public abstract class ArtworkRegistry {
    public static final HashMap artworkCache = new HashMap();

    public static final HashMap pendingRequests = new HashMap();
}
