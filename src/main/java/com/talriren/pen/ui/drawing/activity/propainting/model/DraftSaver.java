/*
 * Builds file paths and save requests for a pro-painting draft, and tracks whether the draft is
 * new, saved or auto-saved. saveDraft derives the paint, draft-thumbnail and post-thumbnail paths
 * from storageDir, the location name of drawingMode and either draftId or autoSaveId, then stores
 * a new request in saveTask. saveNoteFile and saveThumbnailFile pass that same saveTask to tasks
 * on background threads. The request gets this object as its SaveCallback, and the two callback
 * methods publish the draft to the shared DraftObservable, clean auto-saved files and forward the
 * code to saveCallback. openDraft and updateDraftId set draftId and openType from an existing
 * item.
 */
package com.talriren.pen.ui.drawing.activity.propainting.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.AccountDataObserver;
import com.talriren.pen.internal.observer.DraftObservable;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.host.TaggedHolder;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import save.DraftCopyRequest;
import save.DraftSaveRequest;
import save.DrawingSaveTask;
import save.SaveCallback;
import save.ThumbnailSaveTask;
import app.util.Utils2;

import java.io.File;

import vellalor.picker3.widget.m_2;

public final class DraftSaver implements SaveCallback {
    private static final String TAG = "com.talriren.pen.ui.drawing.activity.propainting.model.k";
    public static final int DEFAULT_ZERO = 0;
    public final Context context;
    /**
     * Root folder under which each draft gets a folder per location name and id; saveDraft and
     * saveReferenceImage read it.
     */
    public String storageDir;
    public String referencePath;
    public Bitmap referenceBitmap;
    public String draftFilePath;
    public String draftThumbnailPath;
    public String draftId;
    /**
     * Used instead of draftId when saveDraft or saveReferenceImage run in auto-save mode, and
     * handed to cleanAutoSaved when a save reports code 9.
     */
    public String autoSaveId;
    public DraftItem draftItem;
    public boolean saveCompleted;
    public String pageSessionId;
    public String postThumbnailPath;
    /**
     * Passed to ViewUtils.getLocationName to pick the folder and file prefix.
     */
    public int drawingMode = DEFAULT_ZERO;
    /**
     * Built by the last saveDraft call, handed to the note and thumbnail tasks, and cleared when a
     * save succeeds.
     */
    public DraftSaveRequest saveTask = null;
    public SaveCallback saveCallback;
    /**
     * NONE until a draft is opened or saved; AUTO_SAVED when the opened id contains auto_save_,
     * otherwise SAVED.
     */
    public SaveModel$DraftOpenType openType = SaveModel$DraftOpenType.NONE;
    public AccountDataObserver draftObserver;
    public final io.reactivex.disposables.DisposableGroup disposables = new io.reactivex.disposables.DisposableGroup();

    /**
     * Creates and registers the observer once; later calls find it non-null, so this instance
     * never registers twice.
     */
    public void registerDraftObserver() {
        if (draftObserver == null) {
            draftObserver = new SaveModel$1(this);
            ObserverHub.getInstance().registry.register(draftObserver);
        }
    }

    /**
     * A null id is logged and is what onError passes for every code except 9 and 6; the id goes to
     * DraftFileCleanup together with the constant 3.
     */
    public void cleanAutoSaved(String newAutoSaveId) {
        if (newAutoSaveId == null) {
            PenLog.i(TAG, PLog.LogCategory.IO, "Clean auto saved draft");
        }
        // The cleanup runs on a separate thread
        new Thread(new com.facebook.appevents.DraftFileCleanup(newAutoSaveId, 3)).start();
    }

    /**
     * Returns without saving when no auto-save id is given; holder.primary must be a
     * SpenProPaintingDoc and holder.extra a SpenProPaintingSurfaceView, or the casts throw.
     */
    public void saveNoteFile(String autoSaveId, TaggedHolder holder) {
        m_2.x("saveNoteFile ", autoSaveId, TAG, PLog.LogCategory.COMMON);
        if (autoSaveId == null) {
            return;
        }
        // saveTask is whatever the latest saveDraft built, or null if saveDraft has not run or a
        // success has cleared it.
        DrawingSaveTask task = new DrawingSaveTask(autoSaveId, ((SpenProPaintingDoc) holder.primary), ((SpenProPaintingSurfaceView) holder.extra), saveTask);
        new Thread(task).start();
    }

