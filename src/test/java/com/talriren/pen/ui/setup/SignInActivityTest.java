/*
 * Tests the sign-in screen, opened from the main screen's menu, and the sign-out path. The sign-in
 * screen hosts a SignInDialogFragment, which signInDialog finds. Three cases are checked against
 * the shared SsoAccountManager's state: cancelling the dialog, a cancelled result from the started
 * sign-in activity, and a row that starts nothing. The sign-in-and-out test signs in through
 * SignedIn, signs out through the main screen's dialog, and signs out again in finally.
 */
package com.talriren.pen.ui.setup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;

import app.account.SignedIn;
import app.account.SsoAccountManager;

import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.ui.common.dialog.SignInDialogFragment;
import com.talriren.pen.ui.common.dialog.SignOutDialogFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /**
     * Looked up afresh on each call; throws an AssertionError when no sign-in dialog is attached.
     */
    private static SignInDialogFragment signInDialog(SignInActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignInDialogFragment) {
                return (SignInDialogFragment) f;
            }
        }
        throw new AssertionError("no sign-in dialog");
    }

    /** The sign-in screen, opened from the main screen's menu. */
    private static SignInActivity open() throws Exception {
        MainActivity main = AppStart.mainScreen();
        shadowOf(main).clickMenuItem(com.privivik.pen.R.id.sign_in);
        return AppStart.follow(main, SignInActivity.class);
    }

    @Test
    public void cancellingTheSignInDialogEndsSignedOut() throws Exception {
        SignInActivity activity = open();
        // Cancelling the dialog itself, not pressing one of its buttons, must close the sign-in
        // screen.
        signInDialog(activity).getDialog().cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        // The cancelled flow must not have stored an account in the manager for this context.
        assertFalse(SsoAccountManager.getInstance(activity).hasAccount());
    }

    @Test
    public void signInRowsNameTheirServices() throws Exception {
        SignInActivity activity = open();
        app.databinding.ProfileInfoBinding rows = signInDialog(activity).binding;
        // The binding's generic row names map to services. The fifth row layout carries the
        // Twitter button id, and its label is the sign-in-with string formatted with the Twitter
        // account name.
        assertEquals(com.privivik.pen.R.id.sign_in_twitter_button, rows.fifthRowLayout.getId());
        assertEquals(activity.getString(com.privivik.pen.R.string.sign_in_with, activity.getString(com.privivik.pen.R.string.twitter_account)),
                rows.fifthRowValue.getText().toString());
        // The third row's value is the "others" text that reveals the remaining rows.
        assertEquals(com.privivik.pen.R.id.sign_in_others_text, rows.thirdRowValue.getId());
    }

    @Test
    public void twitterSignInCancelledLeavesTheAppSignedOut() throws Exception {
        SignInActivity activity = open();
        // The other accounts' rows show after "others" is tapped.
        AppStart.tap(signInDialog(activity).binding.thirdRowValue);
        AppStart.tap(signInDialog(activity).binding.fifthRowLayout);
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivityForResult is null if nothing was started for a result, which would
        // fail on the next line.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4006, request.requestCode);
        // RESULT_CANCELED with no data is delivered back, as when the started sign-in is
        // abandoned.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(SsoAccountManager.getInstance(activity).hasAccount());
        // Both checks are needed: no account is stored, and the login is not marked valid.
        assertFalse(SsoAccountManager.getInstance(activity).isLoginValid());
    }

    @Test
    public void signInThroughTheSignInScreenAndSignOutFromTheMainScreen() throws Exception {
        try {
            SsoAccountManager manager = SignedIn.signIn();
            // SignedIn.signIn returns the shared manager, which must hold the expected artist id,
            // user name and FACEBOOK account type.
            assertEquals(SignedIn.ARTIST_ID, manager.getAccountId());
            assertEquals("Mina", manager.account.getUserName());
            assertEquals(AccountType.FACEBOOK, manager.getAccountType());

            MainActivity main = AppStart.mainScreen();
            shadowOf(main).clickMenuItem(com.privivik.pen.R.id.sign_out);
            AppStart.settle();
            // The sign-out confirmation is found by its fragment tag after settling; its positive
            // button confirms.
            SignOutDialogFragment dialog = (SignOutDialogFragment) main.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.ui.common.dialog.e1");
            AppStart.tap(((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            AppStart.settle();
            assertFalse(manager.hasAccount());
            // Signing out clears both the stored account and its access token.
            assertNull(manager.getAccessToken());
        } finally {
            SignedIn.signOut();
        }
    }

    @Test
    public void googleSignInWithoutPlayServicesStaysOnTheSignInScreen() throws Exception {
        SignInActivity activity = open();
        AppStart.tap(signInDialog(activity).binding.thirdRowValue);
        AppStart.tap(signInDialog(activity).binding.secondRowLayout);
        // The Google row starts no activity, and the sign-in screen stays open without a valid
        // login.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        assertFalse(SsoAccountManager.getInstance(activity).isLoginValid());
    }
}
