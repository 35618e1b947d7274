package com.talriren.pen.ui.artwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pridelor.libbase.BaseApplication;
import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.setup.SignInActivity;
import com.privivik.android.sdk.welnetix.WelnetixApi;

import org.junit.Before;
import org.robolectric.fakes.RoboMenuItem;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.PenServer;

/**
 * An artwork's detail screen, opened by id as the app's trend and notification links open it,
 * fetches the artwork from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ArtworkDetailActivityTest {

    /** The user has agreed to the privacy terms, so the app starts its SDKs (the pen app's part too). */
    @Before
    public void agree() throws Exception {
        com.talriren.pen.ui.main.AppStart.agreed();
    }

    private static ArtworkDetailActivity open(Intent intent) throws InterruptedException {
        ArtworkDetailActivity activity = Robolectric.buildActivity(ArtworkDetailActivity.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.artworkItem == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return activity;
    }

    @Test
    public void artworkIdOpensItsDetail() throws Exception {
        ArtworkDetailActivity activity = open(new Intent().putExtra("artworkId", "100000000000201"));

        assertNotNull(activity.artworkItem);
        assertEquals("100000000000201", activity.artworkItem.getId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void favouriteWhenSignedOutAsksToSignIn() throws Exception {
        ArtworkDetailActivity activity = open(new Intent().putExtra("artworkId", "100000000000201"));

        activity.onOptionsItemSelected(new RoboMenuItem(R.id.favorite_artwork));

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Enums.MessageType.FAVORITES, next.getSerializableExtra("message_type"));
        assertFalse(activity.artworkItem.isFavorite());
        assertFalse(activity.isLoading.get());
    }

    @Test
    public void withoutItemOrIdNothingIsFetched() throws Exception {
        ArtworkDetailActivity activity = open(new Intent());

        assertNull(activity.artworkItem);
        assertNull(activity.detailController);
    }
}
