/*
 * Opens Joon's profile, taps its avatar and follows into the full-screen viewer, then waits for
 * the image and checks that it fills the content frame's height.
 */
package com.talriren.pen.ui.artist;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.talriren.pen.ui.main.AppStart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An artist's avatar, tapped on their profile, shown full screen. */
@RunWith(RobolectricTestRunner.class)
public class ViewFullScreenActivityTest {
    /**
     * Runs AppStart.agreed before the test, as the profile tests do.
     */
    @Before
    public void agree() throws Exception {
        AppStart.agreed();
    }

    @Test
    public void tappingTheAvatarShowsThePictureFullScreen() throws Exception {
        ProfileActivity profile = ProfileActivityTest.open(ProfileActivityTest.JOON);

        AppStart.tap(profile.getBinding().profileInfo.avatar);

        ViewFullScreenActivity full = AppStart.follow(profile, ViewFullScreenActivity.class);
        ImageView picture = full.binding.artworkImage;
        // Settles at most 50 times and stops as soon as a drawable is set; the assert after the
        // loop fails if none arrived.
        for (int i = 0; i < 50 && picture.getDrawable() == null; i++) {
            AppStart.settle();
        }
        assertNotNull(picture.getDrawable());
        // A positive height equal to the frame's shows the image was laid out to fill the frame,
        // not left at zero size.
        assertTrue(picture.getHeight() > 0 && picture.getHeight() == full.binding.contentFrame.getHeight());
    }
}
