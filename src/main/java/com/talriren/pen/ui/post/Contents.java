/*
 * Keeps an ordered list of post images, each entry recording its source Uri, aspect ratio, EXIF
 * orientation, accumulated rotation and an optional cached thumbnail, and passes the list between
 * components as a Parcelable. The add methods fill a new Content through its static setters. For a
 * local image the Uri is resolved first, with a content Uri for which m_2.S yields null copied
 * into a cache file, and the image is then measured, oriented and thumbnailed. A Content draws
 * itself into a LoadingImageView, turns its thumbnail in quarter steps while keeping orientation
 * and degree in step, and can write a rotated full-size copy.
 */
package com.talriren.pen.ui.post;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.ImageView;

import app.parcel.creators.ModelCreator;
import app.prefs.PenLog;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.widget.LoadingImageView;
import image.ImageUtils;
import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Model Class which is container of image content information.
 */
public class Contents implements Parcelable {
    public static final Creator<Contents> CREATOR = new ModelCreator(0x1A);
    /**
     * Column requested from the gallery provider in getUri; the value in the cursor's first row is
     * used as a file path.
     */
    private static final String COLUMN_THUMB_DATA_PATH = "thumb_data_path";
    private static final String TAG = "com.talriren.pen.ui.post.Contents";
    /**
     * Order matters: addContent and addContents insert at the front, the DalmeVia and edit
     * variants append at the end, and findUri, getContent, removeContent and swapContent all work
     * with these positions.
     */
    private final ArrayList<Content> mContentList = new ArrayList<>();
    /**
     * Edge length handed to ImageUtils.loadThumbnail; zero, as set by the no-argument constructor,
     * skips thumbnail loading, which makes addContent drop every image and return null.
     */
    private final int mThumbnailSize;

    /**
     * A single image entry; only type, Uri, URL, ratio, orientation, thumbnail Uri and rotation
     * survive parceling, while mIndex, mArtworkType and both bitmaps do not, the thumbnail being
     * decoded again from its Uri.
     */
    public static class Content implements Parcelable {
        public static final String TEMP_ARTWORK_THUMBNAIL = "temp_artwork_thumbnail";
        public static final Creator<Content> CREATOR = new ContentCreator();
        public static final int TYPE_UNKNOWN = -1;
        public static final int TYPE_IMAGE = 1;
        public static final int TYPE_EDIT = 3;
        public static final int TYPE_DALMEVIA = 4;
        private static final double RATIO_UNKNOWN = -1.0;
        /**
         * Scaled preview shown by draw for images; each rotation replaces it with a turned copy
         * and recycles the old bitmap.
         */
        private Bitmap mThumbnail;
        /**
         * Temp file holding the current thumbnail, rewritten after every rotation so that a
         * parceled entry reloads the rotated version.
         */
        private Uri mThumbnailUri;
        /**
         * Remote image address for DalmeVia entries; addContentForEdit stores a folder ID here
         * instead.
         */
        private String mUrl;
        private Uri mUri;
        /**
         * Height divided by width, or -1 (RATIO_UNKNOWN) when the image could not be measured.
         */
        private double mRatio = -1.0d;
        /**
         * Starts as TYPE_UNKNOWN, which draw ignores, so an entry shows nothing until a type is
         * set.
         */
        private int mType = -1;
        /**
         * ExifInterface orientation code; the two rotate methods step it through the rotation and
         * mirror cycles.
         */
        private int mOrientation;
        /**
         * Total turn in degrees, always a multiple of 90 from 0 to 270: addContent seeds it from
         * EXIF and each rotate method adds a quarter turn modulo 360.
         */
        private int mRotateDegree;
        /**
         * Set and read only through its accessor pair and not written to the parcel, so it is lost
         * when an entry is parceled.
         */
        private int mArtworkType;
        /**
         * Full-size bitmap built by saveRotatedImage and kept on the object after the call.
         */
        private Bitmap mRotatedBitmap;
        /**
         * Position handed to ImageUtils.saveRotatedImage; -1 means unset, and then
         * saveRotatedImage writes no file.
         */
        private int mIndex = -1;

        public Content() {
        }

        /**
         * Parcel-reading constructor; the int argument is ignored.
         */
        public Content(Parcel parcel, int unused) {
            this(parcel);
        }

