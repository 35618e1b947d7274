package vellalor.customview.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.customview.widget.ViewDragHelper;

/**
 * A view drag helper under its short member names, handing on to AndroidX's ViewDragHelper.
 */
public final class DragHelper {

    public final ViewDragHelper helper;

    /** The distance a touch moves before a drag starts. */
    public int b;

    /** The slowest fling, in pixels per second, that counts as one. */
    public float n;

    public DragHelper(Context context, ViewGroup parent, ViewDragHelper.Callback callback) {
        this.helper = ViewDragHelper.create(parent, callback);
        this.b = helper.getTouchSlop();
        this.n = helper.getMinVelocity();
    }

    /** Starts settling a child at a position; true while it moves there. */
    public boolean u(View child, int left, int top) {
        helper.setMinVelocity(n);
        return helper.smoothSlideViewTo(child, left, top);
    }

    /** Moves a settling child one step; true while it still moves. */
    public boolean h() {
        return helper.continueSettling(true);
    }

    /** Hands a touch event of the parent to the drag. */
    public void m(MotionEvent event) {
        helper.setMinVelocity(n);
        helper.processTouchEvent(event);
    }
}
