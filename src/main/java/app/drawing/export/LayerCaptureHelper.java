/*
 * Turns layers of a painting document into LayerItem models for a layer list. Callers set doc and
 * surfaceView before use. buildLayerInfo reads the layer's index, opacity, visibility and lock
 * flags from doc, then captureLayerThumbnail renders a downscaled preview through surfaceView.
 * nextLayerId hands out increasing ids from layerCounter.
 */
package app.drawing.export;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import app.prefs.PenLog;

import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.model.LayerItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

/**
 * Captures layer previews and builds LayerItem models for the drawing UI.
 */
public final class LayerCaptureHelper {
    public final Context context;
    public SpenProPaintingDoc doc;
    public SpenProPaintingSurfaceView surfaceView;
    /**
     * Starts at 0, so the first id from nextLayerId is 1.
     */
    public int layerCounter;

    public LayerCaptureHelper(Context context) {
        this.context = context;
    }

    public final BitmapDrawable captureLayerThumbnail(int layerId) {
        Context ctx = this.context;
        if (ctx == null || doc == null || surfaceView == null) {
            return null;
        }
        // The sample size compares the document size against the list item size, which is read
        // from resources for both width and height. The capture scale is its inverse, so a sample
        // size of 4 captures the layer at 0.25 scale.
        int inSampleSize = DrawingViewUtils.calculateInSampleSize(
                doc.getWidth(),
                doc.getHeight(),
                ctx != null
                        && ctx.getResources() != null
                        ? ctx.getResources().getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_size)
                        : 0,
                ctx != null
                        && ctx.getResources() != null
                        ? ctx.getResources().getDimensionPixelSize(R.dimen.pro_drawing_layer_list_item_layout_size)
                        : 0);
        PenLog.logDebug("k4.d", PLog.LogCategory.COMMON, "captureRatio = " + (1.0f / inSampleSize));
        return new BitmapDrawable(ctx.getResources(), surfaceView.captureLayer(1.0f / inSampleSize, layerId));
    }

    public final LayerItem buildLayerInfo(int layerId) {
        SpenProPaintingDoc d = doc;
        if (d == null) {
            return null;
        }
        int layerIndex = d.getLayerIndex(layerId);
        int opacityPercent = 0;
        SpenProPaintingDoc d2 = doc;
        if (d2 != null) {
            // Transparency is divided by 2.55, so 255 maps to 100. The result is rounded to the
            // nearest integer, with exact halves going down: 130 gives 50.98 and becomes 51, while
            // 128 gives 50.2 and becomes 50.
            float value = d2.getLayerTransparency(layerId) / 2.55f;
            int intVal = (int) value;
            opacityPercent = value > intVal + 0.5 ? intVal + 1 : intVal;
        }
        boolean visible = d.isLayerVisible(layerId);
        boolean locked = d.getLayerLockState(layerId);
        boolean shadow = d.isLayerShadowEffectVisible(layerId);
        boolean alphaLocked = d.isLayerAlphaLock(layerId);
        LayerItem info = new LayerItem(layerId, layerIndex, opacityPercent, visible, locked, shadow, alphaLocked);
        // The image stays null when context, doc or surfaceView is missing.
        info.image = captureLayerThumbnail(layerId);
        return info;
    }

    public final int nextLayerId() {
        layerCounter++;
        PenLog.logDebug("k4.d", PLog.LogCategory.COMMON, "newLayerId = " + layerCounter);
        return layerCounter;
    }
}
