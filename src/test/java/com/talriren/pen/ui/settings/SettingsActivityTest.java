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

    @Test
    public void notificationsEntryOpensTheSystemPageForThisApp() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settingsOf(activity).findPreference("notificationSettings").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(activity.getPackageName(), next.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));
    }

    private static boolean shows(androidx.fragment.app.FragmentActivity activity, String simpleName) {
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals(simpleName)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void settingsScreensShowTheirContent() {
        org.junit.Assert.assertTrue(shows(Robolectric.buildActivity(HelpSettingActivity.class).setup().get(), "HelpSettingsFragment"));
        org.junit.Assert.assertTrue(shows(Robolectric.buildActivity(PermissionNoticeActivity.class).setup().get(), "PermissionsFragment"));
        org.junit.Assert.assertTrue(shows(Robolectric.buildActivity(AppsWithPenupActivity.class).setup().get(), "AppsFragment"));
        org.junit.Assert.assertTrue(shows(Robolectric.buildActivity(SettingBlockedActivity.class).setup().get(), "BlockedArtistFragment"));
    }
}
