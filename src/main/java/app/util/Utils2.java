package app.util;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.content.Context;
import android.database.Cursor;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.format.DateFormat;
import android.text.format.DateUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.model.DraftItem;

import app.prefs.PreferenceStores;
import app.prefs.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared static helpers: the null and equality checks that compiled Kotlin calls, storage
 * permission requests, draft folders, bitmap files and time formats.
 */
public abstract class Utils2 {
    public static final int ZERO_LIMIT = 0;

    /** The pen classes of the extended pen list, in pen-index order; the eraser is last. */
    public static final String[] BRUSH_CLASS_NAMES = {
            "com.samsung.android.sdk.pen.pen.preload.WaterColorBrush",
            "com.samsung.android.sdk.pen.pen.preload.OilBrush3",
            "com.samsung.android.sdk.pen.pen.preload.BrushPen",
            "com.samsung.android.sdk.pen.pen.preload.Pencil3",
            "com.samsung.android.sdk.pen.pen.preload.ColoredPencil",
            "com.samsung.android.sdk.pen.pen.preload.Smudge",
            "com.samsung.android.sdk.pen.pen.preload.AirBrushPen",
            "com.samsung.android.sdk.pen.pen.preload.Marker2",
            "com.samsung.android.sdk.pen.pen.preload.Crayon2",
            "com.samsung.android.sdk.pen.pen.preload.FountainPen",
            "com.samsung.android.sdk.pen.pen.preload.ObliquePen",
            "com.samsung.android.sdk.pen.pen.preload.Eraser"};

    /** The basic pen list: the extended one without the colored pencil. */
    public static final String[] BRUSH_CLASS_NAMES_ALT = {
            "com.samsung.android.sdk.pen.pen.preload.WaterColorBrush",
            "com.samsung.android.sdk.pen.pen.preload.OilBrush3",
            "com.samsung.android.sdk.pen.pen.preload.BrushPen",
            "com.samsung.android.sdk.pen.pen.preload.Pencil3",
            "com.samsung.android.sdk.pen.pen.preload.Smudge",
            "com.samsung.android.sdk.pen.pen.preload.AirBrushPen",
            "com.samsung.android.sdk.pen.pen.preload.Marker2",
            "com.samsung.android.sdk.pen.pen.preload.Crayon2",
            "com.samsung.android.sdk.pen.pen.preload.FountainPen",
            "com.samsung.android.sdk.pen.pen.preload.ObliquePen",
            "com.samsung.android.sdk.pen.pen.preload.Eraser"};

    /** The live drawing pen icons, in BRUSH_CLASS_NAMES order (the eraser shows its own icon). */
    public static final int[] BRUSH_ICON_IDS = {
            R.drawable.category_watercolor_body, R.drawable.category_oil_paint_body, R.drawable.category_calligraphy_body,
            R.drawable.category_pencil_body, R.drawable.category_crayon_body, R.drawable.category_pattern,
            R.drawable.category_air_brush_body, R.drawable.category_marker_body, R.drawable.category_crayon_body,
            R.drawable.category_basic_fountain_body, R.drawable.category_basic_calligraphy_body, R.drawable.category_pattern};

    /** The colour area drawn over each pen icon, tinted with the stroke colour; same order. */
    public static final int[] BRUSH_COLOR_AREA_IDS = {
            R.drawable.category_watercolor_color, R.drawable.category_oil_paint_color, R.drawable.category_calligraphy_color,
            R.drawable.category_pencil_color, R.drawable.category_crayon_color, R.drawable.category_pattern,
            R.drawable.category_air_brush_color, R.drawable.category_marker_color, R.drawable.category_crayon_color,
            R.drawable.category_basic_fountain_color_unselected, R.drawable.category_basic_calligraphy_color_unselected, R.drawable.category_pattern};

    private static final String KEY_STORAGE_PERMISSION_REQUESTED = "KEY_IS_STORAGE_PERMISSION_REQUESTED";

