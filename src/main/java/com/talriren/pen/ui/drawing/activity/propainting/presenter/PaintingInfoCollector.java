/*
 * Copies one value from the document model into an AtomicReference supplied at construction, so a
 * caller can read a result from a Consumer that returns nothing. The type tag picks the value: 0
 * stores the painting view's brush attribute info, 1 the combined view scale, 2 a JSON array of
 * per-brush counts built from the model's cache, and any other the session's brush info. When the
 * session or view is missing, types 0, 1 and the default store a default value instead, and type 2
 * stores an empty array for an empty cache.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;

import app.canvas.ProPaintingController;
import com.talriren.pen.ui.drawing.activity.propainting.common.BrushUtilsKt;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PaintingInfoCollector implements Consumer {
    public final int type;
    public final AtomicReference reference;

    public PaintingInfoCollector(AtomicReference atomicReference, int type) {
        this.type = type;
        this.reference = atomicReference;
    }

    @Override
    public final void accept(Object obj) {
        AtomicReference atomicReference = this.reference;
        // 1.0 is stored when there is no session, view or positioner.
        float f2 = 1.0f;
        switch (this.type) {
            case 0: {
                ProPaintingController proPaintingController = ((ProPaintingDocumentModel) obj).session;
                atomicReference.set(proPaintingController != null && proPaintingController.paintingView != null
                        ? proPaintingController.paintingView.getBrushAttributeInfo()
                        : BrushUtilsKt.createDefaultBrushAttributeInfo());
                return;
            }
            case 1: {
                ProPaintingController proPaintingController2 = ((ProPaintingDocumentModel) obj).session;
                SpenProPaintingSurfaceView paintingView;
                if (proPaintingController2 != null
                        && (paintingView = proPaintingController2.paintingView) != null
                        && paintingView.getPositioner() != null) {
                    float contentScale = proPaintingController2.paintingView.getPositioner().getContentScale();
                    // The positioner's scale times its content scale; for example a scale of 2 and
                    // a content scale of 0.5 give 1.0.
                    f2 = proPaintingController2.paintingView.getPositioner().getScale() * contentScale;
                }
                atomicReference.set(Float.valueOf(f2));
                return;
            }
            case 2: {
                ProPaintingDocumentModel proPaintingDocumentModel2 = (ProPaintingDocumentModel) obj;
                proPaintingDocumentModel2.getClass();
                JSONArray jSONArray = new JSONArray();
                // One object per cache entry, with the key as brushCode and the value as count, in
                // the map's iteration order.
                for (Map.Entry entry : (Set<Map.Entry>) proPaintingDocumentModel2.cache.entrySet()) {
                    JSONObject jSONObject = new JSONObject();
                    try {
                        jSONObject.put("brushCode", entry.getKey());
                        jSONObject.put("count", entry.getValue());
                        jSONArray.put(jSONObject);
                    } catch (JSONException e) {
                        // Rethrown unchecked, so one rejected entry aborts the whole collection
                        // and the reference keeps whatever it held before.
                        throw new RuntimeException(e);
                    }
                }
                atomicReference.set(jSONArray);
                return;
            }
            default: {
                ProPaintingController proPaintingController3 = ((ProPaintingDocumentModel) obj).session;
                // A new brush info from createBlackBrushInfo is stored when there is no session or
                // view, and also when the session has no brush info; otherwise the session's own
                // brush info object is stored.
                atomicReference.set((proPaintingController3 == null || proPaintingController3.paintingView == null)
                        ? BrushUtilsKt.createBlackBrushInfo()
                        : (proPaintingController3.brushInfo != null
                                ? proPaintingController3.brushInfo : BrushUtilsKt.createBlackBrushInfo()));
                return;
            }
        }
    }
}
