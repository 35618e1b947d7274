/*
 * Global layout listener with two uses, chosen by the constructor through type. Type 0 serves the
 * profile editor: on every layout pass it reads the visible window frame into one reused Rect and
 * updates isSoftKeyboardShown. Type 1 serves the live drawing pager fragment and runs once: it
 * removes itself, then hides the player's time bar and its labels if the bar is too narrow.
 */
package com.talriren.pen.ui.artist;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import com.privivik.pen.R;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.talriren.pen.ui.livedrawing.LiveDrawingPageDetailPagerFragment;

public final class ProfileLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Object owner;
    /**
     * For type 0 this holds the Rect reused by each pass; for type 1 it holds the time bar being
     * checked.
     */
    public final Object target;
    public final int type;

    public ProfileLayoutListener(ProfileEditorBaseChooserAndEditTextActivity profileEditorBaseChooserAndEditTextActivity) {
        this.type = 0;
        this.owner = profileEditorBaseChooserAndEditTextActivity;
        // The Rect is allocated once here and overwritten on each layout pass, so no Rect is
        // created per pass.
        this.target = new Rect();
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Object owner = this.owner;
        int type = this.type;
        Object target = this.target;
        switch (type) {
            case 0:
                ProfileEditorBaseChooserAndEditTextActivity profileEditorBaseChooserAndEditTextActivity = (ProfileEditorBaseChooserAndEditTextActivity) owner;
                Rect rect = (Rect) target;
                profileEditorBaseChooserAndEditTextActivity.getProfileEditorBinding().getRoot().getWindowVisibleDisplayFrame(rect);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                profileEditorBaseChooserAndEditTextActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                // The keyboard counts as shown when the display height exceeds the visible frame
                // height by more than 100 pixels. With heightPixels 2400 and a frame from 0 to
                // 1400, the gap is 1000, so it is shown; a frame from 0 to 2330 gives 70, so it is
                // not.
                profileEditorBaseChooserAndEditTextActivity.isSoftKeyboardShown = displayMetrics.heightPixels - (rect.bottom - rect.top) > 100;
                return;
            default:
                DefaultTimeBar defaultTimeBar = (DefaultTimeBar) target;
                ViewTreeObserver viewTreeObserver = defaultTimeBar.getViewTreeObserver();
                // The listener is removed before any check, so it runs only once even when the
                // fragment isn't added.
                viewTreeObserver.removeOnGlobalLayoutListener(this);
                LiveDrawingPageDetailPagerFragment liveDrawingPageDetailPagerFragment = (LiveDrawingPageDetailPagerFragment) owner;
                // isAdded is checked first because a detached fragment's getResources throws
                // IllegalStateException.
                if (liveDrawingPageDetailPagerFragment.isAdded() && defaultTimeBar.getMeasuredWidth() < liveDrawingPageDetailPagerFragment.getResources().getDimensionPixelOffset(R.dimen.live_drawing_detail_controller_progress_scrubber)) {
                    // 4 is View.INVISIBLE, so the hidden controls keep their layout space.
                    defaultTimeBar.setVisibility(4);
                    TextView textView = (TextView) liveDrawingPageDetailPagerFragment.binding.root.findViewById(R.id.exo_position);
                    TextView textView2 = (TextView) liveDrawingPageDetailPagerFragment.binding.root.findViewById(R.id.exo_duration);
                    ImageButton imageButton = (ImageButton) liveDrawingPageDetailPagerFragment.binding.root.findViewById(R.id.button_play_speed);
                    textView.setVisibility(4);
                    textView2.setVisibility(4);
                    imageButton.setVisibility(4);
                    return;
                }
                return;
        }
    }

    /**
     * Builds the one-shot type 1 listener for a live drawing fragment's time bar.
     */
    public ProfileLayoutListener(LiveDrawingPageDetailPagerFragment liveDrawingPageDetailPagerFragment, DefaultTimeBar defaultTimeBar) {
        this.type = 1;
        this.owner = liveDrawingPageDetailPagerFragment;
        this.target = defaultTimeBar;
    }
}
