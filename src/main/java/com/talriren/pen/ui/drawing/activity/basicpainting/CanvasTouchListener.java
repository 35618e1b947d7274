package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.view.MotionEvent;
import android.view.View;

  /**
   * Canvas touch listener that lets every event pass through to the drawing canvas.
   */
  public final class CanvasTouchListener implements View.OnTouchListener {

    public final SpenBasicPaintingBaseActivity activity;

    public CanvasTouchListener(SpenBasicPaintingBaseActivity activity) {
      this.activity = activity;
    }

    /**
     * Never consumes an event, so the view's own touch handling still receives every down, move
     * and up.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
      return false; // false → touch event continues to the drawing canvas
    }
  }
