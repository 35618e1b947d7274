/*
 * Imports an image dropped onto a view as a new drawing layer. On a drop it checks, in order, that
 * a presenter exists, that drops are enabled and that a layer can be added. It then requests
 * drag-and-drop permissions from the activity, finds a supported image MIME type in the clip,
 * decodes the first item's URI and hands the bitmap to the presenter's history model. Each failure
 * ends in a toast or a log line. Once permissions are granted, they are released before the method
 * returns.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.DragAndDropPermissions;
import android.view.DragEvent;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingValueFunction;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;

import app.drawing.actions.DrawingActionConsumer;
import contract.LayerListPresenter;
import image.ImageUtils;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.util.Utils2;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DragDropListener implements View.OnDragListener {
    /**
     * Supplies the context, presenter and dropEnabled flag that are read on each drop.
     */
    public final DragDropHandler handler;

    public DragDropListener(DragDropHandler dragDropHandler) {
        this.handler = dragDropHandler;
    }

    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        DragDropHandler handler = this.handler;
        // 3 is DragEvent.ACTION_DROP
        if (dragEvent.getAction() == 3) {
            LayerListPresenter presenter = handler.presenter;
            // With no presenter, or with drops disabled, the drop is refused by returning false.
            if (presenter != null && handler.dropEnabled) {
                ProDrawingPresenter proDrawingPresenter = (ProDrawingPresenter) presenter;
                proDrawingPresenter.hasPendingChanges();
                // Checked before any permission request, so the clip is not opened when
                // canAddLayer is false.
                boolean canAddLayer = proDrawingPresenter.canAddLayer();
                Context context = handler.context;
                if (canAddLayer) {
                    if (dragEvent.getClipData() != null) {
                        // The context must be an Activity here; requestDragAndDropPermissions is
                        // what allows content URIs from another app to be read.
                        Activity activity = (Activity) context;
                        Object compatLock = vellalor.core.app.ThemeHelper.a;
                        DragAndDropPermissions permissions = activity.requestDragAndDropPermissions(dragEvent);
                        bouncycastle.jcajce.util.a_2 permissionsHolder;
                        // A null result means permission was not granted, and that leads to the
                        // import error toast below.
                        if (permissions != null) {
                            permissionsHolder = new bouncycastle.jcajce.util.a_2(permissions, 6);
                        } else {
                            permissionsHolder = null;
                        }
                        if (permissionsHolder != null) {
                            ClipData clipData = dragEvent.getClipData();
                            ClipDescription description = clipData.getDescription();
                            // index of the first MIME type that is a supported image type, or -1
                            int i;
                            findImage: {
                                if (description != null) {
                                    int mimeTypeCount = description.getMimeTypeCount();
                                    // Stops at the first matching MIME type. For example, if the
                                    // set holds "png", then "image/png" matches and "text/plain"
                                    // is skipped.
                                    for (i = 0; i < mimeTypeCount; i++) {
                                        String mimeType = description.getMimeType(i);
                                        PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.n",
                                                PLog.LogCategory.COMMON,
                                                "getClipType, index: " + i + ", mimeType: " + mimeType);
                                        Iterator iterator = ImageUtils.imageExtensions.iterator();
                                        int matched;
                                        while (true) {
                                            if (!iterator.hasNext()) {
                                                // matched is 0 for no match and 1 for a match.
                                                matched = 0;
                                                break;
                                            }
                                            if (("image/" + (String) iterator.next()).equals(mimeType)) {
                                                matched = 1;
                                                break;
                                            }
                                        }
                                        if (matched != 0) {
                                            break findImage;
                                        }
                                    }
                                } else {
                                    PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.n",
                                            PLog.LogCategory.COMMON, "getClipType, description is null");
                                }
                                // Reached when the loop ends without a match or the description is
                                // null; a match jumps past this line and keeps i.
                                i = -1;
                            }
                            ClipData.Item itemAt;
                            Bitmap bitmap;
                            // A match reads the first item of the clip. A missing item, a missing
                            // URI or a failed decode leaves bitmap null, which leads to the
                            // not-supported toast.
                            if (i != -1 && (itemAt = clipData.getItemAt(0)) != null && itemAt.getUri() != null) {
                                bitmap = Utils2.decodeBitmap(context, raltatia.jvm.internal.m_2.S(context, itemAt.getUri()));
                            } else {
                                bitmap = null;
                            }
                            if (bitmap != null) {
                                ClipData.Item firstItem = clipData.getItemAt(0);
                                // A first item under media/external/ with more items after it only
                                // triggers a warning, and still only the first item is imported.
                                if ((firstItem != null && firstItem.getUri() != null
                                        && firstItem.getUri().toString().contains("media/external/") ? 1 : 0) != 0
                                        && clipData.getItemCount() > 1) {
                                    DrawingViewUtils.showToastFromResource(context, R.string.drag_and_drop_more_than_one_item, 0);
                                }
                                // The bitmap reaches the presenter only when its history model is
                                // present; the drop returns true either way.
                                AtomicBoolean imported = new AtomicBoolean(false);
                                proDrawingPresenter.getHistoryModel().ifPresent(new DrawingActionConsumer(proDrawingPresenter, 6, bitmap, imported));
                                imported.get();
                            } else {
                                DrawingViewUtils.showToastFromResource(context, R.string.drag_and_drop_not_supported, 0);
                            }
                            // Release comes after the decode, on both the success and the
                            // not-supported paths, so the URI stays readable while it is being
                            // opened.
                            PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.n", PLog.LogCategory.COMMON,
                                    "releaseDNDPermissions# Permissions released.");
                            ((DragAndDropPermissions) permissionsHolder.b).release();
                            return true;
                        }
                        // Permissions were refused, but the drop is still consumed.
                        DrawingViewUtils.showToastFromResource(context, R.string.import_image_error_msg, 0);
                        return true;
                    }
                    // A drop with no clip data shows the not-supported toast and falls through to
                    // return false.
                    DrawingViewUtils.showToastFromResource(context, R.string.drag_and_drop_not_supported, 0);
                } else {
                    PenLog.logDebug("com.talriren.pen.ui.drawing.activity.propainting.view.n", PLog.LogCategory.COMMON,
                            "Unable to add layer to import image.");
                    // The add-layer error toast appears only when the image model maps to true and
                    // there is no network connection; otherwise the refusal is silent apart from
                    // the log.
                    if ((Boolean) proDrawingPresenter.getImageModel().map(new DrawingValueFunction(proDrawingPresenter, 0))
                            .orElse(Boolean.FALSE) && !NetworkUtils.isNetworkConnected()) {
                        DrawingViewUtils.showToastFromResource(context, R.string.drawing_add_layer_error_by_paste_or_import_image_msg, 0);
                    }
                }
            }
            // Returning false tells the system the drop was not handled.
            return false;
        }
        // Every action other than the drop returns true, including ACTION_DRAG_STARTED, which
        // keeps this view receiving the later events of the drag.
        return true;
    }
}
