package com.sec.penup.internal.tool;

import android.graphics.Bitmap;

/**
 * Only static native entry points. Being abstract, it cannot be instantiated directly.
 */
public abstract class DrawingFloodFill {
    public static native void createBitmap(Bitmap bitmap, int i, int[] pixels);

    public static native void floodFill(Bitmap bitmap, Bitmap mask, int fromX, int fromY, int width, int height);

    public static native void floodFillMarkMask(Bitmap bitmap, int x, int y, int width, int height, int[] startColors, int comparingTolerance, int[] fillColors);
}
