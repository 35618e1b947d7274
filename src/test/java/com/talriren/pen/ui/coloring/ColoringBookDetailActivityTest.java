package com.talriren.pen.ui.coloring;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privivik.pen.R;
import com.talriren.pen.model.ColoringBookItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A coloring book opens with its page list. */
@RunWith(RobolectricTestRunner.class)
public class ColoringBookDetailActivityTest {
    @Test
    public void bookOpensWithItsPageList() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringBookDetailActivity.class)
                .putExtra("book_item", new ColoringBookItem("1", "Book"));
        ColoringBookDetailActivity activity = Robolectric.buildActivity(ColoringBookDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getView());
    }
}
