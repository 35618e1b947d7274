/*
 * Positions, shows and hides the brush library card and its brush panel inside the drawing
 * screen's binding, and passes brush-list loading results on to the panel. updateLayout picks
 * margins, colours, title size and fragment styling for either a phone layout or a tablet or
 * multi-window phone layout, and ends by calling applyGravity with the stored gravityMode.
 * showBrushPanel and hideBrushPanel work as a pair around the layer layout's elevation: showing
 * lifts layerLayout above PanelManager's front Z, and hiding resets its Z to 0. The activity is
 * held through a WeakReference, and updateLayout does nothing once it has been cleared.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.RelativeLayout;

import app.brush.list.BrushPanelAdapter;
import contract.LayerListPresenter;
import app.databinding.DrawingActivityBinding;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushViewLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class BrushLibraryController {
    public final LayerListPresenter presenter;
    public final DrawingActivityBinding binding;
    public int layoutMode;
    public boolean basicMode;
    /**
     * Horizontal placement used by applyGravity on phone layouts: 0 is start, 1 is centre and 2 is
     * end, and any other value leaves the gravity unchanged.
     */
    public int gravityMode;
    /**
     * May be null; updateLayout and setEditMode skip fragment styling while it is.
     */
    public BrushListFragment brushFragment;
    /**
     * Weak handle on the BaseActivity passed to the constructor; get() returns null once it has
     * been cleared.
     */
    public WeakReference activityRef;

    public final BrushSelectionListener fragmentListener = new BrushSelectionListener(this);

    public final vellalor.appcompat.app.KindBroadcastReceiver updateAction = new vellalor.appcompat.app.KindBroadcastReceiver(this, 4);

    public final BrushSelectionListener selectionListener = new BrushSelectionListener(this);

    /**
     * When non-null, its activity's bottomBarDelegate is told about the BRUSH tool both when the
     * panel is shown and when it is hidden.
     */
    public QuickSettingsCallback tabPanel;

    /**
     * hideBrushPanel reads this without a null check, so it must be set before a visible panel is
     * hidden.
     */
    public QuickSettingsCallback drawingHolder;

    public BrushLibraryController(BaseActivity activityContext, ProDrawingPresenter presenter, DrawingActivityBinding binding) {
        this.activityRef = new WeakReference(activityContext);
        this.presenter = presenter;
        this.binding = binding;
        this.basicMode = ViewUtils.isBrushRememberColor();
    }

    /**
     * Sets the presenter's tool to BRUSH before notifying the bottom bar, so the bar shows the
     * same tool the presenter now uses.
     */
    public static void showBrushPanel(BrushLibraryController brushLibraryController) {
        ProDrawingConstants$TOOL_TYPE type = ProDrawingConstants$TOOL_TYPE.BRUSH;
        ((ProDrawingPresenter) brushLibraryController.presenter).setToolType(type);
        if (brushLibraryController.tabPanel != null) {
            ToolSelectionHandler bottomBar = brushLibraryController.tabPanel.activity.bottomBarDelegate;
            if (bottomBar != null) {
                bottomBar.onToolSelected(type);
            }
        }

        // Raise the layer layout above the panels handled by the panel manager
        PanelManager panelManager = PanelManager.getInstance((Context) brushLibraryController.activityRef.get());
        View layerLayout = brushLibraryController.binding.layerLayout;
        // Z ends up two above PanelManager's frontZ. For example, a frontZ of 10 gives 12, which
        // puts the layer layout over anything at frontZ.
        layerLayout.setZ(panelManager.frontZ + 1 + 1);
        ArrayList raisedViews = panelManager.pendingCallbacks;
        // The contains check keeps repeated shows from adding the same view to pendingCallbacks
        // twice.
        if (!raisedViews.contains(layerLayout)) {
            raisedViews.add(layerLayout);
        }
    }

    /**
     * Everything is read from the current activity's resources, so the result follows the active
     * configuration.
     */
    public final void updateLayout() {
        Activity activity = (Activity) this.activityRef.get();
        if (activity != null) {
            Resources res = activity.getResources();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.binding.brushView.getLayoutParams();
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension's pixel size is used as it
            // is.
            this.binding.titleText.setTextSize(0, (float) res.getDimensionPixelSize(R.dimen.brush_preset_view_layout_title_text_size));
            this.binding.brushView.setElevation((float) res.getDimensionPixelSize(R.dimen.brush_preset_view_layout_elevation));
            int leftMargin;
            int topMargin;
            int rightMargin;
            int bottomMargin;
            // The phone branch covers a non-tablet that is not both in multi-window and using the
            // phone layout. Tablets, and multi-window phone layouts, take the else branch, which
            // is the same test applyGravity uses.
            if (!ViewUtils.isTablet(activity) && (!activity.isInMultiWindowMode() || !ViewUtils.isPhoneLayout(activity))) {
                leftMargin = res.getDimensionPixelSize(R.dimen.brush_library_layout_margin_left_right);
                topMargin = res.getDimensionPixelSize(R.dimen.brush_library_layout_margin_top);
                rightMargin = res.getDimensionPixelSize(R.dimen.brush_library_layout_margin_left_right);
                int marginBottom = res.getDimensionPixelSize(R.dimen.brush_library_layout_margin_bottom);
                // The bottom margin adds the sub-menu height. For example, a 16px margin plus a
                // 56px sub menu gives 72px.
                marginBottom += res.getDimensionPixelSize(R.dimen.drawing_sub_menu_height);
                bottomMargin = marginBottom;
                this.binding.brushView.setCardBackgroundColor(activity.getColor(ViewUtils.isLightBarsEnabled() ? R.color.brush_preset_view_layout_background_dark : R.color.brush_preset_view_layout_background));
                if (this.brushFragment != null) {
                    // Phone styling hides brush names and sets the corner radius to 0.
                    this.brushFragment.showBrushNames = false;
                    this.brushFragment.radius = 0;
                }
            } else {
                // The start margin is the right_tablet dimen when brush options are not allowed
                // and left_tablet otherwise. The end margin below takes the other one, so the two
                // sides swap with isBrushOptionsAllowed.
                int marginRes = !ViewUtils.isBrushOptionsAllowed(activity) ? R.dimen.brush_library_layout_margin_right_tablet : R.dimen.brush_library_layout_margin_left_tablet;
                leftMargin = res.getDimensionPixelSize(marginRes);

                // The tablet top margin is used only when the whole layout fits the display height
                boolean fitsDisplay = false;
                Context context = (Activity) this.activityRef.get();
                // With floating-window support, fitsDisplay stays false and the fold top margin is
                // used.
                if (context != null && !ViewUtils.hasFloatingWindowSupport(context)) {
                    Resources contextRes = context.getResources();
                    if (contextRes != null) {
                        int heightPixels = contextRes.getDisplayMetrics().heightPixels;
                        int layoutHeight = contextRes.getDimensionPixelSize(R.dimen.brush_library_layout_height);
                        int tabletTopMargin = contextRes.getDimensionPixelSize(R.dimen.brush_library_layout_margin_top_tablet);
                        // The layout fits when the display height exceeds bottom margin plus
                        // tablet top margin plus layout height. For example, 40 + 100 + 1800 =
                        // 1940, so a height of 2000 fits and 1900 does not. A multi-window split
                        // also forces the fold margin.
                        if (heightPixels > contextRes.getDimensionPixelSize(R.dimen.brush_library_layout_margin_bottom) + tabletTopMargin + layoutHeight
                                && !ViewUtils.isMultiWindowSplit()) {
                            fitsDisplay = true;
                        }
                    }
                }

                topMargin = res.getDimensionPixelSize(!fitsDisplay ? R.dimen.brush_library_layout_margin_top_fold : R.dimen.brush_library_layout_margin_top_tablet);

                if (!ViewUtils.isBrushOptionsAllowed(activity)) {
                    marginRes = R.dimen.brush_library_layout_margin_left_tablet;
                } else {
                    marginRes = R.dimen.brush_library_layout_margin_right_tablet;
                }

                rightMargin = res.getDimensionPixelSize(marginRes);
                int fixedSize = res.getDimensionPixelSize(R.dimen.brush_library_layout_margin_bottom);
                // Unlike the phone branch, no sub-menu height is added here.
                bottomMargin = fixedSize;
                this.binding.brushView.setCardBackgroundColor(activity.getColor(ViewUtils.isLightBarsEnabled() ? R.color.brush_preset_view_layout_background_tablet_dark : R.color.brush_preset_view_layout_background_tablet));
                if (this.brushFragment != null) {
                    this.brushFragment.showBrushNames = true;
                    // Tablet styling shows brush names and rounds the fragment using the brush
                    // settings layout radius.
                    int newColor = res.getDimensionPixelSize(R.dimen.brush_settings_layout_radius);
                    this.brushFragment.radius = newColor;
                }
            }

            this.binding.titleText.setTextColor(activity.getColor(ViewUtils.isLightBarsEnabled() ? R.color.brush_preset_view_layout_title_color_dark : R.color.brush_preset_view_layout_title_color));
            lp.setMarginStart(leftMargin);
            lp.setMarginEnd(rightMargin);
            lp.topMargin = topMargin;
            lp.bottomMargin = bottomMargin;
            // The margins are written into the existing params, which are then reassigned so the
            // view takes up the change.
            this.binding.brushView.setLayoutParams(lp);
            this.binding.brushView.setClipToOutline(true);
            BrushViewLayout brushView = this.binding.brushView;
            int maxWidth = res.getDimensionPixelSize(R.dimen.brush_library_layout_width);
            int maxHeight = res.getDimensionPixelSize(R.dimen.brush_library_layout_height);
            // Both limits are set before requestLayout, so the next layout pass sees them.
            brushView.maxWidth = maxWidth;
            brushView.maxHeight = maxHeight;
            brushView.requestLayout();
            // Gravity is applied last, after the layout params, from the stored gravityMode.
            this.applyGravity(this.gravityMode);
        }
    }

    /**
     * expandedFlag is cleared even when there is no adapter. The selected item and its category's
     * colour mask are redrawn only when the position is in range and the adapter's initialized
     * flag is set, and the flag is then cleared, so a repeat call does not redraw again. A
     * position of -1 is skipped.
     */
    public final void refreshSelection() {
        BrushPanelLayout panel = this.binding.brushPanel;
        panel.expandedFlag = false;
        BrushPanelAdapter adapter = panel.brushAdapter;
        if (adapter == null) {
            return;
        }

        int position = adapter.selectedPosition;
        Enums.Category category = adapter.getSelectedCategory();
        if (position >= 0 && position < panel.brushAdapter.getItemCount() && panel.brushAdapter.initialized) {
            panel.brushAdapter.initialized = false;
            panel.brushAdapter.notifyItemChanged(position);
            panel.updateColorMask(category);
        }

    }

    /**
     * Returns true only when panelLayout was visible (0 is View.VISIBLE) and has now been hidden;
     * otherwise nothing changes and false is returned.
     */
    public final boolean hideBrushPanel() {
        boolean hidden = false;
        if (this.binding.panelLayout.getVisibility() == 0) {
            ((ProDrawingPresenter) this.presenter).notifyLayerChanged();
            this.setPanelVisible(false);
            if (this.tabPanel != null) {
                ToolSelectionHandler bottomBar = this.tabPanel.activity.bottomBarDelegate;
                if (bottomBar != null) {
                    bottomBar.onToolSelected(ProDrawingConstants$TOOL_TYPE.BRUSH);
                }
            }

            SpenProDrawingActivity drawingActivity = this.drawingHolder.activity;
            if (drawingActivity.presenter != null && drawingActivity.presenter.getHostInterface() != null) {
                // Mouse scrolling is re-enabled only when both the presenter and its host
                // interface are available.
                drawingActivity.presenter.getHostInterface().setMMouseScrollEnable(true);
            }

            PanelManager.getInstance((Context) this.activityRef.get());
            // Resetting Z to 0 undoes the lift applied in showBrushPanel.
            this.binding.layerLayout.setZ(0.0F);
            hidden = true;
        }
        return hidden;
    }

    public final void subscribeBrushChanges(){
        // The position of the selected brush in the loaded list is handed to the brush panel.
        BrushModelUtil.getInstance().loadBrushListAsync()
                .save(position -> binding.brushPanel.setCurrentBrushPosition((Integer) position));
    }

    /**
     * On a tablet or a multi-window phone layout the gravity argument is ignored, and placement
     * depends only on isBrushOptionsAllowed. The activity reference must still be set when this is
     * called.
     */
    public final void applyGravity(int gravity) {
        Activity activity = (Activity) this.activityRef.get();
        if (ViewUtils.isTablet(activity) || activity.isInMultiWindowMode() && ViewUtils.isPhoneLayout(activity)) {
            // 8388611 is Gravity.START and 8388661 is Gravity.TOP | Gravity.END.
            this.binding.layoutTop.setGravity(ViewUtils.isBrushOptionsAllowed(activity) ? 8388611 : 8388661);
            return;
        }

        switch (gravity) {
            case 0:
                RelativeLayout startLayout = this.binding.layoutTop;
                int startGravity;
                // In a right-to-left locale, start means Gravity.RIGHT (5); otherwise it means
                // Gravity.LEFT (3). Case 2 mirrors this for end.
                if (ViewUtils.isRtlLocale()) {
                    startGravity = 5;
                } else {
                    startGravity = 3;
                }

                startLayout.setGravity(startGravity);
                return;
            case 1:
                // 1 is Gravity.CENTER_HORIZONTAL.
                this.binding.layoutTop.setGravity(1);
                return;
            case 2:
                RelativeLayout endLayout = this.binding.layoutTop;
                int endGravity;
                if (ViewUtils.isRtlLocale()) {
                    endGravity = 3;
                } else {
                    endGravity = 5;
                }

                endLayout.setGravity(endGravity);
                return;
            default:
        }
    }

    /**
     * Edit mode lets brushes of the list be picked for moving or deleting; leaving it redraws every
     * item without its edit state.
     */
    public final void setEditMode(boolean editMode) {
        // Without a fragment or an adapter, the mode change is dropped rather than stored.
        if (this.brushFragment != null && this.brushFragment.adapter != null) {
            // The adapter's selection mode 1 shows check boxes and reorder handles; 0 is normal.
            this.brushFragment.adapter.selectionMode = editMode ? 1 : 0;
            this.brushFragment.adapter.notifyDataSetChanged();
        }
    }

    /**
     * The firstLaunch flag goes both to the loader and to the ActionConsumer that receives the
     * result.
     */
    public final void loadBrushPreset(boolean firstLaunch) {
        BrushModelUtil.getInstance().loadBrushList(firstLaunch).save(new ActionConsumer(1, this, firstLaunch));
    }

    /**
     * true maps to View.VISIBLE (0) and false to View.GONE (8), and the visibility is set only
     * when it differs. Showing also makes layoutTop visible, while hiding leaves layoutTop as it
     * is.
     */
    public final void setPanelVisible(boolean show) {
        int visibility;
        if (show) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        if (this.binding.panelLayout.getVisibility() != visibility) {
            this.binding.panelLayout.setVisibility(visibility);
        }

        if (show) {
            this.binding.layoutTop.setVisibility(View.VISIBLE);
        }

    }

}
