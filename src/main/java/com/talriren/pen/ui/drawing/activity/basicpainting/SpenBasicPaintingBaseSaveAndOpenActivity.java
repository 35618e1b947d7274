/*
 * Saves and reopens basic-painting drafts, with subclasses supplying the file suffix, the document
 * save task and draft loading. An incoming intent, either at creation or a draft picked from the
 * draft list under request 6002, sets draftItem and the paint (.spp) and thumbnail (.jpg) paths.
 * Back press, exit, share, menu and permission results all lead into onMoreOptionSelected, which
 * builds a DraftSaveRequest and starts background threads writing the document and thumbnail. The
 * SaveCallback methods get an integer result that picks the next step, such as closing, opening a
 * pending draft or sharing. Change state in wasUndoable, historyChanged and smudgeActive survives
 * activity recreation and decides whether a save dialog is offered.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import analytics.AnalyticsTracker;
import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.internal.observer.DraftDataObserver;
import com.talriren.pen.internal.observer.DraftObservable;
import com.talriren.pen.internal.observer.ObserverHub;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.common.dialog.OfflineModeInfoDialogFragment;
import com.talriren.pen.ui.draft.DraftListActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;
import app.prefs.NetworkUtils;
import app.prefs.PenLog;
import app.prefs.StoragePaths;
import app.drawing.layers.ActionConsumer;
import app.drawing.pen.PenSettingPopupLayout;
import app.drawing.pen.PenSettingView;
import save.DraftSaveRequest;
import save.SaveCallback;
import save.SaveTask;
import save.ThumbnailSaveTask;
import sharing.ShareLauncher;
import tasks.TaskRunner;
import app.util.Utils2;

import java.io.File;

/**
 * Abstract; subclasses provide the draft naming, loading and save-task hooks, and this class
 * answers its own save requests as their SaveCallback.
 */
public abstract class SpenBasicPaintingBaseSaveAndOpenActivity extends SpenBasicPaintingBaseSaveAndOpenDialogActivity implements SaveCallback {
    /**
     * Bundle keys used by onSaveInstanceState, and read back by onRestoreInstanceState with false
     * as the default.
     */
    private static final String HAS_CHANGES = "HAS_CHANGES";
    private static final String HAS_UNSAVED_CHANGES = "HAS_UNSAVED_CHANGES";
    private static final String TAG = "com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseSaveAndOpenActivity";
    private static final String WAS_UNDOABLE = "WAS_UNDOABLE";
    /**
     * Static, so it is shared by every instance; result 6 clears it in both callbacks, and while
     * it is set onSaveAction goes to handleBackPress instead of saving.
     */
    public static boolean postPending = false;
    /**
     * One listener instance serves both the more button and the more layout, bound in
     * bindToolbarButtons.
     */
    public final ArtworkClickListener clickListener = new ArtworkClickListener(this, 12);
    /**
     * Set by the draft observer when the open draft is deleted elsewhere; a cancelled draft-list
     * result then finishes this screen.
     */
    public boolean draftDeleted;
    public DraftItem draftItem;
    public DraftDataObserver draftObserver;
    public String draftImagePath;
    public boolean fromOfflineDraftList;
    /**
     * Starts true and is cleared when the intent carries a draft, when saving is enabled, or after
     * the first successful save; it picks between announcing a created draft and posting an
     * updated one.
     */
    public boolean isNewDraft = true;
    public String lastPath;
    /**
     * Stays null until paths are derived; onCreate only builds the painting when this is set.
     */
    public String paintFilePath;
    /**
     * Snapshot of hasUndoableChanges taken each time onMoreOptionSelected starts a save.
     */
    public boolean savedWithUndo;
    public String pageId;
    /**
     * Draft-list result waiting to be opened; onNewAction consumes it after any save dialog.
     */
    public Intent pendingIntent;
    public String postingFilePath;
    /**
     * Handed to the thumbnail task so it can report through this activity; onError sets it back to
     * null.
     */
    public DraftSaveRequest saveRequest;
    /**
     * Keeps undoability across recreation, because a rebuilt document may report no undo history.
     */
    public boolean wasUndoable;
    public ShareLauncher shareLauncher;

    /**
     * Overridable factory; prepareDraftPaths passes this activity as the callback.
     */
    public DraftSaveRequest createSaveRequest(int moreOptionMode, DraftItem draftItem2, SaveCallback callback) {
        return new DraftSaveRequest(moreOptionMode, draftItem2, callback);
    }

