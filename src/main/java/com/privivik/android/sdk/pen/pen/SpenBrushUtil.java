/*
 * Draws brush previews into a bitmap by building synthetic MotionEvents from fixed coordinate
 * tables and feeding them to a temporary SpenBrush. drawBrushPreview scales a 19-row curve table
 * to the bitmap and replays it as down, moves and up through drawBrush. drawBrushPointPreview
 * sends a single down event through drawPoint. Each entry point validates its arguments, takes a
 * fresh copy of the table, sizes the pointer with getPenDp, configures the brush, draws, and
 * closes the brush in finally. The class keeps no state between calls.
 */
package com.privivik.android.sdk.pen.pen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;

import java.util.ArrayList;

public class SpenBrushUtil {
    /**
     * getEventList treats any value other than PREVIEW_TYPE_POINT as a line.
     */
    public static final int PREVIEW_TYPE_LINE = 1;
    public static final int PREVIEW_TYPE_POINT = 0;
    private static final String TAG = "DrawBrushUtil";
    /**
     * Column indexes into an event row, which holds x, y, pressure and a fourth value that the
     * shown code never reads.
     */
    private static final int PRESSURE_INDEX = 2;
    private static final int X_INDEX = 0;
    private static final int Y_INDEX = 1;
    /**
     * In milliseconds: the first move is stamped EVENT_DOWN_TIME_DELAY after the down, and each
     * later move EVENT_TIME after the previous one.
     */
    private static final int EVENT_TIME = 5;
    private static final int EVENT_DOWN_TIME_DELAY = 30;
    private static final int MAX_BRUSH_SPACING = 100;
    /**
     * A curve on a grid about 36 units wide and high at constant pressure 0.5. It is never drawn
     * directly, because adjustEventPosition rescales a copy.
     */
    protected static final float[][] DRAW_LINE_PREVIEW_EVENT_LIST = {
            new float[]{2.884f, 16.779f, 0.5f, 0.8f},
            new float[]{2.902f, 16.625f, 0.5f, 0.8f},
            new float[]{4.807f, 16.279f, 0.5f, 0.8f},
            new float[]{6.23f, 15.906f, 0.5f, 0.8f},
            new float[]{8.192f, 15.72f, 0.5f, 0.8f},
            new float[]{10.0f, 15.906f, 0.5f, 0.8f},
            new float[]{11.153f, 16.186f, 0.5f, 0.8f},
            new float[]{12.807f, 16.837f, 0.5f, 0.8f},
            new float[]{15.153f, 18.186f, 0.5f, 0.8f},
            new float[]{17.961f, 20.232f, 0.5f, 0.8f},
            new float[]{19.423f, 21.209f, 0.5f, 0.8f},
            new float[]{20.346f, 21.720f, 0.5f, 0.8f},
            new float[]{21.269f, 22.093f, 0.5f, 0.8f},
            new float[]{22.653f, 22.465f, 0.5f, 0.8f},
            new float[]{24.346f, 22.651f, 0.5f, 0.8f},
            new float[]{26.000f, 22.465f, 0.5f, 0.8f},
            new float[]{28.461f, 21.720f, 0.5f, 0.8f},
            new float[]{31.192f, 20.279f, 0.5f, 0.8f},
            new float[]{32.818f, 19.023f, 0.5f, 0.8f}
    };

    private static final float[][] DRAW_POINT_PREVIEW_EVENT_LIST = {
            new float[]{0.0f, 0.0f, 0.5f, 0.8f},
    };

    /**
     * Reads only pos[0..2], so the fourth column of a row has no effect on the event.
     */
    private static MotionEvent.PointerCoords[] createEventPointerCoords(float[] pos, float size) {
        MotionEvent.PointerCoords[] pointerCoords = new MotionEvent.PointerCoords[1];
        pointerCoords[0] = new MotionEvent.PointerCoords();
        pointerCoords[0].x = pos[0];
        pointerCoords[0].y = pos[1];
        pointerCoords[0].pressure = pos[2];
        pointerCoords[0].size = size;
        return pointerCoords;
    }

    /**
     * Copies element by element, so dst must already have at least as many rows and columns as
     * src, and no row arrays end up shared.
     */
    private static void arrayCopy(float[][] src, float[][] dst) {
        for (int i = 0; i < src.length; i++) {
            System.arraycopy(src[i], 0, dst[i], 0, src[i].length);
        }
    }

