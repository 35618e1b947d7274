package com.pridelor.scafflibbase.ui.evaluate;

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
        assertTrue(EvaluateActivity.evaluateShown);

        AppStart.tap(dialog.findViewById(R.id.iv_cancel));
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
    }
}