    public abstract void applyIntentExtras(Intent intent);

    public abstract SaveTask createSaveTask(String filePath);

    public abstract String getCurrentItemId();

    public abstract String getDefaultDraftPath();

    public abstract String getDraftBaseName();

    public abstract String getDraftItemId();

    public abstract String getFileSuffix(boolean forPost);

    /** The unsaved-changes flag kept under HAS_UNSAVED_CHANGES. */
    public boolean hasPendingChanges() {
        return this.smudgeActive;
    }

    public abstract DraftItem loadDraftItem(String fileSuffix);

    /**
     * True only when a document exists, history changed since the last save, and the document is
     * undoable now or was before recreation. Example: restored with wasUndoable true and
     * historyChanged true, a fresh document that is not undoable still yields true.
     */
    public final boolean hasUndoableChanges() {
        SpenPaintingDoc spenPaintingDoc = this.paintingDoc;
        return spenPaintingDoc != null && (spenPaintingDoc.isUndoable() || this.wasUndoable) && historyChanged;
    }

    @Override
    public void bindToolbarButtons() {
        super.bindToolbarButtons();
        // The more button and more layout share both listeners, so a tap on either area acts the
        // same.
        this.moreButton.setOnClickListener(this.clickListener);
        this.moreButton.setOnTouchListener(this.buttonTouchListener);
        this.moreLayout.setOnClickListener(this.clickListener);
        this.moreLayout.setOnTouchListener(this.buttonTouchListener);
    }

    /**
     * Builds both file paths in one directory from the base name and suffix. Example: base "d" and
     * suffix "s" give d_paint_s.spp and d_draft_s.jpg in that directory.
     */
    public void prepareDraftPaths(int mode, String draftBaseName, boolean forPost) {
        String fileSuffix = getFileSuffix(forPost);
        File createDirForPath = Utils2.ensureDirectory(this.accountId, draftBaseName, fileSuffix);
        // Without a directory the method returns early, leaving the paths, draftItem and
        // saveRequest as they were.
        if (createDirForPath == null) {
            PenLog.logDebug(TAG, PLog.LogCategory.COMMON, "File path is null. Draft will not be saved in storage.");
            return;
        }
        String paintFileName = draftBaseName + "_paint_" + fileSuffix;
        String draftImageFileName = draftBaseName + "_draft_" + fileSuffix;
        this.paintFilePath = createDirForPath.getPath() + File.separator + paintFileName + ".spp";
        this.draftImagePath = createDirForPath.getPath() + File.separator + draftImageFileName + ".jpg";
        // draftItem is reloaded for this suffix before the request is built around it.
        this.saveRequest = createSaveRequest(mode, this.draftItem = loadDraftItem(fileSuffix), this);
    }

    public final boolean hasContentToSave() {
        // With saving enabled, non-blank layers also need undoable changes; with it disabled, any
        // non-blank content counts; pending changes count either way. Example: saving enabled,
        // content drawn but history unchanged and no pending change gives false.
        return (isSaveEnabled() && (!isAllLayersBlank()) && hasUndoableChanges()) || (!isSaveEnabled() && !isAllLayersBlank()) || hasPendingChanges();
    }

    public void handleIntent(Intent intent) {
        // A null intent changes nothing, so earlier draft state stays.
        if (intent == null) {
            return;
        }
        this.fromOfflineDraftList = intent.getBooleanExtra("isFromOfflineDraftList", false);
        // Subclass extras are applied before the draft bundle is read.
        applyIntentExtras(intent);
        Bundle draftBundle = intent.getBundleExtra("DRAFT_ITEM");
        if (draftBundle != null) {
            // The bundle needs this class loader to unmarshal the DraftItem parcelable.
            draftBundle.setClassLoader(DraftItem.class.getClassLoader());
            this.draftItem = (DraftItem) draftBundle.getParcelable("draftItemInfo");
        } else {
            this.draftItem = null;
            PenLog.logWarn(TAG, PLog.LogCategory.COMMON, "draft is null !!!");
        }
        // An existing draft takes its paths from the draft and opens its content; otherwise the
        // intent hook runs, and paths come from the default draft path only when saving is
        // enabled.
        if (this.draftItem != null) {
            this.isNewDraft = false;
            initDraftPaths();
            openDraftContent();
        } else {
            loadDraftFromIntent(intent);
            if (isSaveEnabled()) {
                this.isNewDraft = false;
                initDraftPaths();
            }
        }
    }

