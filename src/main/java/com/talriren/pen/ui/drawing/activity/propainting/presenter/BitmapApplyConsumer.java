/*
 * Sets a reference bitmap in two steps. The type 0 form is built with the presenter; when it
 * receives a DraftSaver, it repackages its bitmap, text and flag into a type 1 form and hands that
 * to the presenter's activity. The type 1 form then puts the bitmap into the activity's drawing
 * reference view and records the bitmap and its path on the DraftSaver.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.graphics.Bitmap;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import contract.ViewEvent;

import java.util.function.Consumer;

public final class BitmapApplyConsumer implements Consumer {
    public final int type;
    public final Bitmap bitmap;
    public final boolean flag;
    public final Object target;
    public final String text;

    public BitmapApplyConsumer(Bitmap bitmap, DraftSaver draftSaver, String key, boolean z) {
        this.type = 1;
        this.bitmap = bitmap;
        this.flag = z;
        this.target = draftSaver;
        this.text = key;
    }

    public BitmapApplyConsumer(ProDrawingPresenter presenter, Bitmap bitmap, boolean flag, String text) {
        this.type = 0;
        this.target = presenter;
        this.bitmap = bitmap;
        this.flag = flag;
        this.text = text;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0: {
                ProDrawingPresenter p = (ProDrawingPresenter) this.target;
                DraftSaver saver = (DraftSaver) value;
                p.getActivity().ifPresent(new BitmapApplyConsumer(this.bitmap, saver, this.text, this.flag));
                return;
            }
            default: {
                DraftSaver saver = (DraftSaver) this.target;
                SpenProDrawingActivity activity = (SpenProDrawingActivity) ((ViewEvent) value);
                activity.binding.drawingReference.setBitmap(this.bitmap);
                // With flag set, a hidden reference view is shown and the tool picker state
                // refreshed. A view that is already visible is left alone.
                if (this.flag && activity.binding.drawingReference.getVisibility() != View.VISIBLE) {
                    activity.binding.drawingReference.showReference();
                    activity.updateToolsPickerState();
                }
                saver.referenceBitmap = this.bitmap;
                // The stored path changes when a path is given, or when the bitmap is being
                // cleared to null. A non-null bitmap with a null path keeps the earlier path.
                if (this.text != null || this.bitmap == null) {
                    saver.referencePath = this.text;
                }
            }
        }
    }
}
