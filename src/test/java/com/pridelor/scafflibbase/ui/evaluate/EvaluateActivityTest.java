/*
 * Covers the rating dialog that EvaluateActivity shows in a DialogFragment tagged
 * EvaluateDialogFragment. Closing it finishes the page. Its don't-show-again box stops a later
 * back press on the main screen from opening it. Its complaint button opens the feedback web page.
 * EvaluateActivity.evaluateShown is a static flag shared by all tests, so the main-screen tests
 * reset it to false to act as a fresh launch.
 */
package com.pridelor.scafflibbase.ui.evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.pridelor.libbase.R;

import com.talriren.pen.ui.main.AppStart;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EvaluateActivityTest {

    @Test
    public void evaluateDialogShowsAndClosingItClosesThePage() {
        EvaluateActivity activity = Robolectric.setupActivity(EvaluateActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("EvaluateDialogFragment")).getDialog();
        assertTrue(dialog.isShowing());
        // Setting up the activity is enough to set the static evaluateShown flag.
        assertTrue(EvaluateActivity.evaluateShown);

        AppStart.tap(dialog.findViewById(R.id.iv_cancel));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void dontShowAgainKeepsTheRatingAwayOnTheNextLaunch() throws Exception {
        // Back on the main screen asks for a rating once per launch (a new process starts without one shown).
        EvaluateActivity.evaluateShown = false;
        com.talriren.pen.ui.main.MainActivity main = AppStart.mainScreen();
        // With evaluateShown false, this back press opens the rating page instead of finishing
        // main.
        main.onBackPressed();
        EvaluateActivity evaluate = AppStart.follow(main, EvaluateActivity.class);
        Dialog dialog = ((DialogFragment) evaluate.getSupportFragmentManager()
                .findFragmentByTag("EvaluateDialogFragment")).getDialog();
        // The box is ticked before cancel, so the choice is recorded before the dialog closes.
        AppStart.tap(dialog.findViewById(R.id.cb_not_tips_check));
        AppStart.tap(dialog.findViewById(R.id.iv_cancel));
        // main stays open after the dialog closes, because the back press that opened the rating
        // did not finish it.
        assertFalse(main.isFinishing());

        // The next launch: back leaves the app without asking again.
        EvaluateActivity.evaluateShown = false;
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void complainingOpensTheFeedbackPage() throws Exception {
        // A new install: the rating may be asked on the first back press.
        EvaluateActivity.evaluateShown = false;
        com.pridelor.libbase.cache.NoTipsCache.getInstance().setNoTips(true);
        com.talriren.pen.ui.main.MainActivity main = AppStart.mainScreen();
        main.onBackPressed();
        EvaluateActivity evaluate = AppStart.follow(main, EvaluateActivity.class);
        Dialog dialog = ((DialogFragment) evaluate.getSupportFragmentManager()
                .findFragmentByTag("EvaluateDialogFragment")).getDialog();

        AppStart.tap(dialog.findViewById(R.id.tv_button2));
        // The feedback page is checked only through the started intent's data string; no browser
        // activity is built.
        android.content.Intent next = shadowOf(evaluate).getNextStartedActivity();
        assertEquals(com.pridelor.appbase.ui.web.BrowserActivity.FEEDBACK_URL, next.getDataString());
    }
}
