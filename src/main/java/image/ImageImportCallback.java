package image;

import android.graphics.Bitmap;

/**
 * Receives an imported source image as a bitmap, or the failure of the import.
 */
public interface ImageImportCallback {
    void onBitmapReady(Bitmap bitmap);

    void onImportFailed();
}