    /**
     * Called when saving the draft failed.
     *
     * @param callback result code
     */
    @Override
    public void onResult(int callback) {
        PenLog.e(TAG, PLog.LogCategory.IO, "Saving failed (" + callback + ")");
        if (saveCallback != null) {
            // The code is forwarded before saveCompleted is cleared, so a listener reading it
            // during the callback still sees the old value.
            saveCallback.onResult(callback);
        }
        saveCompleted = false;
    }

    /**
     * Called when saving the draft succeeded.
     *
     * @param callback result code
     */
    @Override
    public void onError(int callback) {
        PenLog.i(TAG, PLog.LogCategory.IO, "Saving succeed (" + callback + ")");
        // Later note or thumbnail tasks get null here until saveDraft builds a new request.
        saveTask = null;
        final BaseItem newDraft = draftItem;
        // A draft is published only when one exists and the code is not 9; an item opened as SAVED
        // goes through postDraft, while any other, such as a first save with openType NONE, is
        // sent as message 2 on the observable's handler.
        if (newDraft != null && callback != 9) {
            if (openType == SaveModel$DraftOpenType.SAVED) {
                ObserverHub.getInstance().registry.getDraftObservable().postDraft(draftItem);
            } else {
                DraftObservable draftObservable = ObserverHub.getInstance().registry.getDraftObservable();
                Handler handler = draftObservable.handler;
                Message message = handler.obtainMessage(2);
                message.obj = draftItem;
                handler.sendMessage(message);
            }
        }
        // clean up disk for auto-saved
        if (callback != 6) {
            // Code 6 skips cleanup and keeps openType; code 9 cleans autoSaveId and keeps
            // openType; any other code passes null and marks the draft SAVED, so code 0 turns an
            // AUTO_SAVED draft into SAVED.
            cleanAutoSaved(callback == 9 ? autoSaveId : null);
            openType = callback == 9 ? openType : SaveModel$DraftOpenType.SAVED;
        }
        // Set before forwarding, unlike the failure path, so the listener sees the save as
        // complete.
        saveCompleted = true;
        if (saveCallback != null) {
            saveCallback.onError(callback);
        }
    }

    public DraftSaver(Context context, String storageDir) {
        this.context = context;
        this.storageDir = storageDir;
    }

    public boolean isAutoSaved() {
        return openType == SaveModel$DraftOpenType.AUTO_SAVED;
    }

    /**
     * Only prepares a save: nextStateAutoSave picks autoSaveId over draftId, and if
     * ensureDirectory returns null the method logs and leaves all paths and saveTask unchanged.
     */
    public void saveDraft(int duplicatedDrawingMode, TaggedHolder holder, boolean nextStateAutoSave) {
        final String typeName = ViewUtils.getLocationName(drawingMode);
        final String proDrawingPath = nextStateAutoSave ? autoSaveId : draftId;
        final File mParentPath = Utils2.ensureDirectory(storageDir, typeName, proDrawingPath);
        if (mParentPath == null) {
            PenLog.d(TAG, PLog.LogCategory.COMMON, "File path is null. Draft will not be saved in storage.");
            return;
        }
        // With location name T and id 42, the returned folder holds T_paint_42.spp, T_draft_42.jpg
        // and T_post_42.jpg.
        String saveFileName = typeName + "_paint_" + proDrawingPath;
        String thumbFileName = typeName + "_draft_" + proDrawingPath;
        String postFileName = typeName + "_post_" + proDrawingPath;
        draftFilePath = mParentPath.getPath() + File.separator + saveFileName + ".spp";
        draftThumbnailPath = mParentPath.getPath() + File.separator + thumbFileName + ".jpg";
        postThumbnailPath = mParentPath.getPath() + File.separator + postFileName + ".jpg";
        final long timeMillis = System.currentTimeMillis();
        SpenProPaintingDoc doc = (SpenProPaintingDoc) holder.primary;
        // Without a document the size falls back to the standard canvas preset.
        int docWidth = (doc != null ? doc.getWidth() : Enums.CanvasSizePresets.STANDARD.getWidth());
        int docHeight = (doc != null ? doc.getHeight() : Enums.CanvasSizePresets.STANDARD.getHeight());
        // The new item keeps the drawing mode of any earlier item rather than the current
        // drawingMode, and reads the last canvas option with 1 as the default.
        DraftItem draftItem = new DraftItem(proDrawingPath, timeMillis, (this.draftItem == null ? drawingMode : this.draftItem.getDrawingMode()),
                draftThumbnailPath, docWidth, docHeight, PreferenceStores.preferences.getInt("KEY_LAST_USED_CANVAS_OPTION", 1), 1);
        this.draftItem = draftItem;
        // Mode 6 builds a DraftCopyRequest that also receives pageSessionId; every other mode
        // builds a plain DraftSaveRequest.
        saveTask = draftItem.getDrawingMode() == 6 ?
                new DraftCopyRequest(duplicatedDrawingMode, draftItem, this, pageSessionId) : new DraftSaveRequest(duplicatedDrawingMode, draftItem, this);
    }

