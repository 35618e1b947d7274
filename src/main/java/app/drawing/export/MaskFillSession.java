/*
 * Splits a bitmap into regions by flood filling from each unassigned pixel whose color value is 0.
 * Callers set filePath, width and height, then call LoadBitmap to decode and scale the image and
 * allocate the mask and point arrays. FloodFillAll then fills region by region, storing one
 * PointBuffer per region both in regionMap, keyed by region id, and in regions, in discovery
 * order. Setting stopped ends the scan early.
 */
package app.drawing.export;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.util.Utils2;

import com.talriren.pen.ui.drawing.activity.basicpainting.MaskFindListener;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.sec.penup.internal.tool.DrawingFloodFill;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs flood-fill mask generation for a bitmap.
 */
public final class MaskFillSession {
    public final ExecutorService executor;
    public final HashMap<Integer, PointBuffer> regionMap;
    public final ArrayList<PointBuffer> regions;
    public final DispatchRunnable colorView;

    public Bitmap bitmap;
    public MaskFindListener options;
    public int nextRegionId;

    public MaskFillSession() {
        ExecutorService exec = Executors.newSingleThreadExecutor();
        Utils2.requireNotNullMessage(exec, "newSingleThreadExecutor(...)");
        this.executor = exec;
        this.regionMap = new HashMap<>();
        // Mask cells of 0 mark pixels not yet in a region, so ids begin at 1.
        this.nextRegionId = 1;
        this.regions = new ArrayList<>();
        this.colorView = new DispatchRunnable(this, 10);
    }

    public String filePath;
    public int width;
    public int height;
    public int[] maskArray;
    public int[] points;
    public boolean stopped;

    /**
     * Loads bitmap from file path if it's not loaded yet.
     */
    public final void LoadBitmap() {
        // Runs once: a null path or an already loaded bitmap skips the work, and a failed decode
        // leaves bitmap null so FloodFillAll does nothing.
        if (this.filePath != null && this.bitmap == null) {
            Bitmap bitmap = BitmapFactory.decodeFile(this.filePath);
            if (bitmap != null) {
                this.bitmap = Bitmap.createScaledBitmap(bitmap, this.width, this.height, false);
                this.maskArray = new int[this.width * this.height];
                // One slot more than the pixel count, because slot 0 holds the count that
                // PointBuffer and the copy below use as a length.
                this.points = new int[(this.width * this.height) + 1];
            }
        }
    }

    /**
     * Fills all regions detected in the bitmap.
     */
    public final void FloodFillAll() {
        if (this.bitmap == null) {
            return;
        }
        int pixelCount = this.width * this.height;
        // Row-major scan: with width 100, i = 250 is pixel (50, 2).
        for (int i = 0; i < pixelCount && !this.stopped; i++) {
            int[] mask = this.maskArray;
            if (mask == null) {
                Utils2.throwUninitialized("maskAreaArray");
                throw null;
            }
            if (mask[i] == 0) {
                Bitmap bitmap = this.bitmap;
                Utils2.checkNotNull(bitmap);
                int rowWidth = this.width;
                if (bitmap.getPixel(i % rowWidth, i / rowWidth) == 0) {
                    Bitmap fillBitmap = this.bitmap;
                    int fillWidth = this.width;
                    int[] fillMask = this.maskArray;
                    if (fillMask == null) {
                        Utils2.throwUninitialized("maskAreaArray");
                        throw null;
                    }
                    int fillRegionId = this.nextRegionId;
                    int[] fillPoints = this.points;
                    if (fillPoints == null) {
                        Utils2.throwUninitialized("mPoints");
                        throw null;
                    }
                    // Receives the mask, the current region id and the shared points array, which
                    // the lines below read back as this region's result.
                    DrawingFloodFill.floodFillMarkMask(fillBitmap, i % fillWidth, i / fillWidth, -16776961, 115, fillMask, fillRegionId, fillPoints);
                    int regionId = this.nextRegionId;
                    // The id is read before the increment, so the new buffer carries the id that
                    // was passed to the fill.
                    this.nextRegionId = regionId + 1;
                    int[] regionPoints = this.points;
                    if (regionPoints == null) {
                        Utils2.throwUninitialized("mPoints");
                        throw null;
                    }
                    PointBuffer pointBuffer = new PointBuffer(regionId, regionPoints);
                    int[] copyPoints = this.points;
                    if (copyPoints != null) {
                        // Copies the first points[0] ints, starting with the count slot itself,
                        // into a buffer of exactly that length, because the shared array is reused
                        // by the next fill.
                        System.arraycopy(copyPoints, 0, pointBuffer.points, 0, copyPoints[0]);
                        this.regionMap.put(Integer.valueOf(regionId), pointBuffer);
                        this.regions.add(pointBuffer);
                    } else {
                        Utils2.throwUninitialized("mPoints");
                        throw null;
                    }
                }
            }
        }
    }

}
