package app.brush.settings2;

import android.graphics.Bitmap;

/** Told the new shape or grain image an image source row now shows. */
public interface ImageSourceChangeListener {
    void applyBitmap(Bitmap bitmap);
}
