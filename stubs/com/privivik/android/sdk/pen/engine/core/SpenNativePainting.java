// Stands in for the pen SDK's native painting engine: turns touches into strokes drawn with android.graphics on the layer bitmaps, selects and moves parts of a layer, and shows the document.
package com.privivik.android.sdk.pen.engine.core;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.privivik.android.sdk.pen.SpenSettingPenInfo;
import com.privivik.android.sdk.pen.document.SpenObjectBase;
import com.privivik.android.sdk.pen.document.SpenObjectStroke;
import com.privivik.android.sdk.pen.document.SpenObjectStrokeBrush;
import com.privivik.android.sdk.pen.engine.drawLoop.SpenDrawLoopInterface;
import com.privivik.android.sdk.pen.engine.drawLoop.SpenDrawLoopSurface;
import com.privivik.android.spen.libwrapper.MotionEventWrapper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;

public final class SpenNativePainting {
    /** Tool actions, as the views' setToolTypeAction takes them. */
    public static final int ACTION_NONE = 0;
    public static final int ACTION_GESTURE = 1;
    public static final int ACTION_STROKE = 2;
    public static final int ACTION_ERASER = 7;
    public static final int ACTION_COLOR_PICKER = 9;
    public static final int ACTION_SELECTION = 10;
    public static final int ACTION_FILL = 17;

    /** Brush modes of pro painting, as SpenSettingBrushType.BrushMode values. */
    public static final int BRUSH_MODE_STROKE = 0;
    public static final int BRUSH_MODE_ERASER = 1;
    public static final int BRUSH_MODE_SMUDGE = 2;

    /** Selection shapes, as the views' setSelectionType takes them. */
    public static final int SELECTION_LASSO = 0;
    public static final int SELECTION_RECT = 1;
    public static final int SELECTION_CIRCLE = 2;

    public static final int REPLAY_STOPPED = 0;
    public static final int REPLAY_PLAYING = 1;
    public static final int REPLAY_PAUSED = 2;
    public static final int REPLAY_COMPLETE = 3;
    private static final int REPLAY_FRAME_MS = 100;

    private static final String ERASER_PEN = "Eraser";
    private static final int TOOL_TYPE_PEN_BUTTON = 6;

    private final Object mImpl;
    private final View mView;
    private final SpenDrawLoopInterface mDrawLoop;
    private final SpenNativePositioner mPositioner = new SpenNativePositioner();
    private SpenNativeDocument mDoc;
    private final int[] mToolActions = {ACTION_STROKE, ACTION_STROKE, ACTION_STROKE, ACTION_STROKE, ACTION_ERASER, ACTION_NONE,
            ACTION_ERASER};

    private final SpenSettingPenInfo mPen = new SpenSettingPenInfo();
    private final SpenSettingPenInfo mEraser = new SpenSettingPenInfo();
    /** Pro painting: one brush per brush mode; -1 while the view paints with pens. */
    private final SpenSettingBrushInfo[] mBrushes = {new SpenSettingBrushInfo(), new SpenSettingBrushInfo(),
            new SpenSettingBrushInfo()};
    private final SpenSettingBrushAttributeInfo[] mAttributes = {new SpenSettingBrushAttributeInfo(),
            new SpenSettingBrushAttributeInfo(), new SpenSettingBrushAttributeInfo()};
    private int mBrushMode = -1;
    private SpenSettingFillColorInfo mFill = new SpenSettingFillColorInfo();
    private int mBlankColor = 0xFFE8E8E8;
    private Bitmap mSketch;
    private int mSketchAlpha = 255;

    private SpenNativeDocument.Layer mStrokeLayer;
    private SpenObjectStroke mStroke;
    private Bitmap mStrokeBefore;
    private Paint mStrokePaint;
    private RectF mStrokeBounds;
    private PointF mLast;
    private long mStrokeDownTime;
    private PointF mGestureLast;

    private Bitmap mSelected;
    private RectF mSelectedRect;
    /** Where the selected pixels sit on the current layer. */
    private Path mSelectedPath;
    private int mSelectionType = SELECTION_LASSO;
    private Path mLasso;
    private PointF mLassoStart;
    /** A drag of the selection: its start, and the layer and selection as they were. */
    private PointF mMoveStart;
    private SpenNativeDocument.Layer mMoveLayer;
    private Bitmap mMoveBefore;
    private RectF mMoveFromRect;
    private Path mMoveFromPath;

