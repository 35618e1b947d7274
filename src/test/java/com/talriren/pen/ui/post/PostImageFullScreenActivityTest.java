package com.talriren.pen.ui.post;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;

import com.privivik.pen.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

/** Full-screen preview of a picked image: turning it and tapping Done hands back its slot and angle. */
@RunWith(RobolectricTestRunner.class)
public class PostImageFullScreenActivityTest {
    @Rule public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void rotatedPreviewReturnsItsIndexAndDegree() throws Exception {
        File picture = folder.newFile("picked.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Contents.Content content = new Contents.Content();
        Contents.Content.setType(content, Contents.Content.TYPE_IMAGE);
        Contents.Content.setUri(content, Uri.fromFile(picture));
        Contents.Content.setThumbnail(content, bitmap);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostImageFullScreenActivity.class)
                .putExtra("extra_content", content).putExtra("extra_adapter_index", 2).putExtra("extra_editable", true);
        PostImageFullScreenActivity activity = Robolectric.buildActivity(PostImageFullScreenActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.rotateLeftButton.performClick();
        ShadowActivity shadow = shadowOf(activity);
        shadow.clickMenuItem(R.id.done);

        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(2, shadow.getResultIntent().getIntExtra("extra_adapter_index", -1));
        assertEquals(90, shadow.getResultIntent().getIntExtra("extra_degree", -1));
    }
}
