/*
 * Tip bubble that inflates one of three tail layouts chosen by an integer attribute and keeps its
 * text view for setText. It is mirrored in right-to-left locales. The margin and width setters
 * change the layout params from the parent, so they work only once the bubble has them.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import raltatia.reflect.AppUtils;

public class WinsetSmartTipsBubble extends FrameLayout {
    public TextView textView;

    public WinsetSmartTipsBubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SMART_TIPS_BUBBLE_ATTRS);
        // 0 picks the bottom-left tail, 1 bottom-right and 2 top-left; any other value adds no
        // content and leaves textView null.
        int tipsTailType = typedArray.getInt(0, 0);
        typedArray.recycle();
        LayoutInflater mInflater = (LayoutInflater) getContext().getSystemService("layout_inflater");
        View view = null;
        if (mInflater != null) {
            if (tipsTailType == 0) {
                // Inflated without a parent; addView then gives it this frame's default layout
                // params.
                view = mInflater.inflate(R.layout.winset_smart_tips_bubble_bottom_left_tail, null);
            } else if (tipsTailType == 1) {
                view = mInflater.inflate(R.layout.winset_smart_tips_bubble_bottom_right_tail, null);
            } else if (tipsTailType == 2) {
                view = mInflater.inflate(R.layout.winset_smart_tips_bubble_top_left_tail, null);
            }
            if (view != null) {
                TextView textView2 = (TextView) view.findViewById(R.id.smart_tips_bubble_text);
                this.textView = textView2;
                AppUtils.limitFontScale(context, textView2);
                // The text and the bubble frame are both rotated 180 degrees about the Y axis.
                if (DrawingViewUtils.isRtlLocale()) {
                    this.textView.setRotationY(180.0f);
                    ((FrameLayout) view.findViewById(R.id.smart_tips_bubble_view)).setRotationY(180.0f);
                }
                addView(view);
            }
        }
    }

    public void setMarginEnd(int i) {
        // The cast assumes the parent supplies MarginLayoutParams; setLayoutParams is called so
        // the new margin gets laid out.
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.setMarginEnd(i);
        setLayoutParams(layoutParams);
    }

    public void setMarginStart(int i) {
        MarginLayoutParams layoutParams = (MarginLayoutParams) getLayoutParams();
        layoutParams.setMarginStart(i);
        setLayoutParams(layoutParams);
    }

    public void setText(CharSequence charSequence) {
        this.textView.setText(charSequence);
    }

    public void setWidth(int i) {
        // Changes the width in place without setLayoutParams, so it applies on the next layout
        // pass.
        getLayoutParams().width = i;
    }
}
