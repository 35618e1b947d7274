/*
 * Enters the drawing settings through DrawingSettingsActivityTest.fromTheDrawingScreen, taps the
 * "gestureSettings" row and follows the gesture settings activity. The first test checks that the
 * page stays open and that the row's switch and the page's enable switch both keep the value read
 * before the tap. The second test reads the action labels of the first three gesture rows and
 * compares them with the stored defaults.
 */
package com.talriren.pen.ui.drawing.activity.settings.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.settings.DrawingSettingsActivity;
import com.talriren.pen.ui.drawing.activity.settings.DrawingSettingsActivityTest;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.settings.SettingsActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.clicks.GestureFragment;
import drawing.settings.DrawingSettingsFragment;

/** The gesture settings, opened from the drawing settings' "gestureSettings" row. */
@RunWith(RobolectricTestRunner.class)
public class SettingGestureActivityTest {

    @Test
    public void gestureSettingsOpen() throws Exception {
        DrawingSettingsActivity drawingSettings = DrawingSettingsActivityTest.fromTheDrawingScreen();
        DrawingSettingsFragment settings = (DrawingSettingsFragment) drawingSettings.getSupportFragmentManager().findFragmentById(drawingSettings.fragmentContainerId);
        // The value is read before the tap, so the later checks compare against it and not against
        // a fixed value.
        boolean before = settings.gesturePreference.isChecked();
        SettingsActivityTest.tapPreference(settings, "gestureSettings");
        SettingGestureActivity gestures = AppStart.follow(drawingSettings, SettingGestureActivity.class);
        // A page that finished itself straight after starting would report true here.
        assertFalse(gestures.isFinishing());
        // The row only opens the page: the setting stays as it was, on both screens.
        assertEquals(before, settings.gesturePreference.isChecked());
        // Unlike the drawing settings, the gesture page's fragment is found by the layout id
        // R.id.settings_fragment.
        GestureFragment page = (GestureFragment) gestures.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
        assertEquals(before, page.binding.enableSwitch.isChecked());
    }

    @Test
    public void gestureRowsNameTheActionsTheCanvasPerforms() throws Exception {
        DrawingSettingsActivity drawingSettings = DrawingSettingsActivityTest.fromTheDrawingScreen();
        // The same fragment lookup and row tap as above, done in one statement.
        SettingsActivityTest.tapPreference((DrawingSettingsFragment) drawingSettings.getSupportFragmentManager().findFragmentById(drawingSettings.fragmentContainerId), "gestureSettings");
        SettingGestureActivity gestures = AppStart.follow(drawingSettings, SettingGestureActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = ((GestureFragment) gestures.getSupportFragmentManager().findFragmentById(R.id.settings_fragment)).binding.listView;
        // Unchanged, the canvas opens the eyedropper on a touch and hold, undoes on a two-finger
        // tap and redoes on a three-finger tap (stored actions 0, 0 and 1).
        String[] shown = new String[3];
        // Rows 0 to 2 must already be laid out. findViewHolderForAdapterPosition returns null for
        // a row that is not, and reading action from null then throws a NullPointerException.
        for (int i = 0; i < 3; i++) {
            shown[i] = ((app.clicks.GestureViewHolder) rows.findViewHolderForAdapterPosition(i)).action.getText().toString();
        }
        // The labels are compared as literal English text, so this relies on the English string
        // resources being in use.
        org.junit.Assert.assertArrayEquals(new String[]{"Eyedropper", "Undo", "Redo"}, shown);
    }
}
