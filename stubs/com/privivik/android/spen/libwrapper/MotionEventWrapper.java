// Stands in for the pen SDK's MotionEventWrapper: the actions of a gesture made with the pen button held.
package com.privivik.android.spen.libwrapper;

public class MotionEventWrapper {
    public static final int ACTION_PEN_DOWN = 211;
    public static final int ACTION_PEN_UP = 212;
    public static final int ACTION_PEN_MOVE = 213;
    public static final int ACTION_PEN_CANCEL = 214;
}
