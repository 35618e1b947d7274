/*
 * Pen variant of SpenBrushMoveObject: it reports PEN as both its view type and tag, builds a pen
 * next-movement from its current view, and forwards position changes and long clicks to the pen
 * callbacks of the inherited action listener. Guide lookup and long-click wiring go through the
 * pen-side guide and list-layout types.
 */
package com.privivik.android.sdk.pen.setting;

import android.view.View;

import com.privivik.android.sdk.pen.setting.common.SettingViewLongClickListener;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenListLayout;

public final class SpenBrushMovePenObject extends SpenBrushMoveObject {
    public SpenBrushMovePenObject(View view, int alignment, SpenBrushMoveObject.LongClickListener longClickListener) {
        super(view, alignment, longClickListener);
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushMoveObject
    public SpenBrushViewType getViewType() {
        return SpenBrushViewType.PEN;
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushMoveObject
    public SpenBrushNextMovement getNextMovement() {
        // A new movement object is created on each call, wrapping whatever view getView returns at
        // that moment.
        return new SpenBrushPenNextMovement(getView());
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushMoveObject
    public void notifyActionPositionChanged(boolean animate) {
        // If no action listener is set, the notification is dropped; otherwise the current
        // alignment is passed along with the animate flag.
        SpenBrushMoveObject.ActionListener actionListener = getActionListener();
        if (actionListener != null) {
            actionListener.onPenPositionChanged(getAlignment(), animate);
        }
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushMoveObject
    public void notifyActionLongClicked() {
        SpenBrushMoveObject.ActionListener actionListener = getActionListener();
        if (actionListener != null) {
            actionListener.onPenLongClicked();
        }
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushMoveObject
    public void setViewLongClickListener(View view, SettingViewLongClickListener listener) {
        // Any view that is not a SpenBrushPenListLayout throws ClassCastException here; the null
        // check only covers a null view.
        SpenBrushPenListLayout spenBrushPenListLayout = (SpenBrushPenListLayout) view;
        if (spenBrushPenListLayout != null) {
            spenBrushPenListLayout.setSettingViewLongClickListener(listener);
        }
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushMoveObject
    public String getTagName() {
        return "PEN";
    }

    @Override // com.privivik.android.sdk.pen.setting.SpenBrushMoveObject
    public View getCurrentGuideView(SpenBrushGuideControl spenBrushGuideControl) {
        // A null guide control throws NullPointerException; otherwise the guide is picked by this
        // object's alignment.
        return spenBrushGuideControl.getPenGuideView(getAlignment());
    }
}
