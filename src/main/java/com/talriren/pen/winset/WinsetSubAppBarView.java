/*
 * Sub app bar with an optional badge image and a title. Both are read from attributes in the
 * constructor and applied through the same public setters that later callers use.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import raltatia.reflect.AppUtils;

public class WinsetSubAppBarView extends LinearLayout {
    public final Drawable badgeDrawable;
    public ImageView badgeView;
    public TextView titleView;

    public WinsetSubAppBarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableAttrs.SUB_APP_BAR_ATTRS);
        // Index 1 holds the title and index 0 the badge drawable; the array is recycled before the
        // views exist.
        String string = obtainStyledAttributes.getString(1);
        this.badgeDrawable = obtainStyledAttributes.getDrawable(0);
        obtainStyledAttributes.recycle();
        // Inflating with this as root attaches the layout, so findViewById below can reach its
        // views.
        LayoutInflater.from(getContext()).inflate(R.layout.winset_sub_app_bar_layout, this);
        this.badgeView = (ImageView) findViewById(R.id.subappbar_badge);
        this.titleView = (TextView) findViewById(R.id.subappbar_title);
        setBadgeDrawable(this.badgeDrawable);
        setTitle(string);
    }

    public void setBadgeDrawable(Drawable drawable) {
        // A null drawable hides the badge with GONE (8); otherwise it is shown with VISIBLE (0).
        if (drawable != null) {
            this.badgeView.setVisibility(0);
            this.badgeView.setImageDrawable(drawable);
            return;
        }
        this.badgeView.setVisibility(8);
    }

    public void setTitle(CharSequence charSequence) {
        // An empty string leaves the current title unchanged; null passes this check and goes to
        // setText.
        if (!"".equals(charSequence)) {
            this.titleView.setText(charSequence);
            AppUtils.limitFontScale(getContext(), this.titleView);
        }
    }
}