    /**
     * Returns a new copy because adjustEventPosition scales rows in place; working on the shared
     * table would compound the scaling on every preview.
     */
    private static float[][] getEventList(int previewType) {
        float[][] eventList;

        if (previewType == PREVIEW_TYPE_POINT) {
            eventList = new float[DRAW_POINT_PREVIEW_EVENT_LIST.length][DRAW_POINT_PREVIEW_EVENT_LIST[0].length];
            arrayCopy(DRAW_POINT_PREVIEW_EVENT_LIST, eventList);
        } else { //Line
            eventList = new float[DRAW_LINE_PREVIEW_EVENT_LIST.length][DRAW_LINE_PREVIEW_EVENT_LIST[0].length];
            arrayCopy(DRAW_LINE_PREVIEW_EVENT_LIST, eventList);
        }
        return eventList;
    }

    /**
     * With the dp inputs from drawBrushPreview, x becomes table x × bitmapWidthPx/36 × 11/12 +
     * bitmapWidthPx/22, and y becomes table y × bitmapHeightPx/36. For example, at 480 dpi with a
     * 360×108 px bitmap, row 0 (2.884, 16.779) maps to about (42.8, 50.3). The last row's x of
     * 32.818 maps to about 317.2, which stays inside the 360 px width.
     */
    private static float adjustEventPosition(float[][] eventList, int size, float scaleFactor,
                                             float imageWidth, float imageHeight) {
        // Returned to the caller rather than used here; drawBrush uses it as the pointer size of
        // every event.
        float pluponMaxSize = getPenDp(size) * scaleFactor;
        float adjustScale, adjustX, adjustY, xPos;

        adjustScale = imageWidth / 36;
        adjustX = adjustScale * 11 / 12.0f;
        adjustY = imageHeight / 36;

        xPos = (imageWidth * scaleFactor) / 2;
        // scale the preset events into the image and shift them horizontally
        for (float[] eachEvent : eventList) {
            eachEvent[X_INDEX] *= adjustX;
            eachEvent[Y_INDEX] *= adjustY;
            eachEvent[X_INDEX] *= scaleFactor;
            eachEvent[Y_INDEX] *= scaleFactor;
            // xPos/11 equals bitmapWidthPx/22, which is about 16.4 px for a 360 px bitmap.
            eachEvent[X_INDEX] += xPos / 11;
        }
        return pluponMaxSize;
    }

    private static MotionEvent createEvent(long downTime, long eventTime, int action,
                                           float[] pos, float size, int tool) {
        MotionEvent.PointerProperties[] pointerProperties = new MotionEvent.PointerProperties[1];
        pointerProperties[0] = new MotionEvent.PointerProperties();
        pointerProperties[0].toolType = tool;
        // Creates a single pointer with default id 0; meta state, buttons, precision, device, edge
        // flags, source and flags are all zero.
        return MotionEvent.obtain(downTime, eventTime, action, 1,
                pointerProperties, createEventPointerCoords(pos, size), 0, 0, 0, 0, 0, 0, 0, 0);
    }

    /**
     * Timing with the 19-row table: down at t, moves at t+35 through t+120, and up at t+120 using
     * the last row's position. The events are collected first and passed in one redraw call, then
     * recycled back to the MotionEvent pool.
     */
    private static void drawBrush(float[][] eventList, SpenBrush brush, float size, int tool) {
        RectF dirtyRect = new RectF();
        long downTime = System.currentTimeMillis();
        long eventTime = downTime;
        int lastEventListIndex = eventList.length - 1;
        // X_INDEX is 0 here, so the down event takes the first row of the table.
        MotionEvent event = createEvent(downTime, eventTime, MotionEvent.ACTION_DOWN,
                eventList[X_INDEX], size, tool);
        ArrayList<MotionEvent> eventArray = new ArrayList<MotionEvent>();

        eventArray.add(event);
        eventTime += EVENT_DOWN_TIME_DELAY;
        for (int i = 1; i <= lastEventListIndex; i++) {
            eventTime += EVENT_TIME;
            event = createEvent(downTime, eventTime, MotionEvent.ACTION_MOVE,
                    eventList[i], size, tool);
            eventArray.add(event);
        }
        event = createEvent(downTime, eventTime, MotionEvent.ACTION_UP,
                eventList[lastEventListIndex], size, tool);
        eventArray.add(event);
        brush.redraw(eventArray, dirtyRect);
        for (MotionEvent eachEvent : eventArray) {
            eachEvent.recycle();
        }
    }

    /**
     * Sends only an ACTION_DOWN, with no move or up, and hands it to brush.drawPoint.
     */
    private static void drawPoint(float[][] eventList, SpenBrush brush, float size, int tool) {
        RectF dirtyRect = new RectF();
        long downTime = System.currentTimeMillis();
        long eventTime = downTime;
        MotionEvent event = createEvent(downTime, eventTime, MotionEvent.ACTION_DOWN,
                eventList[X_INDEX], size, tool);

        brush.drawPoint(event, dirtyRect);
        event.recycle();
    }