    private int mReplayState = REPLAY_STOPPED;
    private int mReplayFrame;
    private int mReplaySpeed = 1;
    private ArrayList<SpenObjectBase> mReplayStrokes = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mReplayTick = this::replayTick;

    private Bitmap mScreen;
    private int mUndoFileCount;

    public SpenNativePainting(Object impl, View view, SpenDrawLoopInterface drawLoop) {
        mImpl = impl;
        mView = view;
        mDrawLoop = drawLoop;
        mPositioner.setOnChange(this::render);
        mEraser.name = ERASER_PEN;
        mEraser.size = 30;
    }

    public SpenNativePositioner getPositioner() {
        return mPositioner;
    }

    public SpenNativeDocument getDocument() {
        return mDoc;
    }

    public void setDocument(SpenNativeDocument doc) {
        mDoc = doc;
        if (doc != null) {
            mPositioner.setContentSize(doc.getWidth(), doc.getHeight());
        }
        render();
    }

    // ---- settings

    public void setToolTypeAction(int toolType, int action) {
        if (toolType >= 0 && toolType < mToolActions.length) {
            mToolActions[toolType] = action;
        }
    }

    public int getToolTypeAction(int toolType) {
        return toolType >= 0 && toolType < mToolActions.length ? mToolActions[toolType] : ACTION_NONE;
    }

    public void setPenSettingInfo(SpenSettingPenInfo info) {
        copy(info, mPen);
    }

    public void setEraserSettingInfo(SpenSettingPenInfo info) {
        copy(info, mEraser);
    }

    public SpenSettingPenInfo getPenSettingInfo() {
        return mPen;
    }

    private static void copy(SpenSettingPenInfo from, SpenSettingPenInfo to) {
        to.name = from.name;
        to.size = from.size;
        to.sizeLevel = from.sizeLevel;
        to.color = from.color;
        to.particleDensity = from.particleDensity;
        to.isEraserEnabled = from.isEraserEnabled;
    }

    public void setBrushInfo(SpenSettingBrushInfo info, int mode) {
        if (info != null && mode >= 0 && mode < mBrushes.length) {
            mBrushes[mode] = new SpenSettingBrushInfo(info);
        }
    }

    public void setBrushAttributeInfo(SpenSettingBrushAttributeInfo info, int mode) {
        if (info != null && mode >= 0 && mode < mAttributes.length) {
            mAttributes[mode] = new SpenSettingBrushAttributeInfo(info);
        }
    }

    public void setCurrentBrushMode(int mode) {
        mBrushMode = mode;
    }

    public void setFillColorInfo(SpenSettingFillColorInfo info) {
        mFill = new SpenSettingFillColorInfo(info);
    }

    public int getBlankColor() {
        return mBlankColor;
    }

    public void setBlankColor(int color) {
        mBlankColor = color;
        render();
    }

