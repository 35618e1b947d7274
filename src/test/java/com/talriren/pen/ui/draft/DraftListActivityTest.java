/*
 * Robolectric tests that save drafts through DrawingViewUtils, open the draft list from home's
 * Drafts shortcut, select drafts and delete them through the bottom bar's confirm dialog. They
 * check the result by counting rows in the drafts content provider directly. saveDrawing writes a
 * draft row and can create the two files that go with it. Tests that need an exact list or exact
 * positions first delete every provider row. The last test draws on a new canvas, saves that
 * document as draft 105's paint file, reopens it from the list and counts strokes on its current
 * layer.
 */
package com.talriren.pen.ui.draft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DraftManager;
import app.holder.DraftViewHolder;

import com.privivik.pen.R;

import com.talriren.pen.controller.request.db.PenupDraftsProvider;
import com.talriren.pen.model.DraftItem;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** A saved drawing is a draft row and its two files; the draft list shows it; delete, single or all selected, removes it. */
@RunWith(RobolectricTestRunner.class)
public class DraftListActivityTest {

    /**
     * Saves a draft row for pageId through DrawingViewUtils.saveDraft, at the path getDraftPath
     * builds from the artist id, "drawing" and the page id; withFiles then creates the draft image
     * file and its paint file, so a test can make a draft with or without files on disk.
     */
    private static DraftItem saveDrawing(String pageId, boolean withFiles) throws Exception {
        DraftItem item = DrawingViewUtils.saveDraft(pageId, System.currentTimeMillis(), 1,
                DrawingViewUtils.getDraftPath(DrawingViewUtils.getArtistId(), "drawing", pageId), 1024, 1024, null, null, 0, 0);
        if (withFiles) {
            File image = new File(item.getDraftPath());
            // Opening and closing the stream creates an empty file; the test only needs the file
            // to exist, not to hold a picture.
            new FileOutputStream(image).close();
            // The paint file sits in the image's folder and is named "drawing_paint_" + pageId +
            // ".spp"; for page "105" that is drawing_paint_105.spp, the same name the stroke test
            // builds.
            new FileOutputStream(new File(image.getParentFile(), "drawing_paint_" + pageId + ".spp")).close();
        }
        return item;
    }

