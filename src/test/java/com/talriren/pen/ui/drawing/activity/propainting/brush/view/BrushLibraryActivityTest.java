package com.talriren.pen.ui.drawing.activity.propainting.brush.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pridelor.libbase.AppMonitor;
import com.talriren.pen.ui.main.AppStart;
import com.pridelor.libbase.BaseApplication;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.brush.holder.BrushItemViewHolder;
import app.brush.holder.BrushPreviewHolder;
import app.brush.list.BrushPanelAdapter;

import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushItem;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushRepository;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivityTest;

import android.graphics.Bitmap;
import android.widget.SeekBar;

import app.brush.BrushLibraryDatabase;
import app.brush.actions.BrushSettingsView;
import app.brush.settings.BasicBrushSettingsFragment;
import app.brush.settings.ShapeBrushSettingsFragment;

import com.talriren.pen.ui.drawing.activity.propainting.brushsettings.view.childfragments.BrushSettingsTextureImageCropActivity;
import app.brush.state.BrushSettingsState;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.brush.dialogs.RenameBrushDialog;

import com.privivik.pen.R;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The brush library opened with the intent the pro drawing screen's library button sends. */
@RunWith(RobolectricTestRunner.class)
public class BrushLibraryActivityTest {

    @Before
    public void agreeToPrivacy() throws Exception {
        AppMonitor.getInstance().setPrivacyConfirmed(true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBaseViewModel().privacyAccepted.setValue(true);
        Thread.sleep(400); // the OAID lookup gives up after 200 ms and then posts the SDK set-up
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh install. The brush models are process-wide; each test's application has a database of its own.
        BrushModelUtil.instance = null;
        Field state = BrushSettingsState.class.getDeclaredField("instance");
        state.setAccessible(true);
        state.set(null, null);
        // The first open seeds the built-in brushes on a thread of its own; here the same seeding runs at once,
        // before the brush model's first read (a read during the seeding sees only some categories).
        app.prefs.PreferenceStores.settingPreferences.putBoolean("KEY_BRUSH_LIBRARY_ONCE_INITIALIZED", true);
        BrushLibraryDatabase seeding = new BrushLibraryDatabase(RuntimeEnvironment.getApplication());
        BrushLibraryDatabase.insertDefaultCategories(seeding);
        seeding.close();
        // The pro drawing screen's brush panel has read the brush list before its library button is shown.
        // The library's categories come from that read only when it has ended (a slow machine takes a while).
        boolean[] read = new boolean[1];
        BrushModelUtil.getInstance().loadBrushList(true).save(list -> read[0] = true);
        for (int i = 0; i < 60 && !read[0]; i++) {
            settle();
        }
        assertTrue(read[0]);
    }

    private BrushLibraryActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrushLibraryActivity.class);
        intent.putExtra("KEY_IS_START_FROM_PRO_DRAWING_ACTIVITY", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        BrushLibraryActivity activity = Robolectric.buildActivity(BrushLibraryActivity.class, intent).setup().get();
        settle();
        assertNotNull(laidOut(activity.leftFragment.binding.recyclerView, 1));
        return activity;
    }

    /** As a user opens it: the pro drawing screen's brush panel shows a pen for each category, then the library button. */
    private BrushLibraryActivity fromTheDrawingScreen() throws Exception {
        SpenProDrawingActivity drawing = SpenProDrawingActivityTest.fromHome();
        RecyclerView panel = drawing.binding.brushPanel.binding.recyclerView;
        laidOut(panel, panel.getAdapter().getItemCount() - 1);
        AppStart.tap(((BrushPanelAdapter) panel.getAdapter()).brushSettingHolder.binding.frameLayout);
        BrushLibraryActivity activity = AppStart.follow(drawing, BrushLibraryActivity.class);
        assertNotNull(laidOut(activity.leftFragment.binding.recyclerView, 1));
        return activity;
    }

