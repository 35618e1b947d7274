package com.talriren.pen.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.preference.SwitchPreferenceCompat;

import app.prefs.PreferenceStores;
import app.screens.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private static SettingsFragment settingsOf(SettingsActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                return (SettingsFragment) f;
            }
        }
        throw new AssertionError("no SettingsFragment");
    }

    @Test
    public void autoPlayToggleIsStoredAndShownAgain() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SwitchPreferenceCompat autoPlay = settingsOf(controller.get()).findPreference("autoPlayLiveDrawingSettings");
        boolean before = autoPlay.isChecked();
        autoPlay.performClick();
        assertEquals(!before, PreferenceStores.settingPreferences.getBoolean("key_auto_play_live_drawing", true));

        controller.pause().stop().destroy();
        SettingsActivity again = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchPreferenceCompat shown = settingsOf(again).findPreference("autoPlayLiveDrawingSettings");
        assertEquals(!before, shown.isChecked());
    }

    @Test
    public void signedOutUserOpensAppsWithPenupButNotTheBlockedList() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SettingsFragment settings = settingsOf(activity);
        settings.findPreference("blockedUserSettings").performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        settings.findPreference("appWithPenupSettings").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AppsWithPenupActivity.class.getName(), next.getComponent().getClassName());
    }
}