    /**
     * Counts every row in the drafts provider, with no projection or selection; try-with-resources
     * closes the cursor after the count is read.
     */
    private static int rows() {
        try (Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver()
                .query(PenupDraftsProvider.CONTENT_URI, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    /** Home's Drafts shortcut opens the list. */
    private static DraftListActivity openList(MainActivity main) throws Exception {
        // Returns the DraftListActivity the tap started, as follow hands it back typed to the
        // class passed.
        AppStart.tap(main.homeFragment.binding.dividerFour);
        return AppStart.follow(main, DraftListActivity.class);
    }

    /** The bottom bar's delete, confirmed in its dialog. */
    private static void deleteSelected(DraftListActivity activity) {
        AppStart.tap(activity.mBinding.bottomNavigation.findViewById(R.id.delete_draft));
        // Idling lets the dialog fragment's transaction commit, so findFragmentByTag can find it
        // on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        DraftDeleteDialog dialog = (DraftDeleteDialog) activity.getSupportFragmentManager()
                .findFragmentByTag(DraftDeleteDialog.dialogKey.getTag());
        // The positive button confirms the delete; the second idle runs what that posts to the
        // main looper before the caller counts rows.
        AppStart.tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void savedDraftIsListedAndDeleteRemovesIt() throws Exception {
        saveDrawing("101", true);

        DraftListActivity activity = openList(AppStart.mainScreen());
        RecyclerView grid = activity.draftListFragment.recyclerView;
        assertEquals(1, DrawingViewUtils.getDraftList(0).size());
        // Each cell's item view carries its DraftItem under R.id.key_draft, so reading the tag
        // shows which draft the first cell holds.
        assertEquals("101", ((DraftItem) grid.findViewHolderForAdapterPosition(0).itemView.getTag(R.id.key_draft)).getId());

        // The toolbar's delete selects a lone draft at once.
        AppStart.tap(activity.mBinding.toolbar.findViewById(R.id.delete_draft));
        assertEquals(1, activity.getSelectedCount());
        deleteSelected(activity);
        // Zero rows shows the draft is gone from the provider, not only from the grid.
        assertEquals(0, rows());
    }

    @Test
    public void draftWhoseFilesAreGoneIsDroppedFromTheDatabase() throws Exception {
        saveDrawing("102", false);
        assertEquals(1, rows());

        assertEquals(0, DrawingViewUtils.getDraftList(0).size());
        assertEquals(0, rows());
    }

    @Test
    public void selectingEveryDraftAndDeleteRemovesThem() throws Exception {
        saveDrawing("103", true);
        saveDrawing("104", true);
        // Home's Drafts shortcut opens the list; its toolbar's delete starts the selection, and a tap on a draft selects it.
        DraftListActivity activity = openList(AppStart.mainScreen());
        AppStart.tap(activity.mBinding.toolbar.findViewById(R.id.delete_draft));
        RecyclerView grid = activity.draftListFragment.recyclerView;
        // A tap on a draft's thumbnail layout toggles that draft in the selection.
        AppStart.tap(((DraftViewHolder) grid.findViewHolderForAdapterPosition(0)).draftThumbLayout);
        // One of two leaves "All" unticked and only that draft's box checked; "All" adds the other.
        assertEquals(1, activity.getSelectedCount());
        assertFalse(activity.multipleSelection.checkBox.isChecked());
        assertTrue(((DraftViewHolder) grid.findViewHolderForAdapterPosition(0)).selectDraft.isChecked());
        assertFalse(((DraftViewHolder) grid.findViewHolderForAdapterPosition(1)).selectDraft.isChecked());
        AppStart.tap(activity.multipleSelection.checkAllLayout);
        assertEquals(2, activity.getSelectedCount());
        assertTrue(activity.multipleSelection.checkBox.isChecked());
        deleteSelected(activity);

        assertEquals(0, rows());
        assertEquals(0, DrawingViewUtils.getDraftList(0).size());
    }

    @Test
    public void deletingSomeDraftsLeavesTheRestAndTheToolbarsDelete() throws Exception {
        // Clearing every row leaves only the three drafts saved below, so the counts and positions
        // 0 to 2 are exact.
        RuntimeEnvironment.getApplication().getContentResolver().delete(PenupDraftsProvider.CONTENT_URI, null, null);
        saveDrawing("106", true);
        saveDrawing("107", true);
        saveDrawing("108", true);
        DraftListActivity activity = openList(AppStart.mainScreen());
        AppStart.tap(activity.mBinding.toolbar.findViewById(R.id.delete_draft));
        RecyclerView grid = activity.draftListFragment.recyclerView;
        // "All" selects the three; a tap on the middle draft takes it out again, and "All" is unticked.
        AppStart.tap(activity.multipleSelection.checkAllLayout);
        assertEquals(3, activity.getSelectedCount());
        assertTrue(activity.multipleSelection.checkBox.isChecked());
        // The middle draft's id is read before it is unselected, as the draft expected to survive
        // the delete.
        String kept = ((DraftItem) grid.findViewHolderForAdapterPosition(1).itemView.getTag(R.id.key_draft)).getId();
        AppStart.tap(((DraftViewHolder) grid.findViewHolderForAdapterPosition(1)).draftThumbLayout);
        assertEquals(2, activity.getSelectedCount());
        assertFalse(activity.multipleSelection.checkBox.isChecked());
        assertFalse(((DraftViewHolder) grid.findViewHolderForAdapterPosition(1)).selectDraft.isChecked());
        deleteSelected(activity);

        // The draft taken out stays, and the toolbar's delete is there for it again.
        assertEquals(1, rows());
        // After the delete the survivor moves up to position 0 of the same grid.
        assertEquals(kept, ((DraftItem) grid.findViewHolderForAdapterPosition(0).itemView.getTag(R.id.key_draft)).getId());
        View delete = activity.mBinding.toolbar.findViewById(R.id.delete_draft);
        assertNotNull("no delete action in the toolbar", delete);
        AppStart.tap(delete);
        // With one draft left, the toolbar's delete selects it at once, as in the first test.
        assertEquals(1, activity.getSelectedCount());
        deleteSelected(activity);
        assertEquals(0, rows());
    }

    /**
     * Draws one horizontal line at height y from a quarter to three quarters of the surface's
     * width, with down, move and up 10 ms apart; for a width of 800 the points are x = 200, 400
     * and 600.
     */
    private static void stroke(SpenProDrawingActivity drawing, float y) throws InterruptedException {
        AppStart.brushesLoaded(drawing);
        View view = find(drawing.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        int w = view.getWidth();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, y, 0));
        // w * 3 is an int product divided by a float, so 800 gives 2400 / 4f = 600.0.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first search that returns the first view of the given type, checking a view before its
     * children and children in index order; it returns null when none matches.
     */
    private static View find(View v, Class<?> type) {
        if (type.isInstance(v)) {
            return v;
        }
        // The instanceof test sits in the loop condition, so a view that is not a group skips the
        // loop and the search returns null.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Counts the objects on the document's current layer, reading the document the drawing session
     * holds, so it reflects what the screen loaded or drew.
     */
    private static int strokes(SpenProDrawingActivity drawing) {
        SpenProPaintingDoc doc = drawing.presenter.historyModel.session.doc;
        return doc.getObjectCount(doc.getCurrentLayerId(), true);
    }

    @Test
    public void openedDraftKeepsItsStrokesAndTakesMore() throws Exception {
        // Only this test's draft in the list (the class's other tests leave theirs in the shared database).
        RuntimeEnvironment.getApplication().getContentResolver().delete(PenupDraftsProvider.CONTENT_URI, null, null);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Registers the data directory with 1 << 20 (1,048,576) blocks, half of them free and
        // available, so storage-space checks find room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        // A new canvas from home's draw tile and the canvas-size choice.
        MainActivity main = AppStart.mainScreen();
        AppStart.tap(main.homeFragment.getView().findViewById(R.id.ll_drawing));
        AppStart.settle();
        // The canvas-size dialog is found by its fragment tag; its positive button accepts the
        // size it offers.
        AppStart.tap(((CanvasSelectDialogFragment) main.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c")).positiveButton);
        AppStart.settle();
        SpenProDrawingActivity drawing = AppStart.follow(main, SpenProDrawingActivity.class);
        stroke(drawing, 100);
        // The drawing saved as draft 105: its row, thumbnail and the canvas's own file.
        DraftItem saved = saveDrawing("105", true);
        File paint = new File(new File(saved.getDraftPath()).getParentFile(), "drawing_paint_105.spp");
        // saveDrawing left the paint file empty; saving the document over it puts the drawn stroke
        // into the file the reopened draft loads.
        drawing.presenter.historyModel.session.doc.save(paint.getPath());
        // Finishing the drawing screen leaves the main screen to open the list from.
        drawing.finish();

        DraftListActivity list = openList(main);
        AppStart.settle();
        RecyclerView grid = list.draftListFragment.recyclerView;
        // Position 0 is this test's draft, since the provider was cleared at the start.
        AppStart.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        SpenProDrawingActivity reopened = AppStart.follow(list, SpenProDrawingActivity.class);
        // The screen opens the draft once its start-up checks (off the main thread) have answered.
        for (int i = 0; i < 600 && strokes(reopened) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Idling runs only the main looper; the sleep gives the checks running off the main
            // thread time to answer.
            Thread.sleep(50);
        }
        assertEquals(1, strokes(reopened));

        // A second line, at y = 200, lands on the reopened document, raising the count from 1 to
        // 2.
        stroke(reopened, 200);
        assertEquals(2, strokes(reopened));
        // Deletes each listed draft through DraftManager so this test leaves no draft behind.
        for (Object draft : DrawingViewUtils.getDraftList(0)) {
            DraftManager.deleteDraft((DraftItem) draft);
        }
    }
}
