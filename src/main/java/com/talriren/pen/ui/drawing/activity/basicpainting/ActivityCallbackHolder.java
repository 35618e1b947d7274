package com.talriren.pen.ui.drawing.activity.basicpainting;

import app.drawing.pen.EraserListener;

  /**
   * {@link EraserListener} bound to a {@link SpenBasicPaintingBaseActivity}; it adds no
   * behaviour of its own.
   */
  public final class ActivityCallbackHolder implements EraserListener {

    public final SpenBasicPaintingBaseActivity activity;

    /**
     * This compiles only because EraserListener declares no abstract methods; any behaviour comes
     * from its default methods.
     */
    public ActivityCallbackHolder(SpenBasicPaintingBaseActivity activity) {
      this.activity = activity;
    }

  }
