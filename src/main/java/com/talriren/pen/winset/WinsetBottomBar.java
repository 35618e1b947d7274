/*
 * A bottom bar built from an inflated layout. Tabs are added to an inner row and share its width
 * equally. The bar height comes from one of two dimensions, chosen by the boolean at index 0 of
 * PROGRESS_BAR_ATTRS. setMarginSide insets the tab row from the bar's sides.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privivik.pen.R;

public class WinsetBottomBar extends LinearLayout {
    public final LinearLayout bottomLayout;
    public final LinearLayout bottomBarLayout;

    public WinsetBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates directly into this view, so the ids below are found among its children.
        LayoutInflater.from(context).inflate(R.layout.winset_bottom_bar, this);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
        bottomBarLayout = (LinearLayout) findViewById(R.id.bottom_bar_layout);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.PROGRESS_BAR_ATTRS);
        // This flag picks the icon-and-text height over the text-only height.
        boolean isSetTooltip = typedArray.getBoolean(0, false);
        typedArray.recycle();
        setBarSize(isSetTooltip);
    }

    public final void addTab(WinsetBottomTabView bottomBarTab) {
        // Zero width, MATCH_PARENT height and weight 1 give each tab an equal share of the row.
        // For example, four tabs each get a quarter.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
        if (this.bottomBarLayout != null) {
            this.bottomBarLayout.addView(bottomBarTab, layoutParams);
        }
    }

    public void setBarSize(boolean iconTextTab) {
        int barHeight = iconTextTab
                ? getResources().getDimensionPixelSize(R.dimen.winset_bottom_tab_icon_text_height)
                : getResources().getDimensionPixelSize(R.dimen.winset_bottom_tab_text_only_height);
        // Assumes bottomLayout already has layout params from the inflated layout.
        ViewGroup.LayoutParams layoutParams = this.bottomLayout.getLayoutParams();
        layoutParams.height = barHeight;
        this.bottomLayout.setLayoutParams(layoutParams);
    }

    public void setMarginSide(int marginSidesPx) {
        // The cast requires the tab row's params to be margin-capable. Both the left and right
        // margins receive the same pixel value.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.bottomBarLayout.getLayoutParams();
        layoutParams.leftMargin = marginSidesPx;
        layoutParams.rightMargin = marginSidesPx;
        this.bottomBarLayout.setLayoutParams(layoutParams);
    }
}
