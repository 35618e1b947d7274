/*
 * Walks from home to the pro drawing screen, picks Settings from its menu and follows the settings
 * activity that opens. The test then taps the canvas rotation row twice and checks that each tap
 * flips the shown switch and the stored "drawing_rotate_canvas" boolean. The second tap puts the
 * stored value back for later tests. Other tests call fromTheDrawingScreen as their way in to
 * these settings.
 */
package com.talriren.pen.ui.drawing.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivityTest;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.settings.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStores;
import drawing.settings.DrawingSettingsFragment;

/** The drawing settings, opened from the pro drawing screen's menu. */
@RunWith(RobolectricTestRunner.class)
public class DrawingSettingsActivityTest {

    /** A new canvas from home's draw tile, then its menu's Settings. */
    public static DrawingSettingsActivity fromTheDrawingScreen() throws Exception {
        SpenProDrawingActivity drawing = SpenProDrawingActivityTest.fromHome();
        // clickMenuItem returns false when the menu has no enabled item with this id, so the test
        // stops here and not at follow.
        assertTrue(shadowOf(drawing).clickMenuItem(R.id.settings));
        AppStart.settle();
        return AppStart.follow(drawing, DrawingSettingsActivity.class);
    }

    @Test
    public void aSwitchIsStoredInTheDrawingSettings() throws Exception {
        DrawingSettingsActivity activity = fromTheDrawingScreen();
        // The fragment sits in the container whose id the activity holds in a field, not in a
        // layout resource id.
        DrawingSettingsFragment settings = (DrawingSettingsFragment) activity.getSupportFragmentManager().findFragmentById(activity.fragmentContainerId);
        assertTrue(settings.rotateCanvasPreference.isVisible());
        // The starting value is read rather than assumed, so the test holds whatever value earlier
        // runs left stored.
        boolean before = settings.rotateCanvasPreference.isChecked();

        SettingsActivityTest.tapPreference(settings, "rotateCanvas");
        AppStart.settle();
        assertEquals(!before, settings.rotateCanvasPreference.isChecked());
        // The default given to getBoolean is the old value, so a missing key reads as unchanged
        // and fails. For example, before = false gives a default of false against an expected
        // true.
        assertEquals(!before, PreferenceStores.settingPreferences.getBoolean("drawing_rotate_canvas", before));
        SettingsActivityTest.tapPreference(settings, "rotateCanvas");
        // The default is again the opposite of the expected value, so only a real stored write
        // passes.
        assertEquals(before, PreferenceStores.settingPreferences.getBoolean("drawing_rotate_canvas", !before));
    }
}
