package com.talriren.pen.ui.drawing.activity.settings.gesture;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gesture settings, opened as the drawing settings' "gestureSettings" preference opens them. */
@RunWith(RobolectricTestRunner.class)
public class SettingGestureActivityTest {

    @Test
    public void gestureSettingsOpen() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingGestureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        SettingGestureActivity gestures = Robolectric.buildActivity(SettingGestureActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(gestures.isFinishing());
    }
}
