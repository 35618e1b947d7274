package com.talriren.pen.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.preference.SwitchPreferenceCompat;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.account.SignedIn;
import app.prefs.PreferenceStores;
import app.screens.AppsFragment;
import app.screens.BlockedArtistFragment;
import app.screens.SettingsFragment;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.DefaultController;
import com.talriren.pen.model.IClient;
import com.talriren.pen.model.content.artist.Artist;
import com.talriren.pen.ui.common.dialog.BlockUserDialog;
import com.talriren.pen.ui.main.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.PenServer;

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

    @Test
    public void blockedArtistIsListedAndUnblocked() throws Exception {
        try {
            SignedIn.signIn();
            // Mina blocks Joon, as the block dialog of his profile sends it.
            new DefaultController(RuntimeEnvironment.getApplication()).startInsert(2, Url.withAppendedId(Artist.BLOCK_URL, "100000000000102"), null);
            AppStart.settle();
            SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            settingsOf(settings).findPreference("blockedUserSettings").performClick();
            SettingBlockedActivity blocked = AppStart.follow(settings, SettingBlockedActivity.class);
            BlockedArtistFragment list = (BlockedArtistFragment) blocked.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
            assertEquals(1, list.adapter.items.size());

            RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(list.adapter.headerCount);
            row.itemView.findViewById(R.id.unblock).performClick();
            AppStart.settle();
            BlockUserDialog dialog = (BlockUserDialog) blocked.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.k");
            ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStart.settle();
            assertEquals(0, list.adapter.items.size());

            // The server no longer lists him either.
            SettingBlockedActivity again = Robolectric.buildActivity(SettingBlockedActivity.class).setup().get();
            AppStart.settle();
            BlockedArtistFragment reloaded = (BlockedArtistFragment) again.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
            assertEquals(0, reloaded.adapter.items == null ? 0 : reloaded.adapter.items.size());
        } finally {
            SignedIn.signOut();
        }
    }

    @Test
    public void appsWithPenupListsTheApprovedApps() throws Exception {
        AppStart.agreed();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settingsOf(settings).findPreference("appWithPenupSettings").performClick();
        AppsWithPenupActivity apps = AppStart.follow(settings, AppsWithPenupActivity.class);

        AppsFragment list = (AppsFragment) apps.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
        assertEquals(1, list.adapter.getDataCount());
        assertEquals("Sketch Pad", ((IClient) list.adapter.items.get(0)).getClientName());
    }

    @Test
    public void privacyNoticeOpensThePageOfTheAgreementTheServicesScreenFetched() throws Exception {
        AppStart.agreed();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settingsOf(settings).findPreference("aboutPenupInfo").performClick();
        AppStart.follow(settings, SettingsServiceActivity.class);

        settingsOf(settings).findPreference("privacyNoticeSettings").performClick();
        Intent notice = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, notice.getAction());
        assertEquals(PenServer.start().base() + PenServer.PATH + "/file/seed-privacy-notice.html", notice.getDataString());
    }

    @Test
    public void servicesScreenOpensTheOpenSourceLicences() throws Exception {
        AppStart.agreed();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settingsOf(settings).findPreference("aboutPenupInfo").performClick();
        SettingsServiceActivity services = AppStart.follow(settings, SettingsServiceActivity.class);
        services.findViewById(R.id.open_source_license).performClick();
        AppStart.follow(services, SettingsOpenSourceLicences.class);
    }
}
