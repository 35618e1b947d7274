/*
 * Before each test, opens a fresh canvas through the home screen. Each test then drives the pro
 * drawing screen with touches, stylus events, Ctrl key presses and menu clicks, and checks the
 * document, layers, pixels, written files, dialogs and started screens that result. The pen, tap
 * and stroke helpers feed the surface view; paintedPixels, paintedRow and shownAt read results
 * back as pixels. nextStarted, settleUntil and rows poll, because much of the work ends on other
 * threads. Tests that sign in or change stored preferences undo that in finally blocks.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.appcompat.app.AlertDialog;

import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.common.dialog.ChoiceDialog;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.MergeAllDialogFragment;
import android.content.DialogInterface;
import com.talriren.pen.ui.drawing.dialog.CanvasSelectDialogFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;
import com.talriren.pen.ui.setup.SignInActivity;
import com.talriren.pen.ui.main.MainActivity;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.time.Duration;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.brush.holder.BrushItemViewHolder;
import app.brush.holder.BrushPanelItemHolder;
import app.canvas.ProPaintingController;
import app.canvassize.LayerActionDialog;
import app.databinding.QuickSettingsBindingBase;
import app.drawing.export.ImageLoaderThread;
import com.privivik.android.sdk.pen.SpenSettingBrushInfo;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorSettingsActivity;
import com.talriren.pen.ui.drawing.activity.propainting.model.SaveModelHolder;
import com.talriren.pen.ui.draft.DraftListActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import com.privivik.pen.R;
import com.privivik.android.sdk.pen.document.SpenProPaintingDoc;
import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.talriren.pen.ui.drawing.activity.saveasimage.SaveAsImageActivity;
import com.talriren.pen.ui.drawing.activity.settings.DrawingSettingsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The pro drawing screen, opened as a user opens a new canvas: home's draw tile, then the canvas-size choice. */
@RunWith(RobolectricTestRunner.class)
public class SpenProDrawingActivityTest {
    private SpenProDrawingActivity activity;

    @Before
    public void open() throws Exception {
        // Every test gets a canvas opened as a user would open it, with its brushes already
        // loaded.
        activity = fromHome();
    }

