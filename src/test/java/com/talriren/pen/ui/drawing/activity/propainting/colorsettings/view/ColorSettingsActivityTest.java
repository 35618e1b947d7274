/*
 * Drives the colour settings screen the way a user reaches it: the pro drawing screen, a tap on
 * its colour panel, then the wheel, swatch, history and palette pages, with the chosen colour
 * handed back as the screen's result. Static helpers such as settle, openFrom, closeInto,
 * pickSwatch, tapPopupItem and storedPalette are shared by the tests. Each helper waits by
 * draining the main looper or by polling, because the work finishes off the main thread.
 * Assertions check both the fragments shown and the palette database, which the @Before method
 * resets to a first run for every test.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.app.Activity;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.os.SystemClock;

import androidx.appcompat.app.AlertDialog;

import com.privivik.android.sdk.pen.propainting.SpenProPaintingSurfaceView;
import com.talriren.pen.ui.common.dialog.CreatePaletteDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorChip;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteDatabase;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteItem;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorPaletteQueryResult;

import androidx.fragment.app.Fragment;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivityTest;
import com.talriren.pen.ui.main.AppStart;

import com.privivik.pen.R;
import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Colour settings, opened from the pro drawing screen's colour panel. */
@RunWith(RobolectricTestRunner.class)
public class ColorSettingsActivityTest {

