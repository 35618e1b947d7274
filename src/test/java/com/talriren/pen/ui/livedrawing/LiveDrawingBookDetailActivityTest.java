package com.talriren.pen.ui.livedrawing;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privivik.pen.R;
import com.talriren.pen.model.LiveDrawingBookItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A live-drawing book opens with its page list. */
@RunWith(RobolectricTestRunner.class)
public class LiveDrawingBookDetailActivityTest {
    @Test
    public void bookOpensWithItsPageList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveDrawingBookDetailActivity.class)
                .putExtra("book_item", new LiveDrawingBookItem("1", "Book"));
        LiveDrawingBookDetailActivity activity = Robolectric.buildActivity(LiveDrawingBookDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getView());
    }
}
