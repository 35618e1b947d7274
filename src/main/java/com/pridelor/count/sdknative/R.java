package com.pridelor.count.sdknative;

/**
 * Wrapper class for the resources directory.
 * 
 */

public final class R
{
    private R() {}

    public static final class string
    {
        private string() {}

        public static final int app_name = 0x7f140076;
    }
}
