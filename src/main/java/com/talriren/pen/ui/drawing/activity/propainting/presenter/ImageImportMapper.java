/*
 * Maps a document model to an RxJava observable that runs a kind 4 BrushModelTask with the stored
 * file name and URI; ObservableFromCallable defers that call until something subscribes.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.net.Uri;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelTask;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;

import java.util.function.Function;

public final class ImageImportMapper implements Function {

    public final Uri uri;

    public final String fileName;

    public ImageImportMapper(String str, Uri uri) {
        this.fileName = str;
        this.uri = uri;
    }

    @Override
    public final Object apply(Object obj) {
        ProPaintingDocumentModel model = (ProPaintingDocumentModel) obj;
        model.getClass();
        return new io.reactivex.internal.operators.observable.ObservableFromCallable(new BrushModelTask(model, this.fileName, this.uri, 4));
    }
}
