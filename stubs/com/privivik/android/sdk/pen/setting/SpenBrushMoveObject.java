// Stands in for the pen SDK's SpenBrushMoveObject: one movable part of the brush layout (its view, alignment and listener).
package com.privivik.android.sdk.pen.setting;

import android.view.View;

import com.privivik.android.sdk.pen.setting.common.SettingViewLongClickListener;

public abstract class SpenBrushMoveObject {
    public interface LongClickListener {
        void onLongClicked(SpenBrushMoveObject object);
    }

    public interface ActionListener {
        void onPenPositionChanged(int alignment, boolean animate);

        void onPenLongClicked();
    }

    private final View view;
    private final int alignment;
    private ActionListener actionListener;

    public SpenBrushMoveObject(View view, int alignment, LongClickListener longClickListener) {
        this.view = view;
        this.alignment = alignment;
    }

    public View getView() {
        return view;
    }

    public int getAlignment() {
        return alignment;
    }

    public ActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public abstract SpenBrushViewType getViewType();

    public abstract SpenBrushNextMovement getNextMovement();

    public abstract void notifyActionPositionChanged(boolean animate);

    public abstract void notifyActionLongClicked();

    public abstract void setViewLongClickListener(View view, SettingViewLongClickListener listener);

    public abstract String getTagName();

    public abstract View getCurrentGuideView(SpenBrushGuideControl guideControl);
}