    /**
     * A null path returns quietly and a null bitmap logs an error; otherwise a copy goes to a
     * background ThumbnailSaveTask with the current saveTask.
     */
    public void saveThumbnailFile(String path, Bitmap pageBitmap) {
        PLog.LogCategory category = PLog.LogCategory.COMMON;
        m_2.x("saveThumbnailFile ", path, TAG, category);
        if (path == null) {
            return;
        }
        if (pageBitmap == null) {
            PenLog.e(TAG, category, "capturePage returns null");
            return;
        }
        Bitmap.Config conf = pageBitmap.getConfig();
        // The task gets its own mutable copy, so the caller's bitmap can change or be recycled
        // while the thread runs.
        Bitmap toCheck = pageBitmap.copy(conf, true);
        ThumbnailSaveTask task = new ThumbnailSaveTask(path, toCheck, saveTask);
        new Thread(task).start();
    }

    /**
     * A normal save needs the draft folder to exist already, found by draftId or else the item id;
     * with neither, or no folder, nothing happens. An auto save skips this check and lets
     * ensureDirectory create the folder.
     */
    public void saveReferenceImage(boolean isAutoSave) {
        if (!isAutoSave) {
            File referenceFolderPath = null;
            if (draftId != null) {
                referenceFolderPath = new File(Utils2.buildDirPath(storageDir, ViewUtils.getLocationName(drawingMode), draftId));
            } else if (draftItem != null) {
                referenceFolderPath = new File(Utils2.buildDirPath(storageDir, ViewUtils.getLocationName(drawingMode), draftItem.getId()));
            }
            if (referenceFolderPath == null || !referenceFolderPath.exists()) {
                return;
            }
        }
        final String dir = storageDir;
        final String location = ViewUtils.getLocationName(drawingMode);
        // When not auto-saving, the check above ensures draftId or draftItem is non-null here.
        final String id = isAutoSave ? autoSaveId : (draftId != null ? draftId : draftItem.getId());
        File file = Utils2.ensureDirectory(dir, location, id);
        if (file == null) {
            return;
        }
        // For id 42 this is reference_42.jpg inside the draft folder.
        String path = file.getPath() + File.separator + "reference_" + id + ".jpg";
        // The reference file is handled on a separate thread
        if (referenceBitmap != null) {
            // With a reference bitmap, DeferredActionRunnable gets the constant 13, this saver and
            // the path; without one, DraftFileCleanup gets the path and the constant 4.
            new Thread(new com.google.android.exoplayer2.video.DeferredActionRunnable(13, this, path)).start();
        } else {
            new Thread(new com.facebook.appevents.DraftFileCleanup(path, 4)).start();
        }
    }

    /**
     * A null item sets openType to NONE and leaves draftId null; saveCompleted becomes true in
     * every case.
     */
    public void openDraft(DraftItem draftItem) {
        this.draftItem = draftItem;
        draftId = null;
        openType = draftItem != null ? (draftItem.getId().contains("auto_save_") ? SaveModel$DraftOpenType.AUTO_SAVED : SaveModel$DraftOpenType.SAVED) : SaveModel$DraftOpenType.NONE;
        if (draftItem != null) {
            updateDraftId();
        }
        saveCompleted = true;
    }

    public void updateDraftId() {
        final BaseItem baseItem = draftItem;
        // Without an item, a new id comes from the current time in milliseconds; every auto_save_
        // occurrence is removed, so auto_save_42 becomes 42.
        this.draftId = baseItem != null ? baseItem.getId() : String.valueOf(System.currentTimeMillis());
        if (this.draftId != null && this.draftId.contains("auto_save_")) {
            this.draftId = this.draftId.replace("auto_save_", "");
        }
    }
}
