/*
 * Puts a painting surface on screen by pairing a SpenPaintingViewImpl, which receives almost every
 * public call, with a SpenDrawLoopSurface that acts as the holder's surface callback and is also
 * handed to the impl. Touch, hover, layout, focus and attach events go to the impl, and layout
 * bounds also set the draw loop's screen size. An orientation listener, switched by window
 * visibility and screen state, pushes the display's rotation into the impl. close() tears this
 * down and nulls mViewImpl; guarded methods then return a fallback (null, 0, false or -1) or do
 * nothing, while unguarded ones must be called before close().
 */
package com.privivik.android.sdk.pen.painting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;

import com.privivik.android.sdk.pen.SpenSettingFillColorInfo;
import com.privivik.android.sdk.pen.SpenSettingPenInfo;
import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.android.sdk.pen.engine.SpenColorPickerListener;
import com.privivik.android.sdk.pen.engine.SpenEraserChangeListener;
import com.privivik.android.sdk.pen.engine.SpenLayeredPaintingReplayListener;
import com.privivik.android.sdk.pen.engine.SpenPenChangeListener;
import com.privivik.android.sdk.pen.engine.SpenReplayAnchorListener;
import com.privivik.android.sdk.pen.engine.SpenTouchListener;
import com.privivik.android.sdk.pen.engine.drawLoop.SpenDrawLoopSurface;
import com.privivik.android.sdk.pen.engine.resource.SpenResources;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingControlManager;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingGestureController;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner;
import com.privivik.android.sdk.pen.recoguifeature.SPenRecognitionWorker;
import com.privivik.android.sdk.pen.view.contextmenu.SpenContextMenuListener;

public class SpenPaintingSurfaceView extends SurfaceView {
  private static final String TAG = "DrawPaintingView";
  /**
   * Background image placement codes 0 to 3, exposed as public constants for callers of this view.
   */
  public static final int BACKGROUND_IMAGE_MODE_CENTER = 0;
  public static final int BACKGROUND_IMAGE_MODE_STRETCH = 1;
  public static final int BACKGROUND_IMAGE_MODE_FIT = 2;
  public static final int BACKGROUND_IMAGE_MODE_TILE = 3;
  /**
   * Capture flags are separate bits meant to be ORed: stroke 1, textbox 16 and image 256 give
   * CAPTURE_FOREGROUND_ALL 273, and adding background image 16777216, background colour 268435456
   * and paper 1048576 gives CAPTURE_ALL 286261521.
   */
  private static final int CAPTURE_STROKE = 1;
  public static final int CAPTURE_FOREGROUND_ALL = 273;
  private static final int CAPTURE_IMAGE = 256;
  private static final int CAPTURE_TEXTBOX = 16;
  public static final int CAPTURE_BACKGROUND_IMAGE = 16777216;
  public static final int CAPTURE_BACKGROUND_COLOR = 268435456;
  public static final int CAPTURE_PAPER = 1048576;
  public static final int CAPTURE_ALL = 286261521;
  /**
   * Does the painting work; set once in construct and nulled by close(), which is the state every
   * null check in this class tests.
   */
  private SpenPaintingViewImpl mViewImpl = null;
  /**
   * Same object as mSPenDrawLoopSurface, held as a Callback so close() removes exactly the
   * instance construct added.
   */
  private SurfaceHolder.Callback mHolderCallback = null;
  /**
   * Created disabled in construct; the visibility and screen-state callbacks switch it, and
   * close() disables and drops it.
   */
  private OrientationEventListener mOrientationListener = null;
  /**
   * Shared with mViewImpl and given the view size from onLayout; close() closes it but keeps the
   * reference.
   */
  private SpenDrawLoopSurface mSPenDrawLoopSurface = null;

  /**
   * Each constructor defers to construct, so inflated and code-built views get identical setup.
   */
  public SpenPaintingSurfaceView(Context context) {
    super(context);
    construct(context);
  }