    @Override
    public final void onSaveAction() {
        // Checks run in order: blank canvas closes with a toast, offline shows the offline save
        // dialog, a pending post goes to the back flow, and only then does a save or post start.
        if (isAllLayersBlank()) {
            DrawingViewUtils.showToastFromResource(getApplicationContext(), R.string.no_content_to_post_on_penup, 1);
            this.isDialogEnabled = false;
            finish();
        } else if (!NetworkUtils.isNetworkConnected()) {
            OfflineModeInfoDialogFragment fragment = new OfflineModeInfoDialogFragment();
            fragment.messageType = OfflineModeInfoDialogFragment.MessageType.OFFLINE_MODE_SAVE_DRAFT;
            fragment.listener = new SaveDialogClickListener(this, 2);
            WinsetDialogFragment.showFragment(this, fragment);
        } else if (postPending) {
            handleBackPress();
        } else {
            boolean needPublishScreen = false;
            // Activity modes 1 and 4 show the post dialog instead of saving.
            if (this.activityMode == 1 || this.activityMode == 4) {
                needPublishScreen = true;
            }
            if (needPublishScreen) {
                showPostDialog();
            } else if (!DrawingViewUtils.isSaveInGallery() || Utils2.hasStoragePermission(getApplicationContext())) {
                onMoreOptionSelected(3);
            } else {
                checkStoragePermission(5008);
            }
        }
    }

    public void startDraftSave(int folderPathMode) {
        // Order matters: save state is prepared first, then the paths and saveRequest that both
        // file writers read.
        prepareSaveState();
        prepareDraftPaths(folderPathMode, getDraftBaseName(), false);
        saveNoteFile(this.paintFilePath);
        saveThumbnailFile(this.draftImagePath);
        // Cleared as soon as the threads start, not when they finish, so a change made during the
        // write still counts as a new change.
        historyChanged = false;
    }

    @Override
    public void onResult(int enumSaveResult) {
        // Logs the result as a failure and resets penSettingChanged; only result 6 has a follow-up
        // here, clearing the toolbar post state and postPending.
        PenLog.logError(TAG, PLog.LogCategory.IO, "Saving failed (" + enumSaveResult + ")");
        this.penSettingChanged = false;
        org.slf4j.helpers.c_2.V0(this, false, DrawingViewUtils.isTabletWidth600(this));
        if (enumSaveResult == 6) {
            postToolbarUpdate(false);
            postPending = false;
        }
    }

    public final void saveNoteFile(String filePath) {
        vellalor.picker3.widget.m_2.x("saveNoteFile ", filePath, TAG, PLog.LogCategory.COMMON);
        // Skipped without notice when the path, document or view is missing; the task runs on its
        // own thread, so this returns before the file is written.
        if (filePath != null && this.paintingDoc != null && this.paintingView != null) {
            new Thread(createSaveTask(filePath)).start();
        }
    }

    public final void saveTempNote() {
        // Runs only with pending changes and while not finishing; the flag is cleared afterwards
        // so a later pause does not write the temp note again.
        if (this.smudgeActive && !isFinishing()) {
            DrawingViewUtils.createTempFile();
            PenLog.logUnconditional(TAG, PLog.LogCategory.IO, "Saving temp note");
            saveNoteFile(StoragePaths.tempNoteFile);
            this.smudgeActive = false;
        }
    }

    public final void saveThumbnailFile(String filePath) {
        vellalor.picker3.widget.m_2.x("saveThumbnailFile ", filePath, TAG, PLog.LogCategory.COMMON);
        if (filePath == null || this.paintingDoc == null || this.paintingView == null) {
            return;
        }
        // The page is captured at scale 1.0 on the calling thread, and only the file write moves
        // to the new thread.
        Bitmap thumbnailBitmap = this.paintingView.capturePage(1.0f, 286261521);
        if (thumbnailBitmap != null) {
            new Thread(new ThumbnailSaveTask(filePath, thumbnailBitmap, this.saveRequest)).start();
        } else {
            PenLog.logError(TAG, PLog.LogCategory.COMMON, "capturePage returns null");
        }
    }

