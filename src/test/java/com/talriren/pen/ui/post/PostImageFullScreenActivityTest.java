package com.talriren.pen.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;


/** Full-screen preview of a picked image, opened by a tap on it in the post screen: it shows the image; turning it and tapping Done hands back its slot and angle. */
@RunWith(RobolectricTestRunner.class)
public class PostImageFullScreenActivityTest {

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void tappedPickedImageIsShownAndItsTurnReturned() throws Exception {
        PostArtworkActivity post = PostArtworkActivityTest.withDeviceImage("picked.png", Bitmap.CompressFormat.PNG);
        RecyclerView list = post.fragment.binding.listView;

        // The picked image sits after the add button.
        AppStart.tap(list.findViewHolderForAdapterPosition(1).itemView);
        PostImageFullScreenActivity full = AppStart.follow(post, PostImageFullScreenActivity.class);

        // The picked image fills the screen's picture area, above the rotate buttons.
        View window = full.getWindow().getDecorView();
        Bitmap shown = ((BitmapDrawable) full.binding.loadingImageView.getDrawable()).getBitmap();
        assertEquals(80, shown.getWidth());
        assertEquals(Color.YELLOW, shown.getPixel(40, 30));
        assertTrue(full.binding.loadingImageView.isShown());
        assertEquals(window.getWidth(), full.binding.loadingImageView.getWidth());
        assertTrue(full.binding.loadingImageView.getHeight() > window.getHeight() / 2);

        AppStart.tap(full.binding.rotateLeftButton);
        ShadowActivity shadow = shadowOf(full);
        shadow.clickMenuItem(R.id.done);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getIntExtra("extra_adapter_index", -1));
        assertEquals(90, shadow.getResultIntent().getIntExtra("extra_degree", -1));
    }
}
