package task;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.AsyncTask;

import com.talriren.pen.internal.sketchFilter.SketchImage$Type;
import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity;

/**
 * The photo drawing crop screen's sketch filter: turns the cropped photo into pencil lines drawn in
 * the chosen edge colour on a transparent background, as dark as the contrast bar asks. Every kind
 * (new image, contrast, edge colour) reads the screen's current crop, contrast and colour.
 */
public final class SketchFilterTask extends AsyncTask<Void, Void, Bitmap> {
    public final PhotoDrawingImageCropActivity activity;
    public final SketchImage$Type type;
    private Bitmap source;
    private int contrast;
    private int color;

    public SketchFilterTask(PhotoDrawingImageCropActivity activity, SketchImage$Type type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    protected void onPreExecute() {
        Bitmap image = activity.unCroppedBitmap;
        Rect rect = activity.cropRect;
        if (image != null && rect != null) {
            Rect window = new Rect(rect);
            if (window.intersect(0, 0, image.getWidth(), image.getHeight())) {
                source = Bitmap.createBitmap(image, window.left, window.top, window.width(), window.height());
            }
        }
        contrast = activity.binding.rotateSeekBar.getProgress();
        color = activity.sketchColor;
    }

    @Override
    protected Bitmap doInBackground(Void... voids) {
        if (source == null) {
            return null;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] gray = new int[pixels.length];
        int[] inverted = new int[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            gray[i] = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            inverted[i] = 255 - gray[i];
        }
        int[] blurred = boxBlur(inverted, width, height, Math.max(1, Math.min(width, height) / 100));
        // Colour dodge of the grey image with its blurred negative leaves white where the photo is
        // flat and dark lines along its edges; the contrast (100 = as filtered) scales the lines.
        float factor = contrast / 100f;
        int rgb = color & 0xFFFFFF;
        for (int i = 0; i < pixels.length; i++) {
            int b = blurred[i];
            int dodge = b >= 255 ? 255 : Math.min(255, gray[i] * 255 / (255 - b));
            int alpha = Math.min(255, Math.round((255 - dodge) * factor));
            pixels[i] = (alpha << 24) | rgb;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Horizontal then vertical running mean over 2 * radius + 1 pixels, clamped at the borders. */
    private static int[] boxBlur(int[] values, int width, int height, int radius) {
        int[] row = new int[values.length];
        int span = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int base = y * width;
            for (int x = 0; x < width; x++) {
                int sum = 0;
                for (int k = -radius; k <= radius; k++) {
                    sum += values[base + Math.min(width - 1, Math.max(0, x + k))];
                }
                row[base + x] = sum / span;
            }
        }
        int[] out = new int[values.length];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int sum = 0;
                for (int k = -radius; k <= radius; k++) {
                    sum += row[Math.min(height - 1, Math.max(0, y + k)) * width + x];
                }
                out[y * width + x] = sum / span;
            }
        }
        return out;
    }

    @Override
    protected void onPostExecute(Bitmap sketch) {
        if (sketch == null || activity.isFinishing()) {
            return;
        }
        activity.sketchBitmap = sketch;
        activity.binding.previewImage.setImageBitmap(sketch);
    }
}
