/*
 * Holds int constants for action-mode types and a hide-duration default of -1; there is no
 * behavior here.
 */
package com.privivik.android.spen.libse;

public class SeActionMode {
    public static final int TYPE_PRIMARY = 0;
    public static final int TYPE_FLOATING = 1;
    public static final int SEM_TYPE_FLOATING = 99;
    public static final int DEFAULT_HIDE_DURATION = -1;
}
