package com.talriren.pen.ui.drawing.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.settings.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.PreferenceStores;
import drawing.settings.DrawingSettingsFragment;

/** The drawing settings, opened as the drawing screen's settings menu opens them (DRAWING_MODE 1). */
@RunWith(RobolectricTestRunner.class)
public class DrawingSettingsActivityTest {

    @Test
    public void aSwitchIsStoredInTheDrawingSettings() throws Exception {
        AppStart.agreed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingSettingsActivity.class).putExtra("DRAWING_MODE", 1);
        DrawingSettingsActivity activity = Robolectric.buildActivity(DrawingSettingsActivity.class, intent).setup().get();
        AppStart.settle();
        DrawingSettingsFragment settings = (DrawingSettingsFragment) activity.getSupportFragmentManager().findFragmentById(activity.fragmentContainerId);
        assertTrue(settings.rotateCanvasPreference.isVisible());
        boolean before = settings.rotateCanvasPreference.isChecked();

        SettingsActivityTest.tapPreference(settings, "rotateCanvas");
        AppStart.settle();
        assertEquals(!before, settings.rotateCanvasPreference.isChecked());
        assertEquals(!before, PreferenceStores.settingPreferences.getBoolean("drawing_rotate_canvas", before));
        SettingsActivityTest.tapPreference(settings, "rotateCanvas");
        assertEquals(before, PreferenceStores.settingPreferences.getBoolean("drawing_rotate_canvas", !before));
    }
}
