package com.talriren.pen.ui.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;

import com.privivik.pen.R;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import app.account.SsoAccountManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        profile.mEditFollowButtonLayout.performClick();
        ProfileEditorActivity editor = AppStart.follow(profile, ProfileEditorActivity.class);
        assertEquals("Ara", editor.getProfileEditorBinding().nameInput.getText().toString());

        editor.getProfileEditorBinding().nameInput.setText("Ara_Lee");
        editor.getProfileEditorBinding().nameEditLayout.setText("Ink and paper");
        assertTrue(editor.editAppBarBinding.bottomNavigation.getMenu().getItem(1).isEnabled());
        editor.editAppBarBinding.bottomNavigation.setSelectedItemId(R.id.save);
        AppStart.settle();

        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        ProfileActivity reopened = ProfileActivityTest.open(ARA);
        assertEquals("Ara_Lee", reopened.artistItem.getName());
        assertEquals("Ink and paper", reopened.artistItem.getDescription());
    }
    /** Opens the signed-in artist's profile editor from the profile's edit button. */
    private static ProfileEditorActivity editor(String artistId) throws Exception {
        ProfileActivity profile = ProfileActivityTest.open(artistId);
        profile.mEditFollowButtonLayout.performClick();
        return AppStart.follow(profile, ProfileEditorActivity.class);
    }

    @Test
    public void pictureIsCroppedFromTheChosenImage() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ProfileEditorActivity editor = editor("100000000000102");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The image the gallery hands back: 300 x 200, wider than the square avatar crop.
        java.io.File image = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }

        // The picture's change button offers camera or gallery; the gallery's pick goes to the crop screen.
        editor.getProfileEditorBinding().signatureContainer.performClick();
        AppStart.settle();
        ImageChooserDialogFragment chooser = (ImageChooserDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("chooser_dialog");
        ((androidx.appcompat.app.AlertDialog) chooser.getDialog()).getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        ProfileImageCropActivity cropScreen = Robolectric.buildActivity(ProfileImageCropActivity.class, crop).setup().get();
        ((com.google.android.material.bottomnavigation.BottomNavigationView) cropScreen.findViewById(R.id.bottom_bar)).setSelectedItemId(R.id.save);
        assertTrue(cropScreen.isFinishing());
        shadowOf(editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        AppStart.settle();

        // The square crop is the new picture, waiting to be saved.
        assertNotNull(editor.avatarUri);
        android.graphics.Bitmap cropped = android.graphics.BitmapFactory.decodeFile(editor.avatarUri.getPath());
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(editor.isAvatarImageChanged);
        assertTrue(editor.editAppBarBinding.bottomNavigation.getMenu().getItem(1).isEnabled());
    }
    @Test
    public void drawnSignatureComesBackToTheEditor() throws Exception {
        SignedInUser.signIn("seed-token-mina");
        ProfileEditorActivity editor = editor("100000000000101");
        assertFalse(editor.getProfileEditorBinding().signatureCheckbox.isEnabled());

        editor.getProfileEditorBinding().editImage.performClick();
        SignatureActivity signature = AppStart.follow(editor, SignatureActivity.class);
        android.view.View pad = signature.binding.signatureEditor;
        pad.layout(0, 0, 600, 300);
        long now = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 50, 150, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20, android.view.MotionEvent.ACTION_MOVE, 300, 100, 0));
        pad.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 40, android.view.MotionEvent.ACTION_UP, 550, 200, 0));
        assertTrue(signature.binding.bottomNavigation.getMenu().getItem(1).isEnabled());
        signature.binding.bottomNavigation.setSelectedItemId(R.id.save);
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
