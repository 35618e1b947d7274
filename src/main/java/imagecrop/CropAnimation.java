/*
 * Animates the crop view from one state to another over 300 ms with an accelerate-decelerate
 * curve. On each frame applyTransformation moves the crop window rectangle, the eight corner
 * coordinates and the nine image matrix values linearly from the start fields toward the end
 * fields and pushes them to the overlay and both image views. The caller must fill the start and
 * end fields before starting, since this class only reads them. When the animation ends, it is
 * cleared from the main image view.
 */
package imagecrop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.theartofdev.edmodo.cropper.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {
    /**
     * Corner arrays hold four x, y pairs; matrix arrays hold the nine values of an android Matrix.
     */
    public final float[] startCorners = new float[8];
    public final float[] endCorners = new float[8];
    public final RectF startRect = new RectF();
    public final RectF endRect = new RectF();
    public final float[] startMatrix = new float[9];
    public final float[] endMatrix = new float[9];
    public final ImageView imageView;
    public final CropOverlayView overlayView;
    public final ImageView previewImageView;
    /**
     * Scratch buffers rewritten on every frame, so no objects are allocated while the animation
     * runs.
     */
    public final RectF currentRect = new RectF();
    public final float[] currentCorners = new float[8];
    public final float[] currentMatrix = new float[9];

    public CropAnimation(ImageView imageView, CropOverlayView cropOverlayView, ImageView previewImageView) {
        super();
        this.imageView = imageView;
        this.previewImageView = previewImageView;
        this.overlayView = cropOverlayView;
        setDuration(300L);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {

        // set the rect of the overlay view to the current animation value
        currentRect.left = startRect.left + ((endRect.left - startRect.left) * interpolatedTime);
        // Each value is start plus the gap times the interpolated time; with left going from 10 to
        // 50, a time of 0.25 gives 20.
        currentRect.top = startRect.top + ((endRect.top - startRect.top) * interpolatedTime);
        currentRect.right =
                startRect.right + ((endRect.right - startRect.right) * interpolatedTime);
        currentRect.bottom =
                startRect.bottom + ((endRect.bottom - startRect.bottom) * interpolatedTime);
        overlayView.setCropWindowRect(currentRect);

        // set the corners of the overlay view to the current animation value
        for (int i = 0; i < currentCorners.length; i++) {
            currentCorners[i] =
                    startCorners[i] + ((endCorners[i] - startCorners[i]) * interpolatedTime);
        }
        overlayView
                .g(currentCorners, imageView.getWidth(), imageView.getHeight());

        // Set the matrix of the image to the current animation value
        for (int i = 0; i < currentMatrix.length; i++) {
            currentMatrix[i] =
                    startMatrix[i] + ((endMatrix[i] - startMatrix[i]) * interpolatedTime);
        }
        // The view's own matrix object is reused; setValues overwrites all nine entries, and
        // setting the same matrix on the preview keeps it aligned with the main image.
        Matrix m = imageView.getImageMatrix();
        m.setValues(currentMatrix);
        imageView.setImageMatrix(m);
        previewImageView.setImageMatrix(m);

        // Invalidate the image and overlay so they are redrawn
        imageView.invalidate();
        previewImageView.invalidate();
        overlayView.invalidate();
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // unused
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // clear the animation from the image
        imageView.clearAnimation();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // unused
    }
}
