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
 * The profile picture: chosen from the gallery in the profile editor, cropped on the crop screen,
 * shown as the new picture. Its own class: the app keeps its temp file paths from the first
 * application of the JVM, as a device keeps them for its one process.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileImageCropActivityTest {

    @Before
    public void agree() throws Exception {
        AppStart.agreed();
    }

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void pictureIsCroppedFromTheChosenImage() throws Exception {
        SignedInUser.signIn("seed-token-joon");
        ProfileEditorActivity editor = ProfileEditorActivityTest.editor("100000000000102");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE);
        // The image the gallery hands back: 300 x 200, wider than the square avatar crop.
        java.io.File image = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(image)) {
            android.graphics.Bitmap.createBitmap(300, 200, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }

        // The picture's change button offers camera or gallery; the gallery's pick goes to the crop screen.
        AppStart.tap(editor.getProfileEditorBinding().signatureContainer);
        AppStart.settle();
        ImageChooserDialogFragment chooser = (ImageChooserDialogFragment) editor.getSupportFragmentManager().findFragmentByTag("chooser_dialog");
        com.talriren.pen.ui.artwork.ArtworkDetailActivityTest.tapRow(((androidx.appcompat.app.AlertDialog) chooser.getDialog()).getListView(), 1);
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(image)));
        Intent crop = shadowOf(editor).getNextStartedActivityForResult().intent;
        ProfileImageCropActivity cropScreen = Robolectric.buildActivity(ProfileImageCropActivity.class, crop).setup().get();
        AppStart.tap(cropScreen.findViewById(R.id.bottom_bar).findViewById(R.id.save));
        assertTrue(cropScreen.isFinishing());
        shadowOf(editor).receiveResult(crop, shadowOf(cropScreen).getResultCode(), shadowOf(cropScreen).getResultIntent());
        AppStart.settle();

        // The square crop is the new picture, waiting to be saved.
        assertNotNull(editor.avatarUri);
        android.graphics.Bitmap cropped = android.graphics.BitmapFactory.decodeFile(editor.avatarUri.getPath());
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(editor.isAvatarImageChanged);
        assertTrue(editor.editAppBarBinding.bottomNavigation.getMenu().getItem(1).isEnabled());

        // Saved, it is the picture the profile shows, no longer the seeded one.
        AppStart.tap(editor.editAppBarBinding.bottomNavigation.findViewById(R.id.save));
        AppStart.settle();
        assertTrue(editor.isFinishing());
        String avatar = ProfileActivityTest.open("100000000000102").artistItem.getAvatarId();
        assertFalse(avatar, avatar.contains("seed-forest"));
    }
}
