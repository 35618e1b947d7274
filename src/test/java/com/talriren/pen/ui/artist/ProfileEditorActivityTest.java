package com.talriren.pen.ui.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import app.account.SsoAccountManager;
import app.prefs.NetworkUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;

/**
 * Editing one's own profile: the editor opens from the profile's edit button, loads the account
 * and saves the changed name and intro to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditorActivityTest {
    /** The seeded artist no other test reads by name. */
    private static final String ARA = "100000000000103";

    @Before
    public void agree() throws Exception {
        AppStart.agreed();
    }

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void editedNameAndIntroAreSaved() throws Exception {
        SignedInUser.signIn("seed-token-ara");
        ProfileActivity profile = ProfileActivityTest.open(ARA);
        // A slow network: every request thread is busy until the network answers, so the editor's
        // profile comes late.
        CountDownLatch network = new CountDownLatch(1);
        for (int i = 0; i < NetworkUtils.executor.getCorePoolSize(); i++) {
            NetworkUtils.executor.execute(() -> {
                try {
                    network.await();
                } catch (InterruptedException ignored) {
                }
            });
        }
        AppStart.tap(profile.mEditFollowButtonLayout);
        ProfileEditorActivity editor = Robolectric.buildActivity(ProfileEditorActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        // Typed before the profile has come: Save stays off (it would save nothing) until it has.
        for (char c : "Ara_Lee".toCharArray()) {
            editor.getProfileEditorBinding().nameInput.getEditText().append(String.valueOf(c));
        }
        boolean saveBeforeProfile = editor.editAppBarBinding.bottomNavigation.getMenu().getItem(1).isEnabled();
        network.countDown();
        AppStart.settle();
        assertFalse(saveBeforeProfile);
        assertEquals("Ara", editor.getProfileEditorBinding().nameInput.getText().toString());
        // The profile as it came: nothing to save yet.
        assertFalse(editor.editAppBarBinding.bottomNavigation.getMenu().getItem(1).isEnabled());

        editor.getProfileEditorBinding().nameInput.setText("Ara_Lee");
        editor.getProfileEditorBinding().nameEditLayout.setText("Ink and paper");
        assertTrue(editor.editAppBarBinding.bottomNavigation.getMenu().getItem(1).isEnabled());
        AppStart.tap(editor.editAppBarBinding.bottomNavigation.findViewById(R.id.save));
        AppStart.settle();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        ProfileActivity reopened = ProfileActivityTest.open(ARA);
        assertEquals("Ara_Lee", reopened.artistItem.getName());
        assertEquals("Ink and paper", reopened.artistItem.getDescription());
        // Saved with no cover picture, the profile has none: its back arrow stays dark on the plain header.
        org.junit.Assert.assertNull(reopened.coverImageUrl);
    }

    @Test
    public void clearedNameShowsItsErrorAndIsNotSaved() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ProfileEditorActivity editor = editor("100000000000102");

        // The editor shows the error and scrolls its form to the name field.
        editor.getProfileEditorBinding().nameInput.setText("");
        AppStart.tap(editor.editAppBarBinding.bottomNavigation.findViewById(R.id.save));
        AppStart.settle();

        assertEquals(editor.getString(R.string.edit_text_error_username_min_length), editor.getProfileEditorBinding().nameInput.errorMessage);
        assertFalse(editor.isFinishing());
        assertEquals("Joon", ProfileActivityTest.open("100000000000102").artistItem.getName());
    }

    @Test
    public void leavingWithChangesAsksAndSavesThem() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ProfileEditorActivity editor = editor("100000000000101");
        editor.getProfileEditorBinding().nameEditLayout.setText("Quiet lines");
        // Cancel with unsaved changes asks first; its Save saves them as the Save button does.
        AppStart.tap(editor.editAppBarBinding.bottomNavigation.findViewById(R.id.cancel));
        com.talriren.pen.ui.common.dialog.ChoiceDialog question = (com.talriren.pen.ui.common.dialog.ChoiceDialog)
                editor.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c");
        AppStart.tap(question.getDialog().findViewById(com.pridelor.data.R.id.tv_save));
        AppStart.settle();

        assertTrue(editor.isFinishing());
        assertEquals("Quiet lines", ProfileActivityTest.open("100000000000101").artistItem.getDescription());
    }

    /** Opens the signed-in artist's profile editor from the profile's edit button. */
    static ProfileEditorActivity editor(String artistId) throws Exception {
        ProfileActivity profile = ProfileActivityTest.open(artistId);
        AppStart.tap(profile.mEditFollowButtonLayout);
        return AppStart.follow(profile, ProfileEditorActivity.class);
    }

    @Test
    public void aSignatureKeptOnTheServerShowsOnThePad() throws Exception {
        // Joon's signature as another device of his saved it: an image the server serves.
        String signature = server.PenServer.start().base() + server.PenServer.PATH + "/file/seed-forest.png";
        putProfileAs("seed-token-joon", "100000000000102", "{\"userSignUrl\":\"" + signature + "\"}");
        try {
            SignedInUser.signIn("seed-token-joon");
            ProfileEditorActivity editor = editor("100000000000102");
            AppStart.settle();
            assertTrue(editor.getProfileEditorBinding().signatureCheckbox.isEnabled());
            org.junit.Assert.assertNotNull(editor.getProfileEditorBinding().signatureEditor.signatureBitmap);
        } finally {
            putProfileAs("seed-token-joon", "100000000000102", "{\"userSignUrl\":\"\"}");
        }
    }

    /** What the artist's own app on another device sends the server for the profile. */
    private static void putProfileAs(String token, String artistId, String json) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(
                server.PenServer.start().base() + server.PenServer.PATH + "/artist/" + artistId).openConnection();
        http.setRequestMethod("PUT");
        http.setRequestProperty("x-pen-authToken", token);
        http.setDoOutput(true);
        http.getOutputStream().write(json.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        assertEquals(200, http.getResponseCode());
    }

    @Test
    public void drawnSignatureComesBackToTheEditor() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ProfileEditorActivity editor = editor("100000000000101");
        assertFalse(editor.getProfileEditorBinding().signatureCheckbox.isEnabled());

        // No signature yet: the pad's add button opens the signature editor.
        android.view.View add = editor.getProfileEditorBinding().deleteImage;
        add.requestRectangleOnScreen(new android.graphics.Rect(0, 0, add.getWidth(), add.getHeight()), true);
        AppStart.tap(add);
        SignatureActivity signature = AppStart.follow(editor, SignatureActivity.class);
        // The pad fills the card the screen sizes.
        android.view.View pad = signature.binding.signatureEditor;
        assertEquals(signature.binding.editorCard.getLayoutParams().height, pad.getHeight());
        int w = pad.getWidth();
        int h = pad.getHeight();
        long now = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, w / 10f, h / 2f, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, w / 2f, h / 3f, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_UP, w * 9 / 10f, h * 2 / 3f, 0));
        assertTrue(signature.binding.bottomNavigation.getMenu().getItem(1).isEnabled());
        AppStart.tap(signature.binding.bottomNavigation.findViewById(R.id.save));
        assertTrue(signature.isFinishing());

        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        // The drawn strokes are the artist's signature now, and may be shown on artworks once saved.
        assertTrue(new java.io.File(android.net.Uri.parse(editor.artistItem.getSignatureUrl()).getPath()).exists());
        assertTrue(editor.getProfileEditorBinding().signatureCheckbox.isEnabled());
        assertTrue(editor.getSignatureUpdated());
        assertTrue(editor.editAppBarBinding.bottomNavigation.getMenu().getItem(1).isEnabled());
    }
}
