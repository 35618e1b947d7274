package com.talriren.pen.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.talriren.pen.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Posting needs an account: a signed-out user who opens the post screen is sent to sign in again. */
@RunWith(RobolectricTestRunner.class)
public class PostArtworkActivityTest {
    @Test
    public void signedOutUserIsSentToTheSplashScreenToLogIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostArtworkActivity.class);
        Robolectric.buildActivity(PostArtworkActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("IS_RUN_LOGOUT_PROCESS", false));
    }
}
