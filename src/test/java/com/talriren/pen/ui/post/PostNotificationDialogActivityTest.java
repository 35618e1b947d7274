/*
 * Opens the post notification dialog screen with a given action and a post-service tag, and checks
 * what it does: the fail action must show a showing ErrorDialogFragment, and the done action must
 * close the screen.
 */
package com.talriren.pen.ui.post;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The post notification dialog: a failed upload shows the post-failed error; any other action closes it. */
@RunWith(RobolectricTestRunner.class)
public class PostNotificationDialogActivityTest {
    /**
     * setup() runs the screen up to resume, and idling the main looper runs the work it queued, so
     * a dialog is shown or finish has been called before the test looks.
     */
    private static PostNotificationDialogActivity open(String action) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostNotificationDialogActivity.class)
                .setAction(action).putExtra("android.penup.intent.extra.EXTRA_POST_SERVICE_TAG", "post-1");
        PostNotificationDialogActivity activity = Robolectric.buildActivity(PostNotificationDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void failedPostShowsThePostFailedDialog() {
        boolean shown = false;
        // Any attached ErrorDialogFragment whose dialog is showing counts.
        for (Fragment fragment : open("android.penup.intent.action.POST_SERVICE_FAIL").getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof ErrorDialogFragment && ((ErrorDialogFragment) fragment).getDialog().isShowing();
        }
        assertTrue(shown);
    }

    @Test
    public void otherActionClosesTheScreen() {
        assertTrue(open("android.penup.intent.action.POST_SERVICE_DONE").isFinishing());
    }
}
