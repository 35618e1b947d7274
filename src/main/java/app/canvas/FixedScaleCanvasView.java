/*
 * Configures a painting surface once, in its constructor. It maps each listed tool type to action
 * 0 and takes the blank colour from a colour resource. It turns off paper and tooltips, and
 * unlocks scaling.
 */
package app.canvas;

import android.content.Context;

import com.privivik.android.sdk.pen.painting.SpenPaintingSurfaceView;
import com.privivik.pen.R;

import compat.ColorUtils;
import vellalor.core.app.ThemeHelper;

public final class FixedScaleCanvasView extends SpenPaintingSurfaceView {
    public FixedScaleCanvasView(Context context) {
        super(context);
        setToolTypeAction(2, 0);
        setToolTypeAction(3, 0);
        setToolTypeAction(1, 0);
        setToolTypeAction(6, 0);
        setToolTypeAction(4, 0);
        Object ignored = ThemeHelper.a;
        setBlankColor(ColorUtils.getColor(context, R.color.drawing_canvas_blank_color));
        setPaperEnabled(false);
        // The positioner can be absent, and then the scale unlock is skipped.
        if (getPositioner() != null) {
            getPositioner().unlockScale();
        }
        setToolTipEnabled(false);
    }
}
