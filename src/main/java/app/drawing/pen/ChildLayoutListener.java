/*
 * Forwards child-layout changes from the brush setting layout into the shared
 * BrushLayoutPenSettingView. Align changes are stored on the view and saved to the preferences.
 * They then make the activity behind alignChangeListener update its layout. Rect changes are
 * applied at once, or under a right-to-left locale are posted 20 ms later on the current thread's
 * looper through RectPostRunnable, with mode 0 for the color rect and 1 for the pen rect.
 */
package app.drawing.pen;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.privivik.android.sdk.pen.setting.SpenSettingBrushLayout;
import com.talriren.pen.ui.drawing.activity.basicpainting.LayoutInitializeListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import app.prefs.PreferenceStores;

public final class ChildLayoutListener implements SpenSettingBrushLayout.ChildLayoutChangedListener {

    public final BrushLayoutPenSettingView controller;

    public ChildLayoutListener(BrushLayoutPenSettingView view2) {
        this.controller = view2;
    }

    @Override
    public final void onColorAlignChanged(int colorAlign) {
        BrushLayoutPenSettingView v2 = controller;
        v2.colorAlign = colorAlign;
        // putInt takes the value first and the key second.
        PreferenceStores.preferences.putInt(
                colorAlign,
                "KEY_BRUSH_LAYOUT_COLOR_ALIGN");
        AlignChangeListener alignListener = v2.alignChangeListener;
        // The listener is cast to LayoutInitializeListener, so any other implementation throws
        // ClassCastException here.
        if (alignListener != null) {
            ((LayoutInitializeListener) alignListener).activity.updateLayout();
        }
    }

    @Override
    public final void onColorRectSizeChanged(Rect rect) {
        if (!ViewUtils.isRtlLocale()) {
            BrushLayoutPenSettingView.applyColorRect(controller, rect);
            return;
        }
        try {
            // Looper.myLooper() is null on a thread with no looper; the Handler constructor then
            // throws, the catch logs it and the rect is never applied.
            new Handler(Looper.myLooper()).postDelayed(
                    new RectPostRunnable(this, rect, 0), 20L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onPenAlignChanged(int penAlign) {
        BrushLayoutPenSettingView v2 = controller;
        v2.penAlign = penAlign;
        PreferenceStores.preferences.putInt(
                penAlign,
                "KEY_BRUSH_LAYOUT_PEN_ALIGN");
        if (v2.alignChangeListener != null) {
            ((LayoutInitializeListener) v2.alignChangeListener).activity.updateLayout();
        }
    }

    @Override
    public final void onPenRectChanged(Rect rect) {
        if (!ViewUtils.isRtlLocale()) {
            BrushLayoutPenSettingView.applyPenRect(controller, rect);
            return;
        }
        try {
            // RectPostRunnable calls applyPenRect for mode 1, as it does for any non-zero mode.
            new Handler(Looper.myLooper()).postDelayed(
                    new RectPostRunnable(this, rect, 1), 20L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
