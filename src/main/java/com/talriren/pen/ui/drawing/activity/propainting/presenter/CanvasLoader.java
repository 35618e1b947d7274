/*
 * Starts loading an image file into a shared ImageLoaderThread sized from the current canvas. Kind
 * 0, built from a presenter, maps the presenter's selection model through a kind 1 instance that
 * carries the document model, file path and controller holder. Kind 1 sets up the loader and
 * returns whether that setup finished without an exception. The loader is kept in the static
 * SaveModelHolder.sessionManager, so every call reuses and reconfigures one loader object.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.util.Pair;

import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.SaveModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.ControllerHolder;

import app.canvas.ProPaintingController;
import app.drawing.export.ImageLoaderThread;
import app.util.Utils2;

import java.io.File;
import java.util.function.Function;

public final class CanvasLoader implements Function {

    /**
     * Set by the constructor: 0 when built with a presenter, 1 when built with a document model.
     */
    public final int kind;

    /**
     * Holds the presenter for kind 0 and the document model for kind 1; apply casts it according
     * to kind.
     */
    public final Object target;

    public final String filePath;

    public final ControllerHolder controllerHolder;

    public CanvasLoader(ProDrawingPresenter presenter, String filePath, ControllerHolder holder) {
        this.kind = 0;
        this.target = presenter;
        this.filePath = filePath;
        this.controllerHolder = holder;
    }

    public CanvasLoader(ProPaintingDocumentModel model, ControllerHolder holder, String filePath) {
        this.kind = 1;
        this.filePath = filePath;
        this.target = model;
        this.controllerHolder = holder;
    }

    @Override
    public final Object apply(Object input) {
        int kind = this.kind;
        String path = this.filePath;
        ControllerHolder controllerHolder = this.controllerHolder;
        Object target = this.target;
        switch (kind) {
            case 0:
                ProDrawingPresenter presenter = (ProDrawingPresenter) target;
                ProPaintingDocumentModel model = (ProPaintingDocumentModel) input;
                // Returns FALSE when the selection model is absent; otherwise returns the kind 1
                // result for that selection model.
                return (Boolean) presenter.getSelectionModel().map(new CanvasLoader(model, controllerHolder, path)).orElse(Boolean.FALSE);
            default:
                boolean loaded = false;
                ProPaintingDocumentModel pModel = (ProPaintingDocumentModel) target;
                SaveModelHolder holder = (SaveModelHolder) input;
                // The size is read only from the session; with no session it stays null.
                ProPaintingController session = pModel.session;
                Pair size;
                if (session != null) {
                    size = session.getCanvasSize();
                } else {
                    size = null;
                }

                holder.getClass();
                Utils2.checkNotNullParameter(path, "filePath");
                Utils2.checkNotNullParameter(size, "canvasSize");
                // Creates the loader lazily on first use and shares it through the static field
                // after that.
                if (SaveModelHolder.sessionManager == null) {
                    SaveModelHolder.sessionManager = new ImageLoaderThread();
                }

                ImageLoaderThread manager = SaveModelHolder.sessionManager;
                if (manager != null) {
                    manager.controllerHolder = controllerHolder;
                }

                if (manager != null) {
                    try {
                        // A bad path only prints its exception, and setup goes on with whatever
                        // file fields were already set.
                        manager.file = new File(path);
                        manager.canonicalPath = manager.file.getCanonicalPath();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Width and height come from the pair's first and second members; if
                        // either is null the loader is not sized, but loaded is still set to true.
                        Integer widthValue = (Integer) size.first;
                        if (widthValue != null) {
                            int canvasWidth = widthValue.intValue();
                            Integer heightValue = (Integer) size.second;
                            if (heightValue != null) {
                                int canvasHeight = heightValue.intValue();
                                ImageLoaderThread loader = SaveModelHolder.sessionManager;
                                if (loader != null) {
                                    loader.progress = 0;
                                    // large canvases are loaded at half size
                                    if (canvasWidth > 256 && canvasHeight > 256) {
                                        // For example, 2048 by 1536 becomes 1024 by 768 before
                                        // alignSize, while 200 by 3000 stays full size because
                                        // both sides must exceed 256.
                                        loader.width = ImageLoaderThread.alignSize((int) ((double) canvasWidth * 0.5D));
                                        loader.height = ImageLoaderThread.alignSize((int) ((double) canvasHeight * 0.5D));
                                    } else {
                                        loader.width = ImageLoaderThread.alignSize(canvasWidth);
                                        loader.height = ImageLoaderThread.alignSize(canvasHeight);
                                    }

                                    // Resets lastIndex to -1 and rebuilds buffers and state for
                                    // the new size before the thread is touched.
                                    loader.lastIndex = -1;
                                    loader.initBuffers();
                                    loader.resetState();
                                    if (loader.thread.isInterrupted()) {
                                        loader.thread.interrupt();
                                    } else {
                                        loader.thread.start();
                                    }
                                }
                            }
                        }
                        // loaded stays false only when this block throws or when no manager
                        // exists.
                        loaded = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                return loaded;
        }
    }
}
