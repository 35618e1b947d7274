/*
 * Forwards DVFS requests to one SemDvfsManager built in the constructor from a context, a name and
 * a type code such as the TYPE_ constants below. Each method checks that the instance exists;
 * without one, the queries return 0 or null and acquire, release and setDvfsValue do nothing.
 * acquire and release pass straight through, so pairing them is up to the caller.
 */
package com.privivik.android.spen.libse;

import android.content.Context;

import com.privivik.android.os.SemDvfsManager;
import com.privivik.android.spen.libinterface.DvfsManagerInterface;

public class SeDvfsManager implements DvfsManagerInterface {
    public static final int TYPE_CPU_MIN = 12;
    public static final int TYPE_CPU_MAX = 13;
    public static final int TYPE_CPU_CORE_NUM_MIN = 14;
    public static final int TYPE_CPU_CORE_NUM_MAX = 15;
    public static final int TYPE_GPU_MIN = 16;
    public static final int TYPE_GPU_MAX = 17;
    public static final int TYPE_EMMC_BURST_MODE = 18;
    public static final int TYPE_BUS_MIN = 19;

    /**
     * Stays null if createInstance returns null, which is why every method guards on it.
     */
    private SemDvfsManager mDvfsManager = null;

    public SeDvfsManager(Context context, String name, int type) throws Exception {
        mDvfsManager = SemDvfsManager.createInstance(context, name, type);
    }

    @Override
    public int getApproximateFrequency(int freq) throws Exception {
        if (mDvfsManager != null) {
            return mDvfsManager.getApproximateFrequency(freq);
        }
        // 0 means there is no manager, not a measured frequency.
        return 0;
    }

    @Override
    public int[] getSupportedFrequency() throws Exception {
        if (mDvfsManager != null) {
            return mDvfsManager.getSupportedFrequency();
        }
        // Null means there is no manager, which callers must tell apart from an empty array.
        return null;
    }

    @Override
    public void acquire() throws Exception {
        if (mDvfsManager != null) {
            mDvfsManager.acquire();
        }
    }

    @Override
    public void acquire(int timeout) throws Exception {
        if (mDvfsManager != null) {
            // The timeout goes through unchanged, in whatever unit SemDvfsManager uses.
            mDvfsManager.acquire(timeout);
        }
    }

    @Override
    public void release() throws Exception {
        if (mDvfsManager != null) {
            mDvfsManager.release();
        }
    }

    @Override
    public void setDvfsValue(int value) throws Exception {
        if (mDvfsManager != null) {
            mDvfsManager.setDvfsValue(value);
        }
    }
}
