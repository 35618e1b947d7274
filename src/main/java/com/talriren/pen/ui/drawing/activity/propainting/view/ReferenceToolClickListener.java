/*
 * Handles clicks for a tool's quick settings panel, and kind chooses the action: 0 expands the
 * panel, and any other value calls hide. Expanding hides the content panel and plays a show
 * animation on the tool's own panel, the bottom one for FILL and the left one otherwise. It then
 * makes that panel visible and notifies the callback. ToolAnimationListener kind 0 reverses these
 * same visibility changes in its onAnimationEnd.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import app.databinding.QuickSettingsBindingBase;
import app.util.Utils2;

public final class ReferenceToolClickListener implements View.OnClickListener {
    public final int kind;
    public final ToolSelectionHandler toolView;

    public ReferenceToolClickListener(ToolSelectionHandler quickSettingsPanel, int n) {
        this.kind = n;
        this.toolView = quickSettingsPanel;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                Utils2.checkNotNullParameter(this.toolView, "this$0");
                this.toolView.hide();
                break;
            }
            case 0: {
                Utils2.checkNotNullParameter(this.toolView, "this$0");
                // Set before the views change; ToolAnimationListener does not clear it.
                this.toolView.expanded = true;
                QuickSettingsBindingBase binding = this.toolView.binding;
                if (binding == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                binding.contentPanel.setVisibility(View.GONE);
                boolean brushOptionsEnabled = DrawingViewUtils.isBrushOptionsEnabled();
                Context context = this.toolView.context;
                // On a tablet with brush options on, the tablet animation is used in a
                // left-to-right locale. In every other case it is used only for a right-to-left
                // locale. For example, a phone in a right-to-left locale gets the tablet
                // animation, and a phone in a left-to-right locale gets the regular one.
                Animation animation2 = AnimationUtils.loadAnimation(context,
                        (brushOptionsEnabled && DrawingViewUtils.isTablet(context) ? !DrawingViewUtils.isRtlLocale() : DrawingViewUtils.isRtlLocale())
                        ? R.anim.quick_settings_animation_show_tablet
                        : R.anim.quick_settings_animation_show);
                Utils2.checkNotNull(animation2);
                View panel;
                // FILL uses the bottom panel and every other tool the left panel;
                // ToolAnimationListener makes the same choice.
                boolean bl = this.toolView.toolType == ProDrawingConstants$TOOL_TYPE.FILL;
                if (bl) {
                    QuickSettingsBindingBase binding1 = this.toolView.binding;
                    if (binding1 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    binding1.bottomPanel.startAnimation(animation2);
                    QuickSettingsBindingBase binding2 = this.toolView.binding;
                    if (binding2 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    panel = binding2.bottomPanel;
                } else {
                    QuickSettingsBindingBase binding1 = this.toolView.binding;
                    if (binding1 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    binding1.leftPanel.startAnimation(animation2);
                    QuickSettingsBindingBase binding2 = this.toolView.binding;
                    if (binding2 == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    panel = binding2.leftPanel;
                }
                // Visibility is set right after the animation starts, so the panel is on screen
                // for the whole animation.
                panel.setVisibility(View.VISIBLE);
                // The callback is optional; with none set, only the views change.
                if (this.toolView.callback != null) {
                    this.toolView.callback.onStateChanged();
                }
                break;
            }
            case 1: {
                // kind 1 does the same as the default branch.
                Utils2.checkNotNullParameter(this.toolView, "this$0");
                this.toolView.hide();
            }
        }
    }
}
