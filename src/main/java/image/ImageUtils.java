/*
 * Static helpers that decode, orient, resize and save Android bitmaps, look up media-store paths
 * and EXIF data, and probe the GPU texture limit. Thumbnails are loaded through a bounds-only
 * decode, then calculateInSampleSize, then applyExifOrientation. resizeImageUri chains
 * scaleBitmap, saveResizedImage and getExifOrientation. saveBitmapToGallery ends in scanMediaFile,
 * which uses getRealPathFromUri. Two lazily filled static fields, maxTextureSize and cache, are
 * shared by all callers. applyExifOrientation and rotateBitmap recycle their input bitmap when
 * they return a new one, so callers must switch to the returned bitmap.
 */
package image;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.ContextThemeWrapper;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.bumptech.glide.Glide;
import com.bralelio.draw.proxy.ConstantProxy;

import app.prefs.PenLog;
import app.prefs.StoragePaths;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import raltatia.jvm.internal.m_2;

/**
 * Holds only static members and is declared abstract, so it is used without creating instances.
 */
public abstract class ImageUtils {
    /**
     * Declared volatile so the double-checked locking in getCache publishes a fully built cache to
     * other threads.
     */
    public static volatile SimpleCache cache;
    public static final List imageExtensions;
    public static final String PNG_MIME_TYPE = "image/png";
    public static final String JPEG_MIME_TYPE = "image/jpeg";
    /**
     * Set to -1 in the static block as a "not yet queried" sentinel that getMaxTextureSize tests;
     * once queried it holds the full GL limit, not the halved value that method returns.
     */
    public static int maxTextureSize;
    /**
     * Height divided by width of the WIDE_SCREEN preset, computed in double so the division is not
     * truncated to an integer.
     */
    public static final double WIDE_SCREEN_RATIO;
    public static final double WIDE_SCREEN_L_RATIO;

