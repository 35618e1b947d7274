// Stands in for the app's native flood-fill library: the fills done in Java on the bitmaps' pixels.
package com.sec.penup.internal.tool;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.ArrayDeque;

final class DrawingFloodFillNative {
    private DrawingFloodFillNative() {
    }

    /** Paints the pixels a region's point list names: points[0] counts the list with itself, the rest are pixel indexes. */
    static void createBitmap(Bitmap bitmap, int color, int[] points) {
        int w = bitmap.getWidth();
        for (int i = 1; i < points[0] && i < points.length; i++) {
            bitmap.setPixel(points[i] % w, points[i] / w, color);
        }
    }

    /** Fills the area of the line art around the point and paints that area on the layer. */
    static void floodFill(Bitmap lineArt, Bitmap layer, int x, int y, int color, int tolerance) {
        int w = lineArt.getWidth();
        int h = lineArt.getHeight();
        int[] art = new int[w * h];
        lineArt.getPixels(art, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        layer.getPixels(out, 0, w, 0, 0, w, h);
        for (int i : region(art, w, h, x, y, tolerance)) {
            out[i] = color;
        }
        layer.setPixels(out, 0, w, 0, 0, w, h);
    }

    /**
     * Fills the area around the point with the colour, marks it in the mask with the region id,
     * and lists its pixels in points (points[0] the list's length with itself).
     */
    static void floodFillMarkMask(Bitmap bitmap, int x, int y, int color, int tolerance, int[] mask, int regionId,
            int[] points) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int n = 1;
        for (int i : region(pixels, w, h, x, y, tolerance)) {
            pixels[i] = color;
            mask[i] = regionId;
            points[n++] = i;
        }
        points[0] = n;
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /** The pixels connected to the start whose colour is within the tolerance of the start's. */
    private static int[] region(int[] pixels, int w, int h, int x, int y, int tolerance) {
        if (x < 0 || y < 0 || x >= w || y >= h) {
            return new int[0];
        }
        int start = pixels[y * w + x];
        boolean[] seen = new boolean[w * h];
        int[] found = new int[w * h];
        int count = 0;
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(y * w + x);
        seen[y * w + x] = true;
        while (!queue.isEmpty()) {
            int i = queue.poll();
            found[count++] = i;
            int px = i % w;
            int[] next = {px > 0 ? i - 1 : -1, px < w - 1 ? i + 1 : -1, i >= w ? i - w : -1, i < w * (h - 1) ? i + w : -1};
            for (int j : next) {
                if (j >= 0 && !seen[j] && near(pixels[j], start, tolerance)) {
                    seen[j] = true;
                    queue.add(j);
                }
            }
        }
        return java.util.Arrays.copyOf(found, count);
    }

    private static boolean near(int a, int b, int tolerance) {
        return Math.abs(Color.alpha(a) - Color.alpha(b)) <= tolerance && Math.abs(Color.red(a) - Color.red(b)) <= tolerance
                && Math.abs(Color.green(a) - Color.green(b)) <= tolerance && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }
}
