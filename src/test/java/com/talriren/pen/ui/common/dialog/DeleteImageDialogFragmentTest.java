/*
 * Tests the delete-image confirmation two ways. The first walks a signed-in profile owner from the
 * profile's edit button to the profile editor and picks the avatar chooser's delete row. It then
 * checks the dialog's message, button labels and the Delete button's red colour, and that Delete
 * marks the avatar changed and clears its uri. The second shows two dialogs on a bare
 * AppCompatActivity through show and checks that only the second stays added under the shared tag.
 * The @After hook signs out.
 */
package com.talriren.pen.ui.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.artist.ProfileActivityTest;
import com.talriren.pen.ui.artist.ProfileEditorActivity;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The delete-image confirmation: the profile editor's avatar chooser opens it; shown again it replaces itself. */
@RunWith(RobolectricTestRunner.class)
public class DeleteImageDialogFragmentTest {
    /**
     * Assigned only in the second test; show reads it, so show must not run before it is set.
     */
    private AppCompatActivity activity;

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    private DeleteImageDialogFragment show(DialogInterface.OnClickListener listener) {
        DeleteImageDialogFragment fragment = new DeleteImageDialogFragment();
        // The listener goes on the field before showing; the replacement test passes null because
        // no button is pressed there.
        fragment.listener = listener;
        WinsetDialogFragment.showFragment(activity, fragment);
        // Idling runs the queued fragment transaction, so isAdded and the dialog state are current
        // when the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void deletingTheAvatarAsksFirstAndClearsIt() throws Exception {
        // Joon, whose avatar is set, opens his profile editor from his profile's edit button.
        AppStart.agreed();
        SignedInUser.signIn("seed-token-joon");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ProfileActivity profile = ProfileActivityTest.open("100000000000102");
        AppStart.tap(profile.mEditFollowButtonLayout);
        ProfileEditorActivity editor = AppStart.follow(profile, ProfileEditorActivity.class);
        // The avatar's chooser; its third row, delete, is there while an avatar is set.
        AppStart.tap(editor.getProfileEditorBinding().signatureContainer);
        ListView rows = ((AlertDialog) editor.chooserDialog.dialog).getListView();
        // getChildAt counts laid-out children, which matches adapter position 2 only while the
        // list is unscrolled; the shown and height checks make sure the delete row is really
        // visible and not collapsed.
        View row = rows.getChildAt(2);
        assertTrue(row.isShown() && row.getHeight() > 0);
        // Position and id are both 2; the click reaches the list's item click listener as a user's
        // tap would.
        rows.performItemClick(row, 2, 2);
        shadowOf(Looper.getMainLooper()).idle();
        // The editor keeps the dialog it showed in its deleteDialog field, which the assertions
        // below read directly.
        DeleteImageDialogFragment fragment = editor.deleteDialog;

        assertTrue(fragment.isDialogShowing());
        TextView message = fragment.dialog.findViewById(android.R.id.message);
        assertNotNull(message);
        assertEquals(editor.getString(R.string.dialog_delete_image_confirmation), message.getText().toString());
        assertEquals(editor.getString(R.string.delete), fragment.positiveButton.getText().toString());
        assertEquals(editor.getString(R.string.dialog_cancel), fragment.negativeButton.getText().toString());
        // The Delete button is the selected one, drawn in the red button colour.
        assertEquals(editor.getColor(R.color.dialog_button_red_color), fragment.positiveButton.getCurrentTextColor());

        AppStart.tap(fragment.positiveButton);
        shadowOf(Looper.getMainLooper()).idle();
        // After Delete, the change flag is set, the avatar uri is null and the dialog is no longer
        // showing.
        assertTrue(editor.isAvatarImageChanged);
        assertNull(editor.avatarUri);
        assertFalse(fragment.isDialogShowing());
    }

    @Test
    public void aSecondDialogReplacesTheOneShown() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DeleteImageDialogFragment first = show(null);
        DeleteImageDialogFragment second = show(null);

        // Showing the second dialog removes the first, so the first is no longer added to the
        // fragment manager.
        assertFalse(first.isAdded());
        assertSame(second, activity.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c"));
        assertTrue(second.isDialogShowing());
    }
}
