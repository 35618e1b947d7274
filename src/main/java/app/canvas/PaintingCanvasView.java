/*
 * Painting surface set up in its constructor with no paper, a themed blank colour, a scale range
 * of 0.1 to 20, tooltips hidden in dark mode and a fixed view id. loadSketchImage keeps a copy of
 * a sketch bitmap and shows it at a given opacity. setToolTypeAction records the previous and
 * current action and maps each tool type to one of them. Opacity survives state saving inside a
 * Bundle that wraps the superclass state.
 */
package app.canvas;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;

import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import compat.ColorUtils;
import app.prefs.PenLog;
import vellalor.core.app.ThemeHelper;

public final class PaintingCanvasView extends SpenPaintingSurfaceView {
    public boolean fingerDrawing;
    public Bitmap sketchImage;
    public int prevToolTypeAction = 2;
    public int currentToolTypeAction = 2;
    public int opacity;

    public PaintingCanvasView(Context context) {
        super(context);
        setPaperEnabled(false);
        Object ignored = ThemeHelper.a;
        setBlankColor(ColorUtils.getColor(context, R.color.drawing_canvas_blank_color));
        if (getPositioner() != null) {
            getPositioner().setMinScale(0.1f);
            getPositioner().setMaxScale(20.0f);
        }
        setToolTipEnabled(!ViewUtils.isDarkMode(context));
        setId(R.id.penupDrawingSurfaceView);
    }

    public final void loadSketchImage(Bitmap bitmap, int sketchOpacity, boolean coloringForeground) {
        if (bitmap != null) {
            // Bitmap.copy makes a new immutable ARGB_8888 bitmap, so later changes to the caller's
            // bitmap do not reach the sketch.
            this.sketchImage = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            setColoringForegroundEnabled(coloringForeground);
            // An opacity of 0 keeps the stored value, yet 0 is still passed to setSketchImage
            // below.
            if (sketchOpacity != 0) {
                this.opacity = sketchOpacity;
            }
            setSketchImage(this.sketchImage, 1, sketchOpacity);
            invalidate();
        }
    }

    public int getCurrentToolTypeAction() {
        return this.currentToolTypeAction;
    }

    public int getPrevToolTypeAction() {
        return this.prevToolTypeAction;
    }

    public Bitmap getSketchImage() {
        return this.sketchImage;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        if (parcelable instanceof Bundle) {
            Bundle bundle = (Bundle) parcelable;
            this.opacity = bundle.getInt("key_opacity");
            // The superclass gets back the state it saved under key_super_state. A parcel that is
            // not a Bundle goes to it unchanged.
            parcelable = bundle.getParcelable("key_super_state");
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_super_state", super.onSaveInstanceState());
        bundle.putInt("key_opacity", this.opacity);
        return bundle;
    }

    public void setFingerDrawing(boolean fingerDrawing) {
        this.fingerDrawing = fingerDrawing;
    }

    public void setToolTypeAction(int action) {
        PenLog.logDebug("j4.a", PLog.LogCategory.COMMON, "setToolTypeAction, action = " + action);
        // prev keeps the action in force before this call. For example, calls with 5 then 3 leave
        // prev at 5 and current at 3.
        this.prevToolTypeAction = this.currentToolTypeAction;
        this.currentToolTypeAction = action;
        setToolTypeAction(2, action);
        setToolTypeAction(3, this.currentToolTypeAction);
        // Tool type 1 gets the chosen action only when fingerDrawing is set, and action 1
        // otherwise. Types 6 and 4 get 7 on every call.
        setToolTypeAction(1, this.fingerDrawing ? this.currentToolTypeAction : 1);
        setToolTypeAction(6, 7);
        setToolTypeAction(4, 7);
    }
}
