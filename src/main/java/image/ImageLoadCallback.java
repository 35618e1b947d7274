package image;

import android.graphics.Bitmap;

/**
 * Receives an image picked for the canvas once it is decoded and resized, or its failure.
 */
public interface ImageLoadCallback {
    void onLoaded(Bitmap resizedBitmap);

    void onFailure();
}
