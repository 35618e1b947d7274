package com.talriren.pen.ui.search;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.drawing.layers.ArtworkListFragment;

import com.pridelor.libbase.BaseApplication;
import com.privivik.android.sdk.welnetix.WelnetixApi;
import com.talriren.pen.model.ArtworkItem;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import server.PenServer;

/**
 * A tag's page, opened by name as a tag link opens it, lists the artworks the server holds under
 * that tag.
 */
@RunWith(RobolectricTestRunner.class)
public class TagActivityTest {

    /** The user has agreed to the privacy terms, so the app starts its SDKs (the pen app's part too). */
    @Before
    public void agree() throws Exception {
        com.talriren.pen.ui.main.AppStart.agreed();
    }

    @Test
    public void tagPageListsItsArtworks() throws Exception {
        TagActivity activity = Robolectric.buildActivity(TagActivity.class,
                new Intent().putExtra("tag_name", "sea")).setup().get();
        boolean found = false;
        for (int i = 0; i < 50 && !found; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof ArtworkListFragment && ((ArtworkListFragment<?>) fragment).loadedItems != null) {
                    for (Object item : ((ArtworkListFragment<?>) fragment).loadedItems) {
                        found |= "Sea".equals(((ArtworkItem) item).getTitle());
                    }
                }
            }
        }
        assertTrue(found);
        assertFalse(activity.isFinishing());
    }
}
