/*
 * Runs one step on a brush settings view, chosen by taskId, and chains the steps that build the
 * preview image. Step 2 measures the preview icon, creates the bitmap once and hands step 3 to the
 * view's single-thread executor. Step 3 passes the bitmap and brush info to m_2.F and posts step 4
 * to mainHandler. Step 4, meaning any id above 3, puts the bitmap on the icon. Step 0 sets up the
 * surface view, and step 1 adjusts the surface scale and refreshes the preview.
 */
package app.brush.actions;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.prefs.PreferenceStores;
import raltatia.jvm.internal.m_2;

public final class BrushPreviewTask implements Runnable {
    public final int taskId;
    public final BrushSettingsView target;

    public BrushPreviewTask(BrushSettingsView target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    @Override
    public final void run() {
        int id = this.taskId;
        BrushSettingsView v = this.target;
        if (id == 0) {
            BrushSettingsView.initSurfaceView(v);
        } else if (id == 1) {
            // FIT_WIDTH is applied only when the visible toolbar is wider than the surface. A
            // missing surface ends the whole run, so the preview refresh below is skipped too.
            if (v.binding.toolbarLayout.getVisibility() == View.VISIBLE && v.surfaceWidth < v.binding.toolbarLayout.getWidth()) {
                SpenProPaintingSurfaceView surfaceView = v.surfaceView;
                if (surfaceView == null) {
                    return;
                }

                SpenIPaintingPositioner positioner = surfaceView.getPositioner();
                if (positioner != null) {
                    positioner.setContentScaleMode(SpenIPaintingPositioner.ContentScaleMode.FIT_WIDTH);
                }
            }

            if (v.binding.startRemixIcon.getVisibility() == View.VISIBLE) {
                v.refreshPreview();
            }
        } else if (id == 2) {
            // Measure the preview, falling back to the last stored size when it is not laid out yet
            v.tabIndex = v.binding.startRemixIcon.getHeight();
            int width = v.binding.startRemixIcon.getWidth();
            v.previewHeight = width;
            if (v.tabIndex > 0 && width > 0) {
                PreferenceStores.preferences.putInt(width, "previewWidth");
                PreferenceStores.preferences.putInt(v.tabIndex, "previewHeight");
            } else {
                // The defaults of 1 apply when nothing has been stored yet. Example: a height of 0
                // with no saved size gives tabIndex 1 and previewHeight 1, so the bitmap is 1 by
                // 1.
                v.tabIndex = PreferenceStores.preferences.getInt("previewHeight", 1);
                v.previewHeight = PreferenceStores.preferences.getInt("previewWidth", 1);
            }

            // The bitmap uses previewHeight as its width and tabIndex as its height. It is made
            // only once, so a later size change keeps the first size.
            if (v.previewBitmap == null) {
                v.previewBitmap = Bitmap.createBitmap(v.previewHeight, v.tabIndex, Bitmap.Config.ARGB_8888);
            }

            ExecutorService es = v.executor;
            // A shut-down executor cannot take new tasks, so a fresh one replaces it.
            if (es == null || es.isShutdown()) {
                v.executor = Executors.newSingleThreadExecutor();
            }

            v.executor.execute(new BrushPreviewTask(v, 3));
        } else if (id == 3) {
            if (v.brushInfo != null) {
                m_2.F((Context) v.contextRef.get(), v.previewBitmap, v.brushAttributeInfo, v.brushInfo);
                v.mainHandler.post(new BrushPreviewTask(v, 4));
            }
        } else {
            v.binding.startRemixIcon.setImageBitmap(v.previewBitmap);
        }
    }
}
