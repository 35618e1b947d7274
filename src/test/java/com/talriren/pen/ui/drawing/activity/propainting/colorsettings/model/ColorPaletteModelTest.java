/*
 * Checks the palette model against the Robolectric application's own database. Each test resets
 * the model to a first run, builds a model, and reads the stored palettes back through its
 * database helper. The tests cover the default palettes the model writes, how copies are named,
 * and how many rows a chip update changes.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.BaseApplication;

import app.prefs.PreferenceStores;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The palette database the colour settings read and write. */
@RunWith(RobolectricTestRunner.class)
public class ColorPaletteModelTest {

    @Before
    public void agreeToPrivacy() throws InterruptedException {
        AppMonitor.getInstance().setPrivacyConfirmed(true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBaseViewModel().privacyAccepted.setValue(true);
        // The sleep and the main-looper idle let the tasks posted after privacy acceptance run
        // before the model is built.
        Thread.sleep(400);
        shadowOf(Looper.getMainLooper()).idle();
        // Each test's application has its own database file: a first run again.
        ColorPaletteDatabase.instance = null;
        // This flag is cleared together with the instance, so the next model starts as on a first
        // run; without it, the three-palette count would not hold.
        PreferenceStores.preferences.putBoolean("KEY_PALETTE_ONCE_INITIALIZED", false);
    }

    @Test
    public void firstRunFillsThreeDefaultPalettesOfSixteenChips() {
        ColorPaletteModel model = new ColorPaletteModel(RuntimeEnvironment.getApplication());
        ColorPaletteQueryResult stored = model.dbHelper.loadAllPalettes();
        assertEquals(3, stored.palettes.size());
        for (ColorPaletteItem palette : stored.palettes) {
            assertEquals(16, palette.getColorChipList().size());
        }
    }

    @Test
    public void aCopyTakesTheFirstFreeNumberedName() {
        ColorPaletteModel model = new ColorPaletteModel(RuntimeEnvironment.getApplication());
        // The copy's name is checked against paletteData, so paletteData must hold the stored
        // palettes before copyPaletteItem is called.
        model.paletteData = model.dbHelper.loadAllPalettes();
        ColorPaletteItem source = model.paletteData.palettes.get(0);
        ColorPaletteItem first = model.copyPaletteItem(source, null, 3);
        assertEquals(source.getName() + " (1)", first.getName());
        // Only once the first copy is in paletteData does the next copy of the same source move on
        // to the suffix (2).
        model.paletteData.palettes.add(first);
        assertEquals(source.getName() + " (2)", model.copyPaletteItem(source, null, 4).getName());
        assertEquals(16, first.getColorChipList().size());
    }

    @Test
    public void aChipUpdateWritesOnlyAnExistingChip() {
        ColorPaletteModel model = new ColorPaletteModel(RuntimeEnvironment.getApplication());
        ColorPaletteItem palette = model.dbHelper.loadAllPalettes().palettes.get(0);
        ColorChip chip = palette.getColorChipList().get(0);
        // updateColorChip returns the number of chips written: 1 for the id of a stored chip, 0
        // for an id that no chip has.
        assertEquals(1, model.updateColorChip(chip.colorId, "#FF123456", false));
        assertEquals(0, model.updateColorChip(-5, "#FF123456", false));
        ColorChip reread = model.dbHelper.loadAllPalettes().palettes.get(0).getColorChipList().get(0);
        // The hex string is stored as a packed ARGB int, so "#FF123456" reads back as 0xFF123456.
        assertEquals(0xFF123456, reread.color);
    }
}
