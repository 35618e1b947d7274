package com.privivik.android.sdk.pen.propainting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import com.privivik.android.sdk.pen.SpenSettingBrushAttributeInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.android.sdk.pen.SpenSettingBrushType;
import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.engine.SpenColorPickerListener;
import com.privivik.android.sdk.pen.engine.SpenTouchListener;
import com.privivik.android.sdk.pen.engine.drawLoop.SpenDrawLoopSurface;
import com.privivik.android.sdk.pen.engine.resource.SpenResources;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingControlManager;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingGestureController;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner;
import com.privivik.android.sdk.pen.propainting.guide.SpenIProPaintingGuideManager;
import com.privivik.android.sdk.pen.recoguifeature.SPenRecognitionWorker;
import com.privivik.android.sdk.pen.view.contextmenu.SpenContextMenuListener;

/**
 * 사용자가 펜 입력을 할 수 있도록 도와주는 view
 */
public class SpenProPaintingSurfaceView extends SurfaceView {
    private static final String TAG = "DrawProPaintingView";

    /**
     * Non-null from construction until close. Every public method checks it and returns a neutral
     * default (null, 0, false, "" or transparent) once the view is closed.
     */
    private SpenProPaintingViewImpl mViewImpl = null;
    /**
     * Kept so close can remove exactly the callback object that was added. It is the same instance
     * as mDrawLoopSurface.
     */
    private SurfaceHolder.Callback mHolderCallback = null;
    private OrientationEventListener mOrientationListener = null;
    /**
     * Shared by the holder callback and the view impl, so surface lifecycle events and drawing go
     * through one object.
     */
    private SpenDrawLoopSurface mDrawLoopSurface = null;

    /**
     * Creates a SPen View.
     *
     * @param context The context of the application.
     */
    public SpenProPaintingSurfaceView(Context context) {
        super(context);
        construct(context);
    }

