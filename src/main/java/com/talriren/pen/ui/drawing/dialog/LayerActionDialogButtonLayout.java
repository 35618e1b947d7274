/*
 * Builds a dialog button from two styled attributes, an icon resource and a label, and inflates an
 * icon-plus-label layout into itself through data binding. Clicks and enabled state are applied to
 * the inner root layout rather than to this view. setButtonEnabled also retints the icon for the
 * current bar theme and dims it when disabled. A right-side icon acts as a badge that can be shown
 * or removed from layout.
 */
package com.talriren.pen.ui.drawing.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.databinding.ImageLabelBinding;
import styleable.AppViewAttrs;

import androidx.databinding.DataBindingUtil;

import compat.ColorUtils;

public final class LayerActionDialogButtonLayout extends RelativeLayout {

    public Integer iconResourceId;
    public String label;
    public ImageLabelBinding mBinding;

    public LayerActionDialogButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        if (attrs != null) {
            TypedArray typedAttr = context.obtainStyledAttributes(attrs, AppViewAttrs.ATTRS);

            try {
                // Index 0 is the icon and index 1 the label within AppViewAttrs.ATTRS. A missing
                // icon reads as -1 and a missing label as null.
                iconResourceId = typedAttr.getResourceId(0, -1);
                label = typedAttr.getString(1);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Recycled in finally, so the TypedArray is released even when reading fails.
                typedAttr.recycle();
            }
        }

        // Inflated unattached and then added with addView, so the binding's root becomes a child
        // of this layout.
        ImageLabelBinding binding = (ImageLabelBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.layer_action_dialog_button_layout, this, false);

        this.mBinding = binding;
        addView(binding.getRoot());
        // iconResourceId stays null when no attributes were given and is -1 when the icon
        // attribute is absent; in either case the layout's own icon is kept.
        if (this.iconResourceId != null && this.iconResourceId != -1) {
            int resourceId = this.iconResourceId;
            this.mBinding.leftIcon.setImageResource(resourceId);
        }

        String label = this.label;
        if (label != null) {
            this.mBinding.labelText.setText(label);
            DrawingViewUtils.clearAccessibilityDelegate(this.mBinding.labelText);
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener) {
        mBinding.rootLayout.setOnClickListener(listener);
    }

    public final void setButtonEnabled(boolean isEnabled) {
        ImageLabelBinding mBinding = this.mBinding;
        // The tint is reapplied on every call whatever the state; only the alpha (1.0 enabled, 0.4
        // disabled) and the text style differ.
        int color = ColorUtils.getColor(PenUpApp.instance.getApplicationContext(),
                DrawingViewUtils.isLightBarsEnabled()
                        ? com.privivik.pen.R.color.layer_action_dialog_button_color_dark
                        : com.privivik.pen.R.color.layer_action_dialog_button_color);
        mBinding.leftIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        if (isEnabled) {
            mBinding.rootLayout.setEnabled(true);
            mBinding.leftIcon.setAlpha(1.0f);
            mBinding.labelText.setTextAppearance(R.style.TextAppearance_LayerActionDialogBasicButtonName);
            return;
        }

        mBinding.rootLayout.setEnabled(false);
        mBinding.leftIcon.setAlpha(0.4f);
        mBinding.labelText.setTextAppearance(R.style.TextAppearance_LayerActionDialogBasicButtonNameDisabled);
    }

    public final void setNewBadgeVisibility(boolean isVisible) {
        // 0 is View.VISIBLE and 8 is View.GONE, so a hidden badge takes no space.
        mBinding.rightIcon.setVisibility(isVisible ? 0 : 8);
    }
}
