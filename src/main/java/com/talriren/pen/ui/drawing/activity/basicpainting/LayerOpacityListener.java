/*
 * Applies opacity changes from the live-drawing layer settings dialog to one of two layers. A
 * MY_ARTWORK change sets the transparency of the document's current layer, and any other layer
 * type reloads the sketch image at the new opacity. Both paths convert the stored percentage to
 * 0–255 by multiplying by 2.55. On touch-up they commit one history entry and refresh the matching
 * thumbnail in the activity's binding. Failures are printed and swallowed.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.privivik.android.sdk.pen.document.SpenHistoryUpdateInfo;
import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.pen.R;
import app.canvas.PaintingCanvasView;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.dialog.LayerSettingCallback;
import com.talriren.pen.ui.drawing.dialog.LiveDrawingLayerSettingDialogFragment;

public final class LayerOpacityListener implements LayerSettingCallback
{
    public final SpenBasicPaintingBaseLiveDrawingActivity activity;

    public LayerOpacityListener(final SpenBasicPaintingBaseLiveDrawingActivity activity)
    {
        this.activity = activity;
    }

    /**
     * Runs on every change; isTouchUp marks the end of a gesture, so dragging changes the layer
     * live, and only the release commits history and redraws the thumbnail.
     */
    public void setLayerOpacity(final int alpha, final LiveDrawingLayerSettingDialogFragment.LayerType layerType, final boolean isTouchUp)
    {
        if (layerType == LiveDrawingLayerSettingDialogFragment.LayerType.MY_ARTWORK)
        {
            final int defaultState = SpenBasicPaintingBaseLiveDrawingActivity.DEFAULT_STATE;
            // With no painting view or document, nothing happens, and myArtworkOpacity keeps its
            // old value.
            if (activity.paintingView != null)
            {
                final SpenPaintingDoc paintingDoc = activity.paintingDoc;
                if (paintingDoc != null)
                {
                    activity.myArtworkOpacity = alpha;
                    try
                    {
                        // Scaled by 2.55 and truncated: 100 gives 255 and 50 gives 127 (127.5 cut
                        // down).
                        paintingDoc.setLayerTransparency(paintingDoc.getCurrentLayerId(),
                                (int) (activity.myArtworkOpacity * 2.55f));
                        if (isTouchUp)
                        {
                            activity.paintingDoc.commitHistory(new SpenHistoryUpdateInfo());
                            // The sample size compares the document size with the thumbnail's
                            // pixel size; the capture scale is its reciprocal, so a size of 4
                            // captures the layer at 0.25 scale.
                            final int inSampleSize = DrawingViewUtils.calculateInSampleSize(
                                    activity.paintingDoc.getWidth(),
                                    activity.paintingDoc.getHeight(),
                                    activity.getResources().getDimensionPixelSize(
                                            R.dimen.live_drawing_layer_image_width),
                                    activity.getResources().getDimensionPixelSize(
                                            R.dimen.live_drawing_layer_image_height));
                            final Bitmap captureLayerBitmap = activity.paintingView.captureLayer(
                                    1.0f / inSampleSize, activity.paintingDoc.getCurrentLayerId());
                            // The thumbnail shows the current layer captured after the commit.
                            activity.binding.myArtworkImage.getImageView().setImageBitmap(captureLayerBitmap);
                        }
                    }
                    catch (final Exception e)
                    {
                        // An exception at any step leaves the earlier thumbnail and history as
                        // they were, but the opacity value is already stored.
                        e.printStackTrace();
                    }
                }
            }
        }
        else
        {
            // Reached for every layer type other than MY_ARTWORK.
            final SpenBasicPaintingBaseLiveDrawingActivity activity = this.activity;
            // Stored before the try, so the new value stays even if the reload below throws.
            activity.originalOpacity = alpha;
            try
            {
                final PaintingCanvasView paintingView = activity.paintingView;
                // The sketch is reloaded with its own current image, so only its opacity changes;
                // the painting view is not null-checked here, and a failure lands in the catch.
                paintingView.loadSketchImage(paintingView.getSketchImage(), activity.originalOpacity, true);
                if (isTouchUp)
                {
                    activity.paintingDoc.commitHistory(new SpenHistoryUpdateInfo());
                    final BitmapDrawable sketch = new BitmapDrawable(activity.getResources(), activity.paintingView.getSketchImage());
                    // The thumbnail drawable gets the same 0–255 alpha, so it matches the opacity
                    // shown on the canvas.
                    sketch.setAlpha((int) (activity.originalOpacity * 2.55f));
                    activity.binding.originalImage.getImageView().setImageDrawable(sketch);
                }
            }
            catch (final Exception e2)
            {
                e2.printStackTrace();
            }
        }
    }
}
