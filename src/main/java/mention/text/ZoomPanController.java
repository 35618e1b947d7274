/*
 * Holds a zoom factor and pan offset for a view inside a content container and applies them. A
 * MATRIX-scaled ImageView gets an image matrix; any other view gets margins and a size. zoomBy and
 * direct writes to translation both end in applyTransform, which clamps the offset to the zoomed
 * overflow before drawing. A layout-change listener is attached to the view at construction.
 */
package mention.text;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.android.sdk.pen.setting.colorspoid.ColorSpoidLayoutListener;

public final class ZoomPanController {
    public PointF translation = new PointF(0, 0);
    public float scale = 1;
    // 0 keeps the zoomed content centred, any other value anchors it at the top-left corner
    public final int fitMode;
    /**
     * Alternates between 0 and 1 on each margin-mode apply, and that pixel is added to the left
     * margin.
     */
    public int marginFlip;
    public final View contentView;
    public final View imageView;
    public final Matrix imageMatrix;

    public ZoomPanController(View contentView, ImageView view) {
        this.contentView = contentView;
        this.imageView = view;
        imageMatrix = new Matrix();
        fitMode = 1;

        view.addOnLayoutChangeListener(new ColorSpoidLayoutListener(this, 2));
    }

    public final void applyTransform() {

        final float contentWidth = contentView.getWidth();
        final float contentHeight = contentView.getHeight();

        // At scale 1 or below there is no overflow, so the offset resets. In anchored mode,
        // content 100 px wide at scale 2 allows x from -100 to 0; centred mode allows -50 to 50.
        if (scale <= 1)
            translation.x = translation.y = 0;
        else if (fitMode != 0) {
            final float maxTranslateX = (scale - 1) * contentView.getWidth();
            final float maxTranslateY = (scale - 1) * contentView.getHeight();
            translation.x = Math.max(-maxTranslateX, Math.min(0, translation.x));
            translation.y = Math.max(-maxTranslateY, Math.min(0, translation.y));
        } else {
            final float maxTranslateX = (scale - 1) * contentView.getWidth() * 0.5f;
            final float maxTranslateY = (scale - 1) * contentView.getHeight() * 0.5f;
            translation.x = Math.max(-maxTranslateX, Math.min(maxTranslateX, translation.x));
            translation.y = Math.max(-maxTranslateY, Math.min(maxTranslateY, translation.y));
        }

        // A TransitionDrawable uses the bitmap of its layer 1, which must be a BitmapDrawable; a
        // drawable of neither type throws.
        if (imageView instanceof ImageView && ((ImageView) imageView).getScaleType() == ImageView.ScaleType.MATRIX) {
            final Drawable d = ((ImageView) imageView).getDrawable();
            if (d != null) {
                BitmapDrawable bmd = null;
                TransitionDrawable trd = null;
                Bitmap bitmap = null;
                if (d instanceof BitmapDrawable) {
                    bmd = (BitmapDrawable) d;
                } else if (d instanceof TransitionDrawable) {
                    trd = (TransitionDrawable) d;
                    bitmap = ((BitmapDrawable) trd.getDrawable(1)).getBitmap();
                } else {
                    throw new RuntimeException();
                }

                if (bmd != null)
                    bitmap = bmd.getBitmap();
                if (bitmap != null) {

                    // Fits the bitmap by the smaller ratio, then multiplies by the zoom: 1000x500
                    // content and a 200x200 bitmap give 2.5, so 5 at zoom 2. The centring gap
                    // (1000-500)/2 = 250 px, times the zoom, is added to the pan.
                    final float bmw = bitmap.getWidth(), bmh = bitmap.getHeight();
                    float scaleX = contentWidth / bmw;
                    float scaleY = contentHeight / bmh;
                    float scale = Math.min(scaleX, scaleY);
                    imageMatrix.reset();
                    imageMatrix.postScale(scale * this.scale, scale * this.scale);
                    imageMatrix.postTranslate(translation.x + (contentWidth - bmw * scale) * 0.5f * this.scale,
                            translation.y + (contentHeight - bmh * scale) * 0.5f * this.scale);
                    ((ImageView) imageView).setImageMatrix(imageMatrix);
                }
            }
        } else {
            // Needs MarginLayoutParams; the view is resized to the content size times the zoom and
            // offset by the pan.
            final ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) imageView.getLayoutParams();
            margins.leftMargin = (int) translation.x + marginFlip;
            margins.topMargin = (int) translation.y;
            margins.width = (int) (contentView.getWidth() * scale);
            margins.height = (int) (contentView.getHeight() * scale);

            marginFlip = 1 - marginFlip;
            imageView.setLayoutParams(margins);
        }
    }

    public final void zoomBy(double scale, PointF zoomPoint) {
        // The new zoom is clamped to 1..8: at zoom 4 a factor of 3 gives 8, not 12. The old sizes
        // are read before the assignment.
        final float newScale = Math.max(1f, Math.min(8, (float) (this.scale * scale)));
        final float oldWidth = this.scale * contentView.getWidth();
        final float oldHeight = this.scale * contentView.getHeight();
        this.scale = newScale;
        final float newWidth = this.scale * contentView.getWidth();
        final float newHeight = this.scale * contentView.getHeight();

        // The zoom point's position relative to the old and new zoomed sizes, the new size and the
        // current offset feed the pan update. Centred mode first adds half the overflow, and
        // applyTransform clamps the result.
        if (fitMode == 0) {
            final float x = ((newWidth - contentView.getWidth()) * 0.5f + zoomPoint.x - translation.x) / newWidth;
            final float oldX = ((oldWidth - contentView.getWidth()) * 0.5f + zoomPoint.x - translation.x) / oldWidth;
            translation.x = android.support.v4.media.a_2.a(x, oldX, newWidth, translation.x);
            final float y = ((newHeight - contentView.getHeight()) * 0.5f + zoomPoint.y - translation.y) / newHeight;
            final float oldY = ((oldHeight - contentView.getHeight()) * 0.5f + zoomPoint.y - translation.y) / oldHeight;
            translation.y = android.support.v4.media.a_2.a(y, oldY, newHeight, translation.y);
        } else {
            final float dx = zoomPoint.x - translation.x;
            translation.x = android.support.v4.media.a_2.a(dx / newWidth, dx / oldWidth, newWidth, translation.x);
            final float dy = zoomPoint.y - translation.y;
            translation.y = android.support.v4.media.a_2.a(dy / newHeight, dy / oldHeight, newHeight, translation.y);
        }

        applyTransform();
    }
}