    /** Home's draw tile, then the canvas-size choice's OK: the new canvas, its brushes loaded. */
    public static SpenProDrawingActivity fromHome() throws Exception {
        MainActivity main = AppStart.mainScreen();
        // Taps the home draw tile, then the positive button of the canvas-size dialog found by its
        // tag. AppStart.follow then builds the started drawing screen.
        AppStart.tap(main.homeFragment.getView().findViewById(R.id.ll_drawing));
        AppStart.tap(((CanvasSelectDialogFragment) main.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c")).positiveButton);
        SpenProDrawingActivity drawing = AppStart.follow(main, SpenProDrawingActivity.class);
        AppStart.brushesLoaded(drawing);
        return drawing;
    }

    static <T extends View> T find(View v, Class<T> type) {
        // A depth-first search that returns the first view of the type in child order, or null.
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

    /**
     * Settles until the state a test asserts next is reached, for up to 30 s on a slow machine: the
     * screen gets there through Rx's threads and the save threads, which AppStart.settle does not wait for.
     */
    private static void settleUntil(java.util.function.BooleanSupplier reached) throws InterruptedException {
        // Calls AppStart.settle at most 30 times and stops as soon as the condition holds. It
        // returns quietly on timeout, leaving the caller's next assert to fail.
        for (int i = 0; i < 30 && !reached.getAsBoolean(); i++) {
            AppStart.settle();
        }
    }

    private void key(int keyCode) {
        // A key-down event with both Ctrl meta flags, sent straight to onKeyDown; the tests use it
        // for Ctrl+Z to undo and Ctrl+Y to redo.
        KeyEvent event = new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, keyCode, 0, KeyEvent.META_CTRL_ON | KeyEvent.META_CTRL_LEFT_ON);
        activity.onKeyDown(keyCode, event);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStrokeIsDrawnUndoneAndRedone() {
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        assertNotNull(view);
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        // A new canvas has no history, so nothing can be undone yet.
        assertFalse(doc.isUndoable());

        int w = view.getWidth(), h = view.getHeight();
        // The window pixel at the centre is captured before drawing, so the stroke, the undo and
        // the redo can each be compared with it.
        int blank = shownAt(view, w / 2f, h / 2f);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h / 2f, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(doc.isUndoable());
        // The user sees the stroke on the canvas.
        assertTrue(shownAt(view, w / 2f, h / 2f) != blank);
        // Toolbar ids as these tests use them: 0 is undo, 1 is redo, 2 the layer panel, 10 the
        // eraser and 12 selection.
        View undo = activity.toolbarDelegate.findToolButton(0);
        View redo = activity.toolbarDelegate.findToolButton(1);
        assertTrue(undo.isEnabled());
        assertFalse(redo.isEnabled());

        // The toolbar's undo button, then the keyboard's redo.
        tapTool(0);
        assertFalse(doc.isUndoable());
        assertTrue(doc.isRedoable());
        assertFalse(undo.isEnabled());
        assertTrue(redo.isEnabled());
        // Undo must restore the exact pixel that was there before the stroke.
        assertEquals(blank, shownAt(view, w / 2f, h / 2f));

        key(KeyEvent.KEYCODE_Y);
        assertTrue(doc.isUndoable());
        assertFalse(doc.isRedoable());

        // Undoes with the keyboard again, then redoes with the toolbar button, so both paths are
        // covered in both directions.
        key(KeyEvent.KEYCODE_Z);
        assertFalse(doc.isUndoable());
        tapTool(1);
        assertTrue(doc.isUndoable());
        assertTrue(shownAt(view, w / 2f, h / 2f) != blank);
    }

    /** The colour the user sees at a point of a view: the window as it is drawn. */
    static int shownAt(View view, float x, float y) {
        shadowOf(Looper.getMainLooper()).idle();
        View root = view.getRootView();
        // The whole window is drawn into an ARGB_8888 bitmap, and the point is shifted by the
        // view's position in the window. For a view at (0, 120), the point (50, 100) reads pixel
        // (50, 220).
        Bitmap window = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(window));
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return window.getPixel(at[0] + (int) x, at[1] + (int) y);
    }

    /** Taps a main tool, once the toolbar's tool row is scrolled to it as a user swipes the row. */
    private void tapTool(int id) {
        View button = activity.toolbarDelegate.findToolButton(id);
        View frame = (View) button.getParent();
        android.view.ViewParent row = frame.getParent();
        // Climbs the view parents until it finds the scrolling tool row.
        while (!(row instanceof android.widget.HorizontalScrollView)) {
            row = row.getParent();
        }
        ((android.widget.HorizontalScrollView) row).scrollTo(frame.getLeft(), 0);
        AppStart.tap(button);
    }

    /** Opens the layer panel with the toolbar's layer button. */
    private LayerListLayout layerPanel() {
        tapTool(2);
        LayerListLayout panel = activity.binding.layerList;
        // The layer button must make the layer list visible before a test uses it.
        assertEquals(View.VISIBLE, panel.getVisibility());
        return panel;
    }

    private Intent nextStarted(Class<?> screen) throws InterruptedException {
        // Up to 300 rounds of 100 ms, about 30 s. Each round drains all intents started so far and
        // returns the first one for the screen; other intents are thrown away, and the method
        // returns null on timeout.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    @Test
    public void saveAsImageWritesTheCanvasAndOpensTheSaveScreen() throws Exception {
        // clickMenuItem returns true only when the screen handled the item.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.save_as_image));
        Intent next = nextStarted(SaveAsImageActivity.class);
        assertNotNull(next);
        File image = new File(next.getStringExtra("image_path"));
        assertTrue(image.isFile());
        Bitmap bitmap = BitmapFactory.decodeFile(image.getPath());
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        // The image is written at the document's size, not at the size of the view showing it.
        assertEquals(doc.getWidth(), bitmap.getWidth());
        assertEquals(doc.getHeight(), bitmap.getHeight());

        SaveAsImageActivity save = Robolectric.buildActivity(SaveAsImageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(save.isFinishing());
        // Its app bar offers Save.
        assertTrue(save.findViewById(R.id.save).isShown());
    }

    @Test
    public void settingsMenuOpensDrawingSettings() throws Exception {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.settings));
        Intent next = nextStarted(DrawingSettingsActivity.class);
        assertNotNull(next);
        // The default of 0 passed here differs from the expected 1, so a missing extra fails the
        // test.
        assertEquals(1, next.getIntExtra("DRAWING_MODE", 0));
        DrawingSettingsActivity settings = Robolectric.buildActivity(DrawingSettingsActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing());
    }

    @Test
    public void draftOpensTheDraftList() throws Exception {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.draft));
        Intent next = nextStarted(DraftListActivity.class);
        assertNotNull(next);
        DraftListActivity drafts = Robolectric.buildActivity(DraftListActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drafts.isFinishing());
    }

