package com.talriren.pen.ui.setup;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import app.account.SsoAccountManager;

import com.talriren.pen.account.auth.AccountType;
import com.talriren.pen.winset.WinsetDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    @Test
    public void signInScreenShowsItsDialog() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            shown |= f instanceof WinsetDialogFragment;
        }
        assertTrue(shown);
        assertFalse(SsoAccountManager.getInstance(activity).hasAccount());
    }

    @Test
    public void googleSignInCancelledLeavesTheAppSignedOut() {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.signIn(AccountType.GOOGLE);
        shadowOf(Looper.getMainLooper()).idle();
        activity.onActivityResult(64206, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertFalse(SsoAccountManager.getInstance(activity).hasAccount());
        assertFalse(SsoAccountManager.getInstance(activity).isLoginValid());
    }
}
