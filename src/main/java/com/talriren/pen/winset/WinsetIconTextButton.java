/*
 * A button made of an inflated layout with a text view and optional left and right icons. The
 * constructor reads styled attributes and passes them to setters that forward to the inner views.
 * Which icon is shown is chosen by iconPosition, and an icon margin is applied on the side facing
 * the text. Without an icon, the text gets its own start and end padding instead.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.prefs.ButtonAccessibilityDelegate;
import raltatia.reflect.AppUtils;

public class WinsetIconTextButton extends LinearLayout {

    public final TextView     textView;
    public final LinearLayout raisedButtonLayout;
    public final ImageView    leftImageView;
    public final ImageView    rightImageView;
    /**
     * 1 selects the right icon. Any other value shows the left icon; only 0 and 1 are honored by
     * setImageColor.
     */
    public final int iconPosition;

    public WinsetIconTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        ((LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.winset_icon_text_button, this);
        raisedButtonLayout = (LinearLayout) findViewById(R.id.winset_raised_button);
        this.textView = (TextView) findViewById(R.id.text_view);
        if (this.textView != null) {
            // The delegate is skipped when the layout lacks a text view.
            this.textView.setAccessibilityDelegate(new ButtonAccessibilityDelegate(1));
        }
        this.leftImageView = (ImageView) findViewById(R.id.left_image_view);
        this.rightImageView = (ImageView) findViewById(R.id.right_image_view);
        
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.VIEW_ATTRS);
        Drawable background         = typedArray.getDrawable(2);
        int gravity                 = typedArray.getInt(1, Gravity.CENTER);
        int startEndPadding         = typedArray.getDimensionPixelOffset(10, 0);
        int topPadding              = typedArray.getDimensionPixelOffset(13, 0);
        int bottomPadding           = typedArray.getDimensionPixelOffset(5, 0);
        int rightPadding            = typedArray.getDimensionPixelOffset(10, 0);
        boolean isEnabled           = typedArray.getBoolean(6, true);
        String text                 = typedArray.getString(3);
        float buttonTextWeight      = typedArray.getFloat(12, 0.0f);
        boolean buttonTextAllCaps   = typedArray.getBoolean(4, false);
        Drawable hwrButtonDrawable  = typedArray.getDrawable(8);
        this.iconPosition           = typedArray.getInt(9, 0);
        int hwrButtonDrawableMargin = typedArray.getDimensionPixelSize(7, 0);
        // Falls back to the raised-button text appearance when no appearance attribute is given.
        int buttonTextAppearance    = typedArray.getResourceId(0, R.style.TextAppearance_RaisedButton);
        typedArray.recycle();
        if (background != null) {
            this.setBackground(background);
        }
        this.setGravity(gravity);
        this.setPadding(startEndPadding, topPadding, rightPadding, bottomPadding);
        this.setEnabled(isEnabled);
        if (text != null) {
            this.setText(text);
        }
        this.setTextLayoutWeight(buttonTextWeight);
        this.setAllCaps(buttonTextAllCaps);
        this.setTextAppearance(buttonTextAppearance);

        if (hwrButtonDrawable != null) {
            // When iconPosition is 1 the right image view is used; for every other value the left
            // one is used.
            ImageView hwrButtonLeftDrawableIcon = (this.iconPosition == 1) ? this.rightImageView : this.leftImageView;
            if (hwrButtonLeftDrawableIcon != null) {
                hwrButtonLeftDrawableIcon.setImageDrawable(hwrButtonDrawable);
                if (hwrButtonDrawableMargin != 0) {
                    LayoutParams layoutParams = (LayoutParams) hwrButtonLeftDrawableIcon.getLayoutParams();
                    if (layoutParams != null) {
                        // The test for whether the icon sits on the right flips in RTL locales. In
                        // LTR with iconPosition 1, the icon is on the right and gets a left margin
                        // toward the text.
                        boolean isIconInRightPosition = DrawingViewUtils.isRtlLocale() ? this.iconPosition != 1 : this.iconPosition == 1;
                        if (isIconInRightPosition) {
                            layoutParams.leftMargin = hwrButtonDrawableMargin;
                        } else {
                            layoutParams.rightMargin = hwrButtonDrawableMargin;
                        }
                        hwrButtonLeftDrawableIcon.setLayoutParams(layoutParams);
                    }
                }
                hwrButtonLeftDrawableIcon.setVisibility(View.VISIBLE);
            }
        } else {
            // Without an icon the text gets start and end padding from a dimension resource
            // instead.
            int textPaddingStartEnd = (int) context.getResources().getDimension(R.dimen.winset_raised_button_text_padding_start_end);
            this.textView.setPaddingRelative(textPaddingStartEnd, 0, textPaddingStartEnd, 0);
        }
        AppUtils.limitFontScale(this.getContext(), this.textView);
    }

    public void setAllCaps(boolean allCaps) {
        if (this.textView != null) {
            this.textView.setAllCaps(allCaps);
        }
    }

    @Override
    public void setBackground(Drawable background) {
        // The parent class constructor can call this before raisedButtonLayout is assigned, while
        // it is still null.
        if (this.raisedButtonLayout != null) {
            this.raisedButtonLayout.setBackground(background);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Each inner view is enabled or disabled on its own, skipping any missing view.
        if (this.raisedButtonLayout != null) {
            this.raisedButtonLayout.setEnabled(enabled);
        }
        if (this.textView != null) {
            this.textView.setEnabled(enabled);
        }
        if (this.leftImageView != null) {
            this.leftImageView.setEnabled(enabled);
        }
        if (this.rightImageView != null) {
            this.rightImageView.setEnabled(enabled);
        }
    }

    @Override
    public void setGravity(int gravity) {
        // The parent class constructor can call this before raisedButtonLayout is assigned, while
        // it is still null.
        if (this.raisedButtonLayout != null) {
            this.raisedButtonLayout.setGravity(gravity);
        }
    }

    public void setImageColor(int imageColor) {
        // MULTIPLY tints the icon picked by iconPosition. Values other than 0 and 1 change
        // nothing.
        if (this.iconPosition == 0 && this.leftImageView != null) {
            this.leftImageView.setColorFilter(imageColor, PorterDuff.Mode.MULTIPLY);
        } else if (this.iconPosition == 1 && this.rightImageView != null) {
            this.rightImageView.setColorFilter(imageColor, PorterDuff.Mode.MULTIPLY);
        }
    }

    public void setMaxWidth(int maxWidth) {
        if (this.textView != null) {
            this.textView.setMaxWidth(maxWidth);
        }
    }

    public void setMinWidth(int minWidth) {
        if (this.textView != null) {
            this.textView.setMinWidth(minWidth);
        }
    }

    @Override
    public final void setPadding(int start, int top, int end, int bottom) {
        // The padding goes to the inner raised layout, not to this view.
        if (this.raisedButtonLayout != null) {
            this.raisedButtonLayout.setPadding(start, top, end, bottom);
        }
    }

    public void setText(CharSequence text) {
        if (this.textView != null) {
            this.textView.setText(text);
            // The text view becomes visible on every call.
            this.textView.setVisibility(View.VISIBLE);
        }
    }

    public void setTextAppearance(int resId) {
        // -1 is treated as "no appearance", so the current one is kept.
        if (this.textView != null && resId != -1) {
            this.textView.setTextAppearance(resId);
        }
    }

    public void setTextLayoutWeight(float weight) {
        if (this.textView != null) {
            // The cast requires the text view's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.textView.getLayoutParams();
            layoutParams.weight = weight;
            this.textView.setLayoutParams(layoutParams);
        }
    }

    public void setTextViewGravity(int gravity) {
        if (this.textView != null) {
            this.textView.setGravity(gravity);
        }
    }
}
