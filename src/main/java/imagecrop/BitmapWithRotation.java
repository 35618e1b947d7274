package imagecrop;

import android.graphics.Bitmap;

/**
 * Bitmap loaded from URI.
 */
public final class BitmapWithRotation {

    /**
     * The loaded bitmap
     */
    public final Bitmap bitmap;

    /**
     * The degrees the image is rotated by, or the sample size it was loaded by
     */
    public final int degrees;

    /**
     * BitmapLoadTask reads degrees as the sample size on one instance and as a rotation on
     * another.
     */
    public BitmapWithRotation(Bitmap bitmap, int degrees) {
        this.bitmap = bitmap;
        this.degrees = degrees;
    }
}
