package com.talriren.pen.ui.drawing.activity.basicpainting;

import com.google.android.material.snackbar.Snackbar;

/**
 * Refreshes the activity once its snackbar is dismissed, unless the activity is going away.
 */
  public final class SnackbarDismissCallback extends Snackbar.Callback {

    public final SpenBasicPaintingBaseActivity activity;

    public SnackbarDismissCallback(SpenBasicPaintingBaseActivity activity) {
      this.activity = activity;
    }

    @Override
    public final void onDismissed(Snackbar transientBottomBar, int event) {
      // The base callback runs first. The refresh is then skipped once the activity is finishing
      // or destroyed, since dismissal can come that late.
      super.onDismissed(transientBottomBar, event);
      if (!activity.isDestroyed() && !activity.isFinishing()) {
        activity.onDocumentChanged();
      }
    }
  }