  public SpenPaintingSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    construct(context);
  }

  public SpenPaintingSurfaceView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    construct(context);
  }

  /**
   * Lets code that holds only the view, such as the orientation listener, reach the impl; yields
   * null once close() has run.
   */
  public static SpenPaintingViewImpl getViewImpl(SpenPaintingSurfaceView view) {
    return view.mViewImpl;
  }

  /**
   * Order matters: the draw loop must exist before the impl that takes it, and the holder callback
   * is added while the view is being built, before it can be attached, so the draw loop receives
   * the surface lifecycle from the start.
   */
  private void construct(Context context) {
    Log.i("DrawPaintingView", "construct");

    SPenRecognitionWorker.initializeSelf(context);

    this.mSPenDrawLoopSurface = new SpenDrawLoopSurface();

    this.mViewImpl = new SpenPaintingViewImpl(context, this, this.mSPenDrawLoopSurface);

    SurfaceHolder holder = getHolder();
    this.mHolderCallback = this.mSPenDrawLoopSurface;
    holder.addCallback(this.mHolderCallback);
    // A surface with an alpha channel.
    holder.setFormat(PixelFormat.RGBA_8888);
    // Not enabled here; onWindowVisibilityChanged turns it on when the window becomes VISIBLE.
    this.mOrientationListener = new OrientationEventListener(context)
    {
      @Override
      public void onOrientationChanged(int orientation)
      {
        // Locks the listener object, not the view, so only overlapping orientation callbacks are
        // serialised against each other.
        synchronized (this)
        {
          // The listener can still fire after close() has nulled the impl, so it bails out.
          if (SpenPaintingSurfaceView.getViewImpl(SpenPaintingSurfaceView.this) == null) {
            return;
          }
          Log.i("DrawPaintingView", "onOrientationChanged, orientation = " + orientation);
          // The degree angle is only logged; the impl receives the default display's rotation
          // constant, one of the Surface.ROTATION_* quarter-turn values.
          WindowManager wm = (WindowManager)context.getSystemService("window");
          Display display = wm.getDefaultDisplay();
          SpenPaintingSurfaceView.getViewImpl(SpenPaintingSurfaceView.this).setScreenOrientation(display.getRotation());
        }
      }
    };
    // Resources are stored before this view is registered with SpenResources; close() unregisters
    // it.
    SpenResources.setResources(getResources());
    SpenResources.registerResourceView(this);
  }

  /**
   * Like most methods below, this does nothing once close() has nulled the impl.
   */
  public void cancelSelectionChange() {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.cancelSelectionChange();
  }

  /**
   * Returns null after close(); otherwise the impl builds the bitmap for the given layer and
   * width.
   */
  public Bitmap captureLayer(float bitmapWidth, int layer) {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.captureLayer(bitmapWidth, layer);
  }

  /**
   * captureOption passes through unchanged, so ORed CAPTURE_* bits such as 273 reach the impl as
   * one int; null after close().
   */
  public Bitmap capturePage(float bitmapWidth, int captureOption) {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.capturePage(bitmapWidth, captureOption);
  }

  public Bitmap captureRect(RectF rect) {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.captureRect(rect);
  }

  /**
   * No null guard: call only before close().
   */
  public boolean clearCurrentLayer() {
    return this.mViewImpl.clearCurrentLayer();
  }

  /**
   * Teardown order: unregister from SpenResources unconditionally, return if already closed so a
   * second call does not close the impl or draw loop again, then close the impl, detach the holder
   * callback and orientation listener, and close the draw loop last.
   */
  public void close() {
    SpenResources.unregisterResourceView(this);
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.close();
    this.mViewImpl = null;
    getHolder().removeCallback(this.mHolderCallback);
    this.mHolderCallback = null;
    if (this.mOrientationListener != null) {
      this.mOrientationListener.disable();
      this.mOrientationListener = null;
    }
    this.mSPenDrawLoopSurface.close();
  }

  @Deprecated
  public void commitStroke() {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.commitStroke();
  }

  public void deleteSelectedBitmap() {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.deleteSelectedBitmap();
  }

  public int getBlankColor() {
    if (this.mViewImpl == null) {
      return 0;
    }
    return this.mViewImpl.getBlankColor();
  }

  public int getCanvasHeight() {
    if (this.mViewImpl == null) {
      return 0;
    }
    return this.mViewImpl.getCanvasHeight();
  }

  public int getCanvasWidth() {
    if (this.mViewImpl == null) {
      return 0;
    }
    return this.mViewImpl.getCanvasWidth();
  }

  public SpenIPaintingControlManager getControlManager() {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.getControlManager();
  }

  public SpenSettingPenInfo getEraserSettingInfo() {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.getEraserSettingInfo();
  }

  public SpenSettingFillColorInfo getFillColorInfo() {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.getFillColorInfo();
  }

  public SpenIPaintingGestureController getGestureController() {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.getGestureController();
  }

  public SpenSettingPenInfo getPenSettingInfo() {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.getPenSettingInfo();
  }

  public SpenIPaintingPositioner getPositioner() {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.getPositioner();
  }

  /**
   * Falls back to -1, not 0, when the impl is gone, unlike the other replay getters.
   */
  public int getReplayAnchorBitmapInterval() {
    if (this.mViewImpl == null) {
      return -1;
    }
    return this.mViewImpl.getReplayAnchorBitmapInterval();
  }

  public int getReplayDuration() {
    if (this.mViewImpl == null) {
      return 0;
    }
    return this.mViewImpl.getReplayDuration();
  }

  public int getReplayFrameCount() {
    if (this.mViewImpl == null) {
      return 0;
    }
    return this.mViewImpl.getReplayFrameCount();
  }

  /**
   * The fallback 0 equals SpenPaintingReplayStatus.REPLAY_STATE_STOPPED, so a closed view reports
   * a stopped replay.
   */
  public int getReplayState() {
    if (this.mViewImpl == null) {
      return 0;
    }
    return this.mViewImpl.getReplayState();
  }

  public Bitmap getSelectedBitmap() {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.getSelectedBitmap();
  }

  public int getToolTypeAction(int toolType) {
    if (this.mViewImpl == null) {
      return 0;
    }
    return this.mViewImpl.getToolTypeAction(toolType);
  }

  /**
   * Start and end points go to the impl as given, with no reordering here; null after close().
   */
  public RectF getValidRect(int initialX, int initialY, int finalX, int finalY) {
    if (this.mViewImpl == null) {
      return null;
    }
    return this.mViewImpl.getValidRect(initialX, initialY, finalX, finalY);
  }

  /**
   * No null guard: call only before close(); the same holds for rasterize, requestUndoRedoFile and
   * selectCurrentLayerContent.
   */
  public boolean hasLayerMask(int layer) {
    return this.mViewImpl.hasLayerMask(layer);
  }

  public boolean isPaperEnabled() {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.isPaperEnabled();
  }

  public boolean isSelectedBitmap() {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.isSelectedBitmap();
  }

  public boolean isToolTipEnabled() {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.isToolTipEnabled();
  }

  /**
   * super runs before the guard, so the framework's attach handling happens even after close().
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.onAttachedToWindow();
  }

  /**
   * The impl sees each generic motion event, but its result is discarded and the framework's own
   * result is returned.
   */
  @Override
  public boolean onGenericMotionEvent(MotionEvent event) {
    if (this.mViewImpl != null) {
      this.mViewImpl.onGenericMotionEvent(event);
    }

    return super.onGenericMotionEvent(event);
  }

  /**
   * Hover and touch skip super; the impl's answer alone decides whether the event is consumed, and
   * a closed view consumes nothing.
   */
  @Override
  public boolean onHoverEvent(MotionEvent event) {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.onHoverEvent(event);
  }

  /**
   * The draw loop size comes from the layout bounds, e.g. left 0, right 1080, top 0, bottom 1920
   * gives 1080 by 1920; the impl is told first and super runs last.
   */
  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    if (this.mViewImpl != null) {
      this.mViewImpl.onLayout(changed, left, top, right, bottom);
    }
    if (this.mSPenDrawLoopSurface != null) {
      this.mSPenDrawLoopSurface.setScreenSize(right - left, bottom - top);
    }
    super.onLayout(changed, left, top, right, bottom);
  }

  @Override
  public void onScreenStateChanged(int screenState) {
    super.onScreenStateChanged(screenState);
    // This acts only while the window is VISIBLE, so
    // turning the screen on cannot enable the listener for a hidden window.
    if ((this.mOrientationListener != null) && (getWindowVisibility() == VISIBLE)) {
      if (screenState == SCREEN_STATE_OFF)
        this.mOrientationListener.disable();
      else
        this.mOrientationListener.enable();
    }
  }

  /**
   * Adds nothing beyond super; the draw loop learns the size through onLayout instead.
   */
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.onTouchEvent(event);
  }

  /**
   * super runs before the guard, so focus handling by the framework still happens after close().
   */
  @Override
  public void onWindowFocusChanged(boolean hasWindowFocus) {
    super.onWindowFocusChanged(hasWindowFocus);
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.onWindowFocusChanged(hasWindowFocus);
  }

  /**
   * Becoming VISIBLE enables the listener whatever the screen state; onScreenStateChanged handles
   * the screen turning off or on while visible.
   */
  @Override
  public void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
    if (this.mOrientationListener == null) {
      return;
    }
    // Any other visibility stops orientation updates.
    if (visibility == VISIBLE)
      this.mOrientationListener.enable();
    else
      this.mOrientationListener.disable();
  }

  /**
   * Replay controls return false when the impl is gone, otherwise the impl's own result.
   */
  public boolean pauseReplay() {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.pauseReplay();
  }

  public void rasterize(int tool) {
    this.mViewImpl.rasterize(tool);
  }

  public boolean requestReadyForSave() {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.requestReadyForSave();
  }

  public String requestUndoRedoFile(int fileType) {
    return this.mViewImpl.requestUndoRedoFile(fileType);
  }

  public boolean resumeReplay() {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.resumeReplay();
  }

  public boolean selectCurrentLayerContent() {
    return this.mViewImpl.selectCurrentLayerContent();
  }

  public void setBlankColor(int color) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setBlankColor(color);
  }

  public void setColorPickerListener(SpenColorPickerListener listener) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setColorPickerListener(listener);
  }

  /**
   * The null check runs before the impl is touched, so a null array always raises
   * IllegalArgumentException; a non-null array needs a live impl.
   */
  public void setColoringArea(int[] maskArea) throws IllegalArgumentException {
    if (maskArea == null) {
      throw new IllegalArgumentException("Invalid parameter: maskArray can't be null");
    }
    this.mViewImpl.setColoringArea(maskArea);
  }

  /**
   * No null guard, like setContextMenuListener, setIntersectSelection, setLayerMask and
   * setReplayAnchorListener: call only before close().
   */
  public void setColoringEnabled(boolean enabled) {
    this.mViewImpl.setColoringEnabled(enabled);
  }

  public void setColoringForegroundEnabled(boolean enabled) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setColoringForegroundEnabled(enabled);
  }

  public void setContextMenuListener(SpenContextMenuListener listener) {
    this.mViewImpl.setContextMenuListener(listener);
  }

  public void setEraserChangeListener(SpenEraserChangeListener listener) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setEraserChangeListener(listener);
  }

  public void setEraserSettingInfo(SpenSettingPenInfo info) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setEraserSettingInfo(info);
  }

  public void setFillColorInfo(SpenSettingFillColorInfo info) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setFillColorInfo(info);
  }

  public boolean setFrontBufferRenderingEnabled(boolean enabled) {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.setFrontBufferRenderingEnabled(enabled);
  }

  public void setIntersectSelection(boolean intersectSelection) {
    this.mViewImpl.setIntersectSelection(intersectSelection);
  }

  public boolean setLayerBitmap(Bitmap bitmap, int layer, boolean needHistory) {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.setLayerBitmap(bitmap, layer, needHistory);
  }

  public void setLayerMask(int layer, Bitmap maskImage) {
    this.mViewImpl.setLayerMask(layer, maskImage);
  }

  public void setMouseWheelZoomEnabled(boolean enabled) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setMouseWheelZoomEnabled(enabled);
  }

  /**
   * The only synchronized method here, so its lock on the view serialises concurrent document
   * swaps but no other call, close() included.
   */
  public synchronized boolean setPaintingDoc(SpenPaintingDoc newPaintingDoc, boolean clearHistory) {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.setPaintingDoc(newPaintingDoc, clearHistory);
  }

  public void setPaperEnabled(boolean enable) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setPaperEnabled(enable);
  }

  public void setPenChangeListener(SpenPenChangeListener listener) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setPenChangeListener(listener);
  }

  public void setPenSettingInfo(SpenSettingPenInfo info) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setPenSettingInfo(info);
  }

  public void setPreTouchListener(SpenTouchListener listener) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setPreTouchListener(listener);
  }

  public void setPredictionEnabled(boolean use) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setPredictionEnabled(use);
  }

  public void setReplayAnchorBitmapEnabled(boolean replayAnchorBitmapEnabled) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setReplayAnchorBitmapEnabled(replayAnchorBitmapEnabled);
  }

  /**
   * Returns false after close(); otherwise the impl decides whether the interval is accepted.
   */
  public boolean setReplayAnchorBitmapInterval(int anchorBitmapInterval) {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.setReplayAnchorBitmapInterval(anchorBitmapInterval);
  }

  public void setReplayAnchorListener(SpenReplayAnchorListener listener) {
    this.mViewImpl.setReplayAnchorListener(listener);
  }

  public void setReplayListener(SpenLayeredPaintingReplayListener replayListener) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setReplayListener(replayListener);
  }

  public boolean setReplayPosition(int position) {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.setReplayPosition(position);
  }

  public boolean setReplaySpeed(int speed) {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.setReplaySpeed(speed);
  }

  public boolean setSelectedBitmap(Bitmap bitmap, RectF rect) {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.setSelectedBitmap(bitmap, rect);
  }

  /**
   * No null guard, like setStrokeToShapeEnabled: call only before close().
   */
  public void setSelectionType(int type) {
    this.mViewImpl.setSelectionType(type);
  }

  public boolean setSketchImage(Bitmap bitmap, int x, int y) {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.setSketchImage(bitmap, x, y);
  }

  public void setStrokeToShapeEnabled(boolean strokeToShapeEnabled) {
    this.mViewImpl.setStrokeToShapeEnabled(strokeToShapeEnabled);
  }

  public void setToolTipEnabled(boolean toolTipEnabled) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setToolTipEnabled(toolTipEnabled);
  }

  public void setToolTypeAction(int toolType, int action) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setToolTypeAction(toolType, action);
  }

  public void setTouchListener(SpenTouchListener listener) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.setTouchListener(listener);
  }

  /**
   * startActionMode and stopActionMode have no guard and need a live impl.
   */
  public void startActionMode() {
    this.mViewImpl.startActionMode();
  }

  public boolean startReplay() {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.startReplay();
  }

  public void stopActionMode() {
    this.mViewImpl.stopActionMode();
  }

  public boolean stopReplay() {
    if (this.mViewImpl == null) {
      return false;
    }
    return this.mViewImpl.stopReplay();
  }

  /**
   * History updates are dropped silently after close(); otherwise the array goes to the impl
   * unchanged.
   */
  public void updateRedo(SpenHistoryUpdateInfo[] updateInfoList) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.updateRedo(updateInfoList);
  }

  public void updateUndo(SpenHistoryUpdateInfo[] updateInfoList) {
    if (this.mViewImpl == null) {
      return;
    }
    this.mViewImpl.updateUndo(updateInfoList);
  }
}
