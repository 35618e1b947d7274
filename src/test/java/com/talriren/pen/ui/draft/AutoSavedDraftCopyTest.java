/*
 * Checks that keeping an auto-saved drawing turns it into a regular draft. autoSave clears the
 * drafts provider, saves a draft row with the auto-save id, writes an empty image and a small
 * paint file beside it, and returns where the copied paint file should appear. keepOffered opens
 * the draft list from the home screen and presses the save dialog's positive button, failing if no
 * dialog was offered. With storage granted, the test expects the copied paint bytes, an image and
 * a listed draft; with storage denied, it expects a permission request and no copy.
 */
package com.talriren.pen.ui.draft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.common.dialog.DraftSaveDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import app.prefs.PreferenceStores;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** The draft list offers the latest auto-saved drawing; keeping it copies its files and row into a regular draft. */
@RunWith(RobolectricTestRunner.class)
public class AutoSavedDraftCopyTest {
    /**
     * Known bytes, so the copied paint file can be compared byte for byte.
     */
    private static final byte[] PAINT = {5, 6, 7};

    /** An auto-saved drawing, as the drawing screen leaves one; returns the paint file its copy will have. */
    private static File autoSave() throws Exception {
        // Deleting every provider row first leaves this auto-save as the only draft.
        RuntimeEnvironment.getApplication().getContentResolver().delete(PenupDraftsProvider.CONTENT_URI, null, null);
        DraftItem item = DrawingViewUtils.saveDraft("auto_save_301", System.currentTimeMillis(), 1,
                DrawingViewUtils.getDraftPath(DrawingViewUtils.getArtistId(), "drawing", "auto_save_301"), 1024, 1024, null, null, 0, 0);
        File image = new File(item.getDraftPath());
        // An empty image file is enough; only the paint file's bytes are compared.
        new FileOutputStream(image).close();
        try (FileOutputStream paint = new FileOutputStream(new File(image.getParentFile(), "drawing_paint_auto_save_301.spp"))) {
            paint.write(PAINT);
        }
        // The copy is expected in a sibling folder named after the id without its auto_save_
        // prefix: for auto_save_301 that is 301/drawing_paint_301.spp.
        File copy = new File(image.getParentFile().getParentFile(), "301/drawing_paint_301.spp");
        // The drafts folder outlives a test: no copy from an earlier one.
        copy.delete();
        return copy;
    }

    private static DraftListActivity keepOffered() throws Exception {
        // Home's Drafts shortcut opens the list.
        MainActivity main = AppStart.mainScreen();
        AppStart.tap(main.homeFragment.binding.dividerFour);
        DraftListActivity list = AppStart.follow(main, DraftListActivity.class);
        // The offer has to be a DraftSaveDialogFragment among the list's fragments; if none is
        // there, the method throws instead of returning the list.
        for (Fragment fragment : list.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DraftSaveDialogFragment) {
                AppStart.tap(((AlertDialog) ((DraftSaveDialogFragment) fragment).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
                AppStart.settle();
                return list;
            }
        }
        throw new AssertionError("the auto-saved draft was not offered");
    }

    private static boolean listed(String id) {
        // Each entry is cast to DraftItem and its id compared; false when no entry matches.
        for (Object draft : DrawingViewUtils.getDraftList(0)) {
            if (id.equals(((DraftItem) draft).getId())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void keptAutoSaveBecomesADraftWithCopiedFiles() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File copy = autoSave();

        keepOffered();

        assertArrayEquals(PAINT, Files.readAllBytes(copy.toPath()));
        assertTrue(new File(copy.getParentFile(), "drawing_draft_301.jpg").exists());
        assertTrue(listed("301"));
    }

    @Test
    public void withGallerySavingOnAndNoStorageItOnlyAsksForStorage() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // The flag is set explicitly so the test starts from a known preference state before the
        // flow runs.
        PreferenceStores.preferences.putBoolean("KEY_IS_STORAGE_PERMISSION_REQUESTED", false);
        File copy = autoSave();

        DraftListActivity list = keepOffered();

        // The request code is compared as a literal; the copy file and the draft row must both be
        // absent, so nothing is kept while storage is denied.
        assertEquals(5007, shadowOf(list).getLastRequestedPermission().requestCode);
        assertFalse(copy.exists());
        assertFalse(listed("301"));
    }
}
