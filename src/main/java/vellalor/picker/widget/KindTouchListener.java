/*
 * Turns touches on a view into actions on the target, chosen by kind: kind 1 drives a
 * RecyclerListFragment's list from a drag handle, and every other kind treats the view as a step
 * button of a BrushSettingSeekBarView. Kind 1 keeps startY on the fragment between events, so a
 * MOVE depends on the Y recorded by the DOWN or MOVE before it.
 */
package vellalor.picker.widget;

import android.view.MotionEvent;
import android.view.View;

import app.brush.settings2.BrushSettingSeekBarView;
import app.drawing.layers.RecyclerListFragment;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Touch listeners by kind. 1: the list's scroll handle; dragging it scrolls the list by the same
 * share of its scroll range, and the handle hides again after the finger is lifted. 2: the brush
 * seek bar's minus (titleText) and plus (subtitleText) buttons; a press moves the value one step.
 */
public final class KindTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public KindTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (kind == 1) {
            RecyclerListFragment fragment = (RecyclerListFragment) target;
            RecyclerView list = fragment.recyclerView;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    fragment.startY = event.getRawY();
                    fragment.handler.removeCallbacks(fragment.scrollRunnable);
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (list != null) {
                        // Finger movement is scaled from the handle's track to the content's
                        // scroll range: a 1000 px list with a 100 px handle gives track 900, so
                        // with range 2700 a 30 px move scrolls 90 px.
                        int track = list.getHeight() - v.getHeight();
                        int range = list.computeVerticalScrollRange() - list.computeVerticalScrollExtent();
                        if (track > 0) {
                            list.scrollBy(0, (int) ((event.getRawY() - fragment.startY) * range / track));
                        }
                    }
                    // Resetting startY makes each MOVE scroll only by its own delta, not again by
                    // the whole distance since DOWN.
                    fragment.startY = event.getRawY();
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    fragment.handler.postDelayed(fragment.scrollRunnable, 1000L);
                    return true;
                default:
                    return false;
            }
        }
        BrushSettingSeekBarView seekBarView = (BrushSettingSeekBarView) target;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            seekBarView.buttonHeld = true;
            int value = BrushSettingSeekBarView.readValue(seekBarView);
            // With value 20 and step 5, titleText gives 15 and any other view 25, since abs leaves
            // the direction to the button.
            int step = Math.abs(seekBarView.computeStep(value));
            BrushSettingSeekBarView.writeValue(seekBarView, v == seekBarView.binding.titleText ? value - step : value + step);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            seekBarView.buttonHeld = false;
            seekBarView.handler.removeCallbacks(seekBarView.errorClearer);
        }
        // Returning false leaves the event unconsumed, so the view's own handling still runs.
        return false;
    }
}
