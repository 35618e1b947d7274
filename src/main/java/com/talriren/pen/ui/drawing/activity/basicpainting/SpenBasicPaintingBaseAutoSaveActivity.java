/*
 * Adds timed auto-saving and auto-save draft handling on top of the save-and-open painting
 * activity. A DraftCountDownTimer is built from the current interval when the screen resumes and
 * is cancelled on pause. After a code-9 result, onResult caps the interval at 60 seconds and
 * restarts the timer; any other code shows a failure toast. onError picks which path a background
 * cleanup thread receives. The dialog offering the latest auto-saved draft is tracked across
 * recreation through saved-state flags and shown again by resumePendingDialogs.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import app.drawing.actions.DraftIntentHelper;
import com.privivik.android.sdk.pen.setting.favoritepen.DispatchRunnable;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog.LogCategory;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.dialog.DraftSaveDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.winset.WinsetDialogFragment;
import app.prefs.PenLog;
import result.ActivityResultConsumer;
import app.util.Utils2;

import java.io.File;
import java.io.IOException;

import androidx.fragment.app.FragmentManager;

public abstract class SpenBasicPaintingBaseAutoSaveActivity extends SpenBasicPaintingBaseSaveAndOpenActivity {
    public static final int STATE_IDLE = 0;
    /**
     * Seconds between auto-saves. startAutoSaveTimer multiplies this by 1000, so the default 300
     * gives a 300000 ms countdown.
     */
    public int autoSaveIntervalSeconds = 300;
    public boolean wasAutoSaveDialogShowing;
    public String autoSavePath;
    public boolean isAutoSaveDraft;
    /** The latest auto-saved draft, offered for reopening. */
    public DraftItem autoSavedDraftItem;
    /**
     * Set only in the failure branch of onResult; nothing in this class clears it.
     */
    public boolean autoSaveFailed;
    /** The first drawing screen since the app started. */
    public static boolean isFirstLaunch = true;
    /**
     * Holds the dialog last found by tag or built in showAutoSaveDialog; it stays null until then.
     */
    public DraftSaveDialogFragment autoSaveDialog;
    public DraftCountDownTimer autoSaveTimer;

    @Override
    public final void onResult(int i) {
        super.onResult(i);
        // Only code 9 restarts the timer. Every other code takes the failure branch.
        if (i == 9) {
            org.slf4j.helpers.c_2.V0(this, false, DrawingViewUtils.isTabletWidth600(this));
            // Saved under "HAS_CHANGES_NOT_AUTO_SAVED" and cleared by onError and by request 6002.
            redoApplied = true;
            // startAutoSaveTimer overwrites the field without cancelling, so the old timer is
            // stopped here first. Otherwise two countdowns would run.
            if (autoSaveTimer != null) {
                autoSaveTimer.cancel();
            }

            // The default 300 becomes 60, giving a 60000 ms countdown. Values of 60 or less are
            // left as they are.
            if (autoSaveIntervalSeconds > 60) {
                autoSaveIntervalSeconds = 60;
            }
            startAutoSaveTimer();
        } else {
            String failureToSaveChanges = getString(R.string.error_dialog_failure_to_save_changes);
            // The message is the try-again text, a space, then the failure text.
            String content = getString(R.string.try_again) + " " + failureToSaveChanges;
            Toast.makeText(this, content, Toast.LENGTH_LONG).show();
            autoSaveFailed = true;
        }
    }

    @Override
    public void onError(int i) {
        super.onError(i);
        if (i == 9) {
            org.slf4j.helpers.c_2.V0(this, false, DrawingViewUtils.isTabletWidth600(this));
        }
        // Code 6 skips cleanup entirely and code 9 passes autoSavePath. Any other code clears
        // isAutoSaveDraft and passes null, which onFileAction logs as cleaning the auto-saved
        // draft.
        if (i != 6) {
            if (i != 9) {
                if (isAutoSaveDraft) {
                    isAutoSaveDraft = false;
                }
                onFileAction(null);
            } else {
                onFileAction(autoSavePath);
            }
        }
        // Reset whatever the error code is.
        redoApplied = false;
    }

    public final void startAutoSaveTimer() {
        // Multiplying by a long keeps large intervals from overflowing int arithmetic.
        autoSaveTimer = new DraftCountDownTimer(this, autoSaveIntervalSeconds * 1000L, 0);
        autoSaveTimer.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        startAutoSaveTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Without this cancel, the timer created in onResume would keep counting while the screen
        // is paused.
        if (autoSaveTimer != null) {
            autoSaveTimer.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("HAS_CHANGES_NOT_AUTO_SAVED", redoApplied);
        // True only if a dialog exists and is still attached at save time.
        outState.putBoolean("WAS_AUTO_SAVE_DIALOG_SHOWING", autoSaveDialog != null && autoSaveDialog.isAdded());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Both flags default to false when the bundle lacks them. resumePendingDialogs reads
        // wasAutoSaveDialogShowing.
        wasAutoSaveDialogShowing = savedInstanceState.getBoolean("WAS_AUTO_SAVE_DIALOG_SHOWING", false);
        redoApplied = savedInstanceState.getBoolean("HAS_CHANGES_NOT_AUTO_SAVED", false);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A draft whose id contains "auto_save_" is treated as an opened auto-save draft. A null
        // draftItem leaves the flag false.
        if (draftItem != null && draftItem.getId().contains("auto_save_")) {
            isAutoSaveDraft = true;
        }

        Intent intent = getIntent();
        if (null != intent) {
            // The delay is 300 ms by default. It becomes 1000 ms only for a SHORTCUT_ID launch
            // while isFirstLaunch is still true, and that launch also clears the flag, so later
            // screens use 300.
            int delay = 300;
            if (intent.getStringExtra("SHORTCUT_ID") != null && isFirstLaunch) {
                isFirstLaunch = false;
                delay = 1000;
            }

            // shouldAutoSave checks this value and showAutoSaveDialog hands it to the dialog.
            autoSavedDraftItem = DrawingViewUtils.getLatestAutoSavedDraft();

            // A Handler made with no arguments posts to the looper of the thread running onCreate.
            Handler handler = new Handler();
            handler.postDelayed(new DispatchRunnable(this, 23), (long) delay);
            // If the shortcut branch already cleared isFirstLaunch, this sleep is skipped.
            if (DrawingViewUtils.isDarkMode(PenUpApp.instance.getApplicationContext()) && isFirstLaunch) {
                isFirstLaunch = false;
                try {
                    // Blocks the calling thread for 500 ms. If interrupted, it logs the exception
                    // and restores the interrupt flag.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6002 marks the changes as no longer pending.
        if (requestCode == 6002) {
            redoApplied = false;
        }
    }

    public static void copyPageFromAutoSaveFolder2(String autoSavePagePath) {
        try {
            // Null paths and paths without "auto_save_" are ignored.
            if (autoSavePagePath != null && autoSavePagePath.contains("auto_save_")) {
                PenLog.logDebug("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity", LogCategory.COMMON, "[Draft] copyPageFromAutoSaveFolder() called");
                // Every "auto_save_" is removed. For example "/d/auto_save_5/p_auto_save_5.spp"
                // maps to "/d/5/p5.spp".
                File targetFile = new File(autoSavePagePath.replace("auto_save_", ""));
                // An existing target is never overwritten. An IOException from the copy is printed
                // and swallowed.
                if (!targetFile.exists()) {
                    File sourceFile = new File(autoSavePagePath);
                    DrawingViewUtils.copyFile(sourceFile, targetFile);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static void copyPageToAutoSaveFolder2(String pagePath, String folder, String pageId) {
        try {
            // Only non-auto-save paths are copied, so an auto-save file is never copied into
            // itself.
            if (pagePath != null && !pagePath.contains("auto_save_")) {
                PenLog.logDebug("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity", LogCategory.COMMON, "[Draft] copyPageToAutoSaveFolder() called");
                File targetDir = null;
                String fileName = null;
                // ".jpg" anywhere in the path selects the coloring layout. For pageId "7" that
                // gives folder "auto_save_7" and file "coloring_page_auto_save_7.jpg"; any other
                // path gets "livedrawing_page_auto_save_7.spp".
                if (pagePath.contains(".jpg")) {
                    targetDir = Utils2.ensureDirectory(folder, "coloring", "auto_save_" + pageId);
                    fileName = "coloring_page_auto_save_" + pageId + ".jpg";
                } else {
                    targetDir = Utils2.ensureDirectory(folder, "livedrawing", "auto_save_" + pageId);
                    fileName = "livedrawing_page_auto_save_" + pageId + ".spp";
                }

                File targetFile = new File(targetDir, fileName);
                // A copy that already exists is kept, so repeated calls copy the page once.
                if (!targetFile.exists()) {
                    File sourceFile = new File(pagePath);
                    DrawingViewUtils.copyFile(sourceFile, targetFile);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public final void onFileAction(String path) {
        if (path == null) {
            PenLog.logInfo("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseAutoSaveActivity", LogCategory.IO, "Clean auto saved draft");
        }
        // The cleanup runs on a new thread, so file work stays off the caller's thread; a null
        // path is passed through unchanged.
        new Thread(new com.facebook.appevents.DraftFileCleanup(path, 2)).start();
    }

    public final void notifyResult(int status, Bundle errorData) {
        // The helper is created lazily and then reused on later calls.
        if (this.penSettingHelper == null) {
            this.penSettingHelper = new DraftIntentHelper(this);
        }

        DraftIntentHelper helper = this.penSettingHelper;
        Intent intent = this.getIntent();
        // The intent, status and error bundle are forwarded only when the helper's activity is
        // present.
        helper.getActivity().ifPresent(new ActivityResultConsumer(intent, status, errorData));
    }

    /**
     * Each dialog built in showAutoSaveDialog shares this single listener.
     */
    public final SaveDialogCallback autoSaveDialogListener = new SaveDialogCallback(SpenBasicPaintingBaseAutoSaveActivity.this, 2);

    public final boolean shouldAutoSave() {
        // True only when no temp file exists, an auto-saved draft was found, and no auto-save
        // draft is already open. With no draft open, a found auto-save returns true.
        if (!DrawingViewUtils.hasTempFile() && autoSavedDraftItem != null && (draftItem == null || !draftItem.getId().contains("auto_save_"))) {
            return true;
        }
        return false;
    }

    public final void showAutoSaveDialog() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        int dialogType = DraftSaveDialogFragment.DEFAULT_TYPE;
        autoSaveDialog = (DraftSaveDialogFragment) supportFragmentManager.findFragmentByTag("com.talriren.pen.ui.common.dialog.k0");
        // An attached instance found under the tag goes through a transaction before a new dialog
        // replaces the field.
        if (autoSaveDialog != null && autoSaveDialog.isAdded()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            vellalor.fragment.app.FragmentTransactionWrapper fragmentTransaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
            fragmentTransaction.e(autoSaveDialog);
            fragmentTransaction.i();
        }

        final DraftItem item = autoSavedDraftItem;
        autoSaveDialog = new DraftSaveDialogFragment();
        autoSaveDialog.listener = autoSaveDialogListener;
        autoSaveDialog.draft = item;
        // The dialog receives the draft read in onCreate, the shared listener and verifyMode.
        autoSaveDialog.verifyMode = true;
        WinsetDialogFragment.showFragment(this, autoSaveDialog);
    }

    public final String getSavePath(boolean autoSaveFlag) {
        // True returns autoSavePath and false returns paintFilePath.
        return (autoSaveFlag ? this.autoSavePath : paintFilePath);
    }

    @Override
    public void dismissPopups() {
        super.dismissPopups();
        // An attached auto-save dialog is rebuilt through showAutoSaveDialog instead of being
        // closed.
        if (autoSaveDialog != null && autoSaveDialog.isAdded()) {
            showAutoSaveDialog();
        }

    }

    @Override
    public void dismissDialogs() {
        super.dismissDialogs();
        if (this.autoSaveDialog != null && this.autoSaveDialog.isAdded()) {
            // dismissAllowingStateLoss allows the dismissal even after the activity state has been
            // saved.
            this.autoSaveDialog.dismissAllowingStateLoss();
        }
    }

    public void resumePendingDialogs() {
        // Each flagged dialog is shown in a fixed order, with the auto-save dialog last.
        if (wasBackKeyDialogShowing) {
            showBackKeyDialog();
        }
        if (wasDraftDialogShowing) {
            showDraftDialog();
        }
        if (wasPostDialogShowing) {
            showPostDialog();
        }
        if (wasMoreDialogShowing) {
            showMoreDialog();
        }

        if (this.wasAutoSaveDialogShowing) {
            showAutoSaveDialog();
        }
    }

    public final boolean isAutoSaveDraftOpen() {
        // Set in onCreate and cleared by onError for codes other than 6 and 9.
        return this.isAutoSaveDraft;
    }
}
