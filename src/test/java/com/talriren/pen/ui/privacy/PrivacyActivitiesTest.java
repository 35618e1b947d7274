package com.talriren.pen.ui.privacy;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account2.EmailVerificationFragment2;
import app.account2.RemoveAccountConfirmFragment;
import app.account2.RemoveAccountInitialFragment;

import com.talriren.pen.ui.common.dialog.EmailInputDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivitiesTest {

    private static boolean shows(FragmentActivity activity, Class<?> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void downloadPersonalDataAsksForEmailVerification() {
        DownloadPersonalDataActivity activity = Robolectric.buildActivity(DownloadPersonalDataActivity.class).setup().get();
        assertTrue(shows(activity, EmailVerificationFragment2.class));
    }

    @Test
    public void removeAccountStartsAtTheFirstConfirmation() {
        RemoveAccountActivity activity = Robolectric.buildActivity(RemoveAccountActivity.class).setup().get();
        assertTrue(shows(activity, RemoveAccountInitialFragment.class));
    }

    @Test
    public void removeAccountAsksForTheEmailAndSendsNothingWhenSignedOut() {
        RemoveAccountActivity activity = Robolectric.buildActivity(RemoveAccountActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        RemoveAccountInitialFragment first = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof RemoveAccountInitialFragment) {
                first = (RemoveAccountInitialFragment) f;
            }
        }
        first.binding.button.performClick();
        assertTrue(shows(activity, EmailInputDialog.class));
        RemoveAccountInitialFragment.sendVerificationEmail(first);
        assertTrue(shows(activity, RemoveAccountInitialFragment.class));
        assertFalse(shows(activity, RemoveAccountConfirmFragment.class));
    }
}