    static {
        // Lowercase extensions without the dot, so callers comparing against this list must
        // normalise case and strip the dot first.
        imageExtensions = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "wbmp", "heif",
                "heic", "webp", "nef", "dng", "cr2", "raf", "nef", "orf", "rw2", "pef",
                "srw", "arw", "avif");
        ImageUtils.maxTextureSize = -1;
        Enums.CanvasSizePresets presets = Enums.CanvasSizePresets.WIDE_SCREEN;
        // Casting before dividing keeps the fraction; integer division would yield 0 whenever
        // height is smaller than width.
        WIDE_SCREEN_RATIO = ((double)presets.getHeight()) / presets.getWidth();
        Enums.CanvasSizePresets presetsLarge = Enums.CanvasSizePresets.WIDE_SCREEN_L;
        WIDE_SCREEN_L_RATIO = ((double)presetsLarge.getHeight()) / presetsLarge.getWidth();
    }

    /**
     * Returns 1 only when the image already fits both requested sides. Otherwise it takes the
     * smaller of the rounded height and width ratios, so neither side is sampled below its request
     * by more than rounding allows. For a 4000x3000 image and a 1000x750 request, both ratios are
     * 4, so the result is 4. The options must come from a bounds-only decode, because only
     * outWidth and outHeight are read.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int sampleSize;

        int height = options.outHeight;
        int width = options.outWidth;

        // When the height fits but the width does not, control falls through to the ratio formula.
        // For example, a height of 500 against 750 rounds to 1 and a width of 2000 against 1000
        // gives 2, so the minimum yields 1.
        if (height <= reqHeight) {
            sampleSize = 1;
            if (width <= reqWidth) {
                return sampleSize;
            }
        }

        return Math.min(Math.round((float)height / (float)reqHeight), Math.round((float)width / (float)reqWidth));
    }

    /**
     * Only RGBA_F16 bitmaps are redrawn onto a new ARGB_8888 canvas; any other config returns the
     * same instance. The source is not recycled, so the caller still owns it in both cases.
     */
    public static Bitmap toArgb8888(Bitmap bitmap) {
        if (bitmap.getConfig() == ConstantProxy.RGBA_F16) {
            Bitmap converted = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(converted);
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, null);
            return converted;
        } else {
            return bitmap;
        }
    }

    /**
     * Handles PNG input only; any other MIME type, or a PNG that fails to decode, yields null. The
     * JPEG is written at quality 90 next to the source file under the given name. The File for
     * that path is returned whether or not the write succeeded, and the decoded bitmap is recycled
     * in both cases.
     */
    public static File convertToJpeg(File file, String filename, String mimeType) {
        if (mimeType.equals(PNG_MIME_TYPE)) {

            Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
            if (bitmap == null) {
                return null;
            } else {
                String path = file.getParent() + File.separator + filename;
                try (FileOutputStream outStream = new FileOutputStream(path);
                     BufferedOutputStream outputStream = new BufferedOutputStream(outStream)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream);
                    outputStream.flush();
                } catch (FileNotFoundException e) {

                    PenLog.logDebug("w2.d", PLog.LogCategory.IO, "Failed to access the file. [" + path + "]");

                } catch (IOException e) {

                    PenLog.logDebug("w2.d", PLog.LogCategory.IO, "Failed to finish file operation.");

                }

                File result = new File(path);
                bitmap.recycle();
                return result;
            }
        } else {
            return null;
        }
    }


    /**
     * Returns 0 for a null Uri and ORIENTATION_UNDEFINED when no file path can be resolved. Scheme
     * matching here is case-sensitive, unlike getRealPathFromUri. Content Uris are resolved
     * through the DATA column of the first row, file Uris through their path, and any other scheme
     * is treated as unresolved.
     */
    public static int getExifOrientation(Context context, Uri imgUri) {
        if (imgUri == null) {
            return 0;
        }

        String imgPath = null;
        String scheme = imgUri.getScheme();

        try {
            if ("content".equals(scheme)) {
                String[] imgData = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(imgUri, imgData, null, null, null);

                try {
                    if (cursor != null) {
                        if (cursor.moveToNext()) {
                            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            imgPath = cursor.getString(columnIndex);
                        }
                    }

                    if (cursor != null) {
                        cursor.close();
                    }

                } catch (Throwable error) {
                    try {
                        cursor.close();
                    } catch (Throwable closeError) {
                        error.addSuppressed(closeError);
                    }

                    throw error;
                }
            } else if ("file".equals(scheme)) {
                imgPath = imgUri.getPath();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (imgPath == null) {
            return ExifInterface.ORIENTATION_UNDEFINED;
        } else {
            int orientation = 0;
            try {
                ExifInterface exif = new ExifInterface(imgPath);
                // A missing tag defaults to 0, and an unreadable file also leaves 0, so callers
                // see the same value for "no data" and "error".
                orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            } catch (IOException ioExcpetion) {
                ioExcpetion.printStackTrace();
            }
            return orientation;
        }
    }

    /**
     * Looks up the media-store row whose DATA column equals the file's absolute path and builds
     * its content Uri from the row id. When no row exists but the file does, it inserts a row
     * holding just that path. It returns null when the file is absent or any step throws.
     */
    public static Uri findOrInsertMediaUri(Context context, File image) {
        String filePath = image.getAbsolutePath();
        Uri voidUri = null;

        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ", new String[]{filePath}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                // The Uri is built by appending the numeric id to the fixed external-images base,
                // rather than taken from the query, so it always points at the external images
                // table.
                voidUri = Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), Integer.toString(cursor.getInt(columnIndex)));
            } else if (image.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);

                voidUri = context.getContentResolver()
                        .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return voidUri;
    }

    /**
     * Returns height divided by width from a bounds-only decode, so no pixel memory is allocated.
     * For example, a 1080x1920 image gives about 1.78. When the descriptor cannot be opened, the
     * result stays -1.0.
     */
    public static double getImageAspectRatio(Context context, Uri imageUri) {
        double ratio = -1.0;
        ParcelFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
        } catch (FileNotFoundException e) {
            PenLog.logError("w2.d", PLog.LogCategory.IO, "Failed to get Image ratio");
            e.printStackTrace();
        }

        try {
            if (fileDescriptor != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);
                ratio = ((double) options.outHeight) / options.outWidth;
            }

            return ratio;
        } finally {
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
    }

    // Queries GL_MAX_TEXTURE_SIZE once through a throwaway pbuffer context, caches it and returns half of it.
    public static int getMaxTextureSize() {

        int textureSize = maxTextureSize;

        // The GL query runs only while the sentinel is still in place; later calls reuse the
        // cached value without touching EGL.
        if (textureSize == -1) {

            EGLDisplay eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);

            int[] intArray = new int[2];

            // eglInitialize writes the EGL major version into slot 0 and the minor version into
            // slot 1; the array is then replaced for the GL query.
            EGL14.eglInitialize(eglDisplay, intArray, 0, intArray, 1);

            // Requests an RGB, level-0 config that supports OpenGL ES 2 rendering on pbuffer
            // surfaces, which is enough for an offscreen context.
            int[] eglAttributes = new int[]{EGL14.EGL_COLOR_BUFFER_TYPE, EGL14.EGL_RGB_BUFFER, EGL14.EGL_LEVEL, 0, EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
            EGLConfig[] eglConfig = new EGLConfig[1];
            int[] numConfigs = new int[1];

            EGL14.eglChooseConfig(eglDisplay, eglAttributes, 0, eglConfig, 0, eglConfig.length, numConfigs, 0);

            if (numConfigs[0] == 0) {
                PenLog.logError("w2.d", PLog.LogCategory.UI, "No config found.");
            }

            // A tiny 64x64 offscreen surface exists only so a context can be made current;
            // glGetIntegerv returns nothing useful without a current context.
            int[] surfaceAttribute = new int[]{EGL14.EGL_WIDTH, 64, EGL14.EGL_HEIGHT, 64, EGL14.EGL_NONE};
            EGLSurface drawableSuface = EGL14.eglCreatePbufferSurface(eglDisplay, eglConfig[0], surfaceAttribute, 0);

            int[] contextAttribute = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE};
            EGLContext eglContext = EGL14.eglCreateContext(eglDisplay, eglConfig[0], EGL14.EGL_NO_CONTEXT, contextAttribute, 0);

            EGL14.eglMakeCurrent(eglDisplay, drawableSuface, drawableSuface, eglContext);

            intArray = new int[1];

            GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, intArray, 0);

            // The context is unbound before the surface and context are destroyed, then the
            // display is terminated, so the probe leaves no EGL state current on this thread.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(eglDisplay, drawableSuface);
            EGL14.eglDestroyContext(eglDisplay, eglContext);

            EGL14.eglTerminate(eglDisplay);

            maxTextureSize = intArray[0];
        }
        // With a reported limit of 4096, the field stores 4096 and every call returns 2048.
        return maxTextureSize / 2;
    }

    /**
     * Returns null for a null context or Uri. Content and file schemes are matched
     * case-insensitively. A content Uri yields the DATA column of the first row, or null when the
     * query is empty or throws. Any other scheme yields null.
     */
    public static String getRealPathFromUri(Context context, Uri contentUri) {

        String realPath = null;
        if (context == null || contentUri == null) {
            return null;
        }

        if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            try (Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null)) {
                if (null != cursor) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {
                        realPath = cursor.getString(column_index);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("file".equalsIgnoreCase(contentUri.getScheme())) {
            realPath = contentUri.getPath();
        }
        return realPath;
    }


    /**
     * Lazily builds one shared ExoPlayer SimpleCache in the app cache directory, evicting least
     * recently used entries beyond 12 * 1024 * 1024 = 12,582,912 bytes. The second null check
     * inside the lock stops two racing threads from both constructing a cache on the same
     * directory. If the cache directory is null, the field stays null, null is returned, and a
     * later call tries again.
     */
    public static SimpleCache getCache() {
        if (cache == null) {
            synchronized (ImageUtils.class) {
                if (cache == null) {
                    Context appContext = PenUpApp.instance.getApplicationContext();
                    File cacheDir = appContext.getCacheDir();
                    if (cacheDir != null) {
                        cache = new SimpleCache(cacheDir, new LeastRecentlyUsedCacheEvictor(12L * 1024 * 1024));
                    }
                }
            }
        }
        return cache;
    }

    /**
     * Decodes a downscaled, optionally EXIF-oriented bitmap from a content Uri. A positive width
     * wins and the height follows the aspect ratio. Otherwise a positive height drives the width,
     * and when both are non-positive the result is null. Example: a 4000x3000 image with width 400
     * gives height 300 and sample size min(10, 10) = 10, so the decode is about 400x300.
     */
    public static Bitmap loadThumbnail(Context context, Uri imageUri, int setThumbnailWidth, int setThumbnailHeight, int orientation) {
        ParcelFileDescriptor fileDescriptor = null;

        try {
            fileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
        } catch (FileNotFoundException e) {
            PenLog.logError("w2.d", PLog.LogCategory.IO, "Failed to set thumbnail");
            e.printStackTrace();
        }

        Bitmap originalBitmap = null;

        try {
            if (fileDescriptor != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);

                int imageHeight = options.outHeight;
                int imageWidth = options.outWidth;

                int setWidth = setThumbnailWidth;
                int setHeight = setThumbnailHeight;
                if (setWidth > 0) {
                    setHeight = (int) ((double) imageHeight / imageWidth * setWidth);
                } else {
                    if (setHeight <= 0) {
                        return null;
                    }
                    setWidth = (int) ((double) imageWidth / imageHeight * setHeight);
                }
                // This sample size depends on the options still holding outWidth and outHeight
                // from the bounds-only pass above.
                options.inSampleSize = calculateInSampleSize(options, setWidth, setHeight);

                options.inJustDecodeBounds = false;
                originalBitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor.getFileDescriptor(), null, options);

                ContentResolver contentResolver = context.getContentResolver();
                if (originalBitmap == null) {
                    // When the sampled decode fails, this fallback loads the image through
                    // MediaStore at full size, so the result may be much larger than the requested
                    // thumbnail.
                    try {
                        originalBitmap = MediaStore.Images.Media.getBitmap(contentResolver, imageUri);
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }

                // Orientation 1 (normal) also passes this check, but applyExifOrientation returns
                // such a bitmap unchanged.
                if (originalBitmap != null && orientation != 0) {

                    originalBitmap = applyExifOrientation(originalBitmap, orientation);
                }

            }
        } finally {
            if (fileDescriptor != null) {
                try {
                    fileDescriptor.close();
                } catch (IOException ioException) {
                    ioException.printStackTrace();
                }
            }
        }
        return originalBitmap;
    }

    /**
     * Inserts a media-store row named fileName, writes the bitmap into it at quality 100, then
     * asks scanMediaFile to index it. The MIME type comes from the text after the last dot; a name
     * with no dot uses the whole name as the extension, and an unknown extension gives a null MIME
     * type. It returns null when any argument is null, the insert fails or writing fails.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, String fileName, Bitmap.CompressFormat compressformat) {

        if (context == null || bitmap == null || fileName == null) {
            return null;
        }

        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);

        ContentResolver contentResolver = context.getContentResolver();
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        if (uri == null) {
            return null;
        }

        // The stream is closed by try-with-resources before the scan below, so the scanner sees
        // the finished file. If writing fails, the inserted row is removed and null is returned.
        try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {

            bitmap.compress(compressformat, 100, outputStream);

        } catch (IOException e) {
            e.printStackTrace();
            contentResolver.delete(uri, null, null);
            return null;
        }


        // scan
        scanMediaFile(context, uri, compressformat);

        return uri;
    }

    /**
     * The Activity check must come before the wrapper check because Activity extends
     * ContextThemeWrapper; reversing them would send every Activity into the wrapper branch. For
     * an Activity the result is m_2.q of it, and for other wrappers it is true. Any other context,
     * including null, returns false, and Glide clears the view only when that context is non-null.
     */
    public static boolean clearImageView(Context context, ImageView imageView) {

        boolean isAlive = true;
        if (context instanceof Activity) {
            isAlive = m_2.q((Activity) context);
        } else if (context instanceof ContextThemeWrapper) {
            // Themed wrapper contexts are treated as alive and left untouched.
        } else {
            if (context != null) {
                Glide.with(context).clear(imageView);
            }
            isAlive = false;
        }
        return isAlive;
    }

    /**
     * NORMAL and UNDEFINED return the input untouched. Any other value, including unknown ones
     * that leave an identity matrix, goes through createBitmap with filtering. When a new bitmap
     * results, the input is recycled, so callers must use only the returned one.
     */
    public static Bitmap applyExifOrientation(Bitmap originalBitmap, int orientation) {

        if (orientation != ExifInterface.ORIENTATION_NORMAL && orientation != ExifInterface.ORIENTATION_UNDEFINED) {
            Bitmap bitmap = originalBitmap;
            Matrix matrix = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:

                    matrix.setScale(-1.0F, 1.0F);

                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:

                    matrix.setRotate(180.0F);

                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:

                    matrix.setScale(1.0F, -1.0F);

                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:

                    matrix.setRotate(90.0F);

                    break;
                // Transpose is a 90-degree rotation followed by a horizontal mirror; transverse
                // below does the same with 270 degrees.
                case ExifInterface.ORIENTATION_TRANSPOSE:

                    matrix.setRotate(90.0F);

                    matrix.postScale(-1.0F, 1.0F);

                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:

                    matrix.setRotate(270.0F);

                    matrix.postScale(-1.0F, 1.0F);

                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:

                    matrix.setRotate(270.0F);

                    break;
                default:

                    break;
            }

            originalBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            // createBitmap can hand back the source itself, for example with an identity matrix;
            // this check keeps that bitmap alive instead of recycling the one being returned.
            if (bitmap.equals(originalBitmap)) {
                originalBitmap = bitmap;
            } else {
                bitmap.recycle();
            }
            return originalBitmap;
        }
        return originalBitmap;
    }

    /**
     * Target sizes are truncated by the int casts; for example, 1001x751 at 0.5 gives 500x375. Any
     * exception, such as a scale that drives a side to 0, is logged and the unscaled input is
     * returned. The input is never recycled here.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Bitmap scaledBitmap;
        try {
            scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * scale), (int) (bitmap.getHeight() * scale), false);
        } catch (Exception e) {
            PenLog.logErrorTrace("w2.d", PLog.LogCategory.COMMON, e.getMessage(), e);
            scaledBitmap = null;
        }
        if (scaledBitmap == null) {
            return bitmap;
        } else {
            return scaledBitmap;
        }
    }

    /**
     * Applies two limits in order. The longest side is first brought down to imageMaxWidth. Then,
     * if the pixel data still exceeds 100 * 1024 * 1024 = 104,857,600 bytes, both sides are scaled
     * by the square root of the overshoot, because byte count grows with area. Example: an
     * 8000x8000 ARGB_8888 bitmap with imageMaxWidth 10000 skips the first step and holds
     * 256,000,000 bytes, so it is scaled by sqrt(0.4096) = 0.64 to 5120x5120, exactly the cap.
     * Null input returns null.
     */
    public static Bitmap limitBitmapSize(Bitmap bitmap, int imageMaxWidth) {
        if (bitmap == null) {
            return null;
        } else {
            boolean needsResize;
            if (bitmap.getWidth() > imageMaxWidth || bitmap.getHeight() > imageMaxWidth) {
                needsResize = true;
            } else {
                needsResize = false;
            }
            if (needsResize) {
                bitmap = scaleBitmap(bitmap, (float) imageMaxWidth / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            }

            if (bitmap.getByteCount() > 100 * 1024 * 1024) {
                return scaleBitmap(bitmap, (float) Math.sqrt((double) 100 * 1024 * 1024 / bitmap.getByteCount()));
            } else {
                return bitmap;
            }
        }
    }

    /**
     * Resolves the Uri to a file path with m_2.S and decodes it at full size; if either step
     * fails, the result is null. Images no longer than 2400 on either side return the same Uri.
     * Larger ones are scaled so the longest side is 2400 (4800x3600 becomes 2400x1800) and saved
     * as a cache JPEG.
     */
    public static Uri resizeImageUri(Uri uri, int createdTime) {
        Context appContext = PenUpApp.instance.getApplicationContext();
        String realPathFromUri = m_2.S(appContext, uri);
        if (realPathFromUri == null) {
            return null;
        }
        File originalFile = new File(realPathFromUri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap originalBitmap = BitmapFactory.decodeFile(originalFile.getAbsolutePath(), options);
        if (originalBitmap == null) {
            return null;
        }

        if (originalBitmap.getWidth() > 2400 || originalBitmap.getHeight() > 2400) {
            Bitmap resizedBitmap = scaleBitmap(originalBitmap, (float) 2400 / Math.max(originalBitmap.getWidth(), originalBitmap.getHeight()));
            try {
                Uri saveResizedImage = saveResizedImage(resizedBitmap, createdTime);
                if (saveResizedImage != null) {
                    Uri orientationUri = saveResizedImage;
                    if (saveResizedImage.getPath() != null) {
                        ExifInterface exifUri = new ExifInterface(saveResizedImage.getPath());
                        // The resized pixels are not rotated, so the source's EXIF orientation is
                        // copied into the new file for viewers to apply. An unresolved source
                        // writes ORIENTATION_UNDEFINED.
                        exifUri.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(getExifOrientation(appContext, uri)));
                        exifUri.saveAttributes();
                        return orientationUri;
                    }
                }

                return null;
            } catch (IOException e1) {
                e1.printStackTrace();
                return null;
            }
        }
        return uri;
    }

    /**
     * Rotates about the bitmap centre, with createBitmap sizing the output to fit, so a 90-degree
     * turn of 400x300 yields 300x400. A zero angle or a null bitmap returns the input unchanged.
     * On success with a new bitmap, the input is recycled. When memory runs out, the unrotated
     * input is returned and stays valid.
     */
    public static Bitmap rotateBitmap(Bitmap selectedBitmap, int degreeValue) {
        if (degreeValue != 0 && selectedBitmap != null) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degreeValue, (float) selectedBitmap.getWidth() / 2, (float) selectedBitmap.getHeight() / 2);

            try {
                Bitmap rotatedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, selectedBitmap.getWidth(), selectedBitmap.getHeight(), matrix, true);
                if (selectedBitmap.equals(rotatedBitmap)) {
                    rotatedBitmap = selectedBitmap;
                } else {
                    selectedBitmap.recycle();
                }
                return rotatedBitmap;
            } catch (OutOfMemoryError e) {
                PenLog.logError("w2.d", PLog.LogCategory.IO, "We have no memory to rotate. Return the original bitmap.");
                e.printStackTrace();
                return selectedBitmap;
            }
        }
        return selectedBitmap;
    }

    /**
     * Writes the bitmap as a quality-100 JPEG into a new temp file in the app cache directory.
     * With a null suffix, File.createTempFile ends the name in ".tmp". Only a failure to create
     * the temp file returns null; a failed write still returns the file's Uri.
     */
    public static Uri saveTempThumbnail(Context context, Bitmap thumbnailBitmap) {
        File tempFile = null;

        try {
            tempFile = File.createTempFile("temp_artwork_thumbnail", null, context.getCacheDir());
        } catch (IOException tempfile) {
            tempfile.printStackTrace();
            return null;
        }
        try {
            tempFile.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try (OutputStream outStream = new FileOutputStream(tempFile)) {
            thumbnailBitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Uri.fromFile(tempFile);
    }

    /**
     * Compresses to JPEG at quality 40 in memory first, so the file is touched only after encoding
     * succeeds. The target in the external cache dir is named createdTime plus "-resize.jpg", and
     * any existing file is deleted so that createNewFile can succeed. If that delete fails,
     * createNewFile returns false and the method returns null.
     */
    public static Uri saveResizedImage(Bitmap originalBitmap, int createdTime) throws IOException {
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 40, ostream);
        byte[] bytes = ostream.toByteArray();
        File cacheDir = new File(StoragePaths.externalCacheDir + File.separator + createdTime + "-resize.jpg");
        if (cacheDir.exists() && !cacheDir.delete()) {
            PenLog.logDebug("w2.d", PLog.LogCategory.IO, "Failed to delete file/folder");
        }
        if (!cacheDir.createNewFile()) {
            PenLog.logError("w2.d", PLog.LogCategory.IO, "Failed to create resized image file.");
            return null;
        } else {

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(cacheDir);
                fos.write(bytes);
                fos.close();
            } catch (Exception e) {
                PenLog.logErrorTrace("w2.d", PLog.LogCategory.IO, e.getMessage(), e);
                if (fos != null) {
                    fos.close();
                }
                return null;
            }

            return Uri.fromFile(cacheDir);
        }
    }

    /**
     * Same steps as saveResizedImage, but with a "-rotate.jpg" suffix, so both files for one
     * createdTime can exist side by side.
     */
    public static Uri saveRotatedImage(Bitmap originalBitmap, int createdTime) throws IOException {
        ByteArrayOutputStream ostream = new ByteArrayOutputStream();
        originalBitmap.compress(Bitmap.CompressFormat.JPEG, 40, ostream);
        byte[] bytes = ostream.toByteArray();
        File cacheDir = new File(StoragePaths.externalCacheDir + File.separator + createdTime + "-rotate.jpg");
        if (cacheDir.exists() && !cacheDir.delete()) {
            PenLog.logDebug("w2.d", PLog.LogCategory.IO, "Failed to delete file/folder");
        }
        if (!cacheDir.createNewFile()) {
            PenLog.logError("w2.d", PLog.LogCategory.IO, "Failed to create rotated image file.");
            return null;
        } else {

            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(cacheDir);
                fos.write(bytes);
                fos.close();
            } catch (Exception e) {
                PenLog.logErrorTrace("w2.d", PLog.LogCategory.IO, e.getMessage(), e);
                if (fos != null) {
                    fos.close();
                }
                return null;
            }

            return Uri.fromFile(cacheDir);
        }
    }

    /**
     * Asks the media scanner to index the saved image so it shows up in the gallery.
     * Only done on Android 9 (API 28).
     */
    public static void scanMediaFile(Context context, Uri artworkUri, Bitmap.CompressFormat compressFormat) {

        // A null context or Uri makes this a no-op.
        if (context == null || artworkUri == null) {
            return;
        }

        // Notify the media database to show them the result.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {

            // The scanner takes filesystem paths, so the content Uri is first resolved through the
            // DATA column; an unresolved path skips the scan.
            String realPath = getRealPathFromUri(context, artworkUri);

            if (realPath != null) {
                // Only JPEG and PNG map to a MIME type here; any other compress format is not
                // scanned.
                if (compressFormat == Bitmap.CompressFormat.JPEG) {
                    MediaScannerConnection.scanFile(context, new String[]{realPath}, new String[]{JPEG_MIME_TYPE}, null);
                } else if (compressFormat == Bitmap.CompressFormat.PNG) {
                    MediaScannerConnection.scanFile(context, new String[]{realPath}, new String[]{PNG_MIME_TYPE}, null);
                }
            }
        }
    }
}
