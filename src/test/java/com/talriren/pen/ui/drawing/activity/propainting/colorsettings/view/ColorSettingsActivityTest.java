package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.privivik.pen.R;
import com.pridelor.libbase.AppMonitor;
import com.pridelor.libbase.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Colour settings opened with the intents the pro drawing screen's colour panel sends. */
@RunWith(RobolectricTestRunner.class)
public class ColorSettingsActivityTest {

    @Before
    public void agreeToPrivacy() throws InterruptedException {
        AppMonitor.getInstance().setPrivacyConfirmed(true);
        ((BaseApplication) RuntimeEnvironment.getApplication()).getBaseViewModel().privacyAccepted.setValue(true);
        Thread.sleep(400); // the OAID lookup gives up after 200 ms and then posts the SDK set-up
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private ColorSettingsActivity open(int menuType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColorSettingsActivity.class);
        intent.putExtra("color_settings_menu_type", menuType);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ColorSettingsActivity activity = Robolectric.buildActivity(ColorSettingsActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    @Test
    public void colourPanelOpensTheTabs() {
        ColorSettingsActivity activity = open(0);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(String.valueOf(shown), shown instanceof ColorSettingsTabsFragment);
    }

    @Test
    public void paletteButtonOpensThePaletteList() {
        ColorSettingsActivity activity = open(3);
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertTrue(String.valueOf(shown), shown instanceof ColorPaletteFragment);
    }
}