    /**
     * Returns early with a log line and draws nothing if any reference argument is null or the
     * bitmap has zero width or height.
     */
    public static void drawBrushPointPreview(Context context, Bitmap bitmap, SpenSettingBrushAttributeInfo attributeInfo,
                                             SpenSettingBrushInfo brushInfo, float scaleFactor) {
        if ((context == null) || (bitmap == null) || bitmap.getWidth() == 0 || bitmap.getHeight() == 0
                || (attributeInfo == null) || (brushInfo == null)) {
            Log.e(TAG, "drawBrushPointPreview wrong parameter!");
            return;
        }

        SpenBrush brush = null;
        float[][] eventList = getEventList(PREVIEW_TYPE_POINT);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float size = getPenDp((int) brushInfo.sizeLevel);
        // Converts the dp size to pixels. For example, size level 50 at 480 dpi gives 13.5 dp × 3
        // = 40.5 px.
        float penDpi = dm.densityDpi / 160f * size;

        try {
            brush = new SpenBrush(context);
            // A fresh attribute info takes only the shape bitmap, grain bitmap and pen property
            // from the caller, with spacing forced to MAX_BRUSH_SPACING; the caller's other
            // attributes are not applied.
            SpenSettingBrushAttributeInfo brushAttributeInfo = new SpenSettingBrushAttributeInfo();
            brushAttributeInfo.strokePathAttribute.spacing = MAX_BRUSH_SPACING;
            brushAttributeInfo.shapeAttribute.bitmap = attributeInfo.shapeAttribute.bitmap;
            brushAttributeInfo.grainAttribute.bitmap = attributeInfo.grainAttribute.bitmap;
            brushAttributeInfo.penProperty = attributeInfo.penProperty;
            brush.setBrushAttributeInfo(brushAttributeInfo);

            brush.setBitmap(bitmap);
            brush.setColor(brushInfo.color);
            brush.setSecondaryColor(brushInfo.secondaryColor);
            brush.setColorAlphaLevel(brushInfo.colorAlphaLevel);
            brush.setSizeLevel(brushInfo.sizeLevel);
            brush.setCanvasInfo(bitmap.getWidth() / 2f, bitmap.getHeight() / 2f, scaleFactor, scaleFactor);
            drawPoint(eventList, brush, penDpi, MotionEvent.TOOL_TYPE_FINGER);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even after a failure; brush stays null only when the SpenBrush constructor
            // itself threw.
            if (brush != null) {
                brush.close();
            }
        }
    }

    public static void drawBrushPreview(Context context, Bitmap bitmap, SpenSettingBrushAttributeInfo attributeInfo,
                                        SpenSettingBrushInfo brushInfo, int toolType) {
        if ((context == null) || (bitmap == null) || bitmap.getWidth() == 0 || bitmap.getHeight() == 0
                || (attributeInfo == null) || (brushInfo == null)) {
            Log.e(TAG, "drawBrushPreview wrong parameter!");
            return;
        }
        SpenBrush brush = null;
        float[][] eventList = getEventList(PREVIEW_TYPE_LINE);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float adjustedEventPosition, adjustedEventListHeight, adjustedEventListWidth;
        // Converts the bitmap's pixel size to dp so that adjustEventPosition, which multiplies
        // back by densityDpi/160, ends in pixels. For example, 360 px at 480 dpi becomes 120 dp.
        adjustedEventListWidth = bitmap.getWidth() * (160 / (float) dm.densityDpi);
        adjustedEventListHeight = bitmap.getHeight() * (160 / (float) dm.densityDpi);
        adjustedEventPosition = adjustEventPosition(eventList, (int) brushInfo.sizeLevel, dm.densityDpi / 160f,
                adjustedEventListWidth, adjustedEventListHeight);

        try {
            brush = new SpenBrush(context);
            brush.setBrushAttributeInfo(attributeInfo);
            brush.setBitmap(bitmap);
            brush.setColor(brushInfo.color);
            brush.setColorAlphaLevel(brushInfo.colorAlphaLevel);
            brush.setSecondaryColor(brushInfo.secondaryColor);
            brush.setSizeLevel(brushInfo.sizeLevel);
            drawBrush(eventList, brush, adjustedEventPosition, toolType);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (brush != null) {
                brush.close();
            }
        }
    }

    /**
     * Maps a size level to 7–20 dp: 1 or below gives 7, 100 or above gives 20, and levels in
     * between follow 13 × size/100 + 7, so level 50 gives 13.5.
     */
    private static float getPenDp(int size) {
        if (size > 1) {
            if (size >= 100) {
                return 20f;
            } else {
                return (13f * size) / 100f + 7f;
            }
        } else {
            return 7f;
        }
    }
}
