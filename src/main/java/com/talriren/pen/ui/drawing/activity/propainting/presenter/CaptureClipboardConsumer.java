/*
 * Handles two actions on the drawing screen, chosen by the type tag. Type 0 captures the whole
 * page of the document model as a bitmap and hands it, with an import callback bound to the
 * activity, to a newly started thread. Every other type clears the system clipboard held by a
 * clipboard model and closes the activity's clipboard popup if it is open. Both branches cast the
 * view event given at construction to the drawing activity.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.graphics.Bitmap;
import android.widget.PopupWindow;

import app.canvas.ProPaintingController;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingType;
import com.talriren.pen.ui.drawing.activity.propainting.model.ClipboardModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.ClipboardPopupHelper;
import com.talriren.pen.ui.drawing.activity.propainting.view.ImageImportCallback;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.bralelio.draw.proxy.SupportProxy;

import java.util.function.Consumer;

public final class CaptureClipboardConsumer implements Consumer {
    public final int type;
    public final contract.ViewEvent viewEvent;

    public CaptureClipboardConsumer(int type, contract.ViewEvent viewEvent) {
        this.type = type;
        this.viewEvent = viewEvent;
    }

    @Override
    public final void accept(Object obj) {
        contract.ViewEvent viewEvent = this.viewEvent;
        switch (this.type) {
            case 0: {
                Bitmap bitmap;
                ProPaintingController ppc = ((ProPaintingDocumentModel) obj).session;
                // No session or no painting view yields no bitmap, and then no thread is started.
                if (ppc == null || ppc.paintingView == null) {
                    bitmap = null;
                } else {
                    // Captured at scale factor 1.0 with CAPTURE_ALL.
                    bitmap = ppc.paintingView.capturePage(1.0f, SpenProPaintingType.CaptureType.CAPTURE_ALL);
                }
                SpenProDrawingActivity spenProDrawingActivity = (SpenProDrawingActivity) viewEvent;
                spenProDrawingActivity.getClass();
                // The callback is built before the null check, so it is created even when no
                // bitmap is produced.
                ImageImportCallback importCallback = new ImageImportCallback(spenProDrawingActivity);
                if (bitmap != null) {
                    // Only a failure to create or start the thread is caught here; exceptions
                    // thrown inside the runnable occur on the new thread and never reach this
                    // catch.
                    try {
                        new Thread(new com.google.android.exoplayer2.video.DeferredActionRunnable(15, importCallback, bitmap)).start();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            }
            default: {
                ClipboardModel clipboardModel = (ClipboardModel) obj;
                ClipboardManager clipboardManager = clipboardModel.clipboardManager;
                if (clipboardManager != null) {
                    try {
                        // If the proxy call fails, the fallback replaces the primary clip with an
                        // empty plain-text clip instead.
                        SupportProxy.clearPrimaryClip(clipboardManager);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        clipboardModel.clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
                    }
                }
                // The popup is dismissed only when the helper and its window exist and the window
                // is showing; every other case returns without effect.
                ClipboardPopupHelper popupHelper = ((SpenProDrawingActivity) viewEvent).clipboardMenuHelper;
                if (popupHelper != null) {
                    PopupWindow clipboardMenu = popupHelper.clipboardMenu;
                    if (clipboardMenu != null && clipboardMenu.isShowing()) {
                        popupHelper.clipboardMenu.dismiss();
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
