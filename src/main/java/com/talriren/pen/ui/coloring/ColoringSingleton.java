/*
 * Holds only a static lock object and a volatile instance field that starts null.
 */
package com.talriren.pen.ui.coloring;

public final class ColoringSingleton {

    public static final Object lock = new Object();
    public static volatile ColoringSingleton instance = null;
}
