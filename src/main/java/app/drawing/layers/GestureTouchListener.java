/*
 * Routes touch events on a view to a GestureDetector whose listener receives this object, so
 * gesture callbacks can reach the adapter held here. onTouch returns the detector's result, which
 * decides whether the touch is consumed.
 */
package app.drawing.layers;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.talriren.pen.ui.drawing.activity.basicpainting.GestureListener;

public final class GestureTouchListener implements View.OnTouchListener {
    public final BaseItemSizeAdapter adapter;
    public final GestureDetector gestureDetector;

    public GestureTouchListener(BaseItemSizeAdapter baseItemSizeAdapter, Context context) {
        this.adapter = baseItemSizeAdapter;
        this.gestureDetector = new GestureDetector(context, new GestureListener(this));
    }

    public final boolean handleTouch(View view, MotionEvent motionEvent) {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        return handleTouch(view, motionEvent);
    }
}
