package com.pridelor.appbase;

/**
 * The data-binding variable ids of this module's layouts; every module numbers them alike.
 */
public class BR {
    public static final int _all = 0;
    public static final int adapter = 1;
    public static final int click = 2;
    public static final int handler = 3;
    public static final int proxyClick = 4;
    public static final int viewModel = 5;
    public static final int viewmodel = 6;
    public static final int vm = 7;
}
