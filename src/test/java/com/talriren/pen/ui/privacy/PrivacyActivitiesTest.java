/*
 * Drives the remove-account and personal-data download flows through their real activities against
 * the test server. `shows` and `find` idle the main looper, then scan the activity's fragment
 * manager for a fragment of a given type. `confirm` presses a dialog's positive button and
 * settles. `enterMailedCode` types whatever the server last mailed to an address. The signed-in
 * tests sign in first and sign out in `finally`, so the shared session does not carry over when an
 * assertion fails. `newArtist` creates a separate server account, so removing it leaves the seeded
 * one intact.
 */
package com.talriren.pen.ui.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.SignedIn;
import app.account.SsoAccountManager;
import app.account2.EmailVerificationFragment;
import app.account2.DownloadDataVerificationFragment;
import app.screens.SettingsFragment;
import app.account2.RemoveAccountConfirmFragment;
import app.account2.RemoveAccountInitialFragment;

import com.talriren.pen.ui.common.dialog.EmailDownloadDialog;
import com.talriren.pen.ui.common.dialog.EmailInputDialog;
import com.talriren.pen.ui.common.dialog.RemoveAccountDialog;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.settings.SettingsActivity;
import com.talriren.pen.ui.settings.SettingsActivityTest;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.PenServer;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivitiesTest {

    /**
     * Idling first commits pending fragment transactions before the list is read. Subclasses of
     * the type also count as a match.
     */
    private static boolean shows(FragmentActivity activity, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    /** An error path: settings lists this entry only to a signed-in user. */
    @Test
    public void removeAccountAsksForTheEmailAndSendsNothingWhenSignedOut() throws Exception {
        // Started directly with no sign-in, not through settings.
        RemoveAccountActivity activity = Robolectric.buildActivity(RemoveAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RemoveAccountInitialFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemoveAccountInitialFragment) {
                first = (RemoveAccountInitialFragment) f;
            }
        }
        // Taps the explanation's button, which leads to the e-mail dialog confirmed on the next
        // line.
        AppStart.tap(first.binding.button);
        confirm(find(activity, EmailInputDialog.class));
        // Signed out, the flow stays on its first fragment and the code step never appears.
        assertTrue(shows(activity, RemoveAccountInitialFragment.class));
        assertFalse(shows(activity, RemoveAccountConfirmFragment.class));
    }

    /**
     * Returns the first match in the manager's list order. If none is found, it fails the test
     * with an AssertionError naming the type.
     */
    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static void confirm(DialogFragment dialog) throws Exception {
        // The cast requires the dialog to be an androidx AlertDialog. settle then lets the work
        // the button started finish before the caller inspects the screen.
        AppStart.tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        AppStart.settle();
    }

    /** Types the code the server mailed to this address and submits it. */
    private static void enterMailedCode(EmailVerificationFragment fragment, String email) throws Exception {
        // The field gets the whole string lastMailTo returns for the address, which is used as the
        // code.
        fragment.binding.editTextLayout.setText(PenServer.start().lastMailTo(email));
        AppStart.tap(fragment.binding.confirmButton);
        AppStart.settle();
    }

    private static SettingsFragment settingsOf(SettingsActivity activity) throws Exception {
        // Settles first, so the settings fragment is attached before find scans for it.
        AppStart.settle();
        return find(activity, SettingsFragment.class);
    }

    /** A new artist on the server whose sign-in sends this token (as the app's sign-up makes one). */
    private static String newArtist(String token, String name, String email) throws Exception {
        // POSTs a JSON body with userName and email to the artist endpoint. The token goes in the
        // x-fb-authToken header.
        HttpURLConnection http = (HttpURLConnection) new URL(PenServer.start().base() + PenServer.PATH + "/artist").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.setRequestProperty("Content-Type", "application/json");
        http.setRequestProperty("x-fb-authToken", token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(new JSONObject().put("userName", name).put("email", email).toString().getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // For an error status, getInputStream throws IOException, so a refused sign-up fails the
        // test here.
        try (InputStream in = http.getInputStream()) {
            in.transferTo(body);
        }
        // Returns result.userId from the response body, which is read as UTF-8.
        return new JSONObject(body.toString("UTF-8")).getJSONObject("result").getString("userId");
    }

    @Test
    public void downloadPersonalDataMailsTheDataAfterTheEmailedCode() throws Exception {
        try {
            SignedIn.signIn();
            SettingsActivity settings = SettingsActivityTest.openSettings();
            SettingsActivityTest.tapPreference(settingsOf(settings), "downloadPersonalDataSettings");
            confirm(find(settings, EmailDownloadDialog.class));
            // The download activity is the one the settings screen started after the dialog was
            // confirmed.
            DownloadPersonalDataActivity download = AppStart.follow(settings, DownloadPersonalDataActivity.class);

            DownloadDataVerificationFragment code = find(download, DownloadDataVerificationFragment.class);
            enterMailedCode(code, "mina@example.com");
            // After the code is accepted, the server's last mail to the same address is the data
            // export, and it must parse as JSON.
            String mail = PenServer.start().lastMailTo("mina@example.com");
            assertEquals(SignedIn.ARTIST_ID, new JSONObject(mail).getJSONObject("artist").getString("userId"));
            // Only checks that the export text includes this artwork title somewhere.
            assertTrue(mail.contains("Sunrise"));
            // Finishing shows the activity closed itself after the export succeeded.
            assertTrue(download.isFinishing());
        } finally {
            SignedIn.signOut();
        }
    }

    @Test
    public void aCodeTypedBeforeTheDeviceTurnsStillDownloadsTheData() throws Exception {
        try {
            SignedIn.signIn();
            SettingsActivity settings = SettingsActivityTest.openSettings();
            SettingsActivityTest.tapPreference(settingsOf(settings), "downloadPersonalDataSettings");
            confirm(find(settings, EmailDownloadDialog.class));
            ActivityController<DownloadPersonalDataActivity> download =
                    Robolectric.buildActivity(DownloadPersonalDataActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
            AppStart.settle();
            // The code is typed only before the recreate and never again. The confirm tap after it
            // therefore depends on the field's text surviving recreation.
            find(download.get(), DownloadDataVerificationFragment.class).binding.editTextLayout.setText(PenServer.start().lastMailTo("mina@example.com"));

            // recreate destroys the activity and rebuilds it from saved state, as a device
            // rotation would.
            download.recreate();
            AppStart.settle();
            AppStart.tap(find(download.get(), DownloadDataVerificationFragment.class).binding.confirmButton);
            AppStart.settle();
            assertTrue(download.get().isFinishing());
        } finally {
            SignedIn.signOut();
        }
    }

    @Test
    public void removeAccountAfterBothConfirmationsAndTheEmailedCodeEndsSignedOut() throws Exception {
        // A fresh artist with its own token, so the removal cannot affect the seeded account other
        // tests sign in with.
        String userId = newArtist("token-leaving", "Leaving", "leaving@example.com");
        try {
            SsoAccountManager manager = SignedIn.signIn("token-leaving", "leaving@example.com");
            // Confirms the session belongs to the artist just created.
            assertEquals(userId, manager.getAccountId());
            SettingsActivity settings = SettingsActivityTest.openSettings();
            SettingsActivityTest.tapPreference(settingsOf(settings), "removeAccountSettings");
            RemoveAccountActivity remove = AppStart.follow(settings, RemoveAccountActivity.class);

            // First confirmation: the explanation's button, then the e-mail dialog.
            AppStart.tap(find(remove, RemoveAccountInitialFragment.class).binding.button);
            confirm(find(remove, EmailInputDialog.class));
            RemoveAccountConfirmFragment code = find(remove, RemoveAccountConfirmFragment.class);
            // An index of 1 means the activity has moved on from its first step to the code step.
            assertEquals(1, remove.currentFragmentIndex);

            // A wrong code is refused on the field and nothing is removed.
            code.binding.editTextLayout.setText("x");
            AppStart.tap(code.binding.confirmButton);
            AppStart.settle();
            // After the wrong code, the account is still present.
            assertTrue(manager.hasAccount());

            // Second confirmation: the mailed code, then the removal dialog.
            enterMailedCode(code, "leaving@example.com");
            confirm(find(remove, RemoveAccountDialog.class));
            assertFalse(manager.hasAccount());
            // Removal also clears the stored access token.
            assertNull(manager.getAccessToken());
        } finally {
            // Runs even when an assertion above fails; the removal path has already signed out by
            // this point.
            SignedIn.signOut();
        }
    }
}