    /** The categories arrive from the io threads (slowly in a test JVM's first test), and may arrive again: waits until the row is laid out. */
    static RecyclerView.ViewHolder laidOut(RecyclerView rows, int position) {
        rows.scrollToPosition(position);
        for (int i = 0; i < 600 && rows.findViewHolderForAdapterPosition(position) == null; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        return rows.findViewHolderForAdapterPosition(position);
    }

    /** The library reads its database on Rx's io threads and hands the rows back on the main looper. */
    public static void settle() {
        // A slow machine: go on (up to 30 s) until Rx's threads and the plain pools (the brush preview's
        // painter) have twice been seen waiting for work and the main looper holds nothing they handed back.
        for (int i = 0, quiet = 0; i < 20 || (i < 600 && quiet < 2); i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
            quiet = rxIdle() && shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    /** Whether each thread of Rx's and of the plain pools waits in its pool for a task (not running one). */
    static boolean rxIdle() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if ((thread.getKey().getName().startsWith("Rx") || thread.getKey().getName().startsWith("pool-"))
                    && java.util.Arrays.stream(thread.getValue()).noneMatch(frame -> frame.getMethodName().equals("getTask"))) {
                return false;
            }
        }
        return true;
    }

    @Test
    public void libraryOpensWithItsCategories() {
        BrushLibraryActivity activity = open();
        assertNotNull(activity.leftFragment.adapter);
        assertEquals(activity.leftFragment.categories.size(), activity.leftFragment.adapter.getItemCount());
        assertTrue(activity.leftFragment.adapter.getItemCount() > 0);
    }

    /** Taps a category row as a user does; the row's task runs 50 ms after the tap. */
    static BrushListFragment tapCategory(BrushLibraryActivity activity, int position) {
        AppStart.tap(((BrushPreviewHolder) laidOut(activity.leftFragment.binding.recyclerView, position)).rippleView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        return activity.rightFragment.brushListFragment;
    }

    @Test
    public void aCategoryTapShowsThatCategorysBrushes() {
        BrushLibraryActivity activity = open();
        BrushPreset category = (BrushPreset) activity.leftFragment.categories.get(1);
        BrushListFragment list = tapCategory(activity, 1);
        assertEquals(BrushLibraryActivity.RIGHT_FRAGMENT_TAG, activity.currentFragmentTag);
        assertEquals(View.VISIBLE, activity.binding.secondFrame.getVisibility());
        assertEquals(category.items.size(), list.adapter.getItemCount());
        assertEquals(((BrushItem) category.items.get(0)).id, ((BrushItem) list.adapter.brushes.get(0)).id);
    }

    @Test
    public void aPickedBrushBecomesTheCurrentBrushAndStaysSo() {
        BrushLibraryActivity activity = open();
        BrushListFragment list = tapCategory(activity, 1);
        int position = list.brushes.get(0).selected ? 1 : 0;
        BrushItem picked = list.brushes.get(position);
        AppStart.tap(((BrushItemViewHolder) laidOut(list.binding.recyclerView, position)).container);
        settle();
        assertTrue(picked.selected);
        assertEquals(picked.categoryName, BrushRepository.getLastUsedBrushCategory());
        assertTrue(BrushModelUtil.getInstance().defaultBrushInfo == picked.brushInfo);

        // The pro drawing screen's brush panel reads the list again: the picked brush is its category's current one.
        ArrayList[] presets = new ArrayList[1];
        BrushModelUtil.getInstance().loadBrushList(false).save(value -> presets[0] = (ArrayList) value);
        settle();
        BrushPreset preset = (BrushPreset) presets[0].stream().filter(p -> ((BrushPreset) p).title.equals(picked.categoryName)).findFirst().get();
        assertEquals(picked.id, preset.maxCount);
    }

    static int inkedPixels(Bitmap bitmap) {
        int inked = 0;
        for (int y = 0; y < bitmap.getHeight(); y += 2) {
            for (int x = 0; x < bitmap.getWidth(); x += 2) {
                if (bitmap.getPixel(x, y) != 0) {
                    inked++;
                }
            }
        }
        return inked;
    }

    /** Taps the current brush of category 1 again: its settings open beside the list. */
    static BrushSettingsView openSettings(BrushLibraryActivity activity) {
        return tapSelectedBrush(activity, tapCategory(activity, 1));
    }

    /** Taps the list's current brush again: its settings open in the list's place. */
    static BrushSettingsView tapSelectedBrush(BrushLibraryActivity activity, BrushListFragment list) {
        int position = 0;
        while (!list.brushes.get(position).selected) {
            position++;
        }
        AppStart.tap(((BrushItemViewHolder) laidOut(list.binding.recyclerView, position)).container);
        // The settings lay out their pages in the next frame, while the brush loads on the io threads.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
        return activity.proFragment.brushSettingsView;
    }

    @Test
    public void theStrokePageChangesTheBrushAndItsPreview() {
        BrushLibraryActivity activity = open();
        BrushSettingsView settings = openSettings(activity);
        assertEquals(BrushLibraryActivity.PRO_FRAGMENT_TAG, activity.currentFragmentTag);
        BasicBrushSettingsFragment stroke = (BasicBrushSettingsFragment) settings.pagerAdapter.fragments.get(0);
        int before = inkedPixels(settings.previewBitmap);

        SeekBar size = stroke.sizeSlider.seekBar;
        shadowOf(size).getOnSeekBarChangeListener().onProgressChanged(size, 80, true);
        settle();
        assertEquals(81f, settings.brushInfo.sizeLevel, 0f);
        assertTrue(BrushSettingsState.getInstance().modified);
        assertTrue(inkedPixels(settings.previewBitmap) > before);
    }

    @Test
    public void aSizeTypedAfterClearingItsFieldChangesTheBrush() {
        BrushSettingsView settings = openSettings(open());
        BasicBrushSettingsFragment stroke = (BasicBrushSettingsFragment) settings.pagerAdapter.fragments.get(0);
        android.widget.TextView field = stroke.sizeSlider.valueText;
        assertTrue(field.isShown() && field.getWidth() > 0);
        field.setText("");
        field.setText("50");
        settle();
        assertEquals(50f, settings.brushInfo.sizeLevel, 0f);
    }

    @Test
    public void theSizeSlidersMinusButtonLowersTheSizeByOne() {
        BrushSettingsView settings = openSettings(open());
        BasicBrushSettingsFragment stroke = (BasicBrushSettingsFragment) settings.pagerAdapter.fragments.get(0);
        float before = settings.brushInfo.sizeLevel;
        View minus = stroke.sizeSlider.binding.titleText;
        // A finger presses the button: it must be shown with a real size.
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(minus.isShown() && minus.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(0, 0, action, 1, 1, 0);
            minus.dispatchTouchEvent(event);
            event.recycle();
        }
        settle();
        assertEquals(before - 1, settings.brushInfo.sizeLevel, 0f);
    }

    @Test
    public void backAfterAChangeSavesTheBrushAndLeavesItsSettings() {
        BrushLibraryActivity activity = open();
        BrushSettingsView settings = openSettings(activity);
        long id = settings.brushId;
        BasicBrushSettingsFragment stroke = (BasicBrushSettingsFragment) settings.pagerAdapter.fragments.get(0);
        slide(stroke.sizeSlider, 80);
        assertTrue(BrushSettingsState.getInstance().modified);

        activity.onBackPressed();
        settle();
        assertEquals(81, stored(id).sizeLevel);
        assertEquals(null, activity.proFragment);
        assertEquals(BrushLibraryActivity.RIGHT_FRAGMENT_TAG, activity.currentFragmentTag);
        assertEquals(null, BrushSettingsState.getInstance().newBrushId);
    }

    static void menu(BrushLibraryActivity activity, int item) {
        overflow(activity.proFragment.toolbar, item);
        settle();
    }

    /** The toolbar's overflow button, then the item's row in the menu it drops down. */
    public static void overflow(androidx.appcompat.widget.Toolbar toolbar, int item) {
        assertTrue(toolbar.getMenu().findItem(item).isVisible());
        androidx.appcompat.widget.ActionMenuView bar = find(toolbar, androidx.appcompat.widget.ActionMenuView.class);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (((androidx.appcompat.widget.ActionMenuView.LayoutParams) bar.getChildAt(i).getLayoutParams()).isOverflowButton) {
                AppStart.tap(bar.getChildAt(i));
            }
        }
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        android.widget.ListView rows = find(windows.getRootView(names[names.length - 1]), android.widget.ListView.class);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            if (((android.view.MenuItem) rows.getAdapter().getItem(i)).getItemId() == item) {
                View row = rows.getChildAt(i - rows.getFirstVisiblePosition());
                AppStart.tap(row);
                rows.performItemClick(row, i, rows.getAdapter().getItemId(i));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static DialogFragment dialog(BrushLibraryActivity activity, String tag) {
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    static void confirm(DialogFragment dialog) {
        AppStart.tap(((AlertDialog) dialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        settle();
    }

    static BrushItem stored(long id) {
        return BrushModelUtil.getInstance().database.dbHelper.getBrushById(id);
    }

    /** The settings menu's duplicate: the copy is a custom brush, and the settings now show it. */
    static BrushItem duplicateCurrentBrush(BrushLibraryActivity activity) {
        long original = openSettings(activity).brushId;
        menu(activity, R.id.brush_settings_duplicate);
        confirm(dialog(activity, "y3.a"));
        long copy = activity.proFragment.keepInstanceId;
        assertTrue(copy != original);
        return stored(copy);
    }

    @Test
    public void aDuplicatedBrushIsANewCustomBrush() {
        BrushLibraryActivity activity = open();
        BrushItem copy = duplicateCurrentBrush(activity);
        assertTrue(copy.isCustom);
        assertTrue(copy.name, copy.name.endsWith(" (1)"));
        assertTrue(BrushModelUtil.getInstance().database.dbHelper.getBrushesByCategory(copy.categoryName).stream()
                .anyMatch(brush -> ((BrushItem) brush).id == copy.id));
    }

    @Test
    public void aRenamedCustomBrushKeepsItsNewName() {
        BrushLibraryActivity activity = open();
        BrushItem copy = duplicateCurrentBrush(activity);
        menu(activity, R.id.brush_settings_rename_brush);
        RenameBrushDialog rename = (RenameBrushDialog) dialog(activity, "y3.b");
        rename.nameEditText.setText("Soft liner");
        confirm(rename);
        assertEquals("Soft liner", stored(copy.id).name);
    }

    @Test
    public void aDeletedCustomBrushIsGone() {
        BrushLibraryActivity activity = open();
        BrushItem copy = duplicateCurrentBrush(activity);
        menu(activity, R.id.brush_settings_delete);
        confirm(dialog(activity, "s3.a"));
        // An unknown id reads back as a blank brush.
        assertEquals(0, stored(copy.id).id);
    }

    @Test
    public void theSelectedBrushsSettingsOpenAfterADuplicateIsDeleted() throws Exception {
        BrushLibraryActivity activity = fromTheDrawingScreen();
        // A category longer than the screen.
        long selected = tapSelectedBrush(activity, tapCategory(activity, 3)).brushId;
        menu(activity, R.id.brush_settings_duplicate);
        confirm(dialog(activity, "y3.a"));
        long copy = activity.proFragment.keepInstanceId;
        // The copy has loaded once its category has it as the current brush.
        for (int i = 0; i < 20 && BrushModelUtil.getInstance().findBrush(stored(copy).categoryName).maxCount != copy; i++) {
            settle();
        }
        menu(activity, R.id.brush_settings_delete);
        confirm(dialog(activity, "s3.a"));
        // The delete leaves the settings for the brush list, which shows the brushes that remain, one of them current.
        assertEquals(null, activity.proFragment);
        assertEquals(BrushLibraryActivity.RIGHT_FRAGMENT_TAG, activity.currentFragmentTag);
        BrushListFragment list = activity.rightFragment.brushListFragment;
        for (int i = 0; i < 20 && list.adapter.brushes.stream().anyMatch(brush -> ((BrushItem) brush).id == copy); i++) {
            settle();
        }
        assertTrue(list.adapter.brushes.stream().noneMatch(brush -> ((BrushItem) brush).id == copy));
        assertEquals(1, list.adapter.brushes.stream().filter(brush -> ((BrushItem) brush).selected).count());
        // The current brush's row is in view (the list came back at the deleted copy's place).
        assertNotNull(list.binding.recyclerView.findViewHolderForAdapterPosition(list.brushes.indexOf(list.brushes.stream().filter(brush -> brush.selected).findFirst().get())));

        assertEquals(selected, tapSelectedBrush(activity, list).brushId);
    }

    @Test
    public void reorderedBrushesKeepTheirOrder() {
        BrushLibraryActivity activity = open();
        BrushListFragment list = tapCategory(activity, 1);
        overflow(list.toolbar, R.id.reorder_brush);
        assertEquals(2, list.selectionMode);
        long first = list.brushes.get(0).id;
        long second = list.brushes.get(1).id;
        // What the item touch helper does while a row is dragged one place down and dropped.
        RecyclerView rows = list.binding.recyclerView;
        RecyclerView.ViewHolder dragged = rows.findViewHolderForAdapterPosition(0);
        list.dragCallback.onMove(rows, dragged, rows.findViewHolderForAdapterPosition(1));
        list.dragCallback.clearView(rows, dragged);
        settle();

        String category = list.brushes.get(0).categoryName;
        ArrayList reread = BrushModelUtil.getInstance().database.dbHelper.getBrushesByCategory(category);
        assertEquals(second, ((BrushItem) reread.get(0)).id);
        assertEquals(first, ((BrushItem) reread.get(1)).id);
    }

    /** Drags a settings slider to a place as a finger does. */
    static void slide(app.brush.settings2.BrushSettingSeekBarView slider, int progress) {
        SeekBar bar = slider.seekBar;
        bar.setProgress(progress);
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        settle();
    }

    /** Presses the preview to try the brush (the first press only dismisses the hint): its drawing surface takes the brush. */
    static void tryOnPreview(BrushSettingsView settings) {
        for (int i = 0; i < 2; i++) {
            android.view.MotionEvent down = android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0);
            settings.binding.startRemixIcon.dispatchTouchEvent(down);
            down.recycle();
        }
        settle();
    }

    @Test
    public void theTexturePageChangesTheBrushsShapeAndGrain() {
        BrushLibraryActivity activity = open();
        BrushSettingsView settings = openSettings(activity);
        settings.binding.pager.setCurrentItem(1, false);
        settle();
        ShapeBrushSettingsFragment texture = (ShapeBrushSettingsFragment) settings.pagerAdapter.textureFragment;

        slide(texture.scatterSlider, 40);
        slide(texture.strengthSlider, 70);
        assertEquals(40f, settings.brushAttributeInfo.shapeAttribute.scatter, 0f);
        assertEquals(70f, settings.brushAttributeInfo.grainAttribute.depth, 0f);
        assertTrue(BrushSettingsState.getInstance().modified);
        tryOnPreview(settings);
        assertEquals(40f, settings.surfaceView.getBrushAttributeInfo().shapeAttribute.scatter, 0f);
        assertEquals(70f, settings.surfaceView.getBrushAttributeInfo().grainAttribute.depth, 0f);
    }

    @Test
    public void theTipPageChangesTheBrushsTaperAndPenDynamics() {
        BrushLibraryActivity activity = open();
        BrushSettingsView settings = openSettings(activity);
        settings.binding.pager.setCurrentItem(2, false);
        settle();
        app.brush.settings.BrushSettingsFragment tip = (app.brush.settings.BrushSettingsFragment) settings.pagerAdapter.fragments.stream()
                .filter(page -> page instanceof app.brush.settings.BrushSettingsFragment).findFirst().get();

        slide(tip.frontTipSlider, 30);
        slide(tip.pressureSizeSlider, 60);
        slide(tip.tiltDegreeSlider, 45);
        assertEquals(30f, settings.brushAttributeInfo.penTaperAttribute.frontTipSize, 0f);
        assertEquals(-40f, settings.brushAttributeInfo.penPressureAttribute.size, 0f);
        assertEquals(45f, settings.brushAttributeInfo.penTiltAttribute.degree, 0f);
        assertTrue(BrushSettingsState.getInstance().modified);
        tryOnPreview(settings);
        assertEquals(30f, settings.surfaceView.getBrushAttributeInfo().penTaperAttribute.frontTipSize, 0f);
        assertEquals(-40f, settings.surfaceView.getBrushAttributeInfo().penPressureAttribute.size, 0f);
    }

    @Test
    public void anImagePickedAndCroppedBecomesTheBrushShape() throws Exception {
        BrushLibraryActivity activity = open();
        BrushSettingsView settings = openSettings(activity);
        settings.binding.pager.setCurrentItem(1, false);
        settle();
        ShapeBrushSettingsFragment texture = (ShapeBrushSettingsFragment) settings.pagerAdapter.textureFragment;
        Bitmap shapeBefore = settings.brushAttributeInfo.shapeAttribute.bitmap;

        // The user has let the app read their pictures; the shape's image row opens the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppStart.tap(inView(texture.shapeImageSource.findViewById(R.id.edit_image_btn)));
        settle();
        DialogFragment chooser = dialog(activity, "com.talriren.pen.winset.c");
        tapRow(((AlertDialog) chooser.getDialog()).getListView(), 1);
        settle();

        // The gallery hands back a picture: a red square with a blue corner.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        Bitmap picture = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        picture.eraseColor(android.graphics.Color.RED);
        new android.graphics.Canvas(picture).drawRect(0, 0, 100, 100, blue());
        java.io.File file = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        settle();

        // The crop screen opens on the picture; its done button saves the crop.
        org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(BrushSettingsTextureImageCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        BrushSettingsTextureImageCropActivity cropper = Robolectric.buildActivity(BrushSettingsTextureImageCropActivity.class, crop.intent).setup().get();
        settle();
        AppStart.tap(cropper.findViewById(R.id.done));
        assertTrue(cropper.isFinishing());
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(cropper).getResultCode());
        shadowOf(activity).receiveResult(crop.intent, android.app.Activity.RESULT_OK, shadowOf(cropper).getResultIntent());
        for (int i = 0; i < 100 && settings.brushAttributeInfo.shapeAttribute.bitmap == shapeBefore; i++) {
            settle();
        }

        Bitmap shape = settings.brushAttributeInfo.shapeAttribute.bitmap;
        assertTrue(shape != shapeBefore);
        assertTrue(BrushSettingsState.getInstance().modified);
        // The row's preview shows the new shape.
        assertTrue(((android.graphics.drawable.BitmapDrawable) texture.shapeImageSource.previewView.getDrawable()).getBitmap() != null);
    }

    /** Scrolls the page the view is on until the view is in sight. */
    static View inView(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    /** Taps a row of a dialog's list: it must be shown; the list hands the tap to its item listener. */
    static void tapRow(android.widget.ListView rows, int position) {
        View row = rows.getChildAt(position - rows.getFirstVisiblePosition());
        AppStart.tap(row);
        rows.performItemClick(row, position, rows.getItemIdAtPosition(position));
    }

    private static android.graphics.Paint blue() {
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setColor(android.graphics.Color.BLUE);
        return paint;
    }
}
