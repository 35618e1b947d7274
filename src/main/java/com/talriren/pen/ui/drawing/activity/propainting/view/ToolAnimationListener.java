/*
 * Restores a panel's resting layout when its view animation ends. For a tool's quick settings, it
 * hides the expanded panel and shows the content panel again. For a record button, it shows the
 * blank space, hides the expanded content and then refreshes the button. It is the counterpart of
 * ReferenceToolClickListener kind 0, which makes the opposite visibility changes when a panel
 * expands. The target is stored as Object and cast on each end callback, so its type must match
 * kind.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.view.View;
import android.view.animation.Animation;

import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import app.databinding.QuickSettingsBindingBase;
import app.util.Utils2;

/**
 * kind 0 targets a ToolSelectionHandler and any other value a RecordButtonController. Only
 * onAnimationEnd changes state; the other callbacks just null-check the animation.
 */
public final class ToolAnimationListener
implements Animation.AnimationListener {
    /**
     * Fixed at construction and passed as the second constructor argument.
     */
    public final int kind;
    public final Object target;

    public ToolAnimationListener(Object object, int n) {
        this.kind = n;
        this.target = object;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            default: {
                Object object = animation;
                Utils2.checkNotNullParameter(object, "animation");
                break;
            }
            case 0: {
                Object object = animation;
                Utils2.checkNotNullParameter(object, "animation");
                break;
            }
        }
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            default: {
                Utils2.checkNotNullParameter(animation, "animation");
                RecordButtonController recordButtonController = (RecordButtonController)this.target;
                // updateRecordButton runs only after both visibility changes have been made.
                recordButtonController.recordLayout.blankSpace.setVisibility(View.VISIBLE);
                recordButtonController.expandedLayout.contentLayout.setVisibility(View.GONE);
                recordButtonController.updateRecordButton();
                break;
            }
            case 0: {
                Utils2.checkNotNullParameter(animation, "animation");
                ToolSelectionHandler quickSettingsPanel = (ToolSelectionHandler)this.target;
                View view;
                // FILL hides the bottom panel and any other tool hides the left panel, matching
                // the panel chosen when it was expanded.
                boolean bl = quickSettingsPanel.toolType == ProDrawingConstants$TOOL_TYPE.FILL;
                if (bl) {
                    QuickSettingsBindingBase fillBinding = quickSettingsPanel.binding;
                    if (fillBinding == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    view = fillBinding.bottomPanel;
                } else {
                    QuickSettingsBindingBase otherBinding = quickSettingsPanel.binding;
                    if (otherBinding == null) {
                        Utils2.throwUninitialized("mBinding");
                        throw null;
                    }
                    view = otherBinding.leftPanel;
                }
                // GONE also removes the panel from layout rather than only hiding it.
                view.setVisibility(View.GONE);
                QuickSettingsBindingBase binding = quickSettingsPanel.binding;
                if (binding == null) {
                    Utils2.throwUninitialized("mBinding");
                    throw null;
                }
                // The content panel comes back only after the expanded panel is gone.
                binding.contentPanel.setVisibility(View.VISIBLE);
                // Without a callback, the listener stops after the view changes.
                if (quickSettingsPanel.callback == null) break;
                quickSettingsPanel.callback.onStateChanged();
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.kind) {
            default: {
                Object object = animation;
                Utils2.checkNotNullParameter(object, "animation");
                break;
            }
            case 0: {
                Object object = animation;
                Utils2.checkNotNullParameter(object, "animation");
            }
        }
    }
}
