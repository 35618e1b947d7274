/*
 * A bottom-navigation tab that inflates one of two layouts by tab type. It routes click listener,
 * tag, background and clickable settings to the inner bottom_tab_layout view rather than to
 * itself. Label, icon and bar setters skip views the inflated layout lacks. updateStatus colours
 * icon and label dim when the tab is not selected and with defaultColorRes otherwise, and shows
 * the bar only for SELECTED.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;

import app.prefs.ButtonAccessibilityDelegate;
import compat.ColorUtils;

public final class WinsetBottomTabView extends LinearLayout {
    public final View bar;
    public final View bottomTabLayout;
    public int defaultColorRes;
    public final ImageView icon;
    public final TextView label;

    public WinsetBottomTabView(Context context, WinsetBottomTab$BottomTabType bottomTabType) {
        super(context);
        // ICON_TEXT uses winset_bottom_tab, and every other type uses winset_feed_social_view;
        // views not found in the inflated layout stay null, and most setters skip them.
        LayoutInflater.from(context).inflate(bottomTabType == WinsetBottomTab$BottomTabType.ICON_TEXT ? R.layout.winset_bottom_tab : R.layout.winset_feed_social_view, this);
        this.label = (TextView) findViewById(com.pridelor.data.R.id.text);
        this.icon = (ImageView) findViewById(com.pridelor.data.R.id.icon);
        this.bar = findViewById(R.id.bar);
        View findViewById = findViewById(R.id.bottom_tab_layout);
        this.bottomTabLayout = findViewById;
        if (findViewById != null) {
            findViewById.setAccessibilityDelegate(new ButtonAccessibilityDelegate(1));
        }
        // Colour that updateStatus uses for any status other than NOT_SELECTED; setDefaultColorRes
        // changes it for later calls only.
        this.defaultColorRes = R.color.bottom_tab_color_deep;
    }

    public final void setIconColor(int colorId, PorterDuff.Mode mode) {
        ImageView imageView = this.icon;
        if (imageView != null) {
            imageView.setColorFilter(colorId, mode);
        }
    }

    public final void setSelectedDescription(String label2, boolean selected) {
        View view = this.bottomTabLayout;
        if (view != null) {
            if (selected) {
                // For example, the label Home when selected becomes the localized selected string,
                // a comma and a space, then Home.
                label2 = getContext().getString(R.string.selected) + ", " + label2;
            }
            view.setContentDescription(label2);
        }
    }

    @Override
    public final void setBackgroundResource(int resId) {
        // The inner bottom_tab_layout is looked up again on each call and must be a LinearLayout,
        // or the cast fails.
        View root = (LinearLayout) findViewById(R.id.bottom_tab_layout);
        if (root != null) {
            root.setBackgroundResource(resId);
        }
    }

    @Override
    public final void setClickable(boolean isClickable) {
        View root = (LinearLayout) findViewById(R.id.bottom_tab_layout);
        if (root != null) {
            root.setClickable(isClickable);
            // Enabled follows clickable, so the inner view's disabled state matches it.
            root.setEnabled(isClickable);
        }
    }

    public final void setContentDescription(String contentDescription) {
        View view = this.bottomTabLayout;
        if (view != null) {
            view.setContentDescription(contentDescription);
        }
    }

    public final void setDefaultColorRes(int colorId) {
        this.defaultColorRes = colorId;
    }

    @Override
    public final void setEnabled(boolean isEnabled) {
        TextView textView = this.label;
        if (textView != null) {
            textView.setEnabled(isEnabled);
        }
    }

    public final void setIcon(Drawable icon2) {
        ImageView imageView = this.icon;
        if (imageView != null) {
            imageView.setImageDrawable(icon2);
        }
    }

    @Override
    public final void setOnClickListener(View.OnClickListener listener) {
        View root = (LinearLayout) findViewById(R.id.bottom_tab_layout);
        if (root != null) {
            root.setOnClickListener(listener);
        }
    }

    @Override
    public final void setTag(Object tag) {
        View root = (LinearLayout) findViewById(R.id.bottom_tab_layout);
        if (root != null) {
            root.setTag(tag);
        }
    }

    public final void setText(CharSequence text) {
        TextView textView = this.label;
        if (textView != null) {
            textView.setText(text);
        }
    }

    public final void setTextAppearance(int resId) {
        TextView textView = this.label;
        if (textView != null) {
            textView.setTextAppearance(resId);
        }
    }

    public final void setTextViewVisibility(int visibility) {
        View view = this.label;
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Unlike the setters, this assumes that icon, label and bar all exist.
     */
    public final void updateStatus(WinsetBottomTab$TabStatus status) {
        int colorResId;
        if (status.equals(WinsetBottomTab$TabStatus.NOT_SELECTED)) {
            colorResId = R.color.bottom_tab_color_dim;
        } else {
            colorResId = this.defaultColorRes;
        }
        Object lock = vellalor.core.app.ThemeHelper.a;
        int colorInt = ColorUtils.getColor(getContext(), colorResId);
        this.icon.setColorFilter(colorInt);
        this.label.setTextColor(colorInt);
        boolean isSelected = status.equals(WinsetBottomTab$TabStatus.SELECTED);
        // Only SELECTED shows the bar; other statuses make it INVISIBLE, so it keeps its space in
        // the layout.
        this.bar.setVisibility(isSelected ? 0 : 4);
    }
}
