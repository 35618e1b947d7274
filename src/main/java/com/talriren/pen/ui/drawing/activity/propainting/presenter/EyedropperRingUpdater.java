/*
 * Holds two unrelated document-model actions, and which constructor was used picks the type. Type
 * 0 resets the eyedropper ring on the color panel: it paints the ring with a fixed inside-stroke
 * color and the brush's current color, recentres the ring on the screen if it has been moved off
 * the origin, and then either animates it in or shows it at full scale. Type 1 takes a snapshot of
 * the document and, when its condition holds, adds the snapshot bitmap to the shared image loader
 * thread's pending list and counts down that thread's latch.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import binding.IncludedLayouts;
import app.canvas.ProPaintingController;
import app.drawing.export.ImageLoaderThread;
import app.host.TaggedHolder;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.privivik.pen.R;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.CustomMultiColorRing;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.model.SaveModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import compat.ColorUtils;

import java.lang.ref.Reference;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

public final class EyedropperRingUpdater implements Consumer {
    public final int type;
    public final ProPaintingDocumentModel model;
    public final boolean enabled;

    /**
     * Argument order alone selects the type: (model, flag) gives type 0 and (flag, model) gives
     * type 1, so swapping the arguments swaps the behavior.
     */
    public EyedropperRingUpdater(ProPaintingDocumentModel proPaintingDocumentModel, boolean z) {
        this.type = 0;
        this.model = proPaintingDocumentModel;
        this.enabled = z;
    }

    public EyedropperRingUpdater(boolean z, ProPaintingDocumentModel proPaintingDocumentModel) {
        this.type = 1;
        this.enabled = z;
        this.model = proPaintingDocumentModel;
    }

    @Override
    public final void accept(Object obj) {
        int i3 = this.type;
        boolean z = this.enabled;
        ProPaintingDocumentModel proPaintingDocumentModel = this.model;
        switch (i3) {
            case 0: {
                contract.BrushViewHost viewHost = (contract.BrushViewHost) obj;
                ProPaintingController ppc = proPaintingDocumentModel.session;
                int color;
                SpenSettingBrushInfo info;
                if (ppc != null && (info = ppc.brushInfo) != null) {
                    color = info.color;
                } else {
                    // Without a session or brush info, this fixed color stands in for the brush
                    // color.
                    color = -16777216;
                }

                ColorPanelController controller = (ColorPanelController) viewHost;
                IncludedLayouts includedLayouts = controller.previewHolder;
                CustomMultiColorRing colorRing = (CustomMultiColorRing) includedLayouts.colorRing;
                Reference activityRef = controller.activityRef;
                Context context = (Context) activityRef.get();
                Object compatLock = vellalor.core.app.ThemeHelper.a;
                // The first arc gets the ring's inside-stroke resource color and the second the
                // brush color.
                colorRing.setArcValues(ColorUtils.getColor(context, R.color.color_eyedropper_ring_inside_stroke), color);
                // The ring is moved only when it is off the origin; a view still at (0, 0) keeps
                // its position.
                if (((View) includedLayouts.view).getX() != 0.0f || ((View) includedLayouts.view).getY() != 0.0f) {
                    // Each screen dimension minus this offset, halved with integer division, gives
                    // the new position. Example: a 1080 by 2400 screen and a 60-pixel offset give
                    // (510, 1170).
                    int dimensionPixelOffset = ((BaseActivity) activityRef.get()).getResources()
                            .getDimensionPixelOffset(R.dimen.color_eyedropper_ring_radius);
                    int centerX = (DrawingViewUtils.getScreenWidthPx((Context) activityRef.get()) - dimensionPixelOffset) / 2;
                    int centerY = (DrawingViewUtils.getScreenHeightPx((Context) activityRef.get()) - dimensionPixelOffset) / 2;
                    ((View) includedLayouts.view).setX(centerX);
                    ((View) includedLayouts.view).setY(centerY);
                }
                // With the flag set the ring is scaled from 0 to 1 through animateScale; otherwise
                // it is set straight to scale 1 and made visible.
                if (z) {
                    controller.animateScale(0.0f, 1.0f, 0);
                } else {
                    ((View) includedLayouts.view).setScaleX(1.0f);
                    ((View) includedLayouts.view).setScaleY(1.0f);
                    ((View) includedLayouts.view).setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                SaveModelHolder saveModelHolder = (SaveModelHolder) obj;
                // Without the flag a snapshot is always taken; with the flag, only when the
                // holder's stateCounter is exactly 1.
                boolean shouldSave = !z || saveModelHolder.stateCounter == 1;
                if (shouldSave) {
                    TaggedHolder taggedHolder = proPaintingDocumentModel.captureSnapshot();
                    // A null snapshot, or a null bitmap in its secondary slot, ends the call with
                    // nothing queued.
                    if (taggedHolder != null) {
                        Bitmap bitmap = (Bitmap) taggedHolder.secondary;
                        raltatia.jvm.internal.m_2.E0();
                        saveModelHolder.getClass();
                        if (bitmap != null) {
                            // sessionManager is static, so every holder shares one loader thread;
                            // when it is null the bitmap is dropped.
                            ImageLoaderThread imageLoaderThread = SaveModelHolder.sessionManager;
                            if (imageLoaderThread != null) {
                                // The bitmap is added before the latch is counted down, so it is
                                // already in the list when any waiter on the latch is released.
                                imageLoaderThread.pendingBitmaps.add(bitmap);
                                // Under the lock, the latch is counted down only if it exists and
                                // its count is still above zero.
                                synchronized (imageLoaderThread.lock) {
                                    CountDownLatch countDownLatch = imageLoaderThread.latch;
                                    if (countDownLatch != null && countDownLatch.getCount() > 0L) {
                                        countDownLatch.countDown();
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }
}