    @Before
    public void agreeToPrivacy() throws InterruptedException {
        AppMonitor.getInstance().setPrivacyConfirmed(true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBaseViewModel().privacyAccepted.setValue(true);
        Thread.sleep(400); // the OAID lookup gives up after 200 ms and then posts the SDK set-up
        shadowOf(Looper.getMainLooper()).idle();
        // Each test's application has a palette database of its own: a first run again.
        ColorPaletteDatabase.instance = null;
        app.prefs.PreferenceStores.preferences.putBoolean("KEY_PALETTE_ONCE_INITIALIZED", false);
    }

    /** The palettes are read and written on Rx's io threads, which hand them back on the main looper. */
    static void settle() {
        // Delegates to the brush library tests' settle, so both screens wait for background work
        // in the same way.
        com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushLibraryActivityTest.settle();
    }

    private ColorSettingsActivity open(int menuType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorSettingsActivity.class);
        // The menu type extra picks the first page; 3 opens the palette list, as
        // paletteButtonOpensThePaletteList shows.
        intent.putExtra("color_settings_menu_type", menuType);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // setup() takes the activity through create, start and resume; settle then lets the
        // palettes load before the caller looks at fragments.
        ColorSettingsActivity activity = Robolectric.buildActivity(ColorSettingsActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Colour settings as the colour panel opens them; the menu's Palette shows the palette list. */
    private ColorSettingsActivity palettes() throws Exception {
        ColorSettingsActivity settings = openFrom(proScreen());
        // The palette item replaces the tabs with the palette list, and the assert stops any test
        // that relies on that list from running on the wrong page.
        shadowOf(settings).clickMenuItem(R.id.palette);
        settle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ColorPaletteFragment);
        return settings;
    }

    @Test
    public void colourPanelOpensTheTabs() throws Exception {
        ColorSettingsActivity activity = openFrom(proScreen());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The found fragment is the assert's message, so a failure names what was shown instead.
        assertTrue(String.valueOf(shown), shown instanceof ColorSettingsTabsFragment);
    }

    @Test
    public void paletteButtonOpensThePaletteList() {
        ColorSettingsActivity activity = open(3);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(String.valueOf(shown), shown instanceof ColorPaletteFragment);
    }

    static Intent nextStarted(Activity from, Class<?> screen) throws InterruptedException {
        // Up to 300 rounds, with 100 ms between them, gives about 30 s. Each round drains every
        // intent started so far, throws away those for other screens, and returns the first one
        // whose component class matches. It returns null on timeout.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next;
            while ((next = shadowOf(from).getNextStartedActivity()) != null) {
                if (screen.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            Thread.sleep(100);
        }
        return null;
    }

    static SpenProDrawingActivity proScreen() throws Exception {
        return SpenProDrawingActivityTest.fromHome();
    }

    /** The colour panel's current colour, which the user taps to open the colour settings. */
    static ColorSettingsActivity openFrom(SpenProDrawingActivity pro) throws InterruptedException {
        // Tapping the panel's current colour only records a started intent, so nextStarted picks
        // it up and the activity is built from it by hand.
        AppStart.tap(pro.binding.colorPanel.binding.closeImage);
        Intent next = nextStarted(pro, ColorSettingsActivity.class);
        assertNotNull(next);
        // Robolectric does not launch started activities, so the test builds the settings screen
        // itself from the captured intent.
        ColorSettingsActivity settings = Robolectric.buildActivity(ColorSettingsActivity.class, next).setup().get();
        settle();
        return settings;
    }

    /**
     * Back closes colour settings; the pro screen takes the chosen colour from its result, which
     * Robolectric hands back to the screen that started them for it.
     */
    static void closeInto(ColorSettingsActivity settings, SpenProDrawingActivity pro) {
        // Back must finish the screen with RESULT_OK; the result is then delivered to the pro
        // screen with receiveResult, using the settings' own intent as the request.
        settings.onBackPressed();
        settle();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        shadowOf(pro).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        settle();
    }

    static void touch(View view, int action, float x, float y) {
        // A single-pointer event at downTime and eventTime 0 with no meta state; it is recycled
        // after dispatch because obtain takes it from a pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void aColourPickedOnTheWheelBecomesThePensColour() throws Exception {
        SpenProDrawingActivity pro = proScreen();
        ColorSettingsActivity settings = openFrom(pro);
        ColorSettingsTabsFragment tabs = (ColorSettingsTabsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        AppStart.tap(tabs.tabLayout.getTabAt(0).view);
        settle();
        CustomColorPickerView wheel = ((ColorWheelFragment) tabs.currentFragment).binding.colorPicker;
        // The wheel must be laid out at its full size with a positive radius, or the ring and
        // square coordinates below would fall outside it.
        assertTrue(wheel.getHeight() >= wheel.maxSize);
        assertTrue(wheel.wheelRadius > 0);

        // A tap on the ring at 120 degrees (green), then one on the square's top right corner (full saturation and brightness).
        double angle = Math.toRadians(120);
        // The point on the ring comes from polar to screen coordinates, where y grows downwards.
        // At 120°, cos is −0.5 and sin is about 0.866, so with radius 200 the touch lands at
        // centerX − 100 and centerY + 173.
        float ringX = wheel.centerX + (float) Math.cos(angle) * wheel.wheelRadius;
        float ringY = wheel.centerY + (float) Math.sin(angle) * wheel.wheelRadius;
        touch(wheel, MotionEvent.ACTION_DOWN, ringX, ringY);
        touch(wheel, MotionEvent.ACTION_UP, ringX, ringY);
        // The touch lands one pixel inside the square's top-right corner, so it stays within the
        // rectangle's hit area.
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.rectRight - 1, wheel.rectTop + 1);
        touch(wheel, MotionEvent.ACTION_UP, wheel.rectRight - 1, wheel.rectTop + 1);
        settle();
        float[] hsv = new float[3];
        Color.colorToHSV(ColorModel.getInstance().color, hsv);
        // The hue may be off by up to 1° and saturation and value by up to 0.02, which allows for
        // rounding between pixels and HSV.
        assertEquals(120f, hsv[0], 1f);
        assertEquals(1f, hsv[1], 0.02f);
        assertEquals(1f, hsv[2], 0.02f);

        int chosen = ColorModel.getInstance().color;
        closeInto(settings, pro);
        // The pen's brush colour is read from the drawing session only after closeInto has
        // delivered the result.
        assertEquals(chosen, pro.presenter.historyModel.session.brushInfo.color);
    }

    @Test
    public void aSwatchChosenInColourSettingsBecomesThePensColour() throws Exception {
        SpenProDrawingActivity pro = proScreen();
        ColorSettingsActivity settings = openFrom(pro);

        ColorSettingsTabsFragment tabs = (ColorSettingsTabsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        AppStart.tap(tabs.tabLayout.getTabAt(1).view);
        settle();
        ColorSwatchesFragment swatches = (ColorSwatchesFragment) tabs.currentFragment;
        // Child 25 of the swatch grid; the colour expected afterwards is the fragment's
        // selectedColor, not a fixed value.
        AppStart.tap(swatches.binding.gridLayout.getChildAt(25));
        settle();
        int chosen = swatches.selectedColor;
        assertEquals(chosen, ColorModel.getInstance().color);

        closeInto(settings, pro);
        assertEquals(chosen, pro.presenter.historyModel.session.brushInfo.color);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // A depth-first search that returns the first view of the type in child order, or null if
        // none is found.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static int pickSwatch(ColorSettingsActivity settings, int swatch) {
        // The shared form of the swatch steps: select the swatch tab, tap the grid child at the
        // given index, and return the colour the fragment selected.
        ColorSettingsTabsFragment tabs = (ColorSettingsTabsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        AppStart.tap(tabs.tabLayout.getTabAt(1).view);
        settle();
        ColorSwatchesFragment swatches = (ColorSwatchesFragment) tabs.currentFragment;
        AppStart.tap(swatches.binding.gridLayout.getChildAt(swatch));
        settle();
        return swatches.selectedColor;
    }

    @Test
    public void aColourDrawnWithComesBackFromTheHistory() throws Exception {
        SpenProDrawingActivity pro = proScreen();
        ColorSettingsActivity settings = openFrom(pro);
        int drawn = pickSwatch(settings, 24);
        closeInto(settings, pro);
        // A stroke with that colour puts it at the front of the history.
        AppStart.brushesLoaded(pro);
        SpenProPaintingSurfaceView canvas = find(pro.getWindow().getDecorView(), SpenProPaintingSurfaceView.class);
        long t = SystemClock.uptimeMillis();
        int w = canvas.getWidth(), h = canvas.getHeight();
        // Finger events across the middle of the canvas; the stroke is what records the colour in
        // the history.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w / 4f, h / 2f, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, w / 2f, h / 2f, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, w * 3 / 4f, h / 2f, 0));
        settle();

        settings = openFrom(pro);
        int other = pickSwatch(settings, 3);
        // The second swatch must differ from the drawn colour, or the history check below could
        // pass on the current colour alone.
        assertNotEquals(drawn, other);
        ColorSettingsTabsFragment tabs = (ColorSettingsTabsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ColorHistoryFragment history = (ColorHistoryFragment) tabs.getChildFragmentManager().findFragmentById(R.id.color_history_fragment);
        // Swatch 3 was only picked, never drawn with, so slot 0 must still hold the colour of the
        // stroke.
        assertEquals(drawn, history.recentColorChips[0].getColor());
        AppStart.tap(inView(history.recentColorChips[0]));
        settle();
        assertEquals(drawn, ColorModel.getInstance().color);
        closeInto(settings, pro);
        assertEquals(drawn, pro.presenter.historyModel.session.brushInfo.color);
    }

    /** Scrolls the page the view is on until the view is in sight. */
    static View inView(View view) {
        // With immediate set to true, each scrolling ancestor jumps at once to show the whole
        // view, and the idle lets the layout catch up before the tap.
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    static ColorPaletteItem storedPalette(String name) {
        // A fresh model reads the database again each time, so the lookup sees writes made by the
        // screen. It returns the first palette with that name, or null.
        ColorPaletteQueryResult stored = new ColorPaletteModel(RuntimeEnvironment.getApplication()).dbHelper.loadAllPalettes();
        return stored.palettes.stream().filter(palette -> palette.getName().equals(name)).findFirst().orElse(null);
    }

    @Test
    public void aNewPaletteKeepsTheColourPickedIntoItsChip() throws Exception {
        ColorSettingsActivity settings = palettes();
        shadowOf(settings).clickMenuItem(R.id.create_palette);
        settle();
        // The name dialog is found by its fragment tag; the name is typed straight into its field
        // before OK is pressed.
        CreatePaletteDialogFragment name = (CreatePaletteDialogFragment) settings.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.w");
        name.nameLayout.editText.setText("Sea");
        AppStart.tap(((AlertDialog) name.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        settle();
        // The palette is expected in the database as soon as the dialog's OK has settled, before
        // any chip is filled.
        ColorPaletteItem created = storedPalette("Sea");
        assertNotNull(created);

        // The palette editor: a colour from its wheel (blue at 240 degrees), then a tap on an empty chip.
        ColorPaletteCreationFragment editor = (ColorPaletteCreationFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        CustomColorPickerView wheel = editor.colorWheelFragment.binding.colorPicker;
        double angle = Math.toRadians(240);
        // At 240°, cos is −0.5 and sin is about −0.866, so the ring touch lands above and to the
        // left of the centre; the corner touch then sets full saturation and brightness.
        float ringX = wheel.centerX + (float) Math.cos(angle) * wheel.wheelRadius;
        float ringY = wheel.centerY + (float) Math.sin(angle) * wheel.wheelRadius;
        touch(wheel, MotionEvent.ACTION_DOWN, ringX, ringY);
        touch(wheel, MotionEvent.ACTION_UP, ringX, ringY);
        touch(wheel, MotionEvent.ACTION_DOWN, wheel.rectRight - 1, wheel.rectTop + 1);
        touch(wheel, MotionEvent.ACTION_UP, wheel.rectRight - 1, wheel.rectTop + 1);
        settle();
        // The wheel's own pickedColor is the value compared with the stored chip later; only its
        // hue and brightness are checked here.
        int picked = wheel.pickedColor;
        float[] hsv = new float[3];
        Color.colorToHSV(picked, hsv);
        assertEquals(240f, hsv[0], 1f);
        assertEquals(1f, hsv[2], 0.02f);
        int empty = 0;
        // Looks for the first chip that is not enabled, so that the tap fills an empty chip
        // instead of replacing a colour.
        while (((ColorChip) editor.newPaletteFragment.colorItems.get(empty)).enabled) {
            empty++;
        }
        AppStart.tap(inView(editor.newPaletteFragment.colorChips[empty]));
        settle();

        // Back from the editor returns to the palette list; the chip's colour is only checked in
        // the database after this step.
        settings.onBackPressed();
        settle();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ColorPaletteFragment);
        ColorChip chip = storedPalette("Sea").getColorChipList().get(empty);
        assertTrue(chip.enabled);
        assertEquals(picked, chip.color);
    }

    static ColorPaletteItem storedPalette(int id, boolean favourites) {
        ColorPaletteQueryResult stored = new ColorPaletteModel(RuntimeEnvironment.getApplication()).dbHelper.loadAllPalettes();
        // The favourites flag picks which of the result's two lists is searched for the id.
        return (favourites ? stored.favoritePalettes : stored.palettes).stream().filter(palette -> palette.getPaletteId() == id).findFirst().orElse(null);
    }

    /** Taps a row's star and waits until the palette's flag has turned where it is stored and where the list's next tap reads it. */
    static void tapStar(ColorPaletteFragment list, View star, boolean favourite) {
        // The star's tag carries the palette id as an Integer, which is used to look up the same
        // palette in both places.
        int id = (Integer) star.getTag();
        AppStart.tap(star);
        // Up to 100 settles, until both the stored palette and the list presenter's copy show the
        // expected flag; the next tap toggles from the presenter's value.
        for (int i = 0; i < 100 && (storedPalette(id, false).isFavorite() != favourite
                || list.getPresenter().model.findPaletteById(id).isFavorite() != favourite); i++) {
            settle();
        }
    }

    @Test
    public void aStarredPaletteBecomesAFavourite() throws Exception {
        ColorSettingsActivity settings = palettes();
        ColorPaletteFragment list = (ColorPaletteFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(list.recyclerView.getChildCount() > 0);
        ColorPaletteItemViewHolder row = (ColorPaletteItemViewHolder) list.recyclerView.getChildViewHolder(list.recyclerView.getChildAt(0));
        View star = row.binding.favoritePaletteIcon;
        int id = (Integer) star.getTag();
        // The first run's palettes start as favourites: the star takes one off, then puts it back.
        tapStar(list, star, false);
        // An unstarred palette must be gone from the favourites list while it stays in the full
        // list.
        assertEquals(null, storedPalette(id, true));
        tapStar(list, star, true);
        assertTrue(storedPalette(id, false).isFavorite());
        assertNotNull(storedPalette(id, true));
    }

    /** Taps the row of the popup menu shown last that holds the given item. */
    static void tapPopupItem(int id, String missing) {
        // The rows of the most recently shown popup window, read through the application's shadow.
        android.widget.ListView rows = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView();
        int row = -1;
        // Keeps the last row whose menu item has the id; row stays at −1 when no row matches,
        // which fails with the given message.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            row = ((android.view.MenuItem) rows.getAdapter().getItem(i)).getItemId() == id ? i : row;
        }
        assertTrue(missing, row >= 0);
        com.talriren.pen.ui.artwork.ArtworkDetailActivityTest.tapRow(rows, row);
        settle();
    }

    @Test
    public void paletteListRowMenuDuplicatesThePalette() throws Exception {
        ColorSettingsActivity settings = palettes();
        ColorPaletteFragment list = (ColorPaletteFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ColorPaletteItemViewHolder row = (ColorPaletteItemViewHolder) list.recyclerView.getChildViewHolder(list.recyclerView.getChildAt(0));
        // The row's more button opens its menu; Duplicate asks for the copy's name and stores the copy.
        AppStart.tap(row.binding.moreButton);
        tapPopupItem(R.id.duplicate, "no Duplicate in the row's menu");
        com.talriren.pen.ui.common.dialog.DuplicatePaletteDialogFragment name = (com.talriren.pen.ui.common.dialog.DuplicatePaletteDialogFragment)
                settings.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c");
        // The proposed name is read from the field before OK is pressed, and is then used to find
        // the stored copy.
        String copy = name.newNameLayout.getText().toString();
        AppStart.tap(((AlertDialog) name.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        // Polls up to 100 settles until a palette with that name is stored.
        for (int i = 0; i < 100 && storedPalette(copy) == null; i++) {
            settle();
        }
        assertNotNull(storedPalette(copy));
    }

    @Test
    public void paletteSelectionBarDuplicatesTheSelectedPalette() throws Exception {
        ColorSettingsActivity settings = palettes();
        ColorPaletteFragment list = (ColorPaletteFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        // The count is taken before selection mode is turned on, so exactly one new palette can be
        // expected.
        int before = new ColorPaletteModel(RuntimeEnvironment.getApplication()).dbHelper.loadAllPalettes().palettes.size();
        // Edit palette turns on the selection mode; a row's box selects it and the bottom bar shows.
        shadowOf(settings).clickMenuItem(R.id.edit_palette);
        settle();
        ColorPaletteItemViewHolder row = (ColorPaletteItemViewHolder) list.recyclerView.getChildViewHolder(list.recyclerView.getChildAt(0));
        AppStart.tap(row.binding.selectPaletteBox);
        settle();
        View duplicate = list.binding.bottomNav.findViewById(R.id.duplicate);
        assertNotNull("no Duplicate in the selection bar", duplicate);
        AppStart.tap(duplicate);
        // Settles until the stored count moves, for at most 100 rounds.
        for (int i = 0; i < 100 && new ColorPaletteModel(RuntimeEnvironment.getApplication()).dbHelper.loadAllPalettes().palettes.size() == before; i++) {
            settle();
        }
        assertEquals(before + 1, new ColorPaletteModel(RuntimeEnvironment.getApplication()).dbHelper.loadAllPalettes().palettes.size());
    }

    @Test
    public void aChipsSetCurrentColorTakesTheCurrentColour() throws Exception {
        ColorSettingsActivity settings = palettes();
        ColorPaletteFragment list = (ColorPaletteFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        ColorPaletteItemViewHolder row = (ColorPaletteItemViewHolder) list.recyclerView.getChildViewHolder(list.recyclerView.getChildAt(0));
        AppStart.tap(row.binding.moreButton);
        tapPopupItem(R.id.edit_palette, "no Edit palette in the row's menu");
        ColorPaletteChipsFragment palette = ((ColorPaletteCreationFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment)).newPaletteFragment;
        // OR-ing with 0xFF000000 forces the alpha byte to full. For example, 0x00336699 becomes
        // 0xFF336699, so colours are compared on their RGB values alone.
        int current = palette.currentColorId | 0xFF000000, chip = 0;
        // Picks the first filled chip whose RGB differs from the current colour, so the write can
        // be seen in the stored chip.
        while (!((ColorChip) palette.colorItems.get(chip)).enabled || (((ColorChip) palette.colorItems.get(chip)).color | 0xFF000000) == current) {
            chip++;
        }
        // A long press on a filled chip (shown as AppStart.tap requires), then its menu's Set current color.
        View view = inView(palette.colorChips[chip]);
        android.graphics.Rect shown = new android.graphics.Rect();
        assertTrue(view.isShown() && view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        // The long press opens the chip's popup menu, and the idle lets it appear before its row
        // is looked up.
        view.performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        tapPopupItem(R.id.set_current_color, "no Set current color in the chip's menu");
        // The stored chip must now hold the current colour with full alpha.
        assertEquals(current, storedPalette(palette.paletteId, false).getColorChipList().get(chip).color);
    }

    @Test
    public void aFavouriteColourInTheColourPanelBecomesThePensColour() throws Exception {
        SpenProDrawingActivity pro = proScreen();
        ColorPanel panel = pro.binding.colorPanel;
        // The panel's palette button lists the favourite palettes' colours under the current one.
        AppStart.tap(panel.binding.addColorImage);
        settle();
        assertTrue(panel.favoriteVisible);
        // Index 1 is the first favourite colour after the current colour's entry at the top.
        int colour = ((ColorChip) panel.gridAdapter.getItems().get(1)).color;
        // The colour must differ from the pen's, or the two final asserts would prove nothing.
        assertNotEquals(colour, pro.presenter.historyModel.session.brushInfo.color);
        // Taps the second child of the recycler, which matches adapter position 1 while the list
        // is unscrolled.
        AppStart.tap(panel.binding.colorRecycler.getChildAt(1));
        settle();
        assertEquals(colour, ColorModel.getInstance().color);
        assertEquals(colour, pro.presenter.historyModel.session.brushInfo.color);
    }
}
