/*
 * Five int state constants, STATE_NONE through STATE_FOURTH, with the values 0 to 4.
 */
package com.pridelor.appbase;

public class StateCodes {

    public final static int STATE_NONE=0;
    public final static int STATE_FIRST=1;
    public final static int STATE_SECOND=2;
    public final static int STATE_THIRD=3;
    public final static int STATE_FOURTH=4;

}
