/*
 * A CheckBox that uses an animated check drawable. When the attribute at index 0 of SWITCH_ATTRS
 * is true, it adds a fixed tint and a background selector for the thumbnail style. The start
 * padding always comes from a dimension resource.
 */
package com.talriren.pen.winset;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.privivik.pen.R;

import vellalor.core.app.ThemeHelper;

import compat.ColorUtils;

public class WinsetAnimatedCheckBox extends CheckBox {
    public boolean thumbnailStyle;

    public WinsetAnimatedCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableAttrs.SWITCH_ATTRS);
        // The thumbnail style defaults to false when the attribute is absent.
        thumbnailStyle = typedArray.getBoolean(0, false);
        typedArray.recycle();
        setButtonDrawable(R.drawable.sem_btn_check_material_anim);
        if (thumbnailStyle) {
            // Both the unchecked and checked states map to the same color, so the tint does not
            // change with the checked state.
            int[][] stateList = {{-android.R.attr.state_checked}, {android.R.attr.state_checked}};
            // Forces class initialization before the color lookup.
            Object ignored = ThemeHelper.a;
            int[] checkedColorList = {ColorUtils.getColor(getContext(), R.color.checkbox_for_thumbnail), ColorUtils.getColor(getContext(), R.color.checkbox_for_thumbnail)};
            setButtonTintList(new ColorStateList(stateList, checkedColorList));
            setBackgroundResource(R.drawable.winset_btn_checkbox_bg_selector);
        }
        // Only the start padding is replaced; the existing top, end and bottom paddings are kept.
        setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.winset_checkbox_padding_start), getPaddingTop(), getPaddingEnd(), getPaddingBottom());
    }
}
