/*
 * Places and toggles floating setting popups inside this RelativeLayout, each anchored to a pen
 * view or a color view with fixed resource ids. The setters attach each popup view with layout
 * params built from the align fields, penRect or colorRect and a resource gap. The update methods
 * rebuild those params, so align fields, rects and the centering flag must be set before the
 * matching update or setter runs. showPopup and hidePopup switch visibility by child code, keep
 * currentPopup in step and raise or drop the elevation of the grandparent FrameLayout.
 */
package app.drawing.pen;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.privivik.android.sdk.pen.setting.colorspoid.SpenColorSpoidLayout;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.prefs.PenLog;
import vellalor.appcompat.app.PenPopupLayoutListener;

/**
 * Hosts the pen, eraser, color, eyedropper and fill setting popups.
 * Child codes: 1 pen, 2 eraser, 4 color, 5 eyedropper, 6 fill.
 * Align codes are 0 to 3; 3 places the popup below its anchor view.
 */
public final class PenSettingPopupLayout extends RelativeLayout {
    /**
     * Same value that currentPopup holds when no popup is shown; showPopup and hidePopup use the
     * literal 0 for it.
     */
    public static final int CHILD_NONE;
    public final int penViewId = R.id.popup_pen_view;
    public final int colorViewId = R.id.popup_color_view;
    public SpenColorSpoidLayout eyedropper;
    public RelativeLayout.LayoutParams fillLayoutParams;
    public View penSettingView;
    public View colorSettingView;
    public View colorAnchorView;
    public View fillSettingView;
    /**
     * Align codes of the pen and color anchors, passed as viewAlign to setPopupParams; codes 0 and
     * 3 make the centering math use widths, 1 and 2 use heights.
     */
    public int penViewAlign;
    public int colorViewAlign;
    public View penAnchorView;
    public View eraserSettingView;
    public RelativeLayout.LayoutParams eraserLayoutParams;
    /**
     * Child code of the last popup passed to showPopup, reset to 0 by every hidePopup call,
     * including calls for codes that match no view.
     */
    public int currentPopup;
    public SettingListener eyeDropperListener;
    /**
     * Only the value 1 yields a nonzero centering margin; after the mirroring in
     * applyPenPopupParams, 0 selects start alignment.
     */
    public int penPopupAlign;
    /**
     * Pen anchor bounds: its size and centerX drive the centering margin, and its height, like
     * colorRect's, feeds the eraser and fill top margins.
     */
    public Rect penRect = new Rect();
    public Rect colorRect = new Rect();
    /**
     * True centers the eraser and fill popups horizontally; false places them at the end side of
     * the pen view.
     */
    public boolean isCenterEraseAndFillPopup = true;

    static {
        CHILD_NONE = 0;
    }

    public PenSettingPopupLayout(Context context) {
        super(context, null);
    }

    /**
     * Static access to the private centering margin for code that only holds a reference to the
     * layout.
     */
    public static int penPopupMarginForCenterAlign(PenSettingPopupLayout layout) {
        return layout.getPenPopupMarginForCenterAlign();
    }

    /**
     * Clears the relative rules (ABOVE, BELOW, START_OF, END_OF, ALIGN_START, ALIGN_END,
     * ALIGN_TOP, ALIGN_BOTTOM) and zeroes margins, because addRule only adds and reused params
     * would otherwise keep rules from an earlier align.
     */
    public static void resetPopupParams(RelativeLayout.LayoutParams layoutParams) {
        layoutParams.removeRule(2);
        layoutParams.removeRule(3);
        layoutParams.removeRule(16);
        layoutParams.removeRule(17);
        layoutParams.removeRule(18);
        layoutParams.removeRule(19);
        layoutParams.removeRule(6);
        layoutParams.removeRule(8);
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
    }

