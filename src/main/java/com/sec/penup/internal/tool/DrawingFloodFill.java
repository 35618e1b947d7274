package com.sec.penup.internal.tool;

import android.graphics.Bitmap;

/**
 * Only static entry points of the flood-fill library. Being abstract, it cannot be instantiated directly.
 */
public abstract class DrawingFloodFill {
    public static void createBitmap(Bitmap bitmap, int i, int[] pixels) { DrawingFloodFillNative.createBitmap(bitmap, i, pixels); }

    public static void floodFill(Bitmap bitmap, Bitmap mask, int fromX, int fromY, int width, int height) { DrawingFloodFillNative.floodFill(bitmap, mask, fromX, fromY, width, height); }

    public static void floodFillMarkMask(Bitmap bitmap, int x, int y, int width, int height, int[] startColors, int comparingTolerance, int[] fillColors) { DrawingFloodFillNative.floodFillMarkMask(bitmap, x, y, width, height, startColors, comparingTolerance, fillColors); }
}