        /**
         * Static accessors used by Contents while assembling entries; they read and write the
         * fields directly with no checks.
         */
        public static int getOrientation2(Content content) {
            return content.mOrientation;
        }

        public static int getRotateDegree(Content content) {
            return content.mRotateDegree;
        }

        public static Bitmap getThumbnail(Content content) {
            return content.mThumbnail;
        }

        public static Uri getUri2(Content content) {
            return content.mUri;
        }

        public static void setOrientation2(Content content, int orientation) {
            content.mOrientation = orientation;
        }

        public static void setRatio(Content content, double ratio) {
            content.mRatio = ratio;
        }

        public static void setRotateDegree(Content content, int rotateDegree) {
            content.mRotateDegree = rotateDegree;
        }

        public static void setThumbnail(Content content, Bitmap thumbnail) {
            content.mThumbnail = thumbnail;
        }

        public static void setThumbnailUri(Content content, Uri thumbnailUri) {
            content.mThumbnailUri = thumbnailUri;
        }

        public static void setType(Content content, int type) {
            content.mType = type;
        }

        public static void setUri(Content content, Uri uri) {
            content.mUri = uri;
        }

        public static void setUrl(Content content, String url) {
            content.mUrl = url;
        }

        /**
         * Only TYPE_IMAGE and TYPE_DALMEVIA draw anything. TYPE_EDIT and unknown types leave the
         * view untouched.
         */
        public void draw(final Context context, final LoadingImageView imageView) {
            // Full-resolution decoding happens only inside PostImageFullScreenActivity and only
            // with a Uri; every other image draw shows the thumbnail.
            switch (mType) {
                case TYPE_IMAGE:
                    if (context instanceof PostImageFullScreenActivity
                            && mUri != null) {
                        try {
                            // Decodes the whole original, then ImageUtils.applyExifOrientation
                            // turns it by mOrientation so it matches the already oriented
                            // thumbnail.
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), mUri);
                            if (bitmap != null) {
                                imageView.setImageBitmap(ImageUtils.applyExifOrientation(bitmap, mOrientation));
                            }

                            // Returns even when decoding yields null, leaving the view as it was;
                            // only an IOException falls through to the thumbnail.
                            return;
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    imageView.setImageBitmap(mThumbnail);

                    break;
                case TYPE_DALMEVIA:
                    // Loaded from mUrl and scaled to fit, with null passed for the third argument.
                    imageView.loadImageSimple(context, mUrl, null, ImageView.ScaleType.FIT_CENTER);

                    break;
                default:
                    //do nothing
            }
        }

        /**
         * Turns the entry a quarter turn clockwise, e.g. a degree of 270 becomes (270 + 90) % 360
         * = 0. Requires a non-null mThumbnail, since its width and height are read below.
         */
        public void rotateClockwise() {
            mRotateDegree = (mRotateDegree + 90) % 360;

            // Rotations cycle NORMAL, ROTATE_90, ROTATE_180, ROTATE_270, then UNDEFINED; mirrored
            // codes cycle FLIP_VERTICAL, TRANSPOSE, FLIP_HORIZONTAL, TRANSVERSE and back; any
            // other code, UNDEFINED included, becomes ROTATE_90.
            switch (mOrientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    mOrientation = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    mOrientation = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    mOrientation = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    mOrientation = ExifInterface.ORIENTATION_UNDEFINED;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    mOrientation = ExifInterface.ORIENTATION_TRANSPOSE;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    mOrientation = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    mOrientation = ExifInterface.ORIENTATION_FLIP_VERTICAL;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    mOrientation = ExifInterface.ORIENTATION_TRANSVERSE;
                    break;
                default:
                    mOrientation = ExifInterface.ORIENTATION_ROTATE_90;
            }

            Bitmap srcBitmap = mThumbnail;
            Matrix matrix = new Matrix();
            matrix.setRotate(90f);
            // Builds a turned copy with filtering; for a 90-degree turn the result's width and
            // height are swapped, e.g. 200x100 becomes 100x200.
            mThumbnail = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            // Writes the turned thumbnail to a temp file so the parceled thumbnail Uri points at
            // the rotated version.
            mThumbnailUri = ImageUtils.saveTempThumbnail(PenUpApp.instance.getApplicationContext(), mThumbnail);

            // createBitmap may return its source unchanged, so only a distinct old bitmap is
            // recycled, never the one just assigned.
            if (srcBitmap != mThumbnail) {
                srcBitmap.recycle();
            }
        }

