package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.view.ColorPanelController;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;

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

    static Intent nextStarted(Activity from, Class<?> screen) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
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

    @Test
    public void aSwatchChosenInColourSettingsBecomesThePensColour() throws Exception {
        Intent draw = new Intent(RuntimeEnvironment.getApplication(), SpenProDrawingActivity.class);
        draw.putExtra("isFromOfflineDraftList", false);
        SpenProDrawingActivity pro = Robolectric.buildActivity(SpenProDrawingActivity.class, draw).setup().get();
        settle();
        // The colour panel's settings button.
        ColorPanelController.hidePanel(pro.colorDelegate);
        Intent next = nextStarted(pro, ColorSettingsActivity.class);
        assertNotNull(next);
        ColorSettingsActivity settings = Robolectric.buildActivity(ColorSettingsActivity.class, next).setup().get();
        settle();

        ColorSettingsTabsFragment tabs = (ColorSettingsTabsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.fragment);
        tabs.tabLayout.getTabAt(1).select();
        settle();
        ColorSwatchesFragment swatches = (ColorSwatchesFragment) tabs.currentFragment;
        swatches.binding.gridLayout.getChildAt(25).performClick();
        settle();
        int chosen = swatches.selectedColor;
        assertEquals(chosen, ColorModel.getInstance().color);

        settings.onBackPressed();
        settle();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        pro.onActivityResult(6006, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        settle();
        assertEquals(chosen, pro.presenter.historyModel.session.brushInfo.color);
    }
}
