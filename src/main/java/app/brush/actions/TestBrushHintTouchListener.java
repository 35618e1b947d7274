/*
 * Handles touches on the test-brush area; only touch-down acts. It hides frameLayout if shown,
 * then either clears the stored first-use flag or, once the flag is already false, refreshes the
 * brush and hides startRemixIcon. Returns false every time.
 */
package app.brush.actions;

import android.view.MotionEvent;
import android.view.View;

import app.prefs.PreferenceStores;

public final class TestBrushHintTouchListener implements View.OnTouchListener {
    public final BrushSettingsView owner;

    public TestBrushHintTouchListener(BrushSettingsView view) {
        owner = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            BrushSettingsView target = owner;
            if (target.binding.frameLayout.getVisibility() == View.VISIBLE) {
                target.binding.frameLayout.setVisibility(View.GONE);
            }

            // The flag defaults to true, so the first touch-down only stores false, and later
            // touch-downs take the refresh branch.
            if (PreferenceStores.preferences.getBoolean("KEY_IS_SHOW_TEST_YOUR_BRUSH_HERE", true)) {
                PreferenceStores.preferences.putBoolean("KEY_IS_SHOW_TEST_YOUR_BRUSH_HERE", false);
            } else {
                BrushSettingsView.refreshBrush(target);
                target.binding.startRemixIcon.setVisibility(View.GONE);
            }

        }
        return false;
    }
}
