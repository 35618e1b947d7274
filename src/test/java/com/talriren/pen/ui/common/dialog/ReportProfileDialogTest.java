/*
 * Follows a report sent from an artist's profile menu. The report dialog is found by its fragment
 * tag, the first reason row after any header views is tapped and the report is sent. After
 * settling, the dialog fragment and the progress dialog are gone and no toast has appeared. A
 * block question is then found under another tag, and its positive button marks the profile
 * blocked and shows a toast naming the artist.
 */
package com.talriren.pen.ui.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.artist.ProfileActivity;
import com.talriren.pen.ui.artist.ProfileActivityTest;
import com.talriren.pen.ui.artwork.ArtworkDetailActivityTest;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Report profile, from an artist's profile menu: the sent report closes the dialog and the progress, then asks whether to block the artist too. */
@RunWith(RobolectricTestRunner.class)
public class ReportProfileDialogTest {
    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void reportClosesOnceTheServerTookIt() throws Exception {
        AppStart.agreed();
        SignedInUser.signIn("seed-token-joon");
        ProfileActivity profile = ProfileActivityTest.open("100000000000101");
        shadowOf(profile).clickMenuItem(R.id.report_profile);
        AppStart.settle();
        ReportProfileDialog dialog = (ReportProfileDialog)
                profile.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.v0");
        assertNotNull(dialog);
        ListView reasons = dialog.listView;
        // Header views take list positions too, so the first reason row is at position
        // getHeaderViewsCount().
        ArtworkDetailActivityTest.tapRow(reasons, reasons.getHeaderViewsCount());
        AppStart.tap(dialog.positiveButton);
        AppStart.settle();

        assertNull(profile.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.v0"));
        // Passes both when the progress dialog was never created and when it has been dismissed.
        assertFalse(profile.progressDialog != null && profile.progressDialog.isShowing());
        // No toast yet means the report step showed none, so the toast read later comes from
        // blocking.
        assertNull(ShadowToast.getLatestToast());

        // The sent report asks whether to block the artist too; Block blocks her.
        ReportBlockDialog ask = (ReportBlockDialog) profile.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c");
        assertNotNull(ask);
        AppStart.tap(ask.positiveButton);
        AppStart.settle();
        assertTrue(profile.isBlocked);
        // The toast has a custom view whose message text view comes from the data module's R
        // class, not the app's.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(com.pridelor.data.R.id.message);
        assertEquals(profile.getString(R.string.toast_block_user_by_report_user_ok, profile.artistItem.getName()), toast.getText().toString());
    }
}
