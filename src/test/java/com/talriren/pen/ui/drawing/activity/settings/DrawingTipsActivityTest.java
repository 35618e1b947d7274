/*
 * Sets the first-run tips flag to true, taps home's draw tile and follows the tips activity that
 * opens. For each of the three pager pages, the test checks the current page index, the title text
 * and that the page's Lottie animation has loaded, then taps the action button to move on. After
 * the last tap the flag reads false and the drawing screen follows. The @After hook writes the
 * flag false again, so tests that run later and tap the draw tile are not sent to the tips.
 */
package com.talriren.pen.ui.drawing.activity.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieComposition;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.prefs.PreferenceStores;
import drawing.settings.AnimationViewHolder;

/** With the first-run tips due, the home's draw button opens the tips: three animated pages, then the drawing screen. */
@RunWith(RobolectricTestRunner.class)
public class DrawingTipsActivityTest {

    @After
    public void tipsSeen() {
        // The test writes true to this shared preference, and JUnit runs this hook even when the
        // test fails.
        PreferenceStores.preferences.putBoolean("key_show_tips_when_first_run_pro_drawing", false);
    }

    /** The page's animation, once Lottie has parsed it on its own thread (up to 30 s on a slow machine). */
    private static LottieComposition animation(DrawingTipsActivity tips, int page) throws InterruptedException {
        // The pager's first child is the RecyclerView that holds one view holder per page.
        RecyclerView pages = (RecyclerView) tips.binding.pager.getChildAt(0);
        // There are 600 rounds with a 50 ms sleep in each, which bounds the wait near 30 seconds.
        // Each round first idles the main looper so that results posted back from the parsing
        // thread are delivered.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The holder is null while its page is not laid out yet, and the composition is null
            // until parsing ends. Either case retries instead of failing.
            AnimationViewHolder holder = (AnimationViewHolder) pages.findViewHolderForAdapterPosition(page);
            if (holder != null && holder.animationView.getComposition() != null) {
                return holder.animationView.getComposition();
            }
            Thread.sleep(50);
        }
        throw new AssertionError("page " + page + " shows no animation");
    }

    @Test
    public void drawButtonShowsTheTipsPagesThenTheDrawingScreen() throws Exception {
        PreferenceStores.preferences.putBoolean("key_show_tips_when_first_run_pro_drawing", true);
        MainActivity main = AppStart.mainScreen();
        AppStart.tap(main.homeFragment.binding.dividerOne);
        AppStart.settle();
        DrawingTipsActivity tips = AppStart.follow(main, DrawingTipsActivity.class);

        // Entry i is the title expected on page i.
        int[] texts = {R.string.drawing_tips_text_1, R.string.drawing_tips_text_2, R.string.drawing_tips_text_3};
        for (int page = 0; page < 3; page++) {
            assertEquals(page, tips.binding.pager.getCurrentItem());
            assertEquals(tips.getString(texts[page]), tips.binding.titleText.getText().toString());
            // Non-null bounds show that the composition was parsed, not only attached to the view.
            assertNotNull(animation(tips, page).getBounds());
            // On page 2 this tap ends the tips, and the checks after the loop depend on it.
            AppStart.tap(tips.binding.actionButton);
            AppStart.settle();
        }
        assertFalse(DrawingViewUtils.shouldShowFirstRunTips());
        AppStart.follow(tips, SpenProDrawingActivity.class);
    }
}
