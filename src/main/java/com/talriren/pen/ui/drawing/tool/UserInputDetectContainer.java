/*
 * Frame layout that hides up to five tip views as soon as a finger or pen touches down anywhere
 * inside it. Callers store bubble tips by type with setBubbleTip and the draw-along text with
 * setDrawAlongTip. The touch check runs in onInterceptTouchEvent, which hides any stored tip that
 * is visible and then hands the event to the normal FrameLayout logic. removeBubbleTip drops a tip
 * so that later touches leave it alone.
 */
package com.talriren.pen.ui.drawing.tool;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privivik.android.spen.libwrapper.MotionEventWrapper;
import com.talriren.pen.winset.WinsetSmartTipsBubble;

public class UserInputDetectContainer extends FrameLayout {
    public WinsetSmartTipsBubble autoPenTip;
    public WinsetSmartTipsBubble clipboardTip;
    /**
     * A plain TextView that is set only through setDrawAlongTip; removeBubbleTip never clears it.
     */
    public TextView drawAlongTip;
    public WinsetSmartTipsBubble liveDrawingLayerTip;
    public WinsetSmartTipsBubble spenSettingTip;

    public UserInputDetectContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each type fills exactly one field and replaces any tip stored there before.
     */
    public final void setBubbleTip(WinsetSmartTipsBubble tip, BubbleTipType type) {
        switch (type) {
            case SPEN_SETTING:
                this.spenSettingTip = tip;
                return;
            case LIVE_DRAWING_LAYER_BUTTON:
                this.liveDrawingLayerTip = tip;
                return;
            case AUTO_PEN_SETTING:
                this.autoPenTip = tip;
                return;
            case CLIPBOARD_INTERACTION:
                this.clipboardTip = tip;
                return;
            default:
                return;
        }
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event) {
        // Value 0 is MotionEvent.ACTION_DOWN; the wrapper's pen-down constant covers stylus input.
        int action = event.getAction();
        // Any finger or pen touch dismisses the visible tips.
        if (action == 0 || action == MotionEventWrapper.ACTION_PEN_DOWN) {
            if (this.spenSettingTip != null && this.spenSettingTip.getVisibility() == View.VISIBLE) {
                this.spenSettingTip.setVisibility(View.GONE);
            }
            if (this.liveDrawingLayerTip != null && this.liveDrawingLayerTip.getVisibility() == View.VISIBLE) {
                this.liveDrawingLayerTip.setVisibility(View.GONE);
            }
            if (this.autoPenTip != null && this.autoPenTip.getVisibility() == View.VISIBLE) {
                this.autoPenTip.setVisibility(View.GONE);
            }
            if (this.drawAlongTip != null && this.drawAlongTip.getVisibility() == View.VISIBLE) {
                this.drawAlongTip.setVisibility(View.GONE);
            }
            if (this.clipboardTip != null && this.clipboardTip.getVisibility() == View.VISIBLE) {
                this.clipboardTip.setVisibility(View.GONE);
            }
        }
        // Hiding tips does not consume the touch, so FrameLayout still decides interception and
        // the event can reach the children.
        return super.onInterceptTouchEvent(event);
    }

    /** Forgets the tip wherever it was kept, so a later touch no longer hides it. */
    public final void removeBubbleTip(WinsetSmartTipsBubble tip) {
        // The check compares references, so a tip stored under several types is cleared from each
        // one.
        if (this.spenSettingTip == tip) {
            this.spenSettingTip = null;
        }
        if (this.liveDrawingLayerTip == tip) {
            this.liveDrawingLayerTip = null;
        }
        if (this.autoPenTip == tip) {
            this.autoPenTip = null;
        }
        if (this.clipboardTip == tip) {
            this.clipboardTip = null;
        }
    }

    public void setDrawAlongTip(TextView drawAlongTip) {
        this.drawAlongTip = drawAlongTip;
    }

    /**
     * Chooses which field setBubbleTip fills; the draw-along tip has no constant and uses its own
     * setter.
     */
    public enum BubbleTipType {
        SPEN_SETTING,
        LIVE_DRAWING_LAYER_BUTTON,
        AUTO_PEN_SETTING,
        CLIPBOARD_INTERACTION
    }

}
