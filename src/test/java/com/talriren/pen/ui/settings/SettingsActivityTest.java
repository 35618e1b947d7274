/*
 * Exercises the settings screen, opened from the main screen's menu, and the screens its rows lead
 * to: a stored switch, system notification settings, help and permission pages, blocked artists,
 * approved apps with their detail page, the privacy notice and open-source licences. Three static
 * helpers are shared, also by another test class. openSettings reaches the activity. settingsOf
 * idles the main looper and picks out its SettingsFragment. tapPreference scrolls a row into view
 * by key and taps it. Tests that sign in do so in a try block and sign out in finally, so a failed
 * assertion does not leave the session open for later tests.
 */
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
import com.talriren.pen.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.PenServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Idles the main looper first so pending fragment transactions have run. Returns the first
     * SettingsFragment found and throws an AssertionError when none is attached.
     */
    static SettingsFragment settingsOf(SettingsActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingsFragment) {
                return (SettingsFragment) f;
            }
        }
        throw new AssertionError("no SettingsFragment");
    }

    /** Taps a preference's row in the settings list, scrolled into view first. */
    public static void tapPreference(androidx.preference.PreferenceFragmentCompat settings, String key) {
        RecyclerView list = settings.getListView();
        // The preference adapter maps a key to its row position; -1 means the key is not listed at
        // all.
        int position = ((androidx.preference.PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        if (position < 0) {
            throw new AssertionError("not listed: " + key);
        }
        // Scrolling and then idling make the RecyclerView lay out the row. Without them
        // findViewHolderForAdapterPosition can return null for an off-screen row, and the tap
        // would throw.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        AppStart.tap(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The settings screen, opened from the main screen's menu. */
    public static SettingsActivity openSettings() throws Exception {
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(R.id.settings);
        return AppStart.follow(main, SettingsActivity.class);
    }

    @Test
    public void autoPlayToggleIsStoredAndShownAgain() throws Exception {
        SettingsActivity settings = openSettings();
        SwitchPreferenceCompat autoPlay = settingsOf(settings).findPreference("autoPlayLiveDrawingSettings");
        // Records the starting state, so the test holds whichever default the switch has.
        boolean before = autoPlay.isChecked();
        tapPreference(settingsOf(settings), "autoPlayLiveDrawingSettings");
        // The switch's preference key and the stored key differ. The stored value must be the
        // flipped one; the default true passed to getBoolean only matters if nothing was written.
        assertEquals(!before, PreferenceStores.settingPreferences.getBoolean("key_auto_play_live_drawing", true));

        // A fresh settings screen must read the stored value back, not carry it over from the
        // finished activity.
        settings.finish();
        SettingsActivity again = openSettings();
        SwitchPreferenceCompat shown = settingsOf(again).findPreference("autoPlayLiveDrawingSettings");
        assertEquals(!before, shown.isChecked());
    }

    @Test
    public void signedOutUserOpensAppsWithPenupButNotTheBlockedList() throws Exception {
        SettingsActivity activity = openSettings();
        SettingsFragment settings = settingsOf(activity);
        RecyclerView list = settings.getListView();
        // Signed out, the blocked-list row must be absent from the list, which the adapter reports
        // as position -1.
        assertEquals(-1, ((androidx.preference.PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition("blockedUserSettings"));
        tapPreference(settings, "appWithPenupSettings");
        // getNextStartedActivity is null if the tap started nothing, so assertNotNull catches a
        // tap that did not navigate.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(AppsWithPenupActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void debugRowsAreNotListedOnTheReleaseServer() throws Exception {
        // The code lists the debug category and its row (whose tap it wires) only off the release server.
        RecyclerView list = settingsOf(openSettings()).getListView();
        androidx.preference.PreferenceGroup.PreferencePositionCallback rows = (androidx.preference.PreferenceGroup.PreferencePositionCallback) list.getAdapter();
        assertEquals(-1, rows.getPreferenceAdapterPosition("settingsDebugCategory"));
        assertEquals(-1, rows.getPreferenceAdapterPosition("clearIsNotMinorValue"));
    }

    @Test
    public void notificationsEntryOpensTheSystemPageForThisApp() throws Exception {
        SettingsActivity activity = openSettings();
        tapPreference(settingsOf(activity), "notificationSettings");
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The system notification page is opened by its action, with this app's package name
        // passed in the package extra.
        assertEquals(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS, next.getAction());
        assertEquals(activity.getPackageName(), next.getStringExtra(android.provider.Settings.EXTRA_APP_PACKAGE));
    }

    /**
     * Matches by simple class name, so the check needs no reference to the fragment classes. It
     * idles first so freshly started fragments are attached.
     */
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
    public void helpAndPermissionEntriesOpenTheirScreens() throws Exception {
        SettingsActivity settings = openSettings();
        tapPreference(settingsOf(settings), "helpSettings");
        org.junit.Assert.assertTrue(shows(AppStart.follow(settings, HelpSettingActivity.class), "HelpSettingsFragment"));
        // The same settings activity is reused for the second row; the help screen is not finished
        // first.
        tapPreference(settingsOf(settings), "permissionSettings");
        PermissionNoticeActivity permissions = AppStart.follow(settings, PermissionNoticeActivity.class);
        org.junit.Assert.assertTrue(shows(permissions, "PermissionsFragment"));
        // The page's app bar names it, not the app.
        assertEquals("Permissions", permissions.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void blockedArtistIsListedAndUnblocked() throws Exception {
        try {
            // Signs in because, as the signed-out test shows, the blocked-list row is not listed
            // without an account.
            SignedIn.signIn();
            // Mina blocks Joon, as the block dialog of his profile sends it.
            new DefaultController(RuntimeEnvironment.getApplication()).startInsert(2, Url.withAppendedId(Artist.BLOCK_URL, "100000000000102"), null);
            // Settles so the insert completes before the blocked list loads.
            AppStart.settle();
            SettingsActivity settings = openSettings();
            tapPreference(settingsOf(settings), "blockedUserSettings");
            SettingBlockedActivity blocked = AppStart.follow(settings, SettingBlockedActivity.class);
            BlockedArtistFragment list = (BlockedArtistFragment) blocked.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
            assertEquals(1, list.adapter.items.size());

            // The single artist's row sits at position headerCount, after any header rows.
            RecyclerView.ViewHolder row = list.recyclerView.findViewHolderForAdapterPosition(list.adapter.headerCount);
            AppStart.tap(row.itemView.findViewById(R.id.unblock));
            AppStart.settle();
            // The unblock tap shows a confirmation dialog, found here by its fragment tag; its
            // positive button confirms.
            BlockUserDialog dialog = (BlockUserDialog) blocked.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.k");
            AppStart.tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            AppStart.settle();
            // The open list must empty in place after confirmation, without reopening the screen.
            assertEquals(0, list.adapter.items.size());

            // The server no longer lists him either.
            blocked.finish();
            tapPreference(settingsOf(settings), "blockedUserSettings");
            SettingBlockedActivity again = AppStart.follow(settings, SettingBlockedActivity.class);
            BlockedArtistFragment reloaded = (BlockedArtistFragment) again.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
            // The reloaded adapter's items may be null when nothing came back, so null counts as
            // zero.
            assertEquals(0, reloaded.adapter.items == null ? 0 : reloaded.adapter.items.size());
        } finally {
            SignedIn.signOut();
        }
    }

    @Test
    public void appsWithPenupListsTheApprovedApps() throws Exception {
        SettingsActivity settings = openSettings();
        tapPreference(settingsOf(settings), "appWithPenupSettings");
        AppsWithPenupActivity apps = AppStart.follow(settings, AppsWithPenupActivity.class);

        AppsFragment list = (AppsFragment) apps.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
        // getDataCount counts app rows apart from headerCount; without signing in, exactly one
        // approved app is expected.
        assertEquals(1, list.adapter.getDataCount());
        // items.get(0) is cast straight to IClient, so this relies on items holding only app
        // entries and no header rows.
        assertEquals("Sketch Pad", ((IClient) list.adapter.items.get(0)).getClientName());
    }

    @Test
    public void approvedAppShowsWhatItMayDoAndDenyingAccessRemovesIt() throws Exception {
        try {
            SignedIn.signIn();
            SettingsActivity settings = openSettings();
            tapPreference(settingsOf(settings), "appWithPenupSettings");
            AppsWithPenupActivity apps = AppStart.follow(settings, AppsWithPenupActivity.class);
            AppsFragment list = (AppsFragment) apps.getSupportFragmentManager().findFragmentById(R.id.settings_fragment);
            // Taps the apps_item view inside the first app row, at position headerCount, which
            // opens that app's detail screen.
            AppStart.tap(list.recyclerView.findViewHolderForAdapterPosition(list.adapter.headerCount).itemView.findViewById(R.id.apps_item));

            DetailAppsWithPenupActivity detail = AppStart.follow(apps, DetailAppsWithPenupActivity.class);
            // The scope list is one bullet line per permission, each ending in a newline, the last
            // one included.
            assertEquals("\u2022 View public artworks\n\u2022 Post artworks for you\n\u2022 Edit the artworks it posted\n",
                    ((android.widget.TextView) detail.findViewById(R.id.apps_scopelist)).getText().toString());
            AppStart.tap(detail.findViewById(R.id.deny_button));
            // Robolectric does not deliver the detail screen's result on its own, so the result
            // code and intent it set are handed back to the apps screen by hand.
            shadowOf(apps).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
            AppStart.settle();
            // Once the result is settled, the denied app must be gone from the still-open list.
            assertEquals(0, list.adapter.getDataCount());

            // The server no longer lists it either.
            apps.finish();
            tapPreference(settingsOf(settings), "appWithPenupSettings");
            AppsWithPenupActivity again = AppStart.follow(settings, AppsWithPenupActivity.class);
            assertEquals(0, ((AppsFragment) again.getSupportFragmentManager().findFragmentById(R.id.settings_fragment)).adapter.getDataCount());
        } finally {
            SignedIn.signOut();
        }
    }

    @Test
    public void privacyNoticeOpensThePageOfTheAgreementTheServicesScreenFetched() throws Exception {
        SettingsActivity settings = openSettings();
        tapPreference(settingsOf(settings), "aboutPenupInfo");
        // The services screen is opened and left open. The settings screen is then tapped again,
        // so the notice row is used after that screen has loaded.
        AppStart.follow(settings, SettingsServiceActivity.class);

        tapPreference(settingsOf(settings), "privacyNoticeSettings");
        Intent notice = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, notice.getAction());
        // The expected URL is built from PenServer's base address and path, not a fixed host, plus
        // the notice file name.
        assertEquals(PenServer.start().base() + PenServer.PATH + "/file/seed-privacy-notice.html", notice.getDataString());
    }

    @Test
    public void privacyNoticeRightAfterOnboardingOpensTheNoticeOnboardingReceived() throws Exception {
        AppStart.agreed();
        // The device's free internal storage, which the app's splash checks first.
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getDataDirectory(), 1 << 20, 1 << 20, 1 << 20);
        com.talriren.pen.ui.SplashActivity splash = Robolectric.buildActivity(com.talriren.pen.ui.SplashActivity.class).setup().get();
        AppStart.settle();
        // The device's guest (the shell sets one) is asked to accept the agreements in force.
        com.talriren.pen.ui.setup.OnboardingActivity onboarding = AppStart.follow(splash, com.talriren.pen.ui.setup.OnboardingActivity.class);
        com.talriren.pen.ui.common.dialog.AgreementDialogFragment agreement = null;
        for (androidx.fragment.app.Fragment f : onboarding.getSupportFragmentManager().getFragments()) {
            // Keeps the last AgreementDialogFragment among the attached fragments. If none is
            // attached, agreement stays null and the taps below throw.
            agreement = f instanceof com.talriren.pen.ui.common.dialog.AgreementDialogFragment ? (com.talriren.pen.ui.common.dialog.AgreementDialogFragment) f : agreement;
        }
        // The age box is ticked before the positive button is pressed.
        AppStart.tap(agreement.binding.ageCheckBox);
        AppStart.tap(((AlertDialog) agreement.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppStart.settle();
        // Accepting the agreements must lead on to the main screen, from which settings are opened
        // as from the menu.
        MainActivity main = AppStart.follow(onboarding, MainActivity.class);

        shadowOf(main).clickMenuItem(R.id.settings);
        SettingsActivity settings = AppStart.follow(main, SettingsActivity.class);
        tapPreference(settingsOf(settings), "privacyNoticeSettings");
        Intent notice = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, notice.getAction());
        // The same notice URL as in the services-screen test is expected, here without opening the
        // services screen first.
        assertEquals(PenServer.start().base() + PenServer.PATH + "/file/seed-privacy-notice.html", notice.getDataString());
    }

    @Test
    public void servicesScreenOpensTheOpenSourceLicences() throws Exception {
        SettingsActivity settings = openSettings();
        tapPreference(settingsOf(settings), "aboutPenupInfo");
        SettingsServiceActivity services = AppStart.follow(settings, SettingsServiceActivity.class);
        AppStart.tap(services.findViewById(R.id.open_source_license));
        // The test's only check is that follow reaches the licences screen after the tap.
        AppStart.follow(services, SettingsOpenSourceLicences.class);
    }
}