    /** Removes the page folders of a screen closed with nothing to save; the coloring and live drawing screens keep some. */
    public void releasePageFolders() {
    }

    public final void initDraftPaths() {
        // Paths come from the draft when there is one, otherwise from the subclass default.
        DraftItem draftItem2 = this.draftItem;
        if (draftItem2 != null) {
            this.draftImagePath = draftItem2.getDraftPath();
        } else {
            this.draftImagePath = getDefaultDraftPath();
        }
        String str = this.draftImagePath;
        // A null or empty draft path leaves paintFilePath unchanged. Otherwise the paint path is
        // derived from it: x_draft_1.jpg becomes x_paint_1.spp.
        if (str != null && !str.equals("")) {
            this.paintFilePath = this.draftImagePath.replace("jpg", "spp").replace("_draft_", "_paint_");
        }
    }

    /**
     * Hook for intents without a draft bundle; empty here, so subclasses override it to read their
     * own extras.
     */
    public void loadDraftFromIntent(Intent intent) {
    }

    public abstract void openDraftContent();

    @Override
    public void onError(int enumSaveResult) {
        // Logs the result as a success, resets penSettingChanged and drops the finished request.
        // Observers are told about the draft unless the result is 9.
        PenLog.logUnconditional(TAG, PLog.LogCategory.IO, "Saving succeed (" + enumSaveResult + ")");
        this.penSettingChanged = false;
        this.saveRequest = null;
        if (this.draftItem != null && enumSaveResult != 9) {
            if (this.isNewDraft) {
                // A newly created draft is announced to the draft observers as message 2
                DraftObservable draftObservable = ObserverHub.getInstance().registry.getDraftObservable();
                Handler handler = draftObservable.handler;
                Message message = handler.obtainMessage(2);
                message.obj = this.draftItem;
                handler.sendMessage(message);
                this.isNewDraft = false;
            } else {
                ObserverHub.getInstance().registry.getDraftObservable().postDraft(this.draftItem);
            }
        }
        org.slf4j.helpers.c_2.V0(this, false, DrawingViewUtils.isTabletWidth600(this));
        // The saved-to-draft toast is skipped for results 3, 7 and 9.
        if (!(enumSaveResult == 3 || enumSaveResult == 7 || enumSaveResult == 9)) {
            DrawingViewUtils.showToastFromResource(getApplicationContext(), R.string.content_saved_in_draft, 1);
        }
        // Each result code picks one follow-up: 1 goes back, 2 finishes, 3 and 7 record the
        // posting path, 4 opens the pending draft, 5 shows the drawing message, 6 clears the post
        // state and 8 shares.
        if (enumSaveResult == 1) {
            this.isDialogEnabled = false;
            // Calls the superclass handler directly, bypassing this class's back logic and its
            // save dialogs.
            super.onBackPressed();
        } else if (enumSaveResult == 2) {
            this.isDialogEnabled = false;
            finish();
        } else if (enumSaveResult == 3 || enumSaveResult == 7) {
            this.postingFilePath = this.draftItem.getPostingFilePath();
        } else if (enumSaveResult == 4) {
            onNewAction();
        } else if (enumSaveResult == 5) {
            showMessage(Enums.MessageType.DRAWING);
        } else if (enumSaveResult == 6) {
            postToolbarUpdate(false);
            postPending = false;
        } else if (enumSaveResult == 8) {
            shareSavedDrawing();
        }
    }

    public final void launchDrawingMode(int drawingMode, Bundle bundle) {
        // The consumer gets the current intent, the target mode and the bundle, and is applied to
        // this activity.
        new ActionConsumer(getIntent(), drawingMode, bundle).accept(this);
    }

