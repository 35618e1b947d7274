/*
 * Holds a lazily created singleton and the lock that replaceItem holds while it copies the
 * adapter's items.
 */
package com.talriren.pen.ui.livedrawing;

public final class LiveDrawingPageResolver {
    public static volatile LiveDrawingPageResolver instance;
    public static final Object lock = new Object();
}
