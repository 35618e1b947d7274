package com.talriren.pen.ui.drawing.activity.propainting.model;

import android.content.ClipboardManager;

import contract.PresenterContract;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import vellalor.picker3.widget.m_2;

/**
 * Forwards every primary clip change to the presenter; changes are ignored while no listener is
 * set.
 */
public final class ClipboardChangeListener implements ClipboardManager.OnPrimaryClipChangedListener {
	
   public final ClipboardModel model;
   
   public ClipboardChangeListener(ClipboardModel model) {
      this.model = model;
   }
   
   @Override
   public final void onPrimaryClipChanged() {
      PresenterContract listener = model.listener;
		 if(listener != null) {
		 // The listener must be a ProDrawingPresenter, otherwise this cast throws
		 // ClassCastException.
		 ProDrawingPresenter presenter = (ProDrawingPresenter)listener;
			 m_2.u(presenter, 7, presenter.getPendingCallback());
		 }
   }
}