    public abstract void prepareSaveState();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes other than the draft-list request 6002 are permission-screen returns that retry
        // the save; unknown codes do nothing.
        if (requestCode != 6002) {
            // Request codes map to save modes; the save runs only with storage permission
            int mode;
            switch (requestCode) {
                case 5007:
                    mode = 2;
                    break;
                case 5008:
                    mode = 3;
                    break;
                case 5009:
                    mode = 4;
                    break;
                case 5010:
                    mode = 5;
                    break;
                case 5012:
                    mode = 7;
                    break;
                case 5013:
                    mode = 10;
                    break;
                case 5014:
                    mode = 8;
                    break;
                case 5015:
                    mode = 11;
                    break;
                default:
                    return;
            }
            // Mapping: 5007 to 2, 5008 to 3, 5009 to 4, 5010 to 5, 5012 to 7, 5013 to 10, 5014 to
            // 8 and 5015 to 11, the same table as onRequestPermissionsResult.
            if (Utils2.hasStoragePermission(this)) {
                onMoreOptionSelected(mode);
            }
        } else if (resultCode == 0) {
            DrawingViewUtils.deleteTempFile();
            if (this.draftDeleted) {
                finish();
            }
        } else if (resultCode == -1 && data != null) {
            Bundle draftBundle = data.getBundleExtra("DRAFT_ITEM");
            BaseItem selectedDraft;
            if (draftBundle != null) {
                draftBundle.setClassLoader(DraftItem.class.getClassLoader());
                selectedDraft = (DraftItem) draftBundle.getParcelable("draftItemInfo");
            } else {
                PenLog.logWarn(TAG, PLog.LogCategory.COMMON, "draft is null !!!");
                selectedDraft = null;
            }
            // Picking the draft already open is ignored. A null or different selection is kept as
            // pendingIntent, and a save dialog is shown first when there is content to save.
            if (selectedDraft == null || !selectedDraft.getId().equals(getCurrentItemId())) {
                this.pendingIntent = data;
                if (hasContentToSave()) {
                    showDraftDialog();
                } else {
                    onNewAction();
                }
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // Order of handling: an open pen setting popup is closed first, then a selected bitmap
        // resets brushStarted, then an active brush delays the back flow by 1000 ms, and only
        // otherwise does the back flow run at once.
        PenSettingView penSettingView = this.penSettingView;
        if (penSettingView == null || !penSettingView.isPopupShowing()) {
            SpenPaintingSurfaceView spenPaintingSurfaceView = this.paintingView;
            if (spenPaintingSurfaceView == null || !spenPaintingSurfaceView.isSelectedBitmap()) {
                if (this.brushStarted) {
                    try {
                        // The delayed runnable posts to the current thread's looper, giving the
                        // stroke in progress time to settle.
                        new Handler(Looper.myLooper()).postDelayed(new SaveActionRunnable(this, 1), 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    handleBackPress();
                }
            } else {
                this.brushStarted = false;
                PenLog.logUnconditional(TAG, PLog.LogCategory.COMMON, "Brush is not working.");
            }
        } else {
            PenSettingPopupLayout popupLayout = null;
            hideSettingPopup();
            PenSettingView penSettingView2 = this.penSettingView;
            // With the eyedropper showing, its popup layout is also hidden with code 5.
            if (penSettingView2 != null && penSettingView2.isEyedropperShowing()) {
                popupLayout = this.penSettingView.popupLayout;
                if (popupLayout != null) {
                    popupLayout.hidePopup(5);
                }
            }
        }
    }

    public final void handleBackPress() {
        // With content to save, the offline dialog is used when offline unless the screen came
        // from the offline draft list; otherwise the back-key dialog asks. With nothing to save,
        // the normal back runs.
        if (hasContentToSave()) {
            if (!this.fromOfflineDraftList && !NetworkUtils.isNetworkConnected()) {
                OfflineModeInfoDialogFragment fragment = new OfflineModeInfoDialogFragment();
                fragment.messageType = OfflineModeInfoDialogFragment.MessageType.OFFLINE_MODE_DISCARD_OR_SAVE_DRAFT;
                fragment.listener = new SaveDialogClickListener(this, 1);
                WinsetDialogFragment.showFragment(this, fragment);
                return;
            }
            showBackKeyDialog();
            return;
        }
        this.isDialogEnabled = false;
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must be handled first, since painting setup depends on paintFilePath; when no
        // path was derived, the painting is not built here.
        handleIntent(getIntent());
        if (this.paintFilePath != null) {
            setupPainting();
            attachPaintingDoc();
            registerListeners();
            updateUndoRedoButtons();
        }
        this.draftObserver = new DraftDataObserver() {
            @Override
            public void onDraftDelete(DraftItem draft) {
                // A deletion matches by the open draft's id, or by getDraftItemId when no draft
                // object is held.
                if (SpenBasicPaintingBaseSaveAndOpenActivity.this.draftItem != null) {
                    if (SpenBasicPaintingBaseSaveAndOpenActivity.this.draftItem.getId().equals(draft.getId())) {
                        SpenBasicPaintingBaseSaveAndOpenActivity.this.draftDeleted = true;
                    }
                } else if (SpenBasicPaintingBaseSaveAndOpenActivity.this.getDraftItemId() != null && SpenBasicPaintingBaseSaveAndOpenActivity.this.getDraftItemId().equals(draft.getId())) {
                    SpenBasicPaintingBaseSaveAndOpenActivity.this.draftDeleted = true;
                }
            }

            @Override
            public void onDraftUpdate(DraftItem draftItem) {
            }
        };
        // Registered for the whole lifetime; onDestroy unregisters the same instance.
        ObserverHub.getInstance().registry.register(this.draftObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A finishing activity runs the save runnable in mode 0 on a new thread; recreation only
        // clears the toolbar post state.
        if (isFinishing()) {
            new Thread(new SaveActionRunnable(this, 0)).start();
        } else {
            postToolbarUpdate(false);
        }
        ObserverHub.getInstance().registry.unregister(this.draftObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        saveTempNote();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        boolean permissionGranted = false;
        // A first grant result of 0 is PERMISSION_GRANTED; a denial or empty result does nothing.
        if (grantResults.length > 0 && grantResults[0] == 0) {
            permissionGranted = true;
        }
        if (permissionGranted) {
            switch (requestCode) {
                case 5007:
                    onMoreOptionSelected(2);
                    return;
                case 5008:
                    onMoreOptionSelected(3);
                    return;
                case 5009:
                    onMoreOptionSelected(4);
                    return;
                case 5010:
                    onMoreOptionSelected(5);
                    return;
                case 5012:
                    onMoreOptionSelected(7);
                    return;
                case 5013:
                    onMoreOptionSelected(10);
                    return;
                case 5014:
                    onMoreOptionSelected(8);
                    return;
                case 5015:
                    onMoreOptionSelected(11);
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the three change flags that hasUndoableChanges, hasContentToSave and
        // saveTempNote read.
        this.wasUndoable = savedInstanceState.getBoolean(WAS_UNDOABLE, false);
        this.historyChanged = savedInstanceState.getBoolean(HAS_CHANGES, false);
        this.smudgeActive = savedInstanceState.getBoolean(HAS_UNSAVED_CHANGES, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        SpenPaintingDoc spenPaintingDoc = this.paintingDoc;
        boolean z = false;
        if (spenPaintingDoc != null && spenPaintingDoc.isUndoable()) {
            z = true;
        }
        // Combined with the current flag, so undoability survives several recreations in a row.
        outState.putBoolean(WAS_UNDOABLE, this.wasUndoable || z);
        outState.putBoolean(HAS_CHANGES, this.historyChanged);
        outState.putBoolean(HAS_UNSAVED_CHANGES, this.smudgeActive);
    }

    @Override
    public final void onTopResumedActivityChanged(boolean inTopEmbeddedActivity) {
        super.onTopResumedActivityChanged(inTopEmbeddedActivity);
        // Losing top-resumed status, as in multi-window use, writes the temp note the same way
        // onPause does.
        if (!inTopEmbeddedActivity) {
            saveTempNote();
        }
    }

    @Override
    public final void onBackKeyAction() {
        // Back-key dialog confirmation saves in mode 3, the same mode as onSaveAction.
        onMoreOptionSelected(3);
    }

    @Override
    public final void onDraftAction() {
        // The draft action saves in mode 7.
        onMoreOptionSelected(7);
    }

    public final void shareSavedDrawing() {
        this.isDialogEnabled = false;
        if (this.shareLauncher == null) {
            // Created once and reused for later shares.
            this.shareLauncher = new ShareLauncher(this);
        }
        TaskRunner.execute(2, this.shareLauncher.build());
    }

    @Override
    public void onNewAction() {
        // Runs only with a pending draft-list result; the change flags and temp file are reset
        // first so the incoming draft starts with no recorded changes.
        if (this.pendingIntent != null) {
            this.wasUndoable = false;
            this.historyChanged = false;
            this.smudgeActive = false;
            DrawingViewUtils.deleteTempFile();
            setIntent(this.pendingIntent);
            handleIntent(this.pendingIntent);
            PenLog.logUnconditional(TAG, PLog.LogCategory.COMMON, "Open draft");
            // A draft of another drawing mode, or any draft while in mode 3, is opened by
            // relaunching; otherwise the painting is rebuilt in place.
            if (this.draftItem.getDrawingMode() != this.activityMode || this.activityMode == 3) {
                Bundle draftBundle = new Bundle();
                draftBundle.putParcelable("draftItemInfo", this.draftItem);
                launchDrawingMode(this.draftItem.getDrawingMode(), draftBundle);
                return;
            }
            setupPainting();
            attachPaintingDoc();
            registerListeners();
            updateUndoRedoButtons();
            onDocumentChanged();
        }
    }

    @Override
    public final void onExitAction() {
        // From the offline draft list: online falls back to onSaveAction; offline with content
        // saves in mode 2, asking for permission 5007 when needed; with nothing to save the screen
        // closes.
        if (this.fromOfflineDraftList) {
            if (NetworkUtils.isNetworkConnected()) {
                onSaveAction();
            } else if (hasContentToSave()) {
                if (!DrawingViewUtils.isSaveInGallery() || Utils2.hasStoragePermission(getApplicationContext())) {
                    onMoreOptionSelected(2);
                    return;
                }
                checkStoragePermission(5007);
            } else {
                this.isDialogEnabled = false;
                finish();
            }
        } else {
            onSaveAction();
        }
    }

    @Override
    public void onOpenAction() {
        // Opens the draft list, then closes any pen settings popup.
        onPostAction();
        hideSettingPopup();
    }

    @Override
    public final void onPostAction() {
        Intent intent = getIntent();
        if (intent == null) {
            PenLog.logError(TAG, PLog.LogCategory.COMMON, "getIntent() == null");
            return;
        }
        Intent draftListIntent = new Intent(this, DraftListActivity.class);
        draftListIntent.putExtra("keyDraftListEntryType", Enums.EntryType.SPEN_ACTIVITY);
        // A challenge posting keeps its action, challenge id and title, and restricts the list
        // with draft scope 1.
        if ("android.scommunity.intent.action.POST_CHALLENGE".equals(intent.getAction())) {
            draftListIntent.setAction("android.scommunity.intent.action.POST_CHALLENGE");
            draftListIntent.putExtra("challenge_id", intent.getStringExtra("challenge_id"));
            draftListIntent.putExtra("challenge_title", intent.getStringExtra("challenge_title"));
            draftListIntent.putExtra("draft_scope", 1);
        }
        // The 6002 result comes back to onActivityResult to open the chosen draft.
        launchActivityForResult(draftListIntent, 6002, false);
    }

    @Override
    public final void onShareAction() {
        // Empty content only shows a toast. Otherwise it saves in mode 10, waiting 1000 ms first
        // while a brush is active, or asks for permission under 5013.
        if (hasContentToSave()) {
            if (!DrawingViewUtils.isSaveInGallery() || Utils2.hasStoragePermission(getApplicationContext())) {
                if (this.brushStarted) {
                    try {
                        new Handler(Looper.myLooper()).postDelayed(new SaveActionRunnable(this, 3), 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    onMoreOptionSelected(10);
                }
            } else {
                checkStoragePermission(5013);
            }
        } else {
            DrawingViewUtils.showToastFromResource(getApplicationContext(), R.string.no_content_to_save, 1);
        }
    }

    @Override
    public void onMoreOptionSelected(int mode) {
        PenLog.logUnconditional(TAG, PLog.LogCategory.IO, "Saving as draft (" + mode + ")");
        // When this check fails, the not-enough-space dialog is shown and nothing is saved.
        if (!raltatia.jvm.internal.m_2.E0()) {
            raltatia.reflect.AppUtils.showNotEnoughSpaceDialog(this.activityMode, 3, this);
            return;
        }
        org.slf4j.helpers.c_2.V0(this, true, DrawingViewUtils.isTabletWidth600(this));
        hideSettingPopup();
        // Taken before startDraftSave, which clears historyChanged.
        this.savedWithUndo = hasUndoableChanges();
        startDraftSave(mode);
        // Every mode except 6 also runs the gallery save on a separate thread when gallery saving
        // is on.
        if (mode != 6 && DrawingViewUtils.isSaveInGallery()) {
            new Thread(new SaveActionRunnable(this, 2)).start();
        }
        AnalyticsTracker.sendEvent("DrawingTool", "SAVE_DRAFT", null);
    }
}
