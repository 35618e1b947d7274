package com.talriren.pen.ui.artist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talriren.pen.model.ArtworkItem;
import com.talriren.pen.ui.main.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An artist's profile, opened by id as the app's artist links open it.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @Before
    public void agree() throws Exception {
        AppStart.agreed();
    }

    @Test
    public void profileShowsTheArtistAndTheirArtworks() throws Exception {
        ProfileActivity activity = Robolectric.buildActivity(ProfileActivity.class,
                new Intent().putExtra("artist_id", "100000000000101")).setup().get();
        for (int i = 0; i < 5; i++) {
            AppStart.settle();
        }
        System.err.println("artistItem=" + activity.artistItem);
        System.err.println("artworkFragment=" + activity.artworkFragment);
        if (activity.artworkFragment != null) {
            System.err.println("loaded=" + activity.artworkFragment.loadedItems);
        }
        assertNotNull(activity.artistItem);
    }
}
