/*
 * Forwards system clipboard changes to the drawing presenter. When the model has a listener, it is
 * cast to ProDrawingPresenter, and the presenter's pending callback, if present, receives a
 * DrawingEventConsumer.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer;

import android.content.ClipboardManager;

import contract.PresenterContract;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;


public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
	
   public final ClipboardModel model;
   
   public ClipboardChangeListener(ClipboardModel model) {
      this.model = model;
   }
   
   @Override
   public final void onPrimaryClipChanged() {
      PresenterContract listener = model.listener;
		 if(listener != null) {
		 // The cast throws ClassCastException if the listener is any other PresenterContract.
		 ProDrawingPresenter presenter = (ProDrawingPresenter)listener;
			 presenter.getPendingCallback().ifPresent(new DrawingEventConsumer(presenter, 7));
		 }
   }
}