    private static final String[] STORAGE_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void requireNotNullMessage(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void throwUninitialized(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }

    public static boolean equalsNullSafe(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static boolean floatEquals(Float first, float second) {
        return Intrinsics.areEqual(first, second);
    }

    public static int compareInts(int first, int second) {
        return Intrinsics.compare(first, second);
    }

    public static boolean hasStoragePermission(Context context) {
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Asks again while the system still offers the request. Returns true when it no longer does
     * (the user chose not to be asked), so the caller shows the way to the settings instead.
     */
    public static boolean checkOrRequestStoragePermission(Activity activity, int requestCode) {
        for (String permission : STORAGE_PERMISSIONS) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, requestCode);
                return false;
            }
        }
        return true;
    }

    /** True until the storage permission has been asked for once. */
    public static boolean isStoragePermissionFirstRun() {
        return !PreferenceStores.preferences.getBoolean(KEY_STORAGE_PERMISSION_REQUESTED, false);
    }

    public static void requestStoragePermissionFirstRun(Activity activity, int requestCode) {
        PreferenceStores.preferences.putBoolean(KEY_STORAGE_PERMISSION_REQUESTED, true);
        ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, requestCode);
    }

    /** The folder parent/folder/pageId, created when missing; null when it can't be made. */
    public static File getSubDirectory(String parent, String folder, String pageId) {
        if (parent == null || folder == null || pageId == null) {
            return null;
        }
        File dir = new File(parent + File.separator + folder + File.separator + pageId);
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /** The folder of one page's draft files: internal files / artist / location / page. */
    public static File ensureDirectory(String artistId, String locationName, String pageId) {
        if (artistId == null) {
            return null;
        }
        return getSubDirectory(StoragePaths.internalFilesDir + File.separator + artistId, locationName, pageId);
    }

    /** The path ensureDirectory makes for these names, without creating the folder. */
    public static String buildDirPath(String artistId, String locationName, String pageId) {
        return StoragePaths.internalFilesDir + File.separator + artistId + File.separator + locationName + File.separator + pageId;
    }

    /** A file name (with its leading slash) in the external cache folder. */
    public static String buildCachePath(String fileName) {
        return StoragePaths.externalCacheDir + fileName;
    }

    /** The original artwork a remix draft was started from, as stored with the draft; null for none. */
    public static String getRemixOriginalArtworkId(DraftItem draftItem) {
        if (draftItem == null || draftItem.getId() == null) {
            return null;
        }
        try (Cursor cursor = PenUpApp.instance.getApplicationContext().getContentResolver().query(PenupDraftsProvider.CONTENT_URI,
                new String[]{"remix_drawing_original_artwork_id"}, "draft_page_id = ?", new String[]{draftItem.getId()}, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndex("remix_drawing_original_artwork_id"));
        }
    }

    /** Creates the notification channel group once; its name is the group's string. */
    public static void ensureChannelGroup(Context context, String groupId) {
        NotificationManager manager = getNotificationManager(context);
        if (manager.getNotificationChannelGroup(groupId) == null) {
            manager.createNotificationChannelGroup(new NotificationChannelGroup(groupId, context.getString(channelGroupName(groupId))));
        }
    }

    /**
     * Creates the channel once, in its group: the social activity channels, the artwork ones, the
     * upload and download progress (quiet) and the rest.
     */
    public static void ensureNotificationChannel(Context context, String channelId) {
        NotificationManager manager = getNotificationManager(context);
        if (manager.getNotificationChannel(channelId) != null) {
            return;
        }
        String groupId;
        int nameId;
        int importance = NotificationManager.IMPORTANCE_DEFAULT;
        switch (channelId) {
            case "NEW_FOLLOWERS_CHANNEL_ID":
                groupId = "ACTIVITIES_GROUP_ID";
                nameId = R.string.helpers_channel_new_followers;
                break;
            case "NEW_MENTION_CHANNEL_ID":
                groupId = "ACTIVITIES_GROUP_ID";
                nameId = R.string.helpers_channel_new_mention;
                break;
            case "NEW_FANBOOK_COMMENTS_CHANNEL_ID":
                groupId = "ACTIVITIES_GROUP_ID";
                nameId = R.string.helpers_channel_new_fanbook_comments;
                break;
            case "COMMENTS_CHANNEL_ID":
                groupId = "ACTIVITIES_GROUP_ID";
                nameId = R.string.helpers_channel_comments;
                break;
            case "ADDED_TO_FAVORITES_CHANNEL_ID":
                groupId = "ARTWORKS_GROUP_ID";
                nameId = R.string.helpers_channel_added_to_favorites;
                break;
            case "REPOSTED_CHANNEL_ID":
                groupId = "ARTWORKS_GROUP_ID";
                nameId = R.string.helpers_channel_reposted;
                break;
            case "NEW_REMIX_CHANNEL_ID":
                groupId = "ARTWORKS_GROUP_ID";
                nameId = R.string.helpers_channel_new_remix;
                break;
            case "UPLOADS_CHANNEL_ID":
                groupId = "PROGRESS_GROUP_ID";
                nameId = R.string.helpers_channel_uploads;
                importance = NotificationManager.IMPORTANCE_LOW;
                break;
            case "DOWNLOADS_CHANNEL_ID":
                groupId = "PROGRESS_GROUP_ID";
                nameId = R.string.helpers_channel_downloads;
                importance = NotificationManager.IMPORTANCE_LOW;
                break;
            default:
                groupId = "OTHER_NOTIFICATION_GROUP_ID";
                nameId = R.string.helpers_channel_other;
                break;
        }
        ensureChannelGroup(context, groupId);
        NotificationChannel channel = new NotificationChannel(channelId, context.getString(nameId), importance);
        channel.setGroup(groupId);
        manager.createNotificationChannel(channel);
    }

    private static int channelGroupName(String groupId) {
        switch (groupId) {
            case "ACTIVITIES_GROUP_ID":
                return R.string.helpers_channel_group_activities;
            case "ARTWORKS_GROUP_ID":
                return R.string.helpers_channel_group_artworks;
            case "PROGRESS_GROUP_ID":
                return R.string.helpers_channel_group_progress;
            default:
                return R.string.helpers_channel_group_other;
        }
    }

    /** Creates the parent folders of the file; null when they can't be made. */
    public static String ensureFilePath(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return null;
        }
        return file.getPath();
    }

    public static void deleteFile(String path) {
        if (path != null) {
            File file = new File(path);
            if (file.exists() && !file.delete()) {
                file.deleteOnExit();
            }
        }
    }

    public static boolean saveBitmap(Bitmap.CompressFormat format, Bitmap bitmap, String path) {
        if (bitmap == null || path == null || ensureFilePath(new File(path)) == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Decode options that sample the image down by powers of two until its longer side fits maxSize. */
    public static BitmapFactory.Options getDecodeOptions(int maxSize, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int longerSide = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        while (maxSize > 0 && longerSide / sampleSize > maxSize) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return options;
    }

    /** The clockwise rotation the file's EXIF orientation asks for, in degrees; 0 when it has none. */
    public static float getExifRotation(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90.0f;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180.0f;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270.0f;
                default:
                    return 0.0f;
            }
        } catch (IOException e) {
            return 0.0f;
        }
    }

    /** The image file sampled down to the screen's longer side; null when it can't be decoded. */
    public static Bitmap decodeBitmap(Context context, String path) {
        if (path == null) {
            return null;
        }
        int maxSize = Math.max(context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
        return BitmapFactory.decodeFile(path, getDecodeOptions(maxSize, path));
    }

    /** As decodeBitmap, turned upright by the file's EXIF orientation. */
    public static Bitmap decodeRotatedBitmap(Context context, String path) {
        Bitmap bitmap = decodeBitmap(context, path);
        float rotation = path == null ? 0.0f : getExifRotation(path);
        if (bitmap == null || rotation == 0.0f) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** "m:ss", or "h:mm:ss" in the long format used for an hour or more. */
    public static String formatSeconds(int seconds, boolean longFormat) {
        if (longFormat) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%d:%02d", seconds / 60, seconds % 60);
    }

    /** "mm:ss", with the hours in front from one hour on. */
    public static String formatSecondsLong(long seconds) {
        if (seconds >= 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String transMillisToTimeFormatForTimelapsePreview(long seconds) {
        return formatSecondsLong(seconds);
    }

    public static String formatDate(Context context, Date date) {
        return DateFormat.getMediumDateFormat(context).format(date);
    }

    /** "5 minutes ago" and the like for the last week, the date after that. */
    public static String formatRelativeDate(Context context, Date date) {
        long time = date.getTime();
        if (System.currentTimeMillis() - time >= DateUtils.WEEK_IN_MILLIS) {
            return formatDate(context, date);
        }
        return DateUtils.getRelativeTimeSpanString(time, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }
}
