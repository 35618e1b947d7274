/*
 * Reacts to a view's layout change in one of two ways, chosen by the kind. Kind 0 posts follow-up
 * work to the view's message queue. Any other kind places the pen settings popup once its size is
 * known, using the layout params supplied at construction.
 */
package vellalor.appcompat.app;

import android.view.View;
import android.widget.RelativeLayout;

import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;
import app.drawing.pen.PenSettingPopupLayout;
import vellalor.activity.TimerLogWriter;

public final class PenPopupLayoutListener implements View.OnLayoutChangeListener {
    public final int a;
    public final Object b;
    public final Object c;

    public PenPopupLayoutListener(int kind, Object target, Object params) {
        this.a = kind;
        // The constructor stores target in c and params in b, so the parameter order differs from
        // the field order.
        this.c = target;
        this.b = params;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.a) {
            case 0:
                view.post(new TimerLogWriter(this, 1));
                return;
            default:
                PenSettingPopupLayout penSettingPopupLayout = (PenSettingPopupLayout) this.c;
                // Removing itself first makes the placement run only once, since setLayoutParams
                // below could otherwise set off this listener again.
                penSettingPopupLayout.removeOnLayoutChangeListener(this);
                if (penSettingPopupLayout.penSettingView != null) {
                    int noPopup = PenSettingPopupLayout.CHILD_NONE;
                    PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "onGlobalLayout() width=" + penSettingPopupLayout.penSettingView.getWidth() + " height=" + penSettingPopupLayout.penSettingView.getHeight());
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.b;
                    int penViewId = penSettingPopupLayout.penViewId;
                    int settingAlign = penSettingPopupLayout.penViewAlign;
                    int popupAlign = penSettingPopupLayout.penPopupAlign;
                    // When the setting align is 1, popup aligns 0 and 2 swap and other values pass
                    // unchanged. For example, an align of 0 becomes 2, so the flag passed below is
                    // false.
                    if (settingAlign == 1) {
                        popupAlign = popupAlign == 0 ? 2 : popupAlign == 2 ? 0 : popupAlign;
                    }
                    penSettingPopupLayout.setPopupParams(layoutParams, penViewId, settingAlign, popupAlign == 0, PenSettingPopupLayout.penPopupMarginForCenterAlign(penSettingPopupLayout));
                    penSettingPopupLayout.penSettingView.setLayoutParams(layoutParams);
                    penSettingPopupLayout.updateEraserSettingParams();
                    penSettingPopupLayout.updateFillSettingParams();
                    return;
                }
                return;
        }
    }
}
