package imagecrop;

import android.graphics.Bitmap;
import android.net.Uri;

/**
 * The result of BitmapLoadTask async loading the bitmap.
 */
public final class CropResult {

    public final Exception error;

    public final Uri uri;

    public final Bitmap bitmap;

    /**
     * The sample size the image was loaded by.
     */
    public final int sampleSize;

    /**
     * The degrees the image is rotated by, read from its EXIF orientation.
     */
    public final int degreesRotated;

    /**
     * Successful load. error is null here, which is what onPostExecute checks before it uses the
     * bitmap.
     */
    public CropResult(Uri uri, Bitmap bitmap, int sampleSize, int degreesRotated) {
        this.uri = uri;
        this.bitmap = bitmap;
        this.sampleSize = sampleSize;
        this.degreesRotated = degreesRotated;
        this.error = null;
    }

    /**
     * Failed load. bitmap is null, and sampleSize and degreesRotated are 0. Read error first.
     */
    public CropResult(Uri uri, Exception error) {
        this.uri = uri;
        this.bitmap = null;
        this.sampleSize = 0;
        this.degreesRotated = 0;
        this.error = error;
    }
}
