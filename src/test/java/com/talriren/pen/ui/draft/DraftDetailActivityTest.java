/*
 * Covers saving a draft's painting to a file the user picks on the draft detail screen. openDetail
 * signs in, replaces all provider rows with two portrait drafts that each have an empty image and
 * a four-byte paint file, opens the profile's drafts tab and taps the row for draft 401. tapDate
 * taps the shown page's date a given number of times and returns the save dialog if one was added.
 * The three tests cover a granted save through the document picker, a denied state that asks for
 * storage on the fifth tap, and a cancelled picker that writes nothing.
 */
package com.talriren.pen.ui.draft;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.privivik.pen.R;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.artist.ProfileActivityTest;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import app.prefs.PreferenceStores;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

/** A draft opened from one's own profile's drafts tab is saved as a file: five taps on its date, Save, then the picked file. */
@RunWith(RobolectricTestRunner.class)
public class DraftDetailActivityTest {
    /**
     * Picked files go into a temporary folder that JUnit deletes after each test.
     */
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Written as each draft's paint file and compared with what ends up in the picked file.
     */
    private static final byte[] PAINT = {1, 2, 3, 4};

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    /** One's own profile with two saved portrait drawings: its drafts tab lists them and a row opens the detail screen. */
    private static DraftDetailActivity openDetail() throws Exception {
        AppStart.agreed();
        SignedInUser.signIn("seed-token-mina");
        // Removing every row makes the two drafts below the only ones listed.
        RuntimeEnvironment.getApplication().getContentResolver().delete(PenupDraftsProvider.CONTENT_URI, null, null);
        // Two drafts mean the pager also holds a neighbouring page, which page() has to skip.
        for (String id : new String[]{"402", "401"}) {
            DraftItem item = DrawingViewUtils.saveDraft(id, System.currentTimeMillis(), 1,
                    DrawingViewUtils.getDraftPath(DrawingViewUtils.getArtistId(), "drawing", id), 1024, 1536, null, null, 0, 0);
            File image = new File(item.getDraftPath());
            new FileOutputStream(image).close();
            try (FileOutputStream paint = new FileOutputStream(new File(image.getParentFile(), "drawing_paint_" + id + ".spp"))) {
                paint.write(PAINT);
            }
        }
        ProfileActivity profile = ProfileActivityTest.open("100000000000101");
        // Index 3 is the fourth tab; the settle lets the drafts grid fill before its children are
        // read.
        AppStart.tap(profile.getBinding().tabLayout.getTabLayout().getTabAt(3).view);
        AppStart.settle();
        RecyclerView grid = profile.draftFragment.recyclerView;
        View row = null;
        // Keeps the last child whose key_draft tag is draft 401; children without a tag or with
        // another id leave row as it was, and if none matches, row stays null.
        for (int i = 0; i < grid.getChildCount(); i++) {
            Object draft = grid.getChildAt(i).getTag(R.id.key_draft);
            row = draft != null && "401".equals(((DraftItem) draft).getId()) ? grid.getChildAt(i) : row;
        }
        AppStart.tap(row);
        return AppStart.follow(profile, DraftDetailActivity.class);
    }

    private static DraftDetailFragment page(DraftDetailActivity detail) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            // The pager also holds the neighbouring draft's page, off screen.
            if (fragment instanceof DraftDetailFragment && detail.currentDraft.getId().equals(((DraftDetailFragment) fragment).draftItem.getId())) {
                return (DraftDetailFragment) fragment;
            }
        }
        throw new AssertionError("no draft page");
    }

    private static SaveAsSppDialogFragment tapDate(DraftDetailActivity detail, int taps) {
        DraftDetailFragment page = page(detail);
        // The looper is idled after each tap, so a dialog or permission request caused by that tap
        // is in place before the next tap.
        for (int i = 0; i < taps; i++) {
            AppStart.tap(page.binding.dateInfo);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Returns null when no dialog was added under the factory's tag, which the denied test
        // relies on.
        return (SaveAsSppDialogFragment) detail.getSupportFragmentManager().findFragmentByTag(SaveAsSppDialogFragment.factory.getTag());
    }

    @Test
    public void savedAsFileWritesTheDraftsPaintingToThePickedFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DraftDetailActivity detail = openDetail();
        assertEquals("401", detail.currentDraft.getId());

        SaveAsSppDialogFragment dialog = tapDate(detail, 5);
        assertNotNull(dialog);
        AppStart.tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        // Save starts a create-document picker for a result instead of writing to storage
        // directly.
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, picker.intent.getAction());
        File picked = folder.newFile("picked.spp");
        // The picked file comes back as a file uri with RESULT_OK; its contents must then equal
        // the paint bytes.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertArrayEquals(PAINT, Files.readAllBytes(picked.toPath()));
    }

    @Test
    public void withoutStorageTheTapsAskForItAndShowNoDialog() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Storage not asked for yet in this app.
        PreferenceStores.preferences.putBoolean("KEY_IS_STORAGE_PERMISSION_REQUESTED", false);
        DraftDetailActivity detail = openDetail();

        // Four taps are not enough: there is no dialog and no permission request yet.
        assertNull(tapDate(detail, 4));
        assertNull(shadowOf(detail).getLastRequestedPermission());
        // The fifth tap, counted across both calls, asks for storage with the literal request code
        // instead of opening the dialog.
        assertNull(tapDate(detail, 1));
        assertEquals(5018, shadowOf(detail).getLastRequestedPermission().requestCode);
    }

    @Test
    public void aCancelledPickerWritesNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        DraftDetailActivity detail = openDetail();
        SaveAsSppDialogFragment dialog = tapDate(detail, 5);
        AppStart.tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
        File picked = folder.newFile("cancelled.spp");
        // The cancelled result still carries a data uri, so the empty file shows that the cancel
        // alone stops the write.
        shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_CANCELED, new Intent().setData(Uri.fromFile(picked)));
        assertEquals(0, picked.length());
        // A cancelled pick leaves the detail screen open.
        assertFalse(detail.isFinishing());
    }
}