        public void rotateCounterClockwise() {
            // Adding 270 modulo 360 turns back a quarter without going negative: 0 becomes 270 and
            // 90 becomes 0.
            mRotateDegree = (mRotateDegree + 270) % 360;

            // Runs the clockwise cycles in reverse, so ROTATE_90 goes to UNDEFINED and TRANSPOSE
            // goes to FLIP_VERTICAL; unlisted codes, UNDEFINED included, become ROTATE_270.
            switch (mOrientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    mOrientation = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    mOrientation = ExifInterface.ORIENTATION_UNDEFINED;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    mOrientation = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    mOrientation = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case ExifInterface.ORIENTATION_FLIP_HORIZONTAL:
                    mOrientation = ExifInterface.ORIENTATION_TRANSPOSE;
                    break;
                case ExifInterface.ORIENTATION_TRANSVERSE:
                    mOrientation = ExifInterface.ORIENTATION_FLIP_HORIZONTAL;
                    break;
                case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                    mOrientation = ExifInterface.ORIENTATION_TRANSVERSE;
                    break;
                case ExifInterface.ORIENTATION_TRANSPOSE:
                    mOrientation = ExifInterface.ORIENTATION_FLIP_VERTICAL;
                    break;
                default:
                    mOrientation = ExifInterface.ORIENTATION_ROTATE_270;
            }

            Bitmap srcBitmap = mThumbnail;
            Matrix matrix = new Matrix();
            // Same steps as in rotateClockwise, with a 270-degree matrix instead of 90.
            matrix.setRotate(270f);
            mThumbnail = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            mThumbnailUri = ImageUtils.saveTempThumbnail(PenUpApp.instance.getApplicationContext(), mThumbnail);

            if (srcBitmap != mThumbnail) {
                srcBitmap.recycle();
            }
        }

        /**
         * Decodes and turns the original only when mRotateDegree is nonzero; with zero rotation it
         * saves whatever mRotatedBitmap already holds, and returns null when that is null, when
         * mIndex is -1 or when saving throws.
         */
        public Uri saveRotatedImage() {
            if (mRotateDegree != 0) {
                // The File is built from the string m_2.S returns for mUri, and default options
                // decode it at full size with no sampling.
                File file = new File(m_2.S(PenUpApp.instance.getApplicationContext(), mUri));
                BitmapFactory.Options options = new BitmapFactory.Options();
                mRotatedBitmap = ImageUtils.rotateBitmap(mRotatedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options), mRotateDegree);
            }