    @Test
    public void timelapseRecordsTheStrokesAndItsStopSavesTheVideoToTheGallery() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        storageGranted();
        // The gallery's first video row and its content.
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Output for the first row of the video gallery is sent into this stream, so its size
        // afterwards measures what was saved.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerOutputStream(Uri.parse(MediaStore.Video.Media.EXTERNAL_CONTENT_URI + "/1"), gallery);
        try {
            assertTrue(shadowOf(activity).clickMenuItem(R.id.timelapse));
            // The 3-2-1 countdown, then the recording.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            RecordButtonController recorder = activity.timelapseController;
            assertEquals(1, recorder.status);
            ImageLoaderThread recording = SaveModelHolder.sessionManager;
            stroke();
            stroke();
            // The encoder writes a frame into the movie file once the next one reaches it.
            for (int i = 0; i < 600 && recording.file.length() == 0; i++) {
                Thread.sleep(50);
            }
            assertTrue(recording.file.length() > 0);

            // The record button shows its pause and stop controls; stop saves the video.
            AppStart.tap(recorder.recordLayout.blankSpace);
            assertEquals(View.VISIBLE, recorder.expandedLayout.contentLayout.getVisibility());
            AppStart.tap(recorder.expandedLayout.rightFrame);
            assertEquals(0, recorder.status);
            // Every frame the encoder took, each a YUV 4:2:0 picture of the half-size canvas.
            assertTrue(recording.count > 2);
            // A YUV 4:2:0 frame takes width × height × 3 / 2 bytes. For example, 3 frames at 540 ×
            // 960 take 3 × 518400 × 3 / 2 = 2,332,800 bytes.
            assertEquals(recording.count * recording.width * recording.height * 3 / 2, gallery.size());
        } finally {
            SignedInUser.signOut();
            // As the screen's finish leaves it (FileDeleter 24): no recorder for the next screen.
            SaveModelHolder.sessionManager = null;
        }
    }

    @Test
    public void theLayerPanelsAddButtonAddsALayer() {
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        // The count is read before the tap, so the test needs only an increase of one.
        int layers = doc.getLayerCount();
        LayerListLayout panel = layerPanel();
        AppStart.tap(panel.binding.icon);
        assertEquals(layers + 1, doc.getLayerCount());
    }

    @Test
    public void aSignedOutUserMayHoldTwoLayers() {
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        // A new canvas holds one layer; after one add, canAddLayer turns false at two.
        assertEquals(1, doc.getLayerCount());
        assertTrue(activity.presenter.canAddLayer());
        LayerListLayout panel = layerPanel();
        AppStart.tap(panel.binding.icon);
        assertEquals(2, doc.getLayerCount());
        assertFalse(activity.presenter.canAddLayer());
    }

    @Test
    public void importPictureWithNoRoomForALayerSaysSo() throws Exception {
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        AppStart.tap(layerPanel().binding.icon);
        assertEquals(2, doc.getLayerCount());
        // A signed-out user's two layers are all the canvas takes: the menu's Import picture tells so.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.import_picture));
        // Waits until a snackbar is in the window, since it is shown after work off the main
        // thread.
        settleUntil(() -> find(activity.getWindow().getDecorView(), com.google.android.material.snackbar.SnackbarContentLayout.class) != null);
        // The expected text comes from the plural resource formatted with 15, so a change of
        // wording in the resources does not break the test.
        String limit = activity.getResources().getQuantityString(R.plurals.layer_limit, 15, 15);
        assertNotNull(limit, find(activity.getWindow().getDecorView(), com.google.android.material.snackbar.SnackbarContentLayout.class));
        assertEquals(limit, find(activity.getWindow().getDecorView(), com.google.android.material.snackbar.SnackbarContentLayout.class).getMessageView().getText().toString());
    }

    /** A device with storage room on which the user let the app read and write pictures. */
    private static void storageGranted() {
        // Registers 1<<20 blocks for the data directory, with 1<<19 of them (524,288) both free
        // and available, so storage checks see room.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1 << 20, 1 << 19, 1 << 19);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void drag(SeekBar seekBar, int progress) {
        // Calls the listener's start, then setProgress, then its stop, as a real drag would, so
        // code that reacts only when tracking stops still runs.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        seekBar.setProgress(progress);
        listener.onStopTrackingTouch(seekBar);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A stylus event, the input the canvas gives the chosen tool. */
    private static MotionEvent pen(long down, long time, int action, float x, float y) {
        // A single pointer of stylus tool type at full pressure.
        MotionEvent.PointerProperties properties = new MotionEvent.PointerProperties();
        properties.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        MotionEvent.PointerCoords coords = new MotionEvent.PointerCoords();
        coords.x = x;
        coords.y = y;
        coords.pressure = 1f;
        // The arguments are the pointer count 1, no meta or button state, precision 1, device 0,
        // no edge flags, the stylus source and no flags.
        return MotionEvent.obtain(down, time, action, 1, new MotionEvent.PointerProperties[]{properties},
                new MotionEvent.PointerCoords[]{coords}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_STYLUS, 0);
    }

    private void tap(float x, float y) {
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 10 ms apart, with no move between them.
        view.dispatchTouchEvent(pen(t, t, MotionEvent.ACTION_DOWN, x, y));
        view.dispatchTouchEvent(pen(t, t + 10, MotionEvent.ACTION_UP, x, y));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void quickSettingsSlidersSetTheBrushSizeAndOpacity() {
        QuickSettingsBindingBase quick = activity.binding.controlPanel;
        ToolSelectionHandler panel = activity.bottomBarDelegate;
        // Each slider's own seek bar is found inside its include; the values 37 and 64 must come
        // back as the brush's size level and alpha level.
        drag((SeekBar) quick.includedLayout.sizeSlider.findViewById(R.id.seek_bar), 37);
        drag((SeekBar) quick.includedLayout.opacitySlider.findViewById(R.id.seek_bar), 64);
        // The brush info is read for the tool type the bottom bar holds.
        SpenSettingBrushInfo info = activity.presenter.getBrushInfo(panel.toolType);
        assertEquals(37f, info.sizeLevel, 0.01f);
        assertEquals(64f, info.colorAlphaLevel, 0.01f);
    }

    /**
     * The colour settings minimized, as a user does it: the colour panel's current colour opens the
     * colour settings, whose minimize item closes them to the colour popup.
     */
    private void minimizeColourSettings() throws Exception {
        assertEquals(View.GONE, activity.binding.colorPopup.getVisibility());
        AppStart.tap(activity.binding.colorPanel.binding.closeImage);
        // Tapping the colour panel starts the settings screen for a result; the captured intent is
        // used both to build the screen and, later, to deliver its result.
        org.robolectric.shadows.ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ColorSettingsActivity.class.getName(), settings.intent.getComponent().getClassName());
        ColorSettingsActivity screen = Robolectric.buildActivity(ColorSettingsActivity.class, settings.intent).setup().get();
        AppStart.settle();
        // The minimize item sets the settings' result; delivering it to the drawing screen is what
        // brings up the colour popup.
        assertTrue(shadowOf(screen).clickMenuItem(R.id.minimized_color_settings));
        shadowOf(activity).receiveResult(settings.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        AppStart.settle();
        assertEquals(View.VISIBLE, activity.binding.colorPopup.getVisibility());
    }

    @Test
    public void sideToolsSwitchTheCanvasTool() throws Exception {
        ProPaintingController session = activity.presenter.historyModel.session;
        // The colour settings minimized to the colour popup, which stays while the tools change.
        minimizeColourSettings();
        // Tool 12 selects the selection tool and tool 10 the eraser, checked both in the session
        // and in the bottom bar.
        tapTool(12);
        assertEquals(ProDrawingConstants$TOOL_TYPE.SELECTION, session.currentTool);

        tapTool(10);
        assertEquals(ProDrawingConstants$TOOL_TYPE.ERASER, session.currentTool);
        assertEquals(ProDrawingConstants$TOOL_TYPE.ERASER, activity.bottomBarDelegate.toolType);

        // The colour popup's eyedropper takes the next canvas tap, then the earlier tool and the
        // popup come back.
        AppStart.tap(activity.binding.colorPopup.binding.eyedropperButton);
        assertEquals(ProDrawingConstants$TOOL_TYPE.EYEDROPPER, session.currentTool);
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        // A stylus tap at the canvas centre is the eyedropper's single sample.
        tap(view.getWidth() / 2f, view.getHeight() / 2f);
        // After the sample, the session's tool must return to the eraser and the popup must still
        // be shown.
        assertEquals(ProDrawingConstants$TOOL_TYPE.ERASER, session.currentTool);
        assertEquals(View.VISIBLE, activity.binding.colorPopup.getVisibility());

        // Its close button puts it away.
        AppStart.tap(activity.binding.colorPopup.binding.closeButton);
        assertEquals(View.GONE, activity.binding.colorPopup.getVisibility());
    }

    /** A stroke across the middle of the canvas, from a quarter to three quarters of its width. */
    private void stroke() {
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        int w = view.getWidth(), h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(pen(t, t, MotionEvent.ACTION_DOWN, w / 4f, h / 2f));
        view.dispatchTouchEvent(pen(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h / 2f));
        view.dispatchTouchEvent(pen(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The pixels of the current layer that hold paint. */
    private int paintedPixels() {
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        // Captures the current layer at scale 1 and counts the pixels with non-zero alpha; layers
        // are empty elsewhere, so this counts paint.
        Bitmap layer = view.captureLayer(1f, activity.presenter.historyModel.session.doc.getCurrentLayerId());
        int[] pixels = new int[layer.getWidth() * layer.getHeight()];
        layer.getPixels(pixels, 0, layer.getWidth(), 0, 0, layer.getWidth(), layer.getHeight());
        int painted = 0;
        for (int pixel : pixels) {
            painted += Color.alpha(pixel) != 0 ? 1 : 0;
        }
        return painted;
    }

    @Test
    public void theEyedropperTakesTheColourOfTheStrokeUnderIt() throws Exception {
        ProPaintingController session = activity.presenter.historyModel.session;
        stroke();
        // The stroke's colour is read from the session right after drawing, before the colour
        // model is changed.
        int strokeColour = session.brushInfo.color;
        minimizeColourSettings();
        // Setting green first makes sure the eyedropper's write, not a leftover value, is what the
        // assert sees.
        ColorModel.getInstance().color = Color.GREEN;
        AppStart.tap(activity.binding.colorPopup.binding.eyedropperButton);
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        tap(view.getWidth() / 2f, view.getHeight() / 2f);
        assertEquals(strokeColour, ColorModel.getInstance().color);
    }

    @Test
    public void theEraserTakesAStrokeOff() {
        stroke();
        int painted = paintedPixels();
        assertTrue(painted > 0);
        tapTool(10);
        stroke();
        // An eraser stroke over the same path must clear more than half the paint; for example,
        // from 1000 painted pixels fewer than 500 may remain.
        assertTrue(paintedPixels() < painted / 2);
    }

    /** The mean row of the painted pixels of a layer. */
    private float paintedRow(int layerId) {
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        Bitmap layer = view.captureLayer(1f, layerId);
        // A long sum of the y of every painted pixel, divided by their count. Pixels in rows 99,
        // 100 and 101 give 100. With no painted pixel, the float division 0/0 gives NaN, and every
        // comparison with it is false.
        long rows = 0;
        int painted = 0;
        for (int y = 0; y < layer.getHeight(); y++) {
            for (int x = 0; x < layer.getWidth(); x++) {
                if (Color.alpha(layer.getPixel(x, y)) != 0) {
                    rows += y;
                    painted++;
                }
            }
        }
        return (float) rows / painted;
    }

    @Test
    public void aLassoAroundAStrokeSelectsItAndADragMovesIt() {
        stroke();
        int layer = activity.presenter.historyModel.session.doc.getCurrentLayerId();
        // The stroke's mean row is read before the move, as the baseline.
        float row = paintedRow(layer);
        // The selection tool, whose shape is the lasso until the user picks another.
        tapTool(12);
        assertEquals(ProDrawingConstants$TOOL_TYPE.SELECTION, activity.presenter.historyModel.session.currentTool);

        // A closed loop around the stroke.
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        int w = view.getWidth(), h = view.getHeight();
        long t = SystemClock.uptimeMillis();
        // Four stylus moves trace the rectangle from an eighth to seven eighths of the width and
        // from a quarter to three quarters of the height, and end where they began, which closes
        // the loop around the stroke.
        view.dispatchTouchEvent(pen(t, t, MotionEvent.ACTION_DOWN, w / 8f, h / 4f));
        view.dispatchTouchEvent(pen(t, t + 10, MotionEvent.ACTION_MOVE, w * 7 / 8f, h / 4f));
        view.dispatchTouchEvent(pen(t, t + 20, MotionEvent.ACTION_MOVE, w * 7 / 8f, h * 3 / 4f));
        view.dispatchTouchEvent(pen(t, t + 30, MotionEvent.ACTION_MOVE, w / 8f, h * 3 / 4f));
        view.dispatchTouchEvent(pen(t, t + 40, MotionEvent.ACTION_UP, w / 8f, h / 4f));
        shadowOf(Looper.getMainLooper()).idle();
        // The lasso must leave a selected bitmap before the drag.
        assertTrue(activity.presenter.historyModel.hasSelectedBitmap());

        // Dragged down by a sixth of the view, from the stroke's middle.
        t = SystemClock.uptimeMillis();
        // The drag starts on the stroke's middle and ends at two thirds of the height, a sixth of
        // the view lower. With h = 1200 that is 200 px, far more than the 10 rows the assert
        // requires.
        view.dispatchTouchEvent(pen(t, t, MotionEvent.ACTION_DOWN, w / 2f, h / 2f));
        view.dispatchTouchEvent(pen(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h * 7 / 12f));
        view.dispatchTouchEvent(pen(t, t + 20, MotionEvent.ACTION_UP, w / 2f, h * 2 / 3f));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(paintedRow(layer) > row + 10);
    }

    @Test
    public void theLayerActionDialogSetsOpacityMergesAndDeletes() throws Exception {
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        LayerListLayout panel = layerPanel();
        AppStart.tap(panel.binding.icon);
        assertEquals(2, doc.getLayerCount());

        LayerActionDialog dialog = openLayerActions(panel);
        // Slider value 50 is expected to store a transparency of 127 on the current layer.
        drag(dialog.binding.progressSlider, 50);
        assertEquals(127, doc.getLayerTransparency(doc.getCurrentLayerId()));

        // Merge all.
        AppStart.tap(dialog.binding.sliderActionLayout.mBinding.rootLayout);
        assertEquals(1, doc.getLayerCount());

        // A second layer is added again after the merge, so the dialog can be reopened on a
        // two-layer canvas for Delete.
        AppStart.tap(panel.binding.icon);
        assertEquals(2, doc.getLayerCount());
        dialog = openLayerActions(panel);
        // Delete.
        AppStart.tap(dialog.binding.secondActionLayout.mBinding.rootLayout);
        assertEquals(1, doc.getLayerCount());
    }

    @Test
    public void mergeDownJoinsTheLayerWithTheOneBelowInOneUndoStep() throws Exception {
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        LayerListLayout panel = layerPanel();
        AppStart.tap(panel.binding.icon);
        assertEquals(2, doc.getLayerCount());
        int upper = doc.getCurrentLayerId();

        // The alternate slider action is merge down, which leaves one layer at index 0 under a new
        // id.
        AppStart.tap(openLayerActions(panel).binding.sliderActionLayoutAlt.mBinding.rootLayout);
        assertEquals(1, doc.getLayerCount());
        assertEquals(0, doc.getLayerIndex(doc.getCurrentLayerId()));
        assertFalse(upper == doc.getCurrentLayerId());

        // One Ctrl+Z must bring back both layers, so the merge is a single undo step.
        key(KeyEvent.KEYCODE_Z);
        assertEquals(2, doc.getLayerCount());
    }

    @Test
    public void mergeAllWithALockedLayerAsksFirstAndItsMergeJoinsTheLayers() throws Exception {
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        LayerListLayout panel = layerPanel();
        AppStart.tap(panel.binding.icon);
        assertEquals(2, doc.getLayerCount());
        // The row that is not selected is the one locked, so the merge involves a locked layer
        // other than the current one.
        int other = panel.layerAdapter.selectedIndex == 0 ? 1 : 0;
        AppStart.tap(panel.binding.recyclerList.findViewHolderForAdapterPosition(other).itemView.findViewById(R.id.lock_layer_btn_layout));

        AppStart.tap(openLayerActions(panel).binding.sliderActionLayout.mBinding.rootLayout);
        // Instead of merging, the screen must show the merge-all dialog; the count stays at 2
        // until its positive button is pressed.
        settleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MergeAllDialogFragment));
        MergeAllDialogFragment ask = null;
        // Keeps the last matching fragment; the wait above ensures there is one.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            ask = f instanceof MergeAllDialogFragment ? (MergeAllDialogFragment) f : ask;
        }
        assertEquals(2, doc.getLayerCount());
        AppStart.tap(((androidx.appcompat.app.AlertDialog) ask.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(1, doc.getLayerCount());
    }

    @Test
    public void theLayerActionsDuplicatePutsACopyOfTheLayerAboveIt() throws Exception {
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        stroke();
        int painted = paintedPixels();
        LayerListLayout panel = layerPanel();
        // Duplicate.
        AppStart.tap(openLayerActions(panel).binding.thirdActionLayout.mBinding.rootLayout);
        assertEquals(2, doc.getLayerCount());
        // The copy becomes the current layer at index 1, above the original, and holds the same
        // number of painted pixels.
        assertEquals(1, doc.getLayerIndex(doc.getCurrentLayerId()));
        assertEquals(painted, paintedPixels());
        assertEquals(2, panel.layerAdapter.getItemCount());
    }

    @Test
    public void theLayerActionsGalleryButtonOpensTheGallery() throws Exception {
        storageGranted();
        LayerActionDialog dialog = openLayerActions(layerPanel());
        AppStart.tap(dialog.binding.galleryButton);
        // peek leaves the request queued, so the get on the next line still returns it.
        settleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        Intent next = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, next.getAction());
    }

    private LayerActionDialog openLayerActions(LayerListLayout panel) throws InterruptedException {
        RecyclerView list = panel.binding.recyclerList;
        int selected = panel.layerAdapter.selectedIndex;
        // The selected row may be off screen; scrolling and idling lay out its holder, since
        // findViewHolderForAdapterPosition returns only bound rows.
        list.scrollToPosition(selected);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(selected);
        AppStart.tap(holder.itemView.findViewById(R.id.layer_list_item_layout));
        // The dialog is added as a fragment, which may happen after the tap returns, so the wait
        // polls the fragment list.
        settleUntil(() -> activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof LayerActionDialog));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof LayerActionDialog) {
                return (LayerActionDialog) f;
            }
        }
        // Reached only when the wait timed out without the dialog.
        throw new AssertionError("no layer action dialog");
    }

    @Test
    public void theHomeScreensDrawingTileOpensTheCanvasOfTheChosenSize() throws Exception {
        assertFalse(activity.isFinishing());
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        // A first choice offers the first preset.
        assertEquals(Enums.CanvasSizePresets.get(1).getWidth(), doc.getWidth());
        assertEquals(Enums.CanvasSizePresets.get(1).getHeight(), doc.getHeight());

        // A stroke begun near the foot of the shown canvas draws too.
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        int w = view.getWidth();
        // Strokes at 90%, 95% and 98% of the view's height; each must add paint on top of what the
        // stroke before it left.
        for (float at : new float[]{0.90f, 0.95f, 0.98f}) {
            int painted = paintedPixels();
            float y = view.getHeight() * at;
            long t = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(pen(t, t, MotionEvent.ACTION_DOWN, w / 4f, y));
            view.dispatchTouchEvent(pen(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, y));
            view.dispatchTouchEvent(pen(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, y));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue("no stroke at " + at, paintedPixels() > painted);
        }
    }

    @Test
    public void aPhotoFromTheHomeTileIsCroppedOntoTheCanvasUnderTheStrokes() throws Exception {
        try {
            photoDrawing();
        } finally {
            // The import keeps the photo's size as the last canvas size, in stores that outlive this test.
            app.prefs.PreferenceStores.preferences.clear();
        }
    }

    private void photoDrawing() throws Exception {
        MainActivity main = AppStart.mainScreen();
        AppStart.tap(main.homeFragment.getView().findViewById(R.id.ll_image_choose));
        AppStart.settle();
        // The app's own storage consent, then the system's permission request, which the user grants.
        android.app.Dialog consent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Accepting the app's own consent dialog is what leads to the system permission request
        // that is checked next.
        AppStart.tap(consent.findViewById(com.pridelor.data.R.id.tv_save));
        AppStart.settle();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(5003, request.requestCode);
        storageGranted();
        // A new int array is all zeros, and 0 is PERMISSION_GRANTED, so every requested permission
        // reads as granted.
        int[] granted = new int[request.requestedPermissions.length];
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        AppStart.settle();

        // The chooser's gallery item; the gallery answers with a picture.
        ImageChooserDialogFragment chooser = (ImageChooserDialogFragment) main.getSupportFragmentManager().findFragmentByTag("chooser_dialog");
        android.widget.ListView sources = ((AlertDialog) chooser.getDialog()).getListView();
        // The tap and the performItemClick at position 1 both target the chooser's gallery row;
        // the item click is what starts the pick intent.
        AppStart.tap(sources.getChildAt(1));
        sources.performItemClick(sources.getChildAt(1), 1, 1);
        AppStart.settle();
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 300 × 200 PNG filled with red, so the centre pixel of the photo layer can be checked
        // for exact red.
        Bitmap red = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        AppStart.settle();

        // The crop screen opens on it; its done button hands the crop back.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity cropper = Robolectric.buildActivity(
                com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropActivity.class, crop.intent).setup().get();
        AppStart.settle();
        AppStart.tap(cropper.findViewById(R.id.done));
        // The crop screen's done button must set RESULT_OK; its result intent is then delivered to
        // the main screen.
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        AppStart.settle();

        activity = AppStart.follow(main, SpenProDrawingActivity.class);
        AppStart.brushesLoaded(activity);
        SpenProPaintingDoc doc = activity.presenter.historyModel.session.doc;
        // The photo layer is added after the screen opens, so the test settles up to 100 times
        // until there are two layers.
        for (int i = 0; i < 100 && doc.getLayerCount() < 2; i++) {
            AppStart.settle();
        }
        // The photo is the layer under the one the user draws on.
        assertEquals(2, doc.getLayerCount());
        assertEquals(1, doc.getLayerIndex(doc.getCurrentLayerId()));
        SpenProPaintingSurfaceView view = find(activity.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        Bitmap photo = view.captureLayer(1f, doc.getLayerIdByIndex(0));
        assertEquals(Color.RED, photo.getPixel(photo.getWidth() / 2, photo.getHeight() / 2));
        // The photo layer must keep a non-zero transparency value, and a stroke must still paint
        // on the layer above it.
        assertTrue(doc.getLayerTransparency(doc.getLayerIdByIndex(0)) > 0);
        stroke();
        assertTrue(paintedPixels() > 0);
    }

    @Test
    public void aSignedInUserPutsAPictureInTheReferenceWindow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SignedInUser.signIn("seed-token-mina");
        storageGranted();
        try {
            // Without a picture yet, the menu opens the image chooser.
            DrawingReference reference = activity.binding.drawingReference;
            // With no picture yet, the reference item must add an image chooser fragment instead
            // of showing the window.
            assertTrue(shadowOf(activity).clickMenuItem(R.id.reference));
            shadowOf(Looper.getMainLooper()).idle();
            ImageChooserDialogFragment chooser = null;
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                chooser = f instanceof ImageChooserDialogFragment ? (ImageChooserDialogFragment) f : chooser;
            }
            assertNotNull(chooser);

            File picture = new File(app.getCacheDir(), "reference.png");
            Bitmap red = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
            red.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                red.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The chooser's gallery item; the gallery answers with a picture.
            android.widget.ListView rows = ((AlertDialog) chooser.getDialog()).getListView();
            AppStart.tap(rows.getChildAt(1));
            // As on the home screen, the row tap and the item click at position 1 pick the
            // gallery; the returned file URI becomes the reference picture.
            rows.performItemClick(rows.getChildAt(1), 1, 1);
            Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, reference.getVisibility());
            assertNotNull(reference.binding.zoomableImage.getDrawable());
            // Once the picture is loaded, the window is visible, has a drawable and enables its
            // fourth button.
            assertTrue(reference.binding.fourthImage.isEnabled());
        } finally {
            SignedInUser.signOut();
        }
    }

    @Test
    public void aSignedOutUserIsAskedToSignInForTheReference() throws Exception {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.reference));
        Intent next = nextStarted(SignInActivity.class);
        assertNotNull(next);
        // A signed-out user is sent to sign-in with the reference message type, and the reference
        // window stays invisible.
        assertEquals(Enums.MessageType.REFERENCE, next.getSerializableExtra("message_type"));
        assertEquals(View.INVISIBLE, activity.binding.drawingReference.getVisibility());
    }

    private List<ChoiceDialog> choiceDialogs() {
        // Collects every choice dialog fragment currently added to the screen, in the manager's
        // order.
        List<ChoiceDialog> dialogs = new ArrayList<>();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ChoiceDialog) {
                dialogs.add((ChoiceDialog) f);
            }
        }
        return dialogs;
    }

    @Test
    public void saveKeepsTheDrawingAndBackLeavesTheScreen() throws Exception {
        stroke();
        storageGranted();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.save));
        // The draft is written on threads of its own; the saver drops its request once they report.
        settleUntil(() -> activity.presenter.imageModel.draftFilePath != null && activity.presenter.imageModel.saveTask == null);
        String draft = activity.presenter.imageModel.draftFilePath;
        assertNotNull(draft);
        assertTrue(new File(draft).isFile());
        // The draft path must point to an existing file that SpenProPaintingDoc accepts as a
        // document.
        assertTrue(SpenProPaintingDoc.isValid(draft));

        // Nothing changed since the save: Back leaves without asking.
        activity.onBackPressed();
        // Either outcome ends the wait: the screen finishing, or a choice dialog appearing.
        settleUntil(() -> activity.isFinishing() || !choiceDialogs().isEmpty());
        assertTrue(choiceDialogs().isEmpty());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backOnAnUnsavedDrawingOffersSaveOnceAndSaveLeaves() throws Exception {
        stroke();
        storageGranted();
        activity.onBackPressed();
        settleUntil(() -> activity.isFinishing() || !choiceDialogs().isEmpty());
        // Exactly one save prompt, and the screen stays open until it is answered.
        assertEquals(1, choiceDialogs().size());
        assertFalse(activity.isFinishing());

        AppStart.tap(choiceDialogs().get(0).getDialog().findViewById(com.pridelor.data.R.id.tv_save));
        settleUntil(activity::isFinishing);
        String draft = activity.presenter.imageModel.draftFilePath;
        assertNotNull(draft);
        assertTrue(SpenProPaintingDoc.isValid(draft));
        // After the save the prompt count is still one, so Back did not ask a second time.
        assertEquals(1, choiceDialogs().size());
        assertTrue(activity.isFinishing());
    }

    /** The rows a list shows, once it has at least count rows. */
    private static List<RecyclerView.ViewHolder> rows(RecyclerView list, int count) throws InterruptedException {
        // Polls up to 600 × 50 ms, 30 s in all, while the adapter is missing or has fewer than
        // count items. It then returns only the rows attached as children, which may be fewer than
        // the adapter holds.
        for (int i = 0; i < 600 && (list.getAdapter() == null || list.getAdapter().getItemCount() < count); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        List<RecyclerView.ViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildViewHolder(list.getChildAt(i)));
        }
        return rows;
    }

    @Test
    public void theBrushPanelsFoldButtonNamesWhatATapOnItDoes() {
        // Open, the button folds the panel; folded, it opens it again.
        View fold = activity.binding.brushPanel.binding.bottomFrame;
        // The description names the action the next tap takes, so it changes after each tap.
        assertEquals(activity.getString(R.string.collapse_brush_panel), fold.getContentDescription());
        AppStart.tap(fold);
        assertEquals(activity.getString(R.string.expand_brush_panel), fold.getContentDescription());
    }

    @Test
    public void aBrushPickedFromTheQuickPanelBecomesTheCurrentBrush() throws Exception {
        // The brush panel's row fills from the brush library as the screen opens (a pen for each
        // category, then the brush settings button).
        BrushPanelLayout panel = activity.binding.brushPanel;
        BrushPanelItemHolder category = null;
        for (RecyclerView.ViewHolder holder : rows(panel.binding.recyclerView, 2)) {
            // Takes the first category holder; other holder types in the row, such as the settings
            // button, are skipped.
            if (category == null && holder instanceof BrushPanelItemHolder) {
                category = (BrushPanelItemHolder) holder;
            }
        }
        assertNotNull(category);
        AppStart.tap(category.binding.container);
        assertEquals(View.VISIBLE, activity.binding.panelLayout.getVisibility());

        // The category's brushes show in the list; a tap on one that isn't the current brush.
        BrushListFragment list = activity.brushDelegate.brushFragment;
        RecyclerView brushes = list.binding.recyclerView;
        rows(brushes, 2);
        int pick = 0;
        // Skips selected brushes, so the tap changes the current brush.
        while (((BrushItem) list.adapter.brushes.get(pick)).selected) {
            pick++;
        }
        BrushItem brush = (BrushItem) list.adapter.brushes.get(pick);
        // Scrolling and idling bind the picked row before its holder is looked up.
        brushes.scrollToPosition(pick);
        shadowOf(Looper.getMainLooper()).idle();
        BrushItemViewHolder row = (BrushItemViewHolder) brushes.findViewHolderForAdapterPosition(pick);
        AppStart.tap(row.container);
        assertTrue(brush.selected);
        // assertSame requires the session to hold the very brush info object of the picked brush,
        // not an equal copy.
        assertSame(brush.brushInfo, activity.presenter.historyModel.session.brushInfo);
    }
}
