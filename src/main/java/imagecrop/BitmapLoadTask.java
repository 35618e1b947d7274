/*
 * Loads an image from a URI for the crop view on a background thread and hands it back on the UI
 * thread. doInBackground decodes a bitmap scaled to the screen size in density-independent units,
 * turns the EXIF orientation into a rotation in degrees, and packs bitmap, sample size and
 * rotation into a CropResult; any exception becomes a CropResult holding the error instead.
 * onPostExecute passes the result to the view only if the task was not cancelled and the view is
 * still alive, and recycles the bitmap otherwise. The view is held weakly so a pending load does
 * not keep it in memory.
 */
package imagecrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.DisplayMetrics;

import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public final class BitmapLoadTask extends AsyncTask {

    /**
     * The context of the crop view used to get resolver from
     */
    public final Context context;

    /**
     * The crop view, held weakly
     */
    public final WeakReference<CropImageView> viewRef;

    /**
     * The Android URI of the image to async load
     */
    public final Uri uri;

    /**
     * The display width adjusted for density
     */
    public final int maxWidth;

    /**
     * The display height adjusted for density
     */
    public final int maxHeight;

    public BitmapLoadTask(CropImageView view, Uri uri) {
        this.uri = uri;
        this.viewRef = new WeakReference<>(view);
        this.context = view.getContext();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();

        // Divides pixels by density when density exceeds 1; for example density 3 on a 1080 by
        // 1920 screen gives maxWidth 360 and maxHeight 640, while density 1 or less keeps the
        // pixel sizes.
        double densityAdj = metrics.density > 1 ? 1f / metrics.density : 1d;
        maxWidth = (int) (metrics.widthPixels * densityAdj);
        maxHeight = (int) (metrics.heightPixels * densityAdj);
    }

    @Override
    public final Object doInBackground(Object[] params) {

        Context context = this.context;
        Uri uri = this.uri;
        try {
            // Cancellation is checked before and after the decode; a cancelled task returns null,
            // which onPostExecute ignores.
            if (!isCancelled()) {
                // The returned degrees field carries the sample size the bitmap was decoded with,
                // which is why it is passed as sampleSize when the result is built below.
                BitmapWithRotation loadResult = com.theartofdev.edmodo.cropper.BitmapUtils.decodeSampledBitmap(context, uri, maxWidth, maxHeight);
                if (!isCancelled()) {
                    Bitmap bitmap = loadResult.bitmap;

                    // Read the EXIF data; runtime errors fail the load, other errors skip the orientation.
                    h0.ExifReader exif = null;
                    // The stream is closed in the finally block even when the reader throws.
                    try {
                        InputStream stream = context.getContentResolver().openInputStream(uri);
                        if (stream != null) {
                            try {
                                exif = new h0.ExifReader(stream);
                            } finally {
                                stream.close();
                            }
                        }
                    } catch (RuntimeException e) {
                        throw e;
                    } catch (Exception ignored) {
                    }

                    int degrees = 0;
                    BitmapWithRotation rotation;
                    if (exif != null) {
                        h0.ExifValue orientationAttribute = exif.getAttribute("Orientation");
                        int orientation = ExifInterface.ORIENTATION_NORMAL;
                        if (orientationAttribute != null) {
                            try {
                                // A value that cannot be parsed leaves the orientation at normal,
                                // which means no rotation.
                                orientation = orientationAttribute.getIntValue(exif.byteOrder);
                            } catch (NumberFormatException ignored) {
                            }
                        }
                        // EXIF orientations 3, 6 and 8 mean a rotation by 180, 90 and 270 degrees.
                        if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                            degrees = 180;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                            degrees = 90;
                        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                            degrees = 270;
                        }
                        // Other orientations, including the mirrored ones, leave degrees at 0; the
                        // bitmap itself is not rotated here, only the angle is recorded.
                        rotation = new BitmapWithRotation(bitmap, degrees);
                    } else {
                        rotation = new BitmapWithRotation(bitmap, 0);
                    }
                    return new CropResult(uri, rotation.bitmap, loadResult.degrees, rotation.degrees);
                }
            }
            return null;

        } catch (Exception e) {
            return new CropResult(uri, e);
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        CropResult cropResult = (CropResult) result;
        if (cropResult != null) {
            // Set once a live view takes the result; an error result also counts, and its bitmap
            // is null.
            boolean completeCompleted = false;
            if (!isCancelled()) {
                CropImageView imageView = viewRef.get();
                if (imageView != null) {
                    completeCompleted = true;
                    imageView.A0 = null;
                    imageView.i();
                    // On error the view still runs the calls above but receives no new image.
                    if (cropResult.error == null) {
                        imageView.o = cropResult.degreesRotated;
                        imageView.h(
                                cropResult.bitmap,
                                0,
                                cropResult.uri,
                                cropResult.sampleSize,
                                cropResult.degreesRotated
                        );
                    }
                }
            }
            // A bitmap that no view received is recycled at once so its memory is released without
            // waiting for the collector.
            if (!completeCompleted && cropResult.bitmap != null) {
                cropResult.bitmap.recycle();
            }
        }
    }

}