            if (mRotatedBitmap != null) {
                if (mIndex != -1) {
                    try {
                        return ImageUtils.saveRotatedImage(mRotatedBitmap, mIndex);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            return null;
        }

        public void setIndex(int index) {
            mIndex = index;
        }

        public double getRatio() {
            return mRatio;
        }

        public void setOrientation(int orientation) {
            mOrientation = orientation;
        }

        public int getOrientation() {
            return mOrientation;
        }

        public int getType() {
            return mType;
        }

        public Uri getUri() {
            return mUri;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them; changing one side
         * without the other shifts every later field.
         */
        private Content(Parcel parcel) {
            mType = parcel.readInt();
            mUri = parcel.readParcelable(null);
            mUrl = parcel.readString();
            mRatio = parcel.readDouble();
            mOrientation = parcel.readInt();
            mThumbnailUri = parcel.readParcelable(null);
            mRotateDegree = parcel.readInt();

            // Only the thumbnail Uri crosses the parcel, so the bitmap is decoded again here; on
            // IOException mThumbnail stays null.
            if (mThumbnailUri != null) {
                try {
                    mThumbnail = MediaStore.Images.Media.getBitmap(PenUpApp.instance.getApplicationContext().getContentResolver(), mThumbnailUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order here must match the private Content(Parcel) constructor field for field.
            dest.writeInt(mType);
            dest.writeParcelable(mUri, flags);
            dest.writeString(mUrl);
            dest.writeDouble(mRatio);
            dest.writeInt(mOrientation);
            dest.writeParcelable(mThumbnailUri, flags);
            dest.writeInt(mRotateDegree);
        }

        public void setArtworkType(int type) {
            mArtworkType = type;
        }

        public int getArtworkType() {
            return mArtworkType;
        }
    }

    public Contents() {
        this(0);
    }

    public Contents(int thumbnailSize) {
        mThumbnailSize = thumbnailSize;
    }

    /**
     * Reads the thumbnail size first and then the entries through Content.CREATOR, mirroring
     * writeToParcel.
     */
    private Contents(Parcel in) {
        mThumbnailSize = in.readInt();
        in.readTypedList(mContentList, Content.CREATOR);
    }

    /**
     * Parcel-reading constructor; the int argument is ignored.
     */
    public Contents(Parcel in, int unused) {
        this(in);
    }

    /**
     * Add cntent to content list.
     *
     * @param context of the resource.
     * @param fileUri Uri to be converted to Content.
     *
     * @return the image content.
     */
    public Content addContent(final Context context, final Uri fileUri) {
        // Type 1 is TYPE_IMAGE. The Uri is resolved before ratio and orientation are read, so both
        // come from the resolved, possibly copied, file.
        Content content = new Content();
        Content.setType(content, 1);
        Content.setUri(content, getUri(context, fileUri));
        Content.setRatio(content, getRatio(context, Content.getUri2(content)));
        Content.setOrientation2(content, ImageUtils.getExifOrientation(context, Content.getUri2(content)));

        // Only pure rotations seed mRotateDegree, which starts at 0: EXIF ROTATE_180 gives 180,
        // while mirrored or undefined codes leave 0.
        switch (Content.getOrientation2(content)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                Content.setRotateDegree(content, Content.getRotateDegree(content) + 90);
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                Content.setRotateDegree(content, Content.getRotateDegree(content) + 180);
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                Content.setRotateDegree(content, Content.getRotateDegree(content) + 270);
                break;
            default:
                //do nothing
        }

        // The thumbnail is loaded already turned by the EXIF orientation and is also saved to a
        // temp file so it can be restored after parceling.
        if (mThumbnailSize > 0) {
            Content.setThumbnail(content, ImageUtils.loadThumbnail(context, Content.getUri2(content), mThumbnailSize, 0, Content.getOrientation2(content)));
            Content.setThumbnailUri(content, ImageUtils.saveTempThumbnail(context, Content.getThumbnail(content)));
        }

        // An image that got no thumbnail is not added at all; a successful one is placed at index
        // 0, ahead of earlier images.
        if (Content.getThumbnail(content) == null) {
            return null;
        } else {
            mContentList.add(0, content);
            return content;
        }
    }

    /**
     * Add cntent to content list for art filter.
     *
     * @param context of the resource.
     * @param url     of the Content.
     * @param data    Uri to be converted to Content.
     *
     * @return the art filter content.
     */
    public Content addContentForDalmeVia(final Context context, final String url, final Uri data) {
        // DalmeVia entries get no thumbnail, orientation or rotation; draw loads them from the
        // URL, and they are appended at the end.
        Content content = new Content();
        // 4 is TYPE_DALMEVIA.
        Content.setType(content, 4);
        Content.setUrl(content, url);
        Content.setUri(content, getUri(context, data));
        Content.setRatio(content, getRatio(context, Content.getUri2(content)));
        mContentList.add(content);
        return content;
    }

    /**
     * Add image to content for edit.
     *
     * @param folderId Folder ID.
     * @param ratio    Ratio of the content.
     */
    public void addContentForEdit(final String folderId, final double ratio) {
        // Type 3 is TYPE_EDIT; the folder ID sits in the URL field and the ratio is stored as
        // given, with no Uri or thumbnail, so draw shows nothing for it.
        Content content = new Content();
        Content.setType(content, 3);
        Content.setUrl(content, folderId);
        Content.setRatio(content, ratio);
        mContentList.add(content);
    }

    /**
     * Add contents to mContentList.
     *
     * @param contents Content list.
     */
    public void addContents(final ArrayList<Content> contents) {
        // The batch is inserted at the front in its own order, ahead of the existing entries.
        mContentList.addAll(0, contents);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Finds the uri value in content list.
     *
     * @param uriVal Uri to be find
     *
     * @return the index of the found uri. If not found returns -1;
     */
    public int findUri(Uri uriVal) {
        // Linear scan that stops at the first match; entries with a null Uri are skipped, and a
        // null argument never matches.
        int result = -1;

        for (int i = 0; i < mContentList.size(); i++) {
            Content content = mContentList.get(i);

            if (Content.getUri2(content) != null && Content.getUri2(content).equals(uriVal)) {
                result = i;
                break;
            }
        }

        return result;
    }

    /**
     * Returns Content object of at Position.
     *
     * @param position index of list
     *
     * @return content object
     */
    public Content getContent(final int position) {
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return mContentList.get(position);
    }

    /**
     * Returns the backing list itself, so changes made through it alter this object.
     */
    public ArrayList<Content> getContentList() {
        return mContentList;
    }

    /**
     * Returns size of the list.
     *
     * @return size of the list
     */
    public int getCount() {
        return mContentList.size();
    }

    /**
     * Returns aspect ratio of the source image.
     *
     * @param context of the resource.
     * @param uriVal  Uri to be find.
     *
     * @return aspect ratio as double, if it does not be found return RATIO_UNKNOWN
     */
    private double getRatio(final Context context, final Uri uriVal) {
        // Example: a file 1000 wide and 500 tall gives 500 / 1000.0 = 0.5. A null Uri or any
        // scheme other than content or file gives RATIO_UNKNOWN.
        double ratio = Content.RATIO_UNKNOWN;
        Uri uri = uriVal;

        if (uri != null) {
            String scheme = uri.getScheme();
            if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                ratio = ImageUtils.getImageAspectRatio(context, uriVal);
            } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                String pathVal = uri.getPath();
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Reads only the header dimensions, so no pixel memory is allocated.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(pathVal, options);
                // A file that cannot be decoded leaves the sizes at zero or below, and the ratio
                // stays unknown.
                if (options.outWidth > 0 && options.outHeight > 0) {
                    ratio = options.outHeight / (double) options.outWidth;
                }
            }
        }

        return ratio;
    }

    /**
     * Returns Uri of the source image.
     *
     * @param context of the resource.
     * @param uri     Uri to be find
     *
     * @return Uri of the source image, If not should returns source image Uri.
     */
    private Uri getUri(final Context context, final Uri uri) {
        if (uri == null) {
            return null;
        }

        Uri realUri = uri;

        // For this gallery provider's /sns/item/ Uris, the first row's thumb_data_path value
        // becomes a file Uri; any exception, such as reading an empty cursor, keeps the original
        // Uri.
        if ("com.sec.android.gallery3d.provider".equals(uri.getHost())) {
            if (uri.getPath() != null && uri.getPath().startsWith("/sns/item/")) {
                try {
                    File file = null;
                    try (Cursor cursor = context.getContentResolver().query(uri, new String[]{COLUMN_THUMB_DATA_PATH}, null, null, null)) {
                        if (cursor != null) {
                            cursor.moveToNext();
                            file = new File(cursor.getString(0));
                            realUri = Uri.fromFile(file);
                        }
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        }

        // A content Uri for which m_2.S yields null is copied byte for byte into a temp file
        // prefixed post in the external cache directory, and that file's Uri is returned instead.
        if (ContentResolver.SCHEME_CONTENT.equals(realUri.getScheme())) {
            String pathVal = m_2.S(context, uri);

            if (pathVal == null) {
                // Each exit path below closes the input stream; any failed step logs and leaves
                // realUri as it was.
                InputStream in = null;

                try {
                    in = context.getContentResolver().openInputStream(uri);
                } catch (FileNotFoundException exception) {
                    PenLog.logErrorTrace("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, exception.getMessage(), exception);
                }

                if (in != null) {
                    OutputStream out = null;
                    File cacheDir = context.getExternalCacheDir();

                    if (cacheDir != null) {
                        // A missing cache directory that cannot be created ends the copy with the
                        // original Uri.
                        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
                            PenLog.logError("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, "Failed to make directory for cache");
                            try {
                                in.close();
                            } catch (IOException exception) {
                                PenLog.logErrorTrace("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, exception.getMessage(), exception);
                            }
                        } else {
                            File tempFile = null;

                            try {
                                tempFile = File.createTempFile("post", "", cacheDir);
                            } catch (IOException exception) {
                                PenLog.logErrorTrace("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, exception.getMessage(), exception);
                            }

                            if (tempFile != null) {
                                try {
                                    out = new FileOutputStream(tempFile);
                                } catch (FileNotFoundException exception) {
                                    PenLog.logErrorTrace("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, exception.getMessage(), exception);
                                }

                                if (out != null) {
                                    boolean failed = false;

                                    // Copies in 2048-byte chunks until read returns -1 at the end
                                    // of the stream.
                                    byte[] buf = new byte[2048];
                                    int len = 0;

                                    try {
                                        while ((len = in.read(buf)) != -1) {
                                            out.write(buf, 0, len);
                                        }
                                    } catch (IOException exception) {
                                        PenLog.logErrorTrace("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, exception.getMessage(), exception);
                                        failed = true;
                                    } finally {
                                        // Both streams are closed even after a copy error, and a
                                        // failed close also counts as a failure.
                                        try {
                                            in.close();
                                        } catch (IOException exception) {
                                            PenLog.logErrorTrace("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, exception.getMessage(), exception);
                                            failed = true;
                                        }

                                        try {
                                            out.close();
                                        } catch (IOException exception) {
                                            PenLog.logErrorTrace("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, exception.getMessage(), exception);
                                            failed = true;
                                        }

                                        // a failed copy or close keeps the source uri
                                        if (failed) {
                                            return realUri;
                                        }
                                    }

                                    // Reached only after a clean copy, since the finally block
                                    // returns early on failure.
                                    if (!failed) {
                                        realUri = Uri.fromFile(tempFile);
                                    }
                                } else {
                                    try {
                                        in.close();
                                    } catch (IOException exception) {
                                        PenLog.logErrorTrace("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, exception.getMessage(), exception);
                                    }
                                }
                            } else {
                                try {
                                    in.close();
                                } catch (IOException exception) {
                                    PenLog.logErrorTrace("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, exception.getMessage(), exception);
                                }
                            }
                        }
                    } else {
                        try {
                            in.close();
                        } catch (IOException exception) {
                            PenLog.logErrorTrace("kotlin.jvm.internal.m", PLog.LogCategory.COMMON, exception.getMessage(), exception);
                        }
                    }
                }
            }
        }

        // A file Uri, or a content Uri for which m_2.S gives a non-null value, comes back
        // unchanged.
        return realUri;
    }

    /**
     * Remove the content from the list.
     *
     * @param index its need to be removed
     *
     * @return a removed Content object.
     */
    public Content removeContent(final int index) {
        // Removes by index and shifts every later entry down by one, so stored positions beyond it
        // go stale.
        return mContentList.remove(index);
    }

    /**
     * Swap the element of the list.
     *
     * @param a index to swap
     * @param b index to swap
     */
    public void swapContent(final int a, final int b) {
        // Throws IndexOutOfBoundsException when either index is out of range.
        Collections.swap(mContentList, a, b);
    }

    /**
     * Check the type of the uri that convert Bitmap.
     *
     * @param context of the resource.
     * @param uri     Uri to be validate.
     *
     * @return true if the uri is valid Bitmap that converted from.
     *         false otherwise.
     */
    public static boolean checkImageType(final Context context, final Uri uri) {
        // A null Uri, a missing file or an undecodable header leaves mimeType null, and the result
        // is false.
        String mimeType = null;

        try {
            ParcelFileDescriptor descriptor = null;

            if (uri != null) {
                descriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            }

            if (descriptor != null) {
                BitmapFactory.Options opt = new BitmapFactory.Options();
                // Decodes bounds only, which still fills outMimeType without loading pixels.
                opt.inJustDecodeBounds = true;
                BitmapFactory.decodeFileDescriptor(descriptor.getFileDescriptor(), null, opt);
                mimeType = opt.outMimeType;

                try {
                    descriptor.close();
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            }
        } catch (FileNotFoundException exception) {
            PenLog.logErrorTrace(TAG, PLog.LogCategory.IO, exception.getMessage(), exception);
        }

        if (mimeType != null) {
            String[] imageMimeTypes = AppUtils.imageMimeTypes;

            // only the first three supported types are compared
            for (int i = 0; i < 3; i++) {
                if (imageMimeTypes[i].equals(mimeType)) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the private Contents(Parcel) constructor; each entry is written through
        // its own writeToParcel.
        dest.writeInt(mThumbnailSize);
        dest.writeTypedList(mContentList);
    }
}
