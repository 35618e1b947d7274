/*
 * Collects the state of a post being composed and turns it into a PostArtworkItem for upload: the
 * mode, chosen category and collection, challenge, dalme-via source, and the picked images in
 * contents. Mode 1 is a new post, 13 a multi posting and 3 an edit; getPostMode folds 13 into 1,
 * and createArtworkItem uses it to pick the item class. For a multi posting, each picked image
 * goes through saveRotatedImage and resizeImageUri. mergeImages then stacks the results
 * vertically, and saveBitmapToFile writes them out as one JPEG. handleShareIntent hands incoming
 * share intents to a background ArtworkParseTask.
 */
package com.talriren.pen.ui.post;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import app.prefs.PenLog;
import app.prefs.StoragePaths;
import com.talriren.pen.common.tools.PLog;
import image.ImageUtils;
import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.model.CategoryItem;
import com.talriren.pen.model.CollectionItem;
import com.talriren.pen.model.PostArtworkItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;

import androidx.fragment.app.FragmentActivity;

public final class PostArtworkHelper {
    public static final int DEFAULT_MODE = 0;
    public final Context context;
    public Contents contents;
    /**
     * Read only in edit mode, where its multi-posting flag is copied onto the item, so it must be
     * non-null then.
     */
    public ArtworkItem artwork;
    /**
     * 1 new post, 3 edit, 13 multi posting; DEFAULT_MODE 0 or any other value makes getPostMode
     * throw.
     */
    public int mode;
    public boolean isDalmeVia;
    public String dalmeViaId;
    public String dalmeViaPreviewUrl;
    public Uri dalmeViaDownloadedUri;
    public String originArtworkId;
    public String categoryId;
    public String categoryName;
    public String collectionId;
    public String collectionName;
    public String challengeId;
    public String challengeTitle;
    public boolean isChallenge;
    public String artworkId;
    public String artworkType;
    public String mentionText;
    public String subtitle;
    /**
     * Aspect ratio of the last merged multi-posting image. It is kept across calls, so a failed
     * merge passes on the previous value, which is 0.0 before any merge.
     */
    public double ratio;

    public PostArtworkHelper(FragmentActivity activity) {
        this.context = activity;
        contents = new Contents();
    }

    /** Maps the mode to the post type used to build the item:
     *  1 (also for mode 13) or 3 for editing.
     */
    public final int getPostMode() {
        // Mode 13 maps to 1, so a multi posting builds the same item class as a new post.
        switch (mode) {
            case 1:
            case 13:
                return 1;
            case 3:
                return 3;
            default:
                throw new IllegalStateException();
        }
    }

    public final boolean isEditMode() {
        return mode == 3;
    }

    /** A new or shared post needs a signed-in account; an edit starts from the artist's own artwork. */
    public final boolean shouldWarn() {
        return !isEditMode();
    }

    public final boolean isMultiPosting() {
        return mode == 13;
    }

