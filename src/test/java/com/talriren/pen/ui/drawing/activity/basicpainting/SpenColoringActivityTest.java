package com.talriren.pen.ui.drawing.activity.basicpainting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.coloring.ColoringPageDetailActivity;
import com.talriren.pen.ui.common.dialog.MoreActionDialog;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;

import app.drawing.pen.BrushLayoutPenSettingView;
import app.prefs.StoragePaths;
import com.talriren.pen.controller.request.db.PenupDraftsProvider;

/** The coloring canvas, opened from a page detail's button: a fill, the saved draft, and the pen settings. */
@RunWith(RobolectricTestRunner.class)
public class SpenColoringActivityTest {
    /** The app's files folder is fixed once a process, so each test takes away the page folders and draft rows it left. */
    @After
    public void removePageFolders() {
        delete(new File(StoragePaths.internalFilesDir, "guest" + File.separator + "coloring"));
        RuntimeEnvironment.getApplication().getContentResolver().delete(PenupDraftsProvider.CONTENT_URI, null, null);
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The guest's main screen, its coloring tab (the second), the first page, and its start button. */
    private SpenColoringActivity open() throws Exception {
        storageGranted();
        MainActivity main = AppStart.mainScreen();
        AppStart.tap(main.tabLayout.getTabAt(1).view);
        AppStart.settle();
        RecyclerView pages = main.coloringFragment.newestFragment.recyclerView;
        AppStart.tap(pages.findViewHolderForAdapterPosition(0).itemView);
        ColoringPageDetailActivity page = AppStart.follow(main, ColoringPageDetailActivity.class);
        AppStart.tap(page.findViewById(R.id.start_coloring_btn));
        AppStart.settle();
        SpenColoringActivity canvas = AppStart.follow(page, SpenColoringActivity.class);
        // The page file comes down from the server before it is laid on the canvas.
        for (int i = 0; i < 100 && canvas.getColoringBitmap() == null; i++) {
            AppStart.settle();
        }
        return canvas;
    }

    /** A device with storage room on which the user let the app read and write pictures. */
    private static void storageGranted() {
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** A finger's tap on the middle of the canvas. */
    private static void touch(SpenPaintingSurfaceView view) throws InterruptedException {
        MotionEvent.PointerProperties finger = new MotionEvent.PointerProperties();
        finger.toolType = MotionEvent.TOOL_TYPE_FINGER;
        MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
        at.x = view.getWidth() / 2f;
        at.y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * action, action, 1, new MotionEvent.PointerProperties[]{finger},
                    new MotionEvent.PointerCoords[]{at}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_TOUCHSCREEN, 0));
        }
        AppStart.settle();
    }

    /** Samples of the current layer in the pen's colour. */
    private static int filled(SpenColoringActivity canvas, SpenPaintingSurfaceView view) {
        Bitmap layer = view.captureLayer(1.0f, canvas.paintingDoc.getCurrentLayerId());
        int colour = view.getPenSettingInfo().color | 0xff000000;
        int filled = 0;
        for (int py = 0; py < layer.getHeight(); py += 8) {
            for (int px = 0; px < layer.getWidth(); px += 8) {
                if (layer.getPixel(px, py) == colour) {
                    filled++;
                }
            }
        }
        return filled;
    }

    /** Taps the canvas's More button and gives back the list of the dialog it opens. */
    private static ListView moreList(SpenColoringActivity canvas) throws Exception {
        AppStart.tap(canvas.moreButton);
        AppStart.settle();
        return ((MoreActionDialog) canvas.moreActionDialog).getDialog().findViewById(R.id.more_action_list);
    }

    /** Taps a list row as a user can: it must be shown in its window with a real size. */
    private static void tapRow(ListView list, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View row = list.getChildAt(position - list.getFirstVisiblePosition());
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue("row not shown", row != null && row.isShown() && row.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void pageIsColouredAndSaved() throws Exception {
        SpenColoringActivity canvas = open();
        assertFalse(canvas.isFinishing());
        assertNotNull(canvas.coloringFilePath);

        // A colour from the colour row, then the fill tool, framed as the other tools are.
        AppStart.tap(((BrushLayoutPenSettingView) canvas.penSettingView).colorLayout.getChildAt(2));
        View fill = canvas.getBinding().toolPanel.paintButtonBackground;
        assertEquals(canvas.redoLayout.getHeight(), fill.getHeight());
        assertEquals(canvas.redoLayout.getWidth(), fill.getWidth());
        AppStart.tap(canvas.getBinding().toolPanel.paintButton);
        SpenPaintingSurfaceView view = find(canvas.getWindow().getDecorView(), SpenPaintingSurfaceView.class);
        touch(view);
        assertEquals(Color.RED, view.getPenSettingInfo().color | 0xff000000);
        assertTrue(filled(canvas, view) > 0);

        storageGranted();
        ListView list = moreList(canvas);
        tapRow(list, 0);
        // The image and the note are written on two threads: wait until both have reported
        // (the save's request is cleared), so the image is whole and no late answer reaches the next test.
        Bitmap draft = null;
        for (int i = 0; i < 100 && (draft == null || !new File(canvas.paintFilePath).exists() || canvas.saveRequest != null); i++) {
            AppStart.settle();
            draft = canvas.draftImagePath == null ? null : BitmapFactory.decodeFile(canvas.draftImagePath);
        }
        assertTrue(new File(canvas.paintFilePath).exists());
        assertEquals(Enums.CanvasSizePresets.COLORING.getWidth(), draft.getWidth());
    }

    @Test
    public void penSettingsChangeTheCanvasPen() throws Exception {
        SpenColoringActivity canvas = open();
        BrushLayoutPenSettingView settings = (BrushLayoutPenSettingView) canvas.penSettingView;
        SpenPaintingSurfaceView view = find(canvas.getWindow().getDecorView(), SpenPaintingSurfaceView.class);
        String pen = view.getPenSettingInfo().name;

        // The pen next to the selected one, which the strip shows beside it.
        ViewGroup pens = (ViewGroup) settings.brushPenLayout;
        int selected = settings.brushPenLayout.getSelectedPenPosition();
        AppStart.tap(pens.getChildAt(selected > 0 ? selected - 1 : selected + 1));
        AppStart.settle();
        assertNotEquals(pen, view.getPenSettingInfo().name);

        // A pen's click opens its size popup.
        float size = view.getPenSettingInfo().size;
        SeekBar slider = find(settings.brushSettingLayout, SeekBar.class);
        slider.setProgress(slider.getProgress() > 50 ? 10 : 90);
        AppStart.settle();
        assertNotEquals(size, view.getPenSettingInfo().size, 0.01f);

        AppStart.tap(settings.colorLayout.getChildAt(2));
        AppStart.settle();
        assertEquals(Color.RED, view.getPenSettingInfo().color | 0xff000000);
    }

    @Test
    public void moreDialogsSettingsOpenTheColoringDrawingSettings() throws Exception {
        SpenColoringActivity canvas = open();
        ListView list = moreList(canvas);
        assertEquals(canvas.getString(R.string.settings), list.getItemAtPosition(2));
        tapRow(list, 2);
        com.talriren.pen.ui.drawing.activity.settings.DrawingSettingsActivity settings =
                AppStart.follow(canvas, com.talriren.pen.ui.drawing.activity.settings.DrawingSettingsActivity.class);
        // The coloring's own setting shows there.
        assertTrue(((drawing.settings.DrawingSettingsFragment) settings.getSupportFragmentManager()
                .findFragmentById(settings.fragmentContainerId)).smartColoringPreference.isVisible());
    }

    @Test
    public void backFromAnUncolouredPageClosesWithoutADraft() throws Exception {
        SpenColoringActivity canvas = open();
        canvas.onBackPressed();
        AppStart.settle();
        assertTrue(canvas.isFinishing());
        assertFalse(new File(canvas.getDefaultDraftPath()).exists());
    }

    @Test
    public void moreDialogsDraftsRowOpensTheDraftList() throws Exception {
        SpenColoringActivity canvas = open();
        ListView list = moreList(canvas);
        // The second row names what it opens: the user's drafts, to pick one.
        assertEquals("Drafts", list.getItemAtPosition(1));
        tapRow(list, 1);
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(canvas).getNextStartedActivityForResult();
        assertEquals(com.talriren.pen.ui.draft.DraftListActivity.class.getName(), next.intent.getComponent().getClassName());
    }

    @Test
    public void backFromAColouredPageSavesItAndCloses() throws Exception {
        SpenColoringActivity canvas = open();
        AppStart.tap(canvas.getBinding().toolPanel.paintButton);
        touch(find(canvas.getWindow().getDecorView(), SpenPaintingSurfaceView.class));
        canvas.onBackPressed();
        AppStart.settle();
        // The dialog asks to save or delete the drawing; Save keeps it as a draft and leaves.
        AppStart.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.pridelor.data.R.id.tv_save));
        for (int i = 0; i < 100 && !canvas.isFinishing(); i++) {
            AppStart.settle();
        }
        assertTrue(canvas.isFinishing());
        assertTrue(new File(canvas.paintFilePath).exists());
    }
}
