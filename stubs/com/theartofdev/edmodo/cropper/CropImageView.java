// Stands in for the image cropper library's CropImageView (as the maker's fork extends it): shows a bitmap fitted to the view with a crop window, and rotates, flips and crops it with android.graphics.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

import imagecrop.BitmapLoadTask;

public class CropImageView extends FrameLayout {
    public enum Guidelines { OFF, ON_TOUCH, ON }

    public enum CropShape { RECTANGLE, OVAL }

    public enum Conners { OFF, ON }

    public enum CropScreenType { OPTIONAL, FULL }

    /** Told when the crop window changes. */
    public interface OnSetCropWindowChangeListener {
        void onCropWindowChanged();
    }

    /** The crop overlay. */
    public final CropOverlayView c;
    /** Flipped horizontally, flipped vertically. */
    public boolean q;
    public boolean r;
    /** A crop window to restore on the next image; null keeps the whole image. */
    public Rect k;
    /** The load of an image from its uri, while it runs. */
    public WeakReference<BitmapLoadTask> A0;
    /** The rotation the loaded image came with. */
    public int o;
    public final ImageView imageView;
    private Bitmap shown;
    private Guidelines guidelines = Guidelines.ON;
    private OnSetCropWindowChangeListener cropWindowChangedListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        c = new CropOverlayView(context);
        addView(c, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
    }

    public Guidelines getGuidelines() {
        return guidelines;
    }

    public void setConners(Conners conners) {
    }

    public void setCropShape(CropShape cropShape) {
    }

    public void setCropScreenType(CropScreenType cropScreenType) {
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        c.setFixedAspectRatio(fixedAspectRatio);
    }

    public void setCropWindowChangedListener(OnSetCropWindowChangeListener listener) {
        this.cropWindowChangedListener = listener;
    }

    /** Shows the bitmap unrotated and unflipped, with a new crop window. */
    public void setImageBitmap(Bitmap bitmap) {
        shown = bitmap;
        q = false;
        r = false;
        showBitmap();
    }

    public Bitmap getUnCroppedBitmap() {
        return shown;
    }

    /** The crop window in pixels of the shown (rotated and flipped) bitmap. */
    public Rect getCropRect() {
        return c.getCropWindow();
    }

    public Bitmap getCroppedImage() {
        if (shown == null) {
            return null;
        }
        Rect window = c.getCropWindow();
        if (!window.intersect(0, 0, shown.getWidth(), shown.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(shown, window.left, window.top, window.width(), window.height());
    }

    /** Flips horizontally. */
    public void c() {
        transform(-1f, 1f, 0);
        q = !q;
    }

    /** Flips vertically. */
    public void d() {
        transform(1f, -1f, 0);
        r = !r;
    }

    /** Rotates by degrees, a multiple of 90. */
    public void g(int degrees) {
        transform(1f, 1f, degrees);
    }

    private void transform(float scaleX, float scaleY, int degrees) {
        if (shown == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postScale(scaleX, scaleY);
        matrix.postRotate(degrees);
        shown = Bitmap.createBitmap(shown, 0, 0, shown.getWidth(), shown.getHeight(), matrix, true);
        showBitmap();
        if (cropWindowChangedListener != null) {
            cropWindowChangedListener.onCropWindowChanged();
        }
    }

    private void showBitmap() {
        imageView.setImageBitmap(shown);
        if (shown == null) {
            return;
        }
        if (k != null) {
            c.setCropWindow(k);
        } else {
            c.resetWindow(shown.getWidth(), shown.getHeight());
        }
        fitImage(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage(w, h);
    }

    /** Centres the bitmap in the view at the largest scale that shows it whole. */
    private void fitImage(int width, int height) {
        Matrix matrix = new Matrix();
        if (shown != null && width > 0 && height > 0) {
            matrix.setRectToRect(new RectF(0, 0, shown.getWidth(), shown.getHeight()), new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
        }
        imageView.setImageMatrix(matrix);
        c.setImageMatrix(matrix);
        if (shown != null) {
            float[] corners = {0, 0, shown.getWidth(), 0, shown.getWidth(), shown.getHeight(), 0, shown.getHeight()};
            matrix.mapPoints(corners);
            float[] scale = new float[9];
            matrix.getValues(scale);
            c.c.i = shown.getWidth();
            c.c.j = shown.getHeight();
            c.c.k = scale[Matrix.MSCALE_X] != 0 ? 1f / Math.abs(scale[Matrix.MSCALE_X]) : 1f;
            c.c.l = scale[Matrix.MSCALE_Y] != 0 ? 1f / Math.abs(scale[Matrix.MSCALE_Y]) : 1f;
            c.g(corners, width, height);
        }
    }

    /** Ends the shown loading state once a load from a uri is over. */
    public void i() {
        A0 = null;
    }

    /** Shows a bitmap loaded from uri, turned by the rotation it came with. */
    public void h(Bitmap bitmap, int imageResource, Uri uri, int sampleSize, int degreesRotated) {
        setImageBitmap(bitmap);
        if (degreesRotated != 0) {
            g(degreesRotated);
        }
    }
}