    /**
     * Creates a SPen View.
     *
     * @param context The context of the application.
     * @param attrs   An attribute set from XML. Attributes indicate View's limits, its location, and so on.
     */
    public SpenProPaintingSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        construct(context);
    }

    /**
     * Creates a SPen View.
     *
     * @param context  The context of the application.
     * @param attrs    An attribute set from XML. Attributes indicate View's limits, its location, and so on.
     * @param defStyle The default style to apply to this view. If 0, no style will be applied. Its value may be
     *                 specified using a style resource defined in the current theme.
     */
    public SpenProPaintingSurfaceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        construct(context);
    }

    /**
     * Static accessor used by the orientation listener. Returns null after close, which callers
     * must check.
     */
    public static SpenProPaintingViewImpl getViewImpl(SpenProPaintingSurfaceView view) {
        return view.mViewImpl;
    }

    /**
     * This method is commonly called when the View is created.
     */
    private void construct(Context context) {
        Log.i(TAG, "construct");
        SPenRecognitionWorker.initializeSelf(context);
        mDrawLoopSurface = new SpenDrawLoopSurface();
        mViewImpl = new SpenProPaintingViewImpl(context, this, mDrawLoopSurface);
        SurfaceHolder holder = getHolder();
        holder.addCallback(mHolderCallback = mDrawLoopSurface);
        // 8 bits per channel including alpha, so the surface can show transparent regions.
        holder.setFormat(PixelFormat.RGBA_8888);

        // Created disabled. Only onWindowVisibilityChanged and onScreenStateChanged turn it on or
        // off.
        mOrientationListener =
                new OrientationEventListener(context) {
                    @Override
                    public void onOrientationChanged(int orientation) {
                        // Here `this` is the anonymous listener, not the view, so this lock only
                        // serializes orientation callbacks with each other. It does not exclude
                        // the view's synchronized setProPaintingDoc.
                        synchronized (this) {
                            if (getViewImpl(SpenProPaintingSurfaceView.this) == null) {
                                return;
                            }

                            Log.i(TAG, "onOrientationChanged, orientation = " + orientation);
                            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                            Display display = wm.getDefaultDisplay();
                            // The orientation angle passed in is only logged. It can be
                            // ORIENTATION_UNKNOWN (-1) when the device lies flat. The display's
                            // rotation constant is what gets forwarded, so the impl always
                            // receives one of the four rotations.
                            getViewImpl(SpenProPaintingSurfaceView.this).setScreenOrientation(display.getRotation());
                        }
                    }
                };
        // Resources are set before the view registers. close undoes the registration.
        SpenResources.setResources(getResources());
        SpenResources.registerResourceView(this);
    }

    /**
     * cancel selection change.
     */
    public void cancelSelectionChange() {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.cancelSelectionChange();
    }

    /**
     * capture bitmap in selected layer.
     *
     * @param scale scales the resolution at which the captured image is saved.
     * @param layer layer index in which bitmap exists.
     * @return A bitmap image of current selected layer, or null if the view is closed.
     */
    public Bitmap captureLayer(float scale, int layer) {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.captureLayer(scale, layer);
    }

    /**
     * capture bitmap of page
     *
     * @param scale scales the resolution at which the captured image is saved.
     * @param type  capture item type about foreground, background and paper.
     * @return bitmap captured from page, or null if the view is closed.
     */
    public Bitmap capturePage(float scale, SpenProPaintingType.CaptureType type) {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.capturePage(scale, type);
    }

    /**
     * capture bitmap at selected rect
     *
     * @param rect rect for capture
     * @return bitmap image of selected rect, or null if the view is closed.
     */
    public Bitmap captureRect(RectF rect) {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.captureRect(rect);
    }

    /**
     * clear the content of the current layer.
     */
    public void clearCurrentLayer() {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.clearCurrentLayer();
    }

    /**
     * Closes the resources of SpenView.
     */
    public void close() {
        // Unregistering runs before the closed check, so every call to close unregisters this
        // view, even repeated ones. Everything below runs only on the first call.
        SpenResources.unregisterResourceView(this);

        if (mViewImpl == null) {
            return;
        }

        // Teardown order: the impl is closed and dropped first, which makes every public method a
        // no-op. Then the surface callback and orientation listener are detached, and the draw
        // loop surface is closed last.
        mViewImpl.close();
        mViewImpl = null;
        getHolder().removeCallback(mHolderCallback);
        mHolderCallback = null;

        if (mOrientationListener != null) {
            mOrientationListener.disable();
            mOrientationListener = null;
        }
        // mDrawLoopSurface keeps its reference after close. onLayout therefore still passes sizes
        // to the closed surface.
        mDrawLoopSurface.close();
    }

    /**
     * delete bitmap image in selected rect
     */
    public void deleteSelectedBitmap() {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.deleteSelectedBitmap();
    }

    /**
     * flip current layer
     * @param layer target layer
     * @param bVertical if true, flip vertically, if false, flip horizontally
     */
    public void flipLayer(int layer, boolean bVertical) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.flipLayer(layer, bVertical);
    }

    /**
     * @brief : get color model for background when canvas size is not same as bitmap size
     * @return ARGB color
     */
    public int getBlankColor() {
        // Transparent is returned when the view is closed.
        if (mViewImpl == null) {
            return Color.TRANSPARENT;
        }
        return mViewImpl.getBlankColor();
    }

    /**
     * get brush attribute info
     */
    public SpenSettingBrushAttributeInfo getBrushAttributeInfo() {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.getBrushAttributeInfo();
    }

    /**
     * get Brush info related with current brush mode
     */
    public SpenSettingBrushInfo getBrushInfo() {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.getBrushInfo();
    }

    /**
     * @brief : get height value of canvas
     * @return height value
     */
    public int getCanvasHeight() {
        // 0 is returned when the view is closed. getCanvasWidth does the same.
        if (mViewImpl == null) {
            return 0;
        }
        return mViewImpl.getCanvasHeight();
    }

    /**
     * @brief : get width value of canvas
     * @return width value
     */
    public int getCanvasWidth() {
        if (mViewImpl == null) {
            return 0;
        }
        return mViewImpl.getCanvasWidth();
    }

    public SpenIPaintingControlManager getControlManager() {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.getControlManager();
    }

    /**
     * get fill color info
     */
    public SpenSettingFillColorInfo getFillColorInfo() {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.getFillColorInfo();
    }

    public SpenIPaintingGestureController getGestureController() {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.getGestureController();
    }

    public SpenIProPaintingGuideManager getGuideManager() {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.getGuideManager();
    }

    public SpenIPaintingPositioner getPositioner() {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.getPositioner();
    }

    /**
     * get bitmap image in selected rect
     *
     * @return bitmap image
     */
    public Bitmap getSelectedBitmap() {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.getSelectedBitmap();
    }

    /**
     * @brief : get action of tool type
     * @param toolType
     * @return action id of tool type
     */
    public int getToolTypeAction(int toolType) {
        // 0 is returned when the view is closed, so it cannot be told apart from an action value
        // of 0.
        if (mViewImpl == null) {
            return 0;
        }
        return mViewImpl.getToolTypeAction(toolType);
    }

    /**
     * get valid drawable rect range
     *
     * @param x rect left position
     * @param y rect top position
     * @param width rect width
     * @param height rect height
     * @return valid rect
     */
    public RectF getValidRect(int x, int y, int width, int height) {
        if (mViewImpl == null) {
            return null;
        }
        return mViewImpl.getValidRect(x, y, width, height);
    }

    /**
     * return has mask layer bitmap
     *
     * @param layer target layer index
     * @return mask bitmap exist
     */
    public boolean hasLayerMask(int layer) {
        if (mViewImpl == null) {
            return false;
        }
        return mViewImpl.hasLayerMask(layer);
    }

    /**
     * return is valid selected bitmap
     *
     * @return is valid
     */
    public boolean isSelectedBitmap() {
        if (mViewImpl == null) {
            return false;
        }
        return mViewImpl.isSelectedBitmap();
    }

    public boolean isToolTipEnabled() {
        if (mViewImpl == null) {
            return false;
        }
        return mViewImpl.isToolTipEnabled();
    }

    /**
     * Forwards window attachment to the view implementation.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mViewImpl == null) {
            return;
        }

        mViewImpl.onAttachedToWindow();
    }

    /**
     * This method is called when a motion event comes from the Generic Input system.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        // The impl always sees the event, but its result is ignored. The super result decides
        // whether the event is consumed.
        if (mViewImpl != null) {
            mViewImpl.onGenericMotionEvent(event);
        }
        return super.onGenericMotionEvent(event);
    }

    /**
     * This method is called when a hover motion event comes from the Input system.
     */
    @Override
    public boolean onHoverEvent(MotionEvent event) {
        // Unlike generic motion, hover events are not passed to super. After close they are
        // reported as unhandled.
        if (mViewImpl == null) {
            return false;
        }
        return mViewImpl.onHoverEvent(event);
    }

    /**
     * This method handles the following cases: device rotation, split screen mode, and so on.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {

        // The impl sees the new bounds before the draw loop surface is resized. super.onLayout
        // runs last.
        if (mViewImpl != null) {
            mViewImpl.onLayout(changed, left, top, right, bottom);
        }

        if (mDrawLoopSurface != null) {
            // The size is taken from the bounds, e.g. left 0 and right 1080 give width 1080. The
            // same holds for the height.
            mDrawLoopSurface.setScreenSize(right - left, bottom - top);
        }

        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Enables or disables the orientation listener when the screen turns on or off while the window is visible.
     */
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);

        // Only acts while the window is visible. While hidden, onWindowVisibilityChanged has
        // already disabled the listener, and turning the screen on must not re-enable it.
        if (mOrientationListener != null && getWindowVisibility() == View.VISIBLE) {
            if (screenState == View.SCREEN_STATE_OFF) {
                mOrientationListener.disable();
            } else {
                mOrientationListener.enable();
            }
        }
    }

    /**
     * Only calls super. Size changes reach the draw loop surface through onLayout.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * When the user touches the screen, this method analyzes the touch position sent by the input queue.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false after close leaves the touch unconsumed, so parents can handle it.
        if (mViewImpl == null) {
            return false;
        }
        return mViewImpl.onTouchEvent(event);
    }

    /**
     * This method handles the case where focus has changed in the current window.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (mViewImpl == null) {
            return;
        }

        mViewImpl.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * Enables the orientation listener while the window is visible and disables it otherwise.
     */
    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Null after close, so visibility changes no longer toggle the listener.
        if (mOrientationListener == null) {
            return;
        }

        // Any state other than VISIBLE (INVISIBLE or GONE) disables orientation tracking.
        if (visibility == View.VISIBLE) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }

    /**
     * rasterize shape strokes of local layer
     *
     * @param layer target layer
     */
    public void rasterize(int layer) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.rasterize(layer);
    }

    public void requestReadyForSave() {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.requestReadyForSave();
    }

    /**
     *
     * @param type let you dicide which one you will get.
     */
    public String requestUndoRedoFile(int type) {
        // Empty string, not null, when the view is closed.
        if (mViewImpl == null) {
            return "";
        }
        return mViewImpl.requestUndoRedoFile(type);
    }

    /**
     * select current layer content to make it affected at clipboard or move menu
     */
    public void selectCurrentLayerContent() {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.selectCurrentLayerContent();
    }

    /**
     * @brief : set color model for background when canvas size is not same as bitmap size
     * @param color ARGB color
     */
    public void setBlankColor(int color) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setBlankColor(color);
    }

    /**
     * set brush attribute info
     */
    public void setBrushAttributeInfo(SpenSettingBrushAttributeInfo info, SpenSettingBrushType.BrushMode mode) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setBrushAttributeInfo(info, mode);
    }

    /**
     * set brush info related with current brush mode
     */
    public void setBrushInfo(SpenSettingBrushInfo info, SpenSettingBrushType.BrushMode mode) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setBrushInfo(info, mode);
    }

    /**
     * set color picker listener to use color picker feature
     * @param listener color picker interaction listener
     */
    public void setColorPickerListener(SpenColorPickerListener listener) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setColorPickerListener(listener);
    }

    /**
     * set colorable area for current layer
     *
     * @param layer target layer
     * @param areaBitmap bitmap to define colorable area
     */
    public void setColoringArea(int layer, Bitmap areaBitmap) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setColoringArea(layer, areaBitmap);
    }

    /**
     * set coloring foreground enabled
     *
     * @param enabled
     */
    public void setColoringForegroundEnabled(boolean enabled) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setColoringForegroundEnabled(enabled);
    }

    /**
     * Sets the SpenContextMenuListener object.
     */
    public void setContextMenuListener(SpenContextMenuListener listener) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setContextMenuListener(listener);
    }

    /**
     * set current brush mode from view.
     */
    public void setCurrentBrushMode(SpenSettingBrushType.BrushMode brushMode) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setCurrentBrushMode(brushMode);
    }

    /**
     * set fill color info
     */
    public void setFillColorInfo(SpenSettingFillColorInfo info) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setFillColorInfo(info);
    }

    public void setFrontBufferRenderingEnabled(boolean enabled) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setFrontBufferRenderingEnabled(enabled);
    }

    /**
     * set hover option
     */
    public void setHoverOption(SpenProPaintingType.HoverType type) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setHoverOption(type);
    }

    /**
     * set flag intersect selection
     *
     * @param intersect selection range is intersection or whole items
     */
    public void setIntersectSelection(boolean intersect) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setIntersectSelection(intersect);
    }

    /**
     * set bitmap image for target layer
     *
     * @param bitmap bitmap image to display on layer
     * @param layerIndex target layer index
     * @param limitRegion flag for limit drawing region
     */
    public void setLayerBitmap(Bitmap bitmap, int layerIndex, boolean limitRegion) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setLayerBitmap(bitmap, layerIndex, limitRegion);
    }

    /**
     * set layer mask
     *
     * @param layer target layer index
     * @param maskBitmap bitmap used in masking layer.
     */
    public void setLayerMask(int layer, Bitmap maskBitmap) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setLayerMask(layer, maskBitmap);
    }

    /**
     * set whether specify mouse wheel zoom enabled
     *
     * @param isEnable true or false
     */
    public void setMouseWheelZoomEnabled(boolean isEnable) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setMouseWheelZoomEnabled(isEnable);
    }

    /**
     * Sets the SpenTouchListener in View, receive the priority of touch-events from the SpenView.
     */
    public void setPreTouchListener(SpenTouchListener preTouchListener) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setPreTouchListener(preTouchListener);
    }

    public void setPredictionEnabled(boolean isEnable) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setPredictionEnabled(isEnable);
    }

    /**
     * set SpenProPaintingDoc for proPainintg
     *
     * @param doc
     * @param bNewHistory
     */
    public synchronized void setProPaintingDoc(SpenProPaintingDoc doc, boolean bNewHistory) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setProPaintingDoc(doc, bNewHistory);
    }

    /**
     * set bitmap image in selected rect
     *
     * @param bitmapImage bitmap image
     * @param src source rect to select area from bitmap image
     */
    public void setSelectedBitmap(Bitmap bitmapImage, RectF src) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setSelectedBitmap(bitmapImage, src);
    }

    /**
     * set filter type of transform area
     *
     * @param type selection transform filter type
     */
    public void setSelectionType(int type) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setSelectionType(type);
    }

    /**
     * set bitmap for sketch layer
     *
     * @param sketchBitmap bitmap which should be drawn in sketch layer
     * @param width bitmap width
     * @param height bitmap height
     */
    public void setSketchImage(Bitmap sketchBitmap, int width, int height) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setSketchImage(sketchBitmap, width, height);
    }

    /**
     * set shape conversion while making a stroke or not.
     *
     * @param isSet set or not
     */
    public void setStrokeToShapeEnabled(boolean isSet) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setStrokeToShapeEnabled(isSet);
    }

    public void setToolTipEnabled(boolean isEnable) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setToolTipEnabled(isEnable);
    }

    /**
     * @brief :set action to type of tools.
     * @param toolType type of tool
     * @param action
     */
    public void setToolTypeAction(int toolType, int action) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setToolTypeAction(toolType, action);
    }

    /**
     * Sets the SpenTouchListener in View, receive the notification of touch-events from the SpenView.
     */
    public void setTouchListener(SpenTouchListener touchListener) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.setTouchListener(touchListener);
    }

    /**
     * @brief :Start an action mode for the specified view, with special type of mode
     */
    public void startActionMode() {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.startActionMode();
    }

    /**
     * Terminates the action mode.
     */
    public void stopActionMode() {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.stopActionMode();
    }

    public void updateRedo(SpenHistoryUpdateInfo[] redoInfos) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.updateRedo(redoInfos);
    }

    public void updateUndo(SpenHistoryUpdateInfo[] undoInfos) {
        if (mViewImpl == null) {
            return;
        }
        mViewImpl.updateUndo(undoInfos);
    }
}