    /** Merge multi posting images into one image.
     */
    public static Uri mergeImages(Context context, ArrayList<Uri> uriList) throws IOException {
        // measure each height and  merge them to one Bitmap image
        int mergedHeight = 0;
        // Starting at MIN_VALUE lets the first measured width always become the maximum.
        int maxWidth=Integer.MIN_VALUE;
        int[] heights = new int[uriList.size()];
        int[] widths = new int[uriList.size()];
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; the same
        // options object is reused for every file.
        options.inJustDecodeBounds=true;

        ParcelFileDescriptor pfd = null;
        for(int i=0; i < uriList.size(); i++) {
            try {
                pfd = context.getContentResolver().openFileDescriptor(uriList.get(i),"r");
                if(pfd != null) {
                    BitmapFactory.decodeFileDescriptor(pfd.getFileDescriptor(),null,options);
                }
            } catch (FileNotFoundException e) {
                PenLog.logError("com.talriren.pen.ui.post.i", PLog.LogCategory.IO,"File not found!");
                e.printStackTrace();
            } finally{
                if(pfd!=null) {
                    try {
                        pfd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            heights[i] = options.outHeight;
            widths[i]=options.outWidth;
            if(maxWidth < options.outWidth)
                maxWidth = options.outWidth;
        }
        // The strip width is the widest image capped at 800 px; narrower images are scaled up to
        // it.
        if(maxWidth > 800)
            maxWidth = 800;

        ArrayList<Bitmap> bitmaps = new ArrayList<>();

        // From here the shared options decode full pixels, and only the stream fallback below uses
        // them.
        options.inJustDecodeBounds = false;
        // scale each bitmap to the capped width, keeping its original ratio
        for(int i=0; i<uriList.size(); i++) {
            // The stream is read only when the file-descriptor decode yields no bitmap;
            // try-with-resources closes it either way.
            try (InputStream ins = context.getContentResolver().openInputStream(uriList.get(i))) {
                pfd = context.getContentResolver().openFileDescriptor(uriList.get(i),"r");


                // The target height keeps the aspect ratio at the strip width, multiplying before
                // dividing: 1600×1200 at width 800 gives 1200*800/1600 = 600, and 400×300 gives
                // 300*800/400 = 600 as well.
                Bitmap argbBitmap = null;
                // decode into ARGB_8888 bitmap
                int reqHeight = heights[i] * maxWidth/widths[i];

                // First attempt: measure again through the descriptor, decode with the sample size
                // computed for the target, then scale to exactly maxWidth by reqHeight.
                if (pfd != null)
                {
                    FileDescriptor fd = pfd.getFileDescriptor();
                    BitmapFactory.Options fdOptions = new BitmapFactory.Options();
                    fdOptions.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(fd, null, fdOptions);
                    fdOptions.inSampleSize = ImageUtils.calculateInSampleSize(fdOptions, maxWidth, reqHeight);
                    fdOptions.inJustDecodeBounds = false;
                    Bitmap decoded = BitmapFactory.decodeFileDescriptor(fd, null, fdOptions);

                    // Passing false as the filter flag scales without bilinear filtering.
                    if (decoded != null)
                        argbBitmap = Bitmap.createScaledBitmap(decoded, maxWidth, reqHeight, false);
                }
                // Fallback decodes from the stream; the shared options get this image's recorded
                // bounds back before being passed to calculateInSampleSize.
                if (argbBitmap == null)
                {
                    options.outWidth = widths[i];
                    options.outHeight = heights[i];
                    options.inSampleSize = ImageUtils.calculateInSampleSize(options,maxWidth,reqHeight);
                    argbBitmap = BitmapFactory.decodeStream(ins,null,options);

                    if (argbBitmap != null)
                        argbBitmap = Bitmap.createScaledBitmap(argbBitmap, maxWidth, reqHeight, false);

                }

                // An image that fails both ways is left out and adds nothing to the merged height.
                if (argbBitmap != null)
                {
                    bitmaps.add(argbBitmap);
                    mergedHeight += argbBitmap.getHeight();
                }
            }catch (FileNotFoundException e) {
                PenLog.logError("com.talriren.pen.ui.post.i", PLog.LogCategory.IO,"File not found!");
                e.printStackTrace();
            } finally{
                if(pfd!=null) {
                    try {
                        pfd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The canvas height is the sum of the heights of the bitmaps decoded in the loop above.
        Bitmap mergedImage = Bitmap.createBitmap(maxWidth,mergedHeight,Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(mergedImage);
        int current_Height = 0;
        for(int i=0; i < bitmaps.size(); i++) {
            canvas.drawBitmap(bitmaps.get(i),0f,current_Height,null);
            // The offset uses the height of the bitmap just drawn, so each strip starts where the
            // previous one ends.
            current_Height += bitmaps.get(i).getHeight();
        }
        // The merged strip is saved as a quality-40 JPEG in the external cache directory.
        return saveBitmapToFile(mergedImage, false);
    }

    /**
     * Save the resized bitmap to file.
     * @return the stored image uri.
     */
    public static Uri saveBitmapToFile(Bitmap bitmap, boolean pickedFromGallery) throws IOException {
        // The whole JPEG is encoded into memory before the target file is created.
        ByteArrayOutputStream bos  = new ByteArrayOutputStream();
        // Gallery copies keep quality 100; everything else is compressed at 40.
        bitmap.compress(Bitmap.CompressFormat.JPEG,
                pickedFromGallery ? 100 : 40 , bos);
        // The directory is created when absent; a plain file at that path throws
        // IllegalStateException, which this method does not catch.
        File dir = new File(pickedFromGallery ? StoragePaths.galleryDir : StoragePaths.externalCacheDir);
        if (dir.exists()) {
            if (!dir.isDirectory()) {
                throw new IllegalStateException(dir.getAbsolutePath() + " already exists and is not a directory");
            }
        } else {
            if (!dir.mkdirs()) {
                throw new IllegalStateException("Unable to create directory: " + dir.getAbsolutePath());
            }
        }

        // Names have one-second resolution. A second save within the same second finds the file
        // already there, so createNewFile returns false and the method returns null.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd_HHmmss");
        Date date = new Date();
        String dateStr = format.format(date);
        File newFile = new File((pickedFromGallery ? StoragePaths.galleryDir : StoragePaths.externalCacheDir)+ "/" + dateStr + ".jpg");
        if(newFile.createNewFile()) {
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(newFile);
                byte[] bitmapdata = bos.toByteArray();

                fos.write(bitmapdata);
                fos.close();
            } catch(Exception e){
                PenLog.logErrorTrace("com.talriren.pen.ui.post.i", PLog.LogCategory.IO, e.getMessage(), e);
                if(fos!=null)
                    fos.close();
                return null;
            }
        } else {
            PenLog.logError("com.talriren.pen.ui.post.i", PLog.LogCategory.IO,"Failed to create new file.");
            return null;
        }
        return Uri.fromFile(newFile);
    }

    /**
     * Logs the intent's action, component, package, data, type, clip data and each extra at debug
     * level, then parses it off the calling thread.
     */
    public final void handleShareIntent(final Intent intent, final int clientStatus, final PostFragmentRef ref) {
        PenLog.logDebug("com.talriren.pen.ui.post.i", PLog.LogCategory.COMMON, "action = " + intent.getAction());
        PenLog.logDebug("com.talriren.pen.ui.post.i", PLog.LogCategory.COMMON, "  component = " + intent.getComponent());
        PenLog.logDebug("com.talriren.pen.ui.post.i", PLog.LogCategory.COMMON, "  package = " + intent.getPackage());
        PenLog.logDebug("com.talriren.pen.ui.post.i", PLog.LogCategory.COMMON, "  data = " + intent.getDataString());
        PenLog.logDebug("com.talriren.pen.ui.post.i", PLog.LogCategory.COMMON, "  type = " + intent.getType());
        PenLog.logDebug("com.talriren.pen.ui.post.i", PLog.LogCategory.COMMON, "  clip = " + intent.getClipData());
        PenLog.logDebug("com.talriren.pen.ui.post.i", PLog.LogCategory.COMMON, "  extras");
        BaseBundle b = intent.getExtras();
        if (b != null) {
            for (String key : b.keySet()) {
                PenLog.logDebug("com.talriren.pen.ui.post.i", PLog.LogCategory.COMMON, "    " + key + " = " + b.get(key));
            }
        }
        // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks instead of
        // queuing behind them on the serial executor.
        new ArtworkParseTask(this, intent, clientStatus, ref).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
    /**
     * Returns null unless both the collection id and name are non-empty.
     */
    public final CollectionItem createCollectionItem() {
        CollectionItem item = null;
        if (!TextUtils.isEmpty(collectionId) && !TextUtils.isEmpty(collectionName)) {
            item = new CollectionItem(collectionId, collectionName);
        }
        return item;
    }

    /**
     * Builds the upload item from the arguments and this helper's fields. In a multi posting under
     * post mode 1, the images of all contents are merged into one. Otherwise the content at index
     * clientStatus supplies the single image, ratio, orientation and type.
     */
    public final PostArtworkItem createArtworkItem(final int clientStatus, final String title, final String description, final ArrayList tagList,
                                              final JSONArray scheduleJson, final HashMap mentionList,
                                              final boolean isDownloadable, final boolean isSearchable, final boolean multiPosting,
                                              final boolean isDalmeVia, final boolean isCommentable, final Boolean artworkCopyrightCcl) {

        Contents.Content content;
        Context context = this.context;

        PostArtworkItem item;
        // Modes 1 and 13 build a plain PostArtworkItem and mode 3 an EditArtworkItem; for any
        // other mode, getPostMode has already thrown.
        switch (getPostMode()) {
            case 1 -> item = new PostArtworkItem(title, description, collectionId, categoryId, tagList, scheduleJson,
                    isCommentable, artworkCopyrightCcl);
            case 3 -> item = new PostArtworkItem.EditArtworkItem(title, description, collectionId, categoryId, tagList, scheduleJson,
                    isCommentable, artworkCopyrightCcl);
            default -> throw new IllegalStateException();
        }
        // The isDalmeVia parameter, not the field of the same name, decides whether the dalme-via
        // fields are copied.
        if (isDalmeVia) {
            item.setIsDalmeVia(true);
            item.setDalmeViaId(dalmeViaId);
            item.setDalmeViaPreviewUrl(dalmeViaPreviewUrl);
            item.setDalmeViaDownloadedUri(dalmeViaDownloadedUri);
        }
        item.setOriginArtworkId(originArtworkId);
        item.setChallengeId(challengeId);
        item.setMentionList(mentionList);
        // Edit mode never merges, even when multiPosting is true; it takes the single-image
        // branch.
        if (multiPosting && getPostMode() == 1) {
            ArrayList<Uri> uris = new ArrayList<>();
            int size = contents.getCount();

            for (int i = 0; i < size; i++) {

                // Contents are visited last to first: with three of them the order is 2, 1, 0, so
                // the merged strip starts with the last content and uris.get(0) below is its
                // image.
                int index = size - 1 - i;
                content = contents.getContent(index);
                // A null from saveRotatedImage means the original uri is used.
                Uri uri = content.saveRotatedImage();

                if (uri == null)
                    uri = content.getUri();

                Uri resized = ImageUtils.resizeImageUri(uri, index);


                // A failed resize falls back to the unresized uri.
                if (resized != null)
                    uris.add(resized);
                else
                    uris.add(uri);
            }
            // Merge and save failures are only printed. The item then has no uri, and
            // PostUploadThread fails it instead of posting it without its image.
            try {
                Uri merged = mergeImages(context, uris);
                if (merged == null)
                    throw new IOException("Unable to save the merged image");
                // The ratio is read from the saved merged file and is also kept in the field for
                // the next call.
                ratio = ImageUtils.getImageAspectRatio(context,merged);
                item.setUri(merged);
            } catch (IOException | IllegalStateException e){
                e.printStackTrace();
            }
            // The thumbnail is the processed image of the last content, not the merged file.
            item.setThumbnailUri(uris.get(0));
            item.setRatio(ratio);
            item.setIsMultiPosting(true);

        } else {
            // clientStatus serves as the index of the content to post.
            content = contents.getContent(clientStatus);
            final Uri uri = ImageUtils.resizeImageUri(content.getUri(), clientStatus);
            item.setUri((uri != null ? uri : content.getUri()));
            // Single-image posts carry no separate thumbnail.
            item.setThumbnailUri(null);

            // An edit keeps the multi-posting flag of the artwork being edited.
            if(getPostMode() == 3)
            {
                item.setIsMultiPosting(artwork.isMultiPosting());
            }
            else
                item.setIsMultiPosting(false);
            item.setRatio(content.getRatio());
            item.setOrientation(content.getOrientation());
            item.setArtworkType(content.getArtworkType());
        }
        item.setDownloadable(isDownloadable);
        item.setSearchable(isSearchable);
        return item;
    }

    public final void setCategory(CategoryItem item) {
        // A null item clears both category fields.
        categoryId = (item != null ? item.getId() : null);
        categoryName = (item != null ? item.getCategoryName() : null);
    }
    public final void setCollection(CollectionItem item) {
        // Unlike setCategory, a null item leaves the current collection in place.
        if (item != null) {
            collectionId = item.getId();
            collectionName = item.getName();
        }
    }
}
