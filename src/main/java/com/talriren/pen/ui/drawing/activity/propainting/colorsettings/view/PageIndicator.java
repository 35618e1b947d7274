/*
 * A row of page dots. setup rebuilds one clickable, padded frame holding a dot image per page and
 * marks the first dot as selected. setSelectedIndex later moves the highlight by repainting only
 * the old dot and the new one. The listener is only stored and returned here, and each frame's
 * click handler receives this view and its page index.
 */
package com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.dalmevia.ClickHandler;

import java.util.ArrayList;

public class PageIndicator extends LinearLayout {
    public int selectedIndex;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
    public int paddingBottom;
    public int dotColor;
    public int selectedDotColor;
    public int dotSize;
    public ColorIndexListener listener;
    /**
     * Stays null until setup runs, and setSelectedIndex does nothing before then.
     */
    public ArrayList indicators = null;
    public int pageCount;

    public PageIndicator(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public final void setup(int iconSize, int pageCount) {
        this.dotColor = PenUpApp.instance.getApplicationContext().getColor(R.color.color_favorite_palette_horizontal_scroll_dot);
        this.selectedDotColor = PenUpApp.instance.getApplicationContext().getColor(R.color.color_favorite_palette_horizontal_scroll_dot_selected);
      if (this.indicators==null){
          indicators=new ArrayList<FrameLayout>();
      }
        // Clearing the list and removing the views first lets setup run again with a new page
        // count without leaving old dots behind.
        indicators.clear();
        this.removeAllViews();
        this.selectedIndex = 0;
        this.dotSize = iconSize;
        this.pageCount = pageCount;


        for(int i = 0; i < this.pageCount; ++i) {
            View indicator = (View)(new ImageView(PenUpApp.instance.getApplicationContext()));
            indicator.setBackgroundResource(R.drawable.bg_page_indicator);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.dotSize, this.dotSize);
            layoutParams.gravity = Gravity.CENTER;

            FrameLayout indicatorLayout = new FrameLayout(PenUpApp.instance.getApplicationContext());
            indicatorLayout.addView(indicator,layoutParams);
            this.addView(indicatorLayout);
            indicatorLayout.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
            this.indicators.add(indicatorLayout);

            // The frame size adds the padding fields around the dot. For example, a dot of 12 with
            // padding 4 on each side gives a frame of 20 by 20.
            indicatorLayout.getLayoutParams().width = this.paddingLeft + this.dotSize + this.paddingRight;
            indicatorLayout.getLayoutParams().height = this.paddingTop + this.dotSize + this.paddingBottom;

            indicatorLayout.setOnClickListener(new ClickHandler(this, i, 3));
            // Page numbers in the description are one-based, so the first of five dots is
            // described with 1 and 5.
            final String indicatorName = PenUpApp.instance.getApplicationContext().getString(R.string.page_indicator_index, i + 1, this.pageCount);
            indicatorLayout.setContentDescription(indicatorName);
            DrawingViewUtils.setTooltipAccessibility(indicatorLayout,indicatorName);

            int color = i == this.selectedIndex ? this.selectedDotColor : this.dotColor;
            ImageView imageIndicator = (ImageView)indicatorLayout.getChildAt(0);
            if (imageIndicator!=null){
                raltatia.jvm.internal.r_2.Q(color, imageIndicator);
            }

        }
    }
    public final void setSelectedIndex(int index) {
        if (this.indicators != null) {
            // An index at or past the dot count is ignored, as is any index after a setup with
            // zero pages. A negative index reaches ArrayList.get, which throws.
            if (index < this.indicators.size()) {
            int color = this.dotColor;
                // The old dot is repainted before selectedIndex changes. When index equals the
                // current one, both steps hit the same dot, and it ends up selected. For example,
                // moving from 2 to 4 repaints dot 2 in dotColor and dot 4 in selectedDotColor.
                ViewGroup indicator = (ViewGroup)this.indicators.get(this.selectedIndex);
            ImageView imageIndicator = (ImageView)indicator.getChildAt(0);
            if (imageIndicator!=null){
                raltatia.jvm.internal.r_2.Q(color, imageIndicator);
            }

                this.selectedIndex = index;
                indicator = (ViewGroup)this.indicators.get(index);
                color = this.selectedDotColor;
                imageIndicator = (ImageView)indicator.getChildAt(0);
                if (imageIndicator!=null){
                    raltatia.jvm.internal.r_2.Q(color, imageIndicator);
                }
            }
        }
    }

    public ColorIndexListener getListener() {
        return this.listener;
    }

    public void setListener( ColorIndexListener listener) {
        this.listener = listener;
    }

}