    /**
     * Gap between an anchor and its popup; 0 when there is no context.
     */
    private int getMarginBetweenPenColorViewAndSettingPopup() {
        if (getContext() == null) {
            return 0;
        }
        return getContext().getResources().getDimensionPixelOffset(R.dimen.drawing_brush_setting_popup_layout_left_margin);
    }

    /**
     * Margin that centers the pen popup on its anchor. Example with penViewAlign 3, penRect width
     * 100 and popup width 400: 50 - 200 = -150, so the popup starts 150px before the anchor's
     * start edge. That holds only while centerX - 200 stays inside the layout; otherwise the
     * margin falls back to 0.
     */
    private int getPenPopupMarginForCenterAlign() {
        int i = this.penPopupAlign;
        int marginLeft = 0;
        if (i == 1) {
            // Zero measure specs are UNSPECIFIED, so the popup reports its natural size even
            // before it has been laid out.
            this.penSettingView.measure(0, 0);
            PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "penSetting. width=" + this.penSettingView.getMeasuredWidth() + ", " + this.penSettingView.getMeasuredHeight());
            int i2 = this.penViewAlign;
            // Side placements (1, 2) center along the vertical axis, so half-heights replace
            // half-widths.
            int ruleValue = (i2 != 3 && i2 != 0) ? this.penRect.height() / 2 : this.penRect.width() / 2;
            int measuredWidth = (i2 != 3 && i2 != 0) ? this.penSettingView.getMeasuredHeight() / 2 : this.penSettingView.getMeasuredWidth() / 2;
            int i3 = ruleValue - measuredWidth;
            // A negative value means the popup is larger than its anchor and would stick out past
            // the start edge, so the room on that side is checked first; positive values are
            // always used.
            if (i3 < 0) {
                // Layout direction 1 is RTL, where the start edge is on the right, so the check
                // compares against getWidth() instead of 0.
                boolean z = getResources().getConfiguration().getLayoutDirection() == 1;
                if (!z) {
                    if (this.penRect.centerX() - measuredWidth >= 0) {
                        marginLeft = i3;
                    } else {
                        StringBuilder sb = new StringBuilder();
                        sb.append("[LTR] Not enough space. so make margin= 0 center=");
                        sb.append(this.penRect.centerX());
                        sb.append(" popupRadius=");
                        sb.append(measuredWidth);
                        PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, sb.toString());
                    }
                } else if (this.penRect.centerX() + measuredWidth <= getWidth()) {
                    marginLeft = i3;
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    sb2.append("[LTR] Not enough space. so make margin= 0 center=");
                    sb2.append(this.penRect.centerX());
                    sb2.append(" popupRadius=");
                    sb2.append(measuredWidth);
                    sb2.append("width=");
                    sb2.append(getWidth());
                    PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, sb2.toString());
                }
            } else {
                marginLeft = i3;
            }
            PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "result margin=" + marginLeft);
        }
        return marginLeft;
    }

    /**
     * Elevation goes on the grandparent, and only when it is a FrameLayout; otherwise this does
     * nothing.
     */
    private void setParentViewElevation(float f) {
        ViewParent parent;
        ViewParent parent2 = getParent();
        if (parent2 != null) {
            parent = parent2.getParent();
        } else {
            parent = null;
        }
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).setElevation(f);
        }
    }

    /**
     * currentPopup and the elevation are reset before the code is checked, so even a null view or
     * an unknown code clears that state. Eraser and eyedropper return after their own handling;
     * pen, color and fill share the final GONE call.
     */
    public final void hidePopup(int i) {
        this.currentPopup = 0;
        setParentViewElevation(0.0f);
        View view;
        if (i == 1) {
            if (this.penSettingView == null) {
                return;
            }
            PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "CHILD_PEN_SETTING. hide");
            view = this.penSettingView;
        } else if (i == 2) {
            if (this.eraserSettingView != null) {
                PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "CHILD_ERASER_SETTING. hide");
                // 8 is GONE, and the hidden state is announced to accessibility services.
                this.eraserSettingView.setVisibility(8);
                this.eraserSettingView.announceForAccessibility(getContext().getString(R.string.eraser_detail_setting_window_hidden));
            }
            return;
        } else if (i == 4) {
            if (this.colorSettingView == null) {
                return;
            }
            PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "CHILD_COLOR_SETTING. hide");
            view = this.colorSettingView;
        } else if (i == 5) {
            if (this.eyedropper != null) {
                PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "CHILD_EYEDROPPER. hide");
                this.eyedropper.hide();
                // The listener must be a PenSettingListener; any other SettingListener fails the
                // cast.
                SettingListener settingListener = this.eyeDropperListener;
                if (settingListener != null) {
                    ((PenSettingListener) settingListener).onEyedropperToggled(false);
                }
            }
            return;
        } else {
            if (i != 6 || this.fillSettingView == null) {
                return;
            }
            PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "CHILD_FILL_SETTING. hide");
            view = this.fillSettingView;
        }
        view.setVisibility(8);
    }

    /**
     * With currentPopup at 0 this only drops the elevation; no view changes.
     */
    public final void hideCurrentPopup() {
        PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "hideCurrentPopup " + this.currentPopup);
        hidePopup(this.currentPopup);
    }

    /**
     * Adds rules to params that should already be cleared. Align 1 puts the popup at the start
     * side of the anchor and align 2 at its end side, with the gap as a margin. Both then align
     * either the tops (popupStartMargin as topMargin) or the bottoms. Align 3 puts it below the
     * anchor, aligned at start or end with popupStartMargin as the offset. Any other align adds no
     * rule.
     */
    public final void setPopupParams(RelativeLayout.LayoutParams layoutParams, int penColorViewId, int viewAlign, boolean isPopupAlignStart, int popupStartMargin) {
        PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "setPopupParams() params =" + layoutParams.toString() + " penColorViewId =" + penColorViewId + " viewAlign =" + viewAlign + " isPopupAlignStart =" + isPopupAlignStart + " popupStartMargin =" + popupStartMargin);
        if (viewAlign == 1) {
            layoutParams.setMarginEnd(getMarginBetweenPenColorViewAndSettingPopup());
            layoutParams.addRule(16, penColorViewId);
            if (isPopupAlignStart) {
                layoutParams.addRule(6, penColorViewId);
                layoutParams.topMargin = popupStartMargin;
                return;
            }
        } else if (viewAlign == 2) {
            layoutParams.setMarginStart(getMarginBetweenPenColorViewAndSettingPopup());
            layoutParams.addRule(17, penColorViewId);
            if (isPopupAlignStart) {
                layoutParams.addRule(6, penColorViewId);
                layoutParams.topMargin = popupStartMargin;
                return;
            }
        } else if (viewAlign == 3) {
            layoutParams.topMargin = getMarginBetweenPenColorViewAndSettingPopup();
            layoutParams.addRule(3, penColorViewId);
            if (isPopupAlignStart) {
                layoutParams.addRule(18, penColorViewId);
                layoutParams.setMarginStart(popupStartMargin);
            } else {
                layoutParams.addRule(19, penColorViewId);
                layoutParams.setMarginEnd(popupStartMargin);
            }
            return;
        } else {
            return;
        }
        // Reached only for align 1 or 2 when isPopupAlignStart is false.
        layoutParams.addRule(8, penColorViewId);
        layoutParams.bottomMargin = popupStartMargin;
    }

    /**
     * Sizes the params to rect and pins them to the parent edges so the view covers that rect.
     * Example for align 0, LTR, rect left 40 and bottom 900 in a layout 1000 tall: bottom-start
     * pinned, marginStart 40, bottomMargin 100. Unknown codes leave the size set and the edge
     * rules cleared.
     */
    public final void setPopupRectParams(RelativeLayout.LayoutParams layoutParams, Rect rect, int i) {
        boolean z;
        if (getResources().getConfiguration().getLayoutDirection() == 1) {
            z = true;
        } else {
            z = false;
        }
        layoutParams.width = rect.width();
        layoutParams.height = rect.height();
        // Removes ALIGN_PARENT_TOP, BOTTOM, START and END so that only the rules added below
        // apply.
        layoutParams.removeRule(10);
        layoutParams.removeRule(12);
        layoutParams.removeRule(20);
        layoutParams.removeRule(21);
        layoutParams.topMargin = 0;
        layoutParams.bottomMargin = 0;
        layoutParams.setMarginStart(0);
        layoutParams.setMarginEnd(0);
        if (i == 0) {
            layoutParams.addRule(12);
            layoutParams.addRule(20);
            // In RTL the start edge is the right one, so the start margin is measured from
            // rect.right to the layout width.
            layoutParams.setMarginStart(!z ? rect.left : getWidth() - rect.right);
            layoutParams.bottomMargin = getHeight() - rect.bottom;
        } else if (i != 1) {
            if (i != 2 && i != 3) {
                return;
            }
            layoutParams.addRule(10);
            layoutParams.addRule(20);
            layoutParams.setMarginStart(!z ? rect.left : getWidth() - rect.right);
            layoutParams.topMargin = rect.top;
        } else {
            layoutParams.addRule(10);
            layoutParams.addRule(21);
            // Align 1 pins to top and end; in LTR the end margin is the distance from rect.right
            // to the right edge.
            layoutParams.setMarginEnd(!z ? getWidth() - rect.right : rect.left);
            layoutParams.topMargin = rect.top;
        }
    }

    /**
     * Hides a different visible popup first, so popups shown through here do not stack; re-showing
     * the same code skips the hide. currentPopup is set even when the view is null or the code is
     * unknown.
     */
    public final void showPopup(int i) {
        int previous = this.currentPopup;
        if (previous != 0 && previous != i) {
            hideCurrentPopup();
        }
        setParentViewElevation(1.0f);
        this.currentPopup = i;
        View view;
        if (i == 1) {
            if (this.penSettingView == null) {
                return;
            }
            PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "CHILD_PEN_SETTING. show");
            view = this.penSettingView;
        } else if (i == 2) {
            if (this.eraserSettingView != null) {
                PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "CHILD_ERASER_SETTING. show");
                // 0 is VISIBLE, and the new state is announced to accessibility services.
                this.eraserSettingView.setVisibility(0);
                this.eraserSettingView.announceForAccessibility(getContext().getString(R.string.eraser_detail_setting_window_displayed));
            }
            return;
        } else if (i == 4) {
            if (this.colorSettingView == null) {
                return;
            }
            PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "CHILD_COLOR_SETTING. show");
            view = this.colorSettingView;
        } else if (i == 5) {
            if (this.eyedropper != null) {
                PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "CHILD_EYEDROPPER. show");
                this.eyedropper.show();
                SettingListener settingListener = this.eyeDropperListener;
                if (settingListener != null) {
                    ((PenSettingListener) settingListener).onEyedropperToggled(true);
                }
            }
            return;
        } else {
            if (i != 6 || this.fillSettingView == null) {
                return;
            }
            PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "CHILD_FILL_SETTING. show");
            view = this.fillSettingView;
        }
        view.setVisibility(0);
    }

    public int getCurrentPopup() {
        return this.currentPopup;
    }

    public final void updateColorSettingParams() {
        if (this.colorSettingView != null) {
            // Fresh WRAP_CONTENT params, so no rules from an earlier align remain.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            int i = this.colorViewId;
            int i2 = this.colorViewAlign;
            // Side aligns (1, 2) align tops; align 3 aligns ends with a zero offset.
            setPopupParams(layoutParams, i, i2, i2 != 3 && i2 != 0, 0);
            this.colorSettingView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Rebuilds the eraser params from scratch: bottom of the parent, centered or at the pen view's
     * end side. In the centered case a below-anchor pen (align 3) takes precedence over the color
     * view for the top margin of anchor height plus gap.
     */
    public final void updateEraserSettingParams() {
        this.eraserLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        this.eraserLayoutParams.addRule(12);
        if (this.isCenterEraseAndFillPopup) {
            this.eraserLayoutParams.addRule(14);
            if (this.penViewAlign == 3) {
                this.eraserLayoutParams.topMargin = this.penRect.height() + getMarginBetweenPenColorViewAndSettingPopup();
            } else if (this.colorViewAlign == 3) {
                this.eraserLayoutParams.topMargin = this.colorRect.height() + getMarginBetweenPenColorViewAndSettingPopup();
            }
        } else {
            this.eraserLayoutParams.addRule(17, this.penViewId);
            this.eraserLayoutParams.setMarginStart(getMarginBetweenPenColorViewAndSettingPopup());
        }
        this.eraserLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.drawing_eraser_popup_margin_bottom);
        // The final bottom margin is the sub-menu height plus the eraser popup's bottom margin.
        this.eraserLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height) + this.eraserLayoutParams.bottomMargin;
        View view = this.eraserSettingView;
        if (view != null) {
            view.setLayoutParams(this.eraserLayoutParams);
            // Clears any horizontal offset so that the new params alone decide the position.
            this.eraserSettingView.setTranslationX(0.0f);
        }
    }

    /**
     * Same placement and dimensions as the eraser popup, applied to the fill popup.
     */
    public final void updateFillSettingParams() {
        this.fillLayoutParams = new RelativeLayout.LayoutParams(-2, -2);
        this.fillLayoutParams.addRule(12);
        if (this.isCenterEraseAndFillPopup) {
            this.fillLayoutParams.addRule(14);
            if (this.penViewAlign == 3) {
                this.fillLayoutParams.topMargin = this.penRect.height() + getMarginBetweenPenColorViewAndSettingPopup();
            } else if (this.colorViewAlign == 3) {
                this.fillLayoutParams.topMargin = this.colorRect.height() + getMarginBetweenPenColorViewAndSettingPopup();
            }
        } else {
            this.fillLayoutParams.addRule(17, this.penViewId);
            this.fillLayoutParams.setMarginStart(getMarginBetweenPenColorViewAndSettingPopup());
        }
        this.fillLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.drawing_eraser_popup_margin_bottom);
        this.fillLayoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height) + this.fillLayoutParams.bottomMargin;
        View view = this.fillSettingView;
        if (view != null) {
            view.setLayoutParams(this.fillLayoutParams);
            this.fillSettingView.setTranslationX(0.0f);
        }
    }

    /**
     * Reuses the view's current params, which must be RelativeLayout.LayoutParams. Unless
     * penViewAlign is 3, the reset params are applied here and the placement rules are left to a
     * layout-change listener.
     */
    public final void updatePenSettingParams() {
        if (this.penSettingView != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.penSettingView.getLayoutParams();
            resetPopupParams(layoutParams);
            applyPenPopupParams(this.penViewAlign == 3, layoutParams);
            this.penSettingView.setLayoutParams(layoutParams);
        }
    }

    /**
     * True computes rules right away; false registers a PenPopupLayoutListener built with 1, this
     * layout and the same params, and sets no rules here.
     */
    public final void applyPenPopupParams(boolean applyNow, RelativeLayout.LayoutParams layoutParams) {
        if (applyNow) {
            int i = this.penViewId;
            int i2 = this.penViewAlign;
            int i3 = this.penPopupAlign;
            // For align 1 the start and end popup aligns are mirrored.
            if (i2 == 1) {
                if (i3 == 0) {
                    i3 = 2;
                } else if (i3 == 2) {
                    i3 = 0;
                }
            }
            // The centering margin is the offset; it is 0 unless penPopupAlign is 1.
            setPopupParams(layoutParams, i, i2, i3 == 0, getPenPopupMarginForCenterAlign());
        } else {
            addOnLayoutChangeListener(new PenPopupLayoutListener(1, this, layoutParams));
        }
    }

    /**
     * Requires fillSettingView to be set and to contain a RelativeLayout with the seekbar id.
     * Focuses it and sets a text of tolerance label, progress value and slider label.
     */
    public void setAccessibility(int progress) {
        View seekBarLayout = (RelativeLayout) this.fillSettingView.findViewById(R.id.drawing_brush_setting_popup_seekbar);
        seekBarLayout.requestFocus();
        StringBuilder sb = new StringBuilder();
        sb.append(getContext().getString(R.string.drawing_fill_function_tolerance));
        sb.append(", ");
        sb.append(Integer.toString(progress));
        sb.append(", ");
        sb.append(getContext().getString(R.string.sesl_color_picker_slider));
        ViewUtils.setTooltipAccessibility(seekBarLayout, sb.toString());
    }

    /**
     * Params are built before addView, so the color view joins the layout already placed.
     */
    public void setColorSetting(View view) {
        PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "setColorSetting()");
        this.colorSettingView = view;
        updateColorSettingParams();
        addView(this.colorSettingView, this.colorSettingView.getLayoutParams());
    }

    /**
     * Re-setting the same view only refreshes its params; a different view replaces the old child.
     */
    public void setEraserSetting(View view) {
        View view2 = this.eraserSettingView;
        boolean z = true;
        if (view2 != null) {
            if (view == view2) {
                PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "Already exist eraser layout. But same. so don't added");
                z = false;
            } else {
                PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "Already exist eraser layout. But not same. so remove old layout");
                removeView(this.eraserSettingView);
            }
        }
        this.eraserSettingView = view;
        updateEraserSettingParams();
        if (z) {
            addView(this.eraserSettingView, this.eraserLayoutParams);
        } else {
            this.eraserSettingView.setLayoutParams(this.eraserLayoutParams);
        }
        // Every eraser view starts GONE until showPopup(2).
        this.eraserSettingView.setVisibility(8);
    }

    public void setEyeDropperListener(SettingListener settingListener) {
        this.eyeDropperListener = settingListener;
    }

    public void setEyedropper(SpenColorSpoidLayout spenColorSpoidLayout) {
        this.eyedropper = spenColorSpoidLayout;
    }

    /**
     * Same replace-or-refresh rules as setEraserSetting, for the fill popup.
     */
    public void setFillSetting(View view) {
        View view2 = this.fillSettingView;
        boolean z = true;
        if (view2 != null) {
            if (view == view2) {
                PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "Already exist fill setting layout. But same. so don't added");
                z = false;
            } else {
                PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "Already exist fill setting layout. But not same. so remove old layout");
                removeView(this.fillSettingView);
            }
        }
        this.fillSettingView = view;
        updateFillSettingParams();
        if (z) {
            addView(this.fillSettingView, this.fillLayoutParams);
        } else {
            this.fillSettingView.setLayoutParams(this.fillLayoutParams);
        }
        this.fillSettingView.setVisibility(8);
    }

    /**
     * Read only by the eraser and fill update methods, so call them after changing it.
     */
    public void setIsCenterEraseAndFillPopup(boolean z) {
        this.isCenterEraseAndFillPopup = z;
    }

    /**
     * Stored only; the pen popup keeps its placement until updatePenSettingParams or the pending
     * listener recomputes it.
     */
    public void setPenPopupAlign(int i) {
        this.penPopupAlign = i;
        PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "setPenPopupAlign() penPopupAlign =" + i);
    }

    /**
     * Adds the pen popup with cleared WRAP_CONTENT params and leaves its placement to the
     * layout-change listener.
     */
    public void setPenSetting(View view) {
        this.penSettingView = view;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        resetPopupParams(layoutParams);
        applyPenPopupParams(false, layoutParams);
        addView(this.penSettingView, layoutParams);
    }
}
