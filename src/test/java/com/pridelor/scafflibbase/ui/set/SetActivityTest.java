/*
 * Starts the settings activity without logging anyone in and checks its settings page. The list
 * holds only the feedback row, and tapping that row starts an activity whose data is the feedback
 * URL. The page is reached through two levels of primary navigation fragments.
 */
package com.pridelor.scafflibbase.ui.set;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pridelor.appbase.ui.web.BrowserActivity;
import com.pridelor.scafflibbase.R;

import com.talriren.pen.ui.main.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SetActivityTest {

    @Test
    public void setPageHidesUserInfoWhileLoggedOutAndOpensFeedback() {
        SetActivity activity = Robolectric.setupActivity(SetActivity.class);
        // Runs the posted main-looper work so the navigation host has attached its page and the
        // RecyclerView has laid out its rows before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup page = (ViewGroup) ((MySetFragment) activity.getSupportFragmentManager().getPrimaryNavigationFragment()
                .getChildFragmentManager().getPrimaryNavigationFragment()).requireView();
        // The page's second child is taken as the list; a count of one item is what shows the user
        // rows are hidden.
        RecyclerView rows = (RecyclerView) page.getChildAt(1);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Child 1 of the row is its title text.
        ViewGroup feedback = (ViewGroup) rows.getChildAt(0);
        assertEquals(activity.getString(R.string.my_feedback), ((TextView) feedback.getChildAt(1)).getText().toString());

        AppStart.tap(feedback);
        // getNextStartedActivity returns the intent the tap started; the URL is checked on its
        // data.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.FEEDBACK_URL, next.getDataString());
    }
}
