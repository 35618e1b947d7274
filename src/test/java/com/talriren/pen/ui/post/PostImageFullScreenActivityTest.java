package com.talriren.pen.ui.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.SignedInUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Full-screen preview of a picked image, opened by a tap on it in the post screen: it shows the image; turning it and tapping Done hands back its slot and angle. */
@RunWith(RobolectricTestRunner.class)
public class PostImageFullScreenActivityTest {

    @After
    public void signOut() {
        SignedInUser.signOut();
    }

    @Test
    public void tappedPickedImageIsShownAndItsTurnReturned() throws Exception {
        AppStart.agreed();
        SignedInUser.signIn("seed-token-mina");
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareComponentUnbindable(new ComponentName("com.privivik.android.voc", "com.privivik.android.voc.community.CommunityPostService"));
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        File image = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As the main screen's "post images" entry opens it; the add button picks the image.
        Intent intent = new Intent(app, PostArtworkActivity.class).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PostArtworkActivity post = Robolectric.buildActivity(PostArtworkActivity.class, intent).setup().get();
        AppStart.settle();
        RecyclerView list = post.fragment.binding.listView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);
        post.fragment.adapter.addButton.performClick();
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        for (int i = 0; i < 100 && post.fragment.presenter.contents.getCount() == 0; i++) {
            AppStart.settle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 400);

        // The picked image sits after the add button.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        PostImageFullScreenActivity full = AppStart.follow(post, PostImageFullScreenActivity.class);

        // The picked image fills the screen's picture area, above the rotate buttons.
        View window = full.getWindow().getDecorView();
        assertNotNull(full.binding.loadingImageView.getDrawable());
        assertTrue(full.binding.loadingImageView.isShown());
        assertEquals(window.getWidth(), full.binding.loadingImageView.getWidth());
        assertTrue(full.binding.loadingImageView.getHeight() > window.getHeight() / 2);

        full.binding.rotateLeftButton.performClick();
        ShadowActivity shadow = shadowOf(full);
        shadow.clickMenuItem(R.id.done);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(1, shadow.getResultIntent().getIntExtra("extra_adapter_index", -1));
        assertEquals(90, shadow.getResultIntent().getIntExtra("extra_degree", -1));
    }
}
