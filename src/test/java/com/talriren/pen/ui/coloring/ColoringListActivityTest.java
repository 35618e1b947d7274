/*
 * Builds the coloring list activity with an intent asking for the popular list type, runs the main
 * looper's queued work, then checks that the fragment container holds a fragment with a view and
 * that the action bar shows the popular-pages title.
 */
package com.talriren.pen.ui.coloring;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coloring page list opens with its list fragment under the popular-pages title. */
@RunWith(RobolectricTestRunner.class)
public class ColoringListActivityTest {
    @Test
    public void popularPagesListOpensWithItsListFragment() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ColoringListActivity.class)
                .putExtra("LIST_TYPE", Enums.ListType.POPULAR);
        ColoringListActivity activity = Robolectric.buildActivity(ColoringListActivity.class, intent).setup().get();
        // Fragment transactions and work posted during setup wait on the main looper, so idling it
        // first makes sure the fragment's view exists when the assertion reads it.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.fragment).getView());
        assertEquals(activity.getString(R.string.popular_pages), activity.getSupportActionBar().getTitle().toString());
    }
}
