package app.database;

import android.content.ContentResolver;

import com.bumptech.glide.Glide;
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.model.DraftItem;

import app.prefs.PenLog;
import app.util.Utils2;

import java.io.File;

import vellalor.lifecycle.u0_2;

/**
 * Deletes drafts: the database row first, then the draft's files.
 */
public final class DraftManager {
    public static final String TAG = DraftManager.class.getCanonicalName();

    public static final u0_2 lock = new u0_2(18, 0);

    /** The draft thumbnails, which Glide reads from the draft files. */
    public static final ThumbnailLoader thumbnailLoader = new ThumbnailLoader();

    /** The one manager, made when the class loads. */
    public static volatile DraftManager instance = new DraftManager();

    /**
     * Callers touch the manager before a delete; it is made at class load, so nothing is left to
     * do here.
     */
    public final void ensureInitialized() {
    }

    /** The same touch under the name the auto-save clean-up uses. */
    public final void prepare() {
        ensureInitialized();
    }

    public static void deleteDraft(DraftItem item) {
        if (item != null) {
            // A null item does nothing. Rows are matched on draft_page_id, not on _id.
            getContentResolver().delete(PenupDraftsProvider.CONTENT_URI, "draft_page_id = " + item.getId(), null);
            deleteDraftFiles(item);
        }
    }

    public static void deleteDraftFiles(DraftItem item) {
        PenLog.d(TAG, PLog.LogCategory.COMMON, "[Draft] deleteDraftFiles of draftItem " + item.getId());
        // A draft with no path has no files to remove, so only the log line runs.
        if (item.getDraftPath() == null) {
            return;
        }
        File file = new File(item.getDraftPath());
        // Runs on a new thread, so the files may still exist when this method returns.
        new Thread(new DispatchRunnable(file, 4)).start();
    }

    /**
     * Returns a generic {@link ContentResolver} using {@link PenUpApp} as
     * base {@link android.content.Context Context}.
     *
     * @return Main {@link ContentResolver} of the application.
     */
    public static ContentResolver getContentResolver() {
        ContentResolver contentResolver = PenUpApp.instance.getApplicationContext().getContentResolver();
        // Fails at once with a message if the resolver is null, instead of failing later at a call
        // site.
        Utils2.requireNotNullMessage(contentResolver, "getContentResolver(...)");
        return contentResolver;
    }

    public static final class ThumbnailLoader {
        /** Drops the thumbnails Glide holds, so none of a deleted draft is shown again. */
        public void cancel() {
            Glide.get(PenUpApp.instance).clearMemory();
        }
    }
}
