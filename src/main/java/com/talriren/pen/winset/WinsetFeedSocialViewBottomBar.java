/*
 * A bottom bar whose items go into an inner row. removeAllViews empties only that row, not the
 * inflated frame.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.privivik.pen.R;

public class WinsetFeedSocialViewBottomBar extends LinearLayout {
    public final LinearLayout bottomBarLayout;

    public WinsetFeedSocialViewBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.winset_feed_social_view_bottom_bar, this);
        bottomBarLayout = (LinearLayout) findViewById(R.id.bottom_bar_layout);
    }

    public final void addItem(WinsetBottomTabView bottomBarTab, int endMargin) {
        // WRAP_CONTENT sizing with weight 1 shares the leftover width equally. The end margin then
        // separates each item from the next.
        LinearLayout.LayoutParams tabLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        tabLayoutParams.setMarginEnd(endMargin);
        tabLayoutParams.weight = 1;
        if (this.bottomBarLayout != null) {
            this.bottomBarLayout.addView(bottomBarTab, tabLayoutParams);
        }
    }

    @Override
    public final void removeAllViews() {
        if (this.bottomBarLayout != null) {
            this.bottomBarLayout.removeAllViews();
        }
    }
}
