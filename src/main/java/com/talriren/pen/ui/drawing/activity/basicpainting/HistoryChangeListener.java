package com.talriren.pen.ui.drawing.activity.basicpainting;

import com.privivik.android.sdk.pen.document.SpenPaintingDoc;

/**
 * Receives history change notifications from {@link SpenPaintingDoc} and forwards them
 * to the activity on the UI thread.
 */
public final class HistoryChangeListener implements SpenPaintingDoc.HistoryListener {

  public final SpenBasicPaintingBaseActivity activity;

  public HistoryChangeListener(SpenBasicPaintingBaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onCommit(SpenPaintingDoc doc) {
    // Each callback hands its work to runOnUiThread, which runs it at once when already on the UI
    // thread. The buttons read the document's undo and redo state when the update runs.
    activity.runOnUiThread(activity::onDocumentChanged);
    // A commit marks the document changed and the brush idle (DispatchRunnable's kind 21).
    activity.runOnUiThread(new com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable(this, 21));
  }

  @Override
  public final void onRedoable(SpenPaintingDoc doc, boolean redoable) {
    activity.runOnUiThread(activity::updateUndoRedoButtons);
  }

  @Override
  public final void onUndoable(SpenPaintingDoc doc, boolean undoable) {
    activity.runOnUiThread(activity::updateUndoRedoButtons);
  }

}
