// Stands in for the pen SDK's SpenObjectStroke: one stroke with its points, pressures and times.
package com.privivik.android.sdk.pen.document;

import java.util.Arrays;

/**
 * Points sit in four parallel arrays of 16 that double when full; the getters return copies cut to
 * mCount, and a null pen name becomes empty.
 */
public class SpenObjectStroke extends SpenObjectBase {
    private final String mPenName;
    private final int mColor;
    private final float mPenSize;
    private float[] mX = new float[16];
    private float[] mY = new float[16];
    private float[] mPressure = new float[16];
    private int[] mTime = new int[16];
    private int mCount = 0;

    public SpenObjectStroke(String penName, int color, float penSize) {
        mPenName = penName == null ? "" : penName;
        mColor = color;
        mPenSize = penSize;
    }

    public void addPoint(float x, float y, float pressure, int timestamp) {
        if (mCount == mX.length) {
            int n = mCount * 2;
            mX = Arrays.copyOf(mX, n);
            mY = Arrays.copyOf(mY, n);
            mPressure = Arrays.copyOf(mPressure, n);
            mTime = Arrays.copyOf(mTime, n);
        }
        mX[mCount] = x;
        mY[mCount] = y;
        mPressure[mCount] = pressure;
        mTime[mCount] = timestamp;
        mCount++;
    }

    public String getPenName() {
        return mPenName;
    }

    public int getColor() {
        return mColor;
    }

    public float getPenSize() {
        return mPenSize;
    }

    public float[] getXPoints() {
        return Arrays.copyOf(mX, mCount);
    }

    public float[] getYPoints() {
        return Arrays.copyOf(mY, mCount);
    }

    public float[] getPressures() {
        return Arrays.copyOf(mPressure, mCount);
    }

    public int[] getTimeStamps() {
        return Arrays.copyOf(mTime, mCount);
    }

    public int getPointCount() {
        return mCount;
    }
}
