/*
 * Hosts one SpenBrushPenSettingLayout, built with false as its second argument, and turns that
 * layout's item-selection events into tolerance callbacks. The index of the chosen item is passed
 * on as the tolerance value.
 */
package app.drawing.pen;

import android.content.Context;
import android.widget.FrameLayout;

import com.privivik.android.sdk.pen.setting.colorpalette.OnSelectItemEventListener;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenSettingLayout;

/**
 * The fill popup: a slider for the fill tolerance.
 */
public final class FillSettingLayout extends FrameLayout {
    public interface OnFillSettingListener {
        void onToleranceChanged(int tolerance);
    }

    public SpenBrushPenSettingLayout fillLayout;

    public FillSettingLayout(Context context) {
        super(context);
        fillLayout = new SpenBrushPenSettingLayout(context, false);
        addView(fillLayout);
    }

    public void setOnFillSettingListener(OnFillSettingListener listener) {
        // A null listener installs no wrapper, so the anonymous class never has to check for null.
        fillLayout.setActionListener(listener == null ? null : new OnSelectItemEventListener() {
            @Override
            public void onSelectItemChanged(int index, boolean byUser) {
                listener.onToleranceChanged(index);
            }

            // A selection that did not change reports nothing.
            @Override
            public void onSelectItemUnchanged(int index, UnchangedReason reason) {
            }
        });
    }
}
