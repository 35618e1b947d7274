package com.talriren.pen.ui.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.winset.WinsetDialogFragment;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The delete-image confirmation opened through WinsetDialogFragment.showFragment on a live activity. */
@RunWith(RobolectricTestRunner.class)
public class DeleteImageDialogFragmentTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private DeleteImageDialogFragment show(DialogInterface.OnClickListener listener) {
        DeleteImageDialogFragment fragment = new DeleteImageDialogFragment();
        fragment.listener = listener;
        WinsetDialogFragment.showFragment(activity, fragment);
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void showsTheConfirmationAndReportsDelete() {
        AtomicInteger clicked = new AtomicInteger();
        DeleteImageDialogFragment fragment = show((dialog, which) -> clicked.set(which));

        assertTrue(fragment.isDialogShowing());
        TextView message = fragment.dialog.findViewById(android.R.id.message);
        assertNotNull(message);
        assertEquals(activity.getString(R.string.dialog_delete_image_confirmation), message.getText().toString());
        assertEquals(activity.getString(R.string.delete), fragment.positiveButton.getText().toString());
        assertEquals(activity.getString(R.string.dialog_cancel), fragment.negativeButton.getText().toString());
        // The Delete button is the selected one, drawn in the red button colour.
        assertEquals(activity.getColor(R.color.dialog_button_red_color), fragment.positiveButton.getCurrentTextColor());

        AppStart.tap(fragment.positiveButton);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DialogInterface.BUTTON_POSITIVE, clicked.get());
        assertFalse(fragment.isDialogShowing());
    }

    @Test
    public void aSecondDialogReplacesTheOneShown() {
        DeleteImageDialogFragment first = show(null);
        DeleteImageDialogFragment second = show(null);

        assertFalse(first.isAdded());
        assertSame(second, activity.getSupportFragmentManager().findFragmentByTag("com.talriren.pen.winset.c"));
        assertTrue(second.isDialogShowing());
    }
}