    public void setSketchImage(Bitmap bitmap, int alpha) {
        // The engine keeps its own copy: callers recycle the bitmap once the call returns.
        mSketch = bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, false);
        mSketchAlpha = Math.max(0, Math.min(255, alpha * 255 / 100));
        render();
    }

    // ---- touch

    public boolean onTouch(MotionEvent event) {
        if (mDoc == null) {
            return false;
        }
        int action = event.getActionMasked();
        int toolType = event.getToolType(0);
        if (action == MotionEventWrapper.ACTION_PEN_DOWN || action == MotionEventWrapper.ACTION_PEN_MOVE
                || action == MotionEventWrapper.ACTION_PEN_UP || action == MotionEventWrapper.ACTION_PEN_CANCEL) {
            toolType = TOOL_TYPE_PEN_BUTTON;
            action = action == MotionEventWrapper.ACTION_PEN_DOWN ? MotionEvent.ACTION_DOWN
                    : action == MotionEventWrapper.ACTION_PEN_MOVE ? MotionEvent.ACTION_MOVE
                    : action == MotionEventWrapper.ACTION_PEN_UP ? MotionEvent.ACTION_UP : MotionEvent.ACTION_CANCEL;
        }
        int toolAction = getToolTypeAction(toolType);
        if (action == MotionEvent.ACTION_DOWN) {
            PointF p = mPositioner.viewToContent(event.getX(), event.getY());
            // A touch on what is selected, with the selection or the transform tool's action, drags it.
            if (mSelected != null && mSelectedRect.contains(p.x, p.y)
                    && (toolAction == ACTION_SELECTION || toolAction == ACTION_STROKE)) {
                beginMove(p);
                return true;
            }
            switch (toolAction) {
                case ACTION_STROKE:
                case ACTION_ERASER:
                    beginStroke(toolAction == ACTION_ERASER, p, event);
                    break;
                case ACTION_COLOR_PICKER:
                    pickColor(p);
                    break;
                case ACTION_FILL:
                    fill(p);
                    break;
                case ACTION_GESTURE:
                    mGestureLast = new PointF(event.getX(), event.getY());
                    break;
                case ACTION_SELECTION:
                    deleteSelectedBitmap();
                    mLasso = new Path();
                    mLasso.moveTo(p.x, p.y);
                    mLassoStart = p;
                    break;
                default:
                    break;
            }
            return true;
        }
        if (mStroke != null) {
            if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
                for (int h = 0; h < event.getHistorySize(); h++) {
                    addPoint(mPositioner.viewToContent(event.getHistoricalX(h), event.getHistoricalY(h)),
                            event.getHistoricalPressure(h), event.getHistoricalEventTime(h));
                }
                addPoint(mPositioner.viewToContent(event.getX(), event.getY()), event.getPressure(), event.getEventTime());
            }
            if (action == MotionEvent.ACTION_UP) {
                endStroke();
            } else if (action == MotionEvent.ACTION_CANCEL) {
                cancelStroke();
            }
            render();
        } else if (mMoveStart != null) {
            if (action == MotionEvent.ACTION_CANCEL) {
                new Canvas(mMoveLayer.bitmap).drawBitmap(mMoveBefore, 0, 0, srcPaint());
                mSelectedRect = mMoveFromRect;
                mSelectedPath = mMoveFromPath;
                mMoveStart = null;
            } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
                moveSelection(mPositioner.viewToContent(event.getX(), event.getY()));
                if (action == MotionEvent.ACTION_UP) {
                    endMove();
                }
            }
            render();
        } else if (mLasso != null) {
            PointF p = mPositioner.viewToContent(event.getX(), event.getY());
            if (action == MotionEvent.ACTION_MOVE) {
                mLasso.lineTo(p.x, p.y);
            } else if (action == MotionEvent.ACTION_UP) {
                mLasso.lineTo(p.x, p.y);
                select(p);
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mLasso = null;
            }
        } else if (mGestureLast != null) {
            if (action == MotionEvent.ACTION_MOVE) {
                mPositioner.translate(event.getX() - mGestureLast.x, event.getY() - mGestureLast.y);
                mGestureLast.set(event.getX(), event.getY());
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mGestureLast = null;
            }
        }
        return true;
    }

    private void beginStroke(boolean eraserAction, PointF p, MotionEvent event) {
        SpenNativeDocument.Layer layer = mDoc.currentLayer();
        if (layer == null || !layer.visible || layer.locked) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        SpenObjectStroke stroke;
        if (mBrushMode >= 0) {
            int mode = eraserAction ? BRUSH_MODE_ERASER : mBrushMode;
            SpenSettingBrushInfo brush = mBrushes[mode];
            SpenSettingBrushAttributeInfo.PenProperty property = mAttributes[mode].penProperty;
            float size = property.maxSize > property.minSize
                    ? property.minSize + (property.maxSize - property.minSize) * brush.sizeLevel / 100 : brush.sizeLevel;
            int alpha = Math.round(Color.alpha(brush.color) * Math.max(0, Math.min(100, brush.colorAlphaLevel)) / 100);
            int color = (brush.color & 0xFFFFFF) | (alpha << 24);
            String name = mode == BRUSH_MODE_ERASER ? ERASER_PEN : mode == BRUSH_MODE_SMUDGE ? "Smudge" : "Brush";
            stroke = new SpenObjectStrokeBrush(name, color, size, mode, new SpenSettingBrushAttributeInfo(mAttributes[mode]));
        } else {
            SpenSettingPenInfo pen = eraserAction ? mEraser : mPen;
            String name = eraserAction && !pen.name.endsWith(ERASER_PEN) ? ERASER_PEN : pen.name;
            stroke = new SpenObjectStroke(name, pen.color, pen.size);
        }
        paint.setStrokeWidth(Math.max(1, stroke.getPenSize()));
        setStrokePaint(paint, stroke, layer);
        mStrokeLayer = layer;
        mStroke = stroke;
        mStrokePaint = paint;
        mStrokeBefore = layer.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        mStrokeBounds = null;
        mLast = null;
        mStrokeDownTime = event.getEventTime();
        addPoint(p, event.getPressure(), event.getEventTime());
    }

    /** How a stroke's pixels meet the layer: erased, painted over what is there, or kept to it. */
    private static void setStrokePaint(Paint paint, SpenObjectStroke stroke, SpenNativeDocument.Layer layer) {
        boolean eraser = stroke.getPenName().endsWith(ERASER_PEN);
        boolean smudge = stroke instanceof SpenObjectStrokeBrush
                && ((SpenObjectStrokeBrush) stroke).getBrushMode() == BRUSH_MODE_SMUDGE;
        if (eraser) {
            paint.setColor(Color.BLACK);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else if (smudge) {
            paint.setColor(Color.TRANSPARENT);
        } else {
            paint.setColor(stroke.getColor());
            if (layer != null && layer.alphaLock) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            }
        }
    }

    private void addPoint(PointF p, float pressure, long time) {
        mStroke.addPoint(p.x, p.y, pressure, (int) (time - mStrokeDownTime));
        Canvas canvas = new Canvas(mStrokeLayer.bitmap);
        if (mLast == null) {
            Paint dot = new Paint(mStrokePaint);
            dot.setStyle(Paint.Style.FILL);
            canvas.drawCircle(p.x, p.y, mStrokePaint.getStrokeWidth() / 2, dot);
            mStrokeBounds = new RectF(p.x, p.y, p.x, p.y);
        } else {
            canvas.drawLine(mLast.x, mLast.y, p.x, p.y, mStrokePaint);
            mStrokeBounds.union(p.x, p.y);
        }
        mLast = p;
    }

    private void endStroke() {
        RectF r = new RectF(mStrokeBounds);
        float half = mStrokePaint.getStrokeWidth() / 2 + 2;
        r.inset(-half, -half);
        Rect rect = mDoc.clip(r);
        if (rect != null) {
            mDoc.submitStroke(mStrokeLayer, mStroke, rect, SpenNativeDocument.crop(mStrokeBefore, rect));
        }
        mStroke = null;
        mStrokeBefore = null;
    }

    private void cancelStroke() {
        new Canvas(mStrokeLayer.bitmap).drawBitmap(mStrokeBefore, 0, 0, srcPaint());
        mStroke = null;
        mStrokeBefore = null;
    }

    /** Finishes a stroke still being drawn, as if the pen had been lifted. */
    public void commitStroke() {
        if (mStroke != null) {
            endStroke();
            render();
        }
    }

    private static Paint srcPaint() {
        Paint p = new Paint();
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        return p;
    }

    private void pickColor(PointF p) {
        int x = (int) p.x;
        int y = (int) p.y;
        if (x < 0 || y < 0 || x >= mDoc.getWidth() || y >= mDoc.getHeight()) {
            return;
        }
        Bitmap page = Bitmap.createBitmap(mDoc.getWidth(), mDoc.getHeight(), Bitmap.Config.ARGB_8888);
        capturePage(page, true);
        SpenNativeRuntime.callBack(mImpl, "onColorPickerChanged", x, y, page.getPixel(x, y));
    }

    /** Fills the area around the point that holds the same colour, within the tolerance. */
    private void fill(PointF p) {
        SpenNativeDocument.Layer layer = mDoc.currentLayer();
        int w = mDoc.getWidth();
        int h = mDoc.getHeight();
        int x0 = (int) p.x;
        int y0 = (int) p.y;
        if (layer == null || !layer.visible || layer.locked || x0 < 0 || y0 < 0 || x0 >= w || y0 >= h) {
            return;
        }
        int[] pixels = new int[w * h];
        layer.bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int target = pixels[y0 * w + x0];
        int color = mFill.fillColor;
        int tolerance = Math.max(0, Math.min(255, mFill.floodFillTolerance * 255 / 100));
        if (target == color) {
            return;
        }
        Bitmap before = layer.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        boolean[] seen = new boolean[w * h];
        ArrayDeque<Integer> queue = new ArrayDeque<>();
        queue.add(y0 * w + x0);
        seen[y0 * w + x0] = true;
        int minX = x0;
        int maxX = x0;
        int minY = y0;
        int maxY = y0;
        while (!queue.isEmpty()) {
            int i = queue.poll();
            pixels[i] = color;
            int x = i % w;
            int y = i / w;
            minX = Math.min(minX, x);
            maxX = Math.max(maxX, x);
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            int[] next = {x > 0 ? i - 1 : -1, x < w - 1 ? i + 1 : -1, y > 0 ? i - w : -1, y < h - 1 ? i + w : -1};
            for (int n : next) {
                if (n >= 0 && !seen[n] && near(pixels[n], target, tolerance)) {
                    seen[n] = true;
                    queue.add(n);
                }
            }
        }
        layer.bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        Rect rect = new Rect(minX, minY, maxX + 1, maxY + 1);
        mDoc.recordContent(layer, rect, SpenNativeDocument.crop(before, rect));
        mDoc.commitIfIdle();
        render();
    }

    private static boolean near(int a, int b, int tolerance) {
        return Math.abs(Color.alpha(a) - Color.alpha(b)) <= tolerance && Math.abs(Color.red(a) - Color.red(b)) <= tolerance
                && Math.abs(Color.green(a) - Color.green(b)) <= tolerance && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }

    // ---- layer operations of the view

    public boolean clearCurrentLayer() {
        if (mDoc == null || mDoc.currentLayer() == null) {
            return false;
        }
        mDoc.clearLayer(mDoc.currentLayer());
        mDoc.commitIfIdle();
        render();
        return true;
    }

    public boolean setLayerBitmap(Bitmap bitmap, int layer, boolean history) {
        SpenNativeDocument.Layer l = mDoc == null ? null : mDoc.layerByIdOrIndex(layer);
        if (l == null) {
            return false;
        }
        mDoc.setLayerBitmap(l, bitmap, history);
        if (history) {
            mDoc.commitIfIdle();
        }
        render();
        return true;
    }

    public void flipLayer(int layer, boolean vertical) {
        SpenNativeDocument.Layer l = mDoc == null ? null : mDoc.layerByIdOrIndex(layer);
        if (l != null) {
            mDoc.flipLayer(l, vertical);
            mDoc.commitIfIdle();
            render();
        }
    }

    public void setLayerMask(int layer, Bitmap mask) {
        SpenNativeDocument.Layer l = mDoc == null ? null : mDoc.layerByIdOrIndex(layer);
        if (l != null) {
            l.mask = mask;
        }
    }

    public boolean hasLayerMask(int layer) {
        SpenNativeDocument.Layer l = mDoc == null ? null : mDoc.layerByIdOrIndex(layer);
        return l != null && l.mask != null;
    }

    /** Writes the layer's pixels to a file the history can take back, and returns its path. */
    public String requestUndoRedoFile(int layer) {
        SpenNativeDocument.Layer l = mDoc == null ? null : mDoc.layerByIdOrIndex(layer);
        if (l == null) {
            return "";
        }
        File dir = new File(mView.getContext().getCacheDir(), "spen_history");
        dir.mkdirs();
        File file = new File(dir, "layer_" + l.id + "_" + (mUndoFileCount++) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            l.bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return "";
        }
    }

    // ---- selection

    public void setSelectionType(int type) {
        mSelectionType = type;
    }

    /** Selects what the current layer holds inside the outline just drawn, the lasso or the shape from its start to end. */
    private void select(PointF end) {
        Path area = mLasso;
        mLasso = null;
        if (mSelectionType == SELECTION_LASSO) {
            area.close();
        } else {
            RectF box = new RectF(mLassoStart.x, mLassoStart.y, end.x, end.y);
            box.sort();
            area = new Path();
            if (mSelectionType == SELECTION_CIRCLE) {
                area.addOval(box, Path.Direction.CW);
            } else {
                area.addRect(box, Path.Direction.CW);
            }
        }
        RectF bounds = new RectF();
        area.computeBounds(bounds, true);
        SpenNativeDocument.Layer layer = mDoc.currentLayer();
        Rect rect = mDoc.clip(bounds);
        if (layer == null || rect == null || rect.isEmpty()) {
            return;
        }
        Bitmap selected = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(selected);
        canvas.translate(-rect.left, -rect.top);
        canvas.clipPath(area);
        canvas.drawBitmap(layer.bitmap, 0, 0, null);
        mSelected = selected;
        mSelectedRect = new RectF(rect);
        mSelectedPath = area;
    }

    private void beginMove(PointF p) {
        mMoveStart = p;
        mMoveLayer = mDoc.currentLayer();
        mMoveBefore = mMoveLayer.bitmap.copy(Bitmap.Config.ARGB_8888, false);
        mMoveFromRect = new RectF(mSelectedRect);
        mMoveFromPath = new Path(mSelectedPath);
    }

    /** Lifts the selected pixels off where the drag began and puts them down moved by the drag. */
    private void moveSelection(PointF p) {
        float dx = p.x - mMoveStart.x;
        float dy = p.y - mMoveStart.y;
        Canvas canvas = new Canvas(mMoveLayer.bitmap);
        canvas.drawBitmap(mMoveBefore, 0, 0, srcPaint());
        Paint clear = new Paint();
        clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawPath(mMoveFromPath, clear);
        mSelectedRect = new RectF(mMoveFromRect);
        mSelectedRect.offset(dx, dy);
        mSelectedPath = new Path(mMoveFromPath);
        mSelectedPath.offset(dx, dy);
        canvas.drawBitmap(mSelected, null, mSelectedRect, new Paint(Paint.FILTER_BITMAP_FLAG));
    }

    private void endMove() {
        RectF changed = new RectF(mMoveFromRect);
        changed.union(mSelectedRect);
        Rect rect = mDoc.clip(changed);
        if (rect != null) {
            mDoc.recordContent(mMoveLayer, rect, SpenNativeDocument.crop(mMoveBefore, rect));
            mDoc.commitIfIdle();
        }
        mMoveStart = null;
        mMoveBefore = null;
    }

    public void selectCurrentLayerContent() {
        if (mDoc != null && mDoc.currentLayer() != null) {
            mSelected = mDoc.currentLayer().bitmap.copy(Bitmap.Config.ARGB_8888, false);
            mSelectedRect = new RectF(0, 0, mDoc.getWidth(), mDoc.getHeight());
            mSelectedPath = new Path();
            mSelectedPath.addRect(mSelectedRect, Path.Direction.CW);
        }
    }

    /** Places the bitmap on the current layer at the rect and keeps it selected; null clears the selection. */
    public boolean setSelectedBitmap(Bitmap bitmap, RectF rect) {
        if (bitmap == null || rect == null || rect.isEmpty()) {
            deleteSelectedBitmap();
            return true;
        }
        SpenNativeDocument.Layer l = mDoc == null ? null : mDoc.currentLayer();
        Rect area = mDoc == null ? null : mDoc.clip(rect);
        if (l == null || area == null) {
            return false;
        }
        Bitmap before = SpenNativeDocument.crop(l.bitmap, area);
        new Canvas(l.bitmap).drawBitmap(bitmap, null, rect, new Paint(Paint.FILTER_BITMAP_FLAG));
        mDoc.recordContent(l, area, before);
        mDoc.commitIfIdle();
        mSelected = bitmap;
        mSelectedRect = new RectF(rect);
        mSelectedPath = new Path();
        mSelectedPath.addRect(mSelectedRect, Path.Direction.CW);
        render();
        return true;
    }

    public Bitmap getSelectedBitmap() {
        return mSelected;
    }

    public RectF getSelectedRect() {
        return mSelectedRect == null ? null : new RectF(mSelectedRect);
    }

    public boolean isSelectedBitmap() {
        return mSelected != null;
    }

    public void deleteSelectedBitmap() {
        mSelected = null;
        mSelectedRect = null;
        mSelectedPath = null;
    }

    // ---- capture and display

    /** Draws the page into the bitmap, scaled to it: background, sketch, then the visible layers. */
    public boolean capturePage(Bitmap target, boolean background) {
        if (mDoc == null) {
            return false;
        }
        Canvas canvas = new Canvas(target);
        canvas.scale((float) target.getWidth() / mDoc.getWidth(), (float) target.getHeight() / mDoc.getHeight());
        drawPage(canvas, background);
        return true;
    }

    public boolean captureLayer(Bitmap target, int layer) {
        SpenNativeDocument.Layer l = mDoc == null ? null : mDoc.layerByIdOrIndex(layer);
        if (l == null) {
            return false;
        }
        new Canvas(target).drawBitmap(l.bitmap, null, new Rect(0, 0, target.getWidth(), target.getHeight()),
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return true;
    }

    public boolean captureRect(Bitmap target, RectF rect) {
        if (mDoc == null) {
            return false;
        }
        Canvas canvas = new Canvas(target);
        canvas.translate(-rect.left, -rect.top);
        drawPage(canvas, true);
        return true;
    }

    private void drawPage(Canvas canvas, boolean background) {
        if (background) {
            Paint bg = new Paint();
            bg.setColor(mDoc.getBackgroundColor());
            canvas.drawRect(0, 0, mDoc.getWidth(), mDoc.getHeight(), bg);
            if (mSketch != null) {
                Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
                p.setAlpha(mSketchAlpha);
                canvas.drawBitmap(mSketch, null, new Rect(0, 0, mDoc.getWidth(), mDoc.getHeight()), p);
            }
        }
        for (SpenNativeDocument.Layer l : mDoc.getLayers()) {
            if (l.visible) {
                Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
                p.setAlpha(l.transparency);
                canvas.drawBitmap(l.bitmap, 0, 0, p);
            }
        }
    }

    public RectF getValidRect(int left, int top, int right, int bottom) {
        if (mDoc == null) {
            return new RectF();
        }
        RectF r = new RectF(left, top, right, bottom);
        r.sort();
        return r.intersect(0, 0, mDoc.getWidth(), mDoc.getHeight()) ? r : new RectF();
    }

    /** Draws the document as the view shows it and hands the frame to the draw loop. */
    public void render() {
        int w = mPositioner.getViewWidth();
        int h = mPositioner.getViewHeight();
        if (w <= 0 || h <= 0 || mView == null) {
            return;
        }
        if (mScreen == null || mScreen.getWidth() != w || mScreen.getHeight() != h) {
            mScreen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(mScreen);
        canvas.drawColor(mBlankColor, PorterDuff.Mode.SRC);
        if (mDoc != null) {
            PointF origin = mPositioner.contentToView(0, 0);
            float scale = mPositioner.getContentScale() * mPositioner.getScale();
            Matrix m = new Matrix();
            m.setScale(scale, scale);
            m.postTranslate(origin.x, origin.y);
            canvas.concat(m);
            canvas.clipRect(0, 0, mDoc.getWidth(), mDoc.getHeight());
            drawPage(canvas, true);
        }
        if (mDrawLoop instanceof SpenDrawLoopSurface) {
            ((SpenDrawLoopSurface) mDrawLoop).present(mView, mScreen);
        }
    }

    public void onLayout(int width, int height) {
        mPositioner.setViewSize(width, height);
    }

    // ---- replay

    public boolean startReplay() {
        if (mDoc == null) {
            return false;
        }
        mReplayStrokes = mDoc.getObjectList();
        if (mReplayStrokes.isEmpty()) {
            return false;
        }
        mHandler.removeCallbacks(mReplayTick);
        drawStrokesUpTo(0);
        mReplayFrame = 0;
        mReplayState = REPLAY_PLAYING;
        mHandler.postDelayed(mReplayTick, frameDelay());
        return true;
    }

    public boolean pauseReplay() {
        if (mReplayState != REPLAY_PLAYING) {
            return false;
        }
        mHandler.removeCallbacks(mReplayTick);
        mReplayState = REPLAY_PAUSED;
        return true;
    }

    public boolean resumeReplay() {
        if (mReplayState != REPLAY_PAUSED) {
            return false;
        }
        mReplayState = REPLAY_PLAYING;
        mHandler.postDelayed(mReplayTick, frameDelay());
        return true;
    }

    public boolean stopReplay() {
        mHandler.removeCallbacks(mReplayTick);
        if (mReplayState == REPLAY_STOPPED) {
            return false;
        }
        mReplayState = REPLAY_STOPPED;
        drawStrokesUpTo(mReplayStrokes.size());
        return true;
    }

    public boolean setReplayPosition(int frame) {
        if (mDoc == null || mReplayStrokes.isEmpty() || frame < 0 || frame >= mReplayStrokes.size()) {
            return false;
        }
        // A position is where a frame starts: 0 is the blank start, from which the first stroke plays.
        drawStrokesUpTo(frame);
        mReplayFrame = frame;
        return true;
    }

    public boolean setReplaySpeed(int speed) {
        mReplaySpeed = Math.max(1, speed);
        return true;
    }

    public int getReplayState() {
        return mReplayState;
    }

    public int getReplayFrameCount() {
        return mDoc == null ? 0 : mDoc.getObjectList().size();
    }

    /** The replay's length in seconds at normal speed. */
    public int getReplayDuration() {
        return (getReplayFrameCount() * REPLAY_FRAME_MS + 999) / 1000;
    }

    private long frameDelay() {
        return REPLAY_FRAME_MS / mReplaySpeed;
    }

    private void replayTick() {
        if (mReplayState != REPLAY_PLAYING || mDoc == null) {
            return;
        }
        int total = mReplayStrokes.size();
        if (mReplayFrame < total) {
            SpenObjectBase stroke = mReplayStrokes.get(mReplayFrame);
            drawStroke((SpenObjectStroke) stroke, mDoc.layer(mDoc.layerIdOf(stroke)));
            mReplayFrame++;
            render();
            // The frame just drawn (0-based, the seek bar's scale) and, as a frame is a whole stroke,
            // its last point.
            SpenNativeRuntime.callBack(mImpl, "onProgressChanged", mReplayFrame - 1, total,
                    stroke.getRuntimeHandle(), ((SpenObjectStroke) stroke).getPointCount() - 1);
        }
        if (mReplayFrame >= total) {
            mReplayState = REPLAY_COMPLETE;
            SpenNativeRuntime.callBack(mImpl, "onCompleted");
        } else {
            mHandler.postDelayed(mReplayTick, frameDelay());
        }
    }

    /** Draws the layers again from their strokes, the first count strokes only. */
    private void drawStrokesUpTo(int count) {
        for (SpenNativeDocument.Layer l : mDoc.getLayers()) {
            l.bitmap.eraseColor(0);
        }
        for (int i = 0; i < count && i < mReplayStrokes.size(); i++) {
            SpenObjectBase stroke = mReplayStrokes.get(i);
            drawStroke((SpenObjectStroke) stroke, mDoc.layer(mDoc.layerIdOf(stroke)));
        }
        render();
    }

    private static void drawStroke(SpenObjectStroke stroke, SpenNativeDocument.Layer layer) {
        if (layer == null || stroke.getPointCount() == 0) {
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(Math.max(1, stroke.getPenSize()));
        setStrokePaint(paint, stroke, layer);
        float[] x = stroke.getXPoints();
        float[] y = stroke.getYPoints();
        Path path = new Path();
        path.moveTo(x[0], y[0]);
        for (int i = 1; i < x.length; i++) {
            path.lineTo(x[i], y[i]);
        }
        Canvas canvas = new Canvas(layer.bitmap);
        if (x.length == 1) {
            Paint dot = new Paint(paint);
            dot.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x[0], y[0], paint.getStrokeWidth() / 2, dot);
        } else {
            canvas.drawPath(path, paint);
        }
    }

    public void close() {
        mHandler.removeCallbacks(mReplayTick);
        mDoc = null;
    }
}
