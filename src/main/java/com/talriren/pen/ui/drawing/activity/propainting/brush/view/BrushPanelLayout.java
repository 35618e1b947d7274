/*
 * A custom panel that holds a horizontal list of brush presets, shows the selected brush in a
 * separate pen-item preview, and switches between an expanded list and a collapsed strip. Callers
 * feed it presets through setBrushCategoryList, the selection through setCurrentBrushPosition, and
 * colors through setCurrentBrushColor or applyColorFilter. Those colors are written into the
 * shared preset objects and used to tint the item views. setMultiWindow and updateLayout size the
 * header from the screen, canvas and dimension resources, and updatePosition rotates, mirrors and
 * shifts the whole panel. toggleExpanded flips the expanded flag and runs the item slide and fade
 * animations together with a bounds transition on the header.
 */
package com.talriren.pen.ui.drawing.activity.propainting.brush.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.PathInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushPreset;
import com.talriren.pen.ui.drawing.activity.propainting.view.AnimatedPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.view.BrushSelectionListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.PanelManager;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.atomic.AtomicInteger;

import app.brush.holder.BrushPanelItemHolder;
import app.brush.list.BrushPanelAdapter;
import app.databinding.AbstractRecyclerBinding;
import app.drawing.storage.ArtworkSelectionListener;
import app.panel.BrushPanelClickListener;
import app.panel.PanelMarker;
import app.panel.ClickableAnimationListener;
import app.panel.PanelAnimationListener;
import app.panel.PanelTransitionListener;
import app.prefs.PreferenceStores;
import compat.ColorUtils;
import compat.ContextCompatDrawable;

import vellalor.appcompat.app.KindBroadcastReceiver;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import vellalor.swiperefreshlayout.widget.BrushCollapseAnimationListener;

public class BrushPanelLayout extends AnimatedPanelLayout {
    /**
     * Assigned 0 in the static block below rather than at the declaration.
     */
    public static final int NONE;
    /**
     * Stored as the broader PanelMarker type, but toggleExpanded casts it to
     * BrushSelectionListener when collapsing, so at that point it must be that type and not null.
     */
    public PanelMarker listener;
    /**
     * Set only through setMultiWindow; the constructor's first updateLayout call runs while it is
     * still false.
     */
    public boolean isMultiWindow;
    /**
     * Read by the tablet sizing and positioning code, which combines it with ViewUtils.isTablet
     * and ViewUtils.isPortrait; this class never assigns it.
     */
    public boolean isTablet;
    /**
     * Created only in the phone, non-multi-window branch of setMultiWindow; toggleExpanded bumps
     * it only when it exists, so it counts toggles made after that branch first ran.
     */
    public AtomicInteger animationCounter;
    /**
     * Owned list of presets; the adapter's items list holds the same preset objects, so color
     * writes to a preset's columns field here are seen by both.
     */
    public final ArrayList<BrushPreset> brushCategories = new ArrayList<>();
    public boolean expandedFlag = true;
    /**
     * True while the full list is shown; toggleExpanded flips it after its animations start, and
     * updateLayout reads it to choose the phone width and which frames are visible.
     */
    public boolean expanded = true;
    public final KindBroadcastReceiver favoritePaletteReceiver = new KindBroadcastReceiver(this, 3);
    public final AbstractRecyclerBinding binding;
    public LinearLayoutManager layoutManager;
    public BrushPanelAdapter brushAdapter;

    static {
        NONE = 0;
    }

    public void setListener(PanelMarker brushPanelListener) {
        this.listener = brushPanelListener;
    }

    public BrushPanelLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Inflated without attaching so the root can be added explicitly on the next line, keeping
        // the binding's root as this panel's child.
        this.binding = (AbstractRecyclerBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.brush_panel_layout, this, false);
        addView(binding.getRoot());
        // Sizes the header before isMultiWindow or the presets are known, so it uses the
        // non-multi-window layout for the current device until setMultiWindow runs.
        updateLayout();
        int background = ViewUtils.isDarkTheme() ? R.drawable.drawing_color_panel_layout_background_dark : R.drawable.drawing_color_panel_layout_background;
        this.binding.headerLayout.setBackgroundResource(background);

        // set recycler view layout manager
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        // In right-to-left locales the list stacks from the end, so items line up from the
        // opposite side of the panel.
        layoutManager.setStackFromEnd(ViewUtils.isRtlLocale());
        this.binding.recyclerView.setLayoutManager(layoutManager);

        // set adapter
        brushAdapter = new BrushPanelAdapter(this.getContext());

        // brushCategories is still empty here, so this leaves the adapter with an empty items list
        // and an insert range of size zero; real presets arrive later through
        // setBrushCategoryList.
        ArrayList items = brushAdapter.items;
        items.clear();
        brushAdapter.notifyDataSetChanged();
        items.addAll(brushCategories);
        brushAdapter.notifyItemRangeInserted(0, brushCategories.size());
        this.binding.recyclerView.setAdapter(brushAdapter);

        brushAdapter.imageTouchHandler = new ArtworkSelectionListener(this, 20);

        this.binding.bottomFrame.setOnClickListener(new BrushPanelClickListener(this, 0));
        this.binding.topFrame.setOnClickListener(new BrushPanelClickListener(this, 1));
        PanelManager panelManager = PanelManager.getInstance(this.getContext());
        // Hands the panel and its header to the shared PanelManager instance for this context.
        panelManager.registerPanel(this, this.binding.headerLayout);
    }

    /**
     * Collapse or expand depending on the current state. Collapse slides each laid-out item toward
     * the visible edge and fades all but the selected one. Expand slides the items back from that
     * offset to zero and fades them in. Only child views the layout manager currently holds are
     * animated; positions scrolled out of view are skipped.
     */
    public final void toggleExpanded() {
        if (this.expanded) {
            ((BrushSelectionListener) this.listener).view.hideBrushPanel();
            // Refreshes the single pen-item preview with the selected preset before the list
            // slides away, so the collapsed strip shows the current brush.
            this.updateSelectedItem();
            this.setPanelSize(this.getLayoutCollapseWidth(), this.getLayoutHeight());
            // The header's bounds change starts 100 ms after the item animations, which start
            // right away.
            this.setPenAutoAnimation(100);
            this.animateArrow(true);
            int layoutVisibleAreaWidth = this.getLayoutVisibleAreaWidth();
            int visibleEdge = this.getVisibleEdge();
            for (int position = 0; position < this.brushAdapter.getItemCount(); position++) {
                RecyclerView.LayoutManager recyclerLayoutManager = this.binding.recyclerView.getLayoutManager();
                View view = recyclerLayoutManager != null ? recyclerLayoutManager.findViewByPosition(position) : null;
                if (view != null) {
                    int offset;
                    boolean animate;
                    // only items that still reach into the visible area are animated
                    if (!ViewUtils.isRtlLocale()) {
                        // LTR: the distance from the item's left side to the visible edge. An item
                        // is animated only if its right side is past the edge. With edge 0, left
                        // 300 and width 120, offset is -300 and -300 - 120 < 0, so it slides 300
                        // px left. With left -200, offset 200 and 200 - 120 = 80, so that item,
                        // already fully before the edge, is skipped.
                        offset = visibleEdge - view.getLeft();
                        animate = offset - view.getWidth() < 0;
                    } else {
                        // RTL: the distance from the item's right side to the far end of the
                        // visible area, less the collapse padding. An item is animated only if
                        // width + offset stays positive, meaning part of it still lies inside.
                        offset = visibleEdge + layoutVisibleAreaWidth - view.getRight() - this.getResources().getDimensionPixelSize(R.dimen.pen_collapse_padding_right);
                        animate = view.getWidth() + offset > 0;
                    }
                    if (animate) {
                        AnimationSet animationSet = new AnimationSet(false);
                        Animation translateAnimation = new TranslateAnimation(0.0f, (float) offset, 0.0f, 0.0f);
                        translateAnimation.setDuration(450L);
                        translateAnimation.setInterpolator(new PathInterpolator(0.4f, 0.6f, 0.0f, 1.0f));
                        // fillAfter keeps each item at its moved, faded state once the 450 ms
                        // translation ends, because the view's real position is not changed.
                        translateAnimation.setFillAfter(true);
                        animationSet.addAnimation(translateAnimation);
                        animationSet.setAnimationListener(new BrushCollapseAnimationListener(this, 1));
                        // Only non-selected items fade out, in 100 ms, well before the 450 ms
                        // slide ends. The selected item is forced to full alpha so it stays
                        // visible as the collapsed brush.
                        if (this.brushAdapter.selectedPosition != position) {
                            AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
                            alphaAnimation.setDuration(100L);
                            alphaAnimation.setInterpolator(new LinearInterpolator());
                            alphaAnimation.setFillAfter(true);
                            animationSet.addAnimation(alphaAnimation);
                        } else {
                            view.setAlpha(1.0f);
                        }
                        // The per-item listener is set on the translation itself, not on the set;
                        // the set has its own collapse listener from the line above.
                        translateAnimation.setAnimationListener(new ClickableAnimationListener(this, view, 1));
                        view.startAnimation(animationSet);
                    }
                }
            }
            // false switches the collapse button's description and tooltip to the expand text,
            // because the panel is now collapsed.
            this.updateContentDescription(false);
            this.expanded = false;
        } else {
            this.animateArrow(false);
            // The header returns to the full phone width before the items slide back, and the list
            // is made visible so the reverse animations can be seen.
            this.setPanelSize(this.getLayoutWidth(), this.getLayoutHeight());
            int layoutVisibleAreaWidth = this.getLayoutVisibleAreaWidth();
            this.binding.recyclerView.setVisibility(View.VISIBLE);
            this.binding.topFrame.setVisibility(View.INVISIBLE);
            int visibleEdge = this.getVisibleEdge();
            for (int position = 0; position < this.brushAdapter.getItemCount(); position++) {
                RecyclerView.LayoutManager recyclerLayoutManager = this.binding.recyclerView.getLayoutManager();
                View view = recyclerLayoutManager != null ? recyclerLayoutManager.findViewByPosition(position) : null;
                if (view != null) {
                    int offset;
                    boolean animate;
                    if (!ViewUtils.isRtlLocale()) {
                        offset = visibleEdge - view.getLeft();
                        animate = offset - view.getWidth() < 0;
                    } else {
                        offset = visibleEdge + layoutVisibleAreaWidth - view.getRight() - this.getResources().getDimensionPixelSize(R.dimen.pen_collapse_padding_right);
                        animate = view.getWidth() + offset > 0;
                    }
                    if (animate) {
                        AnimationSet animationSet = new AnimationSet(false);
                        // Reverse of the collapse slide: each item starts at the offset toward the
                        // edge and moves back to its laid-out position at 0.
                        Animation translateAnimation = new TranslateAnimation((float) offset, 0.0f, 0.0f, 0.0f);
                        translateAnimation.setDuration(450L);
                        translateAnimation.setInterpolator(new PathInterpolator(0.4f, 0.6f, 0.0f, 1.0f));
                        translateAnimation.setFillAfter(true);
                        animationSet.addAnimation(translateAnimation);
                        if (this.brushAdapter.selectedPosition != position) {
                            // The fade-in takes 200 ms, twice the collapse fade-out, and again
                            // skips the selected item, which is set fully opaque.
                            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                            alphaAnimation.setDuration(200L);
                            alphaAnimation.setInterpolator(new LinearInterpolator());
                            alphaAnimation.setFillAfter(true);
                            animationSet.addAnimation(alphaAnimation);
                        } else {
                            view.setAlpha(1.0f);
                        }
                        translateAnimation.setAnimationListener(new ClickableAnimationListener(this, view, 0));
                        view.startAnimation(animationSet);
                    }
                }
            }
            // The bounds transition starts with no delay when expanding, unlike the 100 ms delay
            // on collapse.
            this.setPenAutoAnimation(0);
            this.updateContentDescription(true);
            this.expanded = true;
        }
        if (this.animationCounter != null) {
            this.animationCounter.incrementAndGet();
        }
    }

    /**
     * Animates size and position changes of the header during its next layout pass. The recycler
     * view's children are excluded so the per-item view animations in toggleExpanded are not
     * overridden by the transition. The duration and curve match the item slides.
     */
    private void setPenAutoAnimation(int startDelay) {
        TransitionSet transitionSet = new TransitionSet();
        transitionSet.addTransition(new ChangeBounds());
        transitionSet.setStartDelay(startDelay);
        transitionSet.setDuration(450L);
        transitionSet.setInterpolator(new PathInterpolator(0.4f, 0.6f, 0.0f, 1.0f));
        transitionSet.addListener(new PanelTransitionListener());
        AbstractRecyclerBinding abstractRecyclerBinding = this.binding;
        transitionSet.excludeChildren(abstractRecyclerBinding.recyclerView, true);
        TransitionManager.beginDelayedTransition(abstractRecyclerBinding.headerLayout, transitionSet);
    }

    /**
     * Panel length for a phone in multi-window, measured along the screen height because the panel
     * is rotated there. Example: height 2000, color panel 200, sub-menu 150, margin 20 and top
     * margin 30 give 1600. A tablet subtracts the top margin once more, giving 1570. The result is
     * capped at pen_panel_width.
     */
    public int getLayoutWidthMulti() {
        int maxWidth = this.getResources().getDimensionPixelSize(R.dimen.pen_panel_width);
        int width = ViewUtils.getScreenHeightPx(this.getContext()) - this.getResources().getDimensionPixelSize(R.dimen.color_panel_width) - this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height) - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_pen_setting_button_margin_vertical) - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_multi_window_top_margin);
        int availableWidth = width;
        if (ViewUtils.isTablet(this.getContext())) {
            availableWidth = width - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_multi_window_top_margin);
        }
        return Math.min(availableWidth, maxWidth);
    }

    /**
     * Full phone width: the screen width minus the color panel and three button margins. Example:
     * 1080 - 200 - 3 * 20 = 820 px.
     */
    private int getLayoutWidth() {
        int screenWidth = ViewUtils.getScreenWidthPx(this.getContext());
        int colorPanelWidth = this.getResources().getDimensionPixelSize(R.dimen.color_panel_width);
        return screenWidth - colorPanelWidth - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_pen_setting_button_margin_vertical) * 3;
    }

    /**
     * Panel length on a tablet, taken from the canvas height. When the isTablet field is false and
     * the device is in portrait, the tablet color-panel height and one margin are removed and
     * twice the vertical brush margin is reserved. Otherwise only the color panel width is
     * reserved. Multi-window removes twice the top margin, and the result is capped at
     * pen_panel_width.
     */
    public int getLayoutWidthTablet() {
        int maxWidth = this.getResources().getDimensionPixelSize(R.dimen.pen_panel_width);
        int availableWidth = ViewUtils.getCanvasHeight(this.getContext(), this.isMultiWindow);
        int reserved;
        if (!this.isTablet && ViewUtils.isPortrait(this.getContext())) {
            availableWidth = availableWidth - this.getResources().getDimensionPixelSize(R.dimen.color_panel_height_tablet) - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_pen_setting_button_margin_vertical);
            reserved = this.getResources().getDimensionPixelSize(R.dimen.brush_color_panel_margin_vertical_tablet) * 2;
        } else {
            reserved = this.getResources().getDimensionPixelSize(R.dimen.color_panel_width);
        }
        int width = availableWidth - reserved;
        return Math.min(this.isMultiWindow ? width - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_multi_window_top_margin) * 2 : width, maxWidth);
    }

    private int getLayoutHeight() {
        return this.getResources().getDimensionPixelSize(R.dimen.pen_panel_height);
    }

    private int getLayoutCollapseWidth() {
        return this.getResources().getDimensionPixelSize(R.dimen.pen_panel_collapse_width);
    }

    /**
     * Takes the longer side of the visible rect, so the value is the panel's length whether the
     * rect comes out wide or, when rotated, tall.
     */
    private int getLayoutVisibleAreaWidth() {
        Rect rect = new Rect();
        this.getLocalVisibleRect(rect);
        return Math.max(Math.abs(rect.right - rect.left), Math.abs(rect.top - rect.bottom));
    }

    /**
     * Gives the reference coordinate in local space that toggleExpanded measures every item's
     * offset against.
     */
    public final int getVisibleEdge() {
        int edge;
        int rtl = this.getContext().getResources().getConfiguration().getLayoutDirection() == 1 ? 1 : 0;
        Rect rect = new Rect();
        this.getLocalVisibleRect(rect);
        // A rect taller than wide is treated as the rotated panel. Its edge is the bottom in LTR
        // and the top in RTL, made positive. Direction here comes from the configuration (1 is
        // View.LAYOUT_DIRECTION_RTL), not from ViewUtils.isRtlLocale.
        boolean rotated = Math.abs(rect.right - rect.left) < Math.abs(rect.top - rect.bottom);
        if (rotated) {
            int side = rtl == 0 ? rect.bottom : rect.top;
            edge = Math.abs(side);
        } else {
            // When not rotated, the left side is used in both layout directions.
            edge = rect.left;
        }
        return edge;
    }

    public View getActualLayout() {
        return this.binding.contentFrame;
    }

    /**
     * Places the panel through view rotation, scale and translation rather than layout. Tablets
     * and phones in multi-window turn it by 90 or -90 degrees, and other phones reset it to no
     * rotation and no shift. It then passes the same angle to the recycler's pointer icon and
     * scrolls to the selected preset.
     */
    public final void updatePosition() {
        boolean tabletLayout = ViewUtils.isTablet(this.getContext());
        int rotation = 90;
        float mirrored = -1.0f;
        int panelDimen = R.dimen.color_panel_width;
        float scaleX = 1.0f;
        int translationX;
        int translationY;
        if (tabletLayout) {
            Resources resources;
            if (!ViewUtils.isPortrait(this.getContext()) || this.isTablet) {
                resources = this.getResources();
            } else {
                resources = this.getResources();
                // When the device is in portrait and the isTablet field is false, the tablet
                // color-panel height is subtracted instead of its width.
                panelDimen = R.dimen.color_panel_height_tablet;
            }
            int panelSize = resources.getDimensionPixelSize(panelDimen);
            int panelOffset = ViewUtils.getPanelOffset(this.getContext(), this.isTablet, this.isMultiWindow);
            boolean startAligned = ViewUtils.isBrushOptionsAllowed(this.getContext());
            // The panel is placed on the -90 degree side when start alignment and right-to-left
            // layout disagree. That is the case in LTR when brush options are not allowed, and in
            // RTL when they are.
            if (ViewUtils.isRtlLocale() ? startAligned : !startAligned) {
                scaleX = ViewUtils.isRtlLocale() ? 1.0f : mirrored;
                // Half the space left over when the panel height is taken from its length.
                // Example: tablet width 1000 and height 200 give 400, so translationX = 20 + 400 +
                // 1 = 421, and with panel size 300 and offset 50, translationY = -421 - 300 - 50 =
                // -771.
                int halfSpace = (this.getLayoutWidthTablet() - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_height)) / 2;
                translationX = this.getResources().getDimensionPixelSize(R.dimen.pen_panel_pen_setting_button_margin_vertical) + halfSpace + 1;
                translationY = -translationX - panelSize - panelOffset;
                // Here scaleX is -1 in LTR and 1 in RTL, so the panel is mirrored only in LTR.
                rotation = -90;
            } else {
                if (!ViewUtils.isRtlLocale()) {
                    mirrored = 1.0f;
                }
                // Mirror of the branch above: with the same example numbers, translationX is -421
                // and translationY is -421 - 300 - 50 = -771. Rotation stays 90, and scaleX is 1
                // in LTR and -1 in RTL.
                translationX = -(this.getLayoutWidthTablet() - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_height)) / 2 - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_pen_setting_button_margin_vertical) - 1;
                translationY = translationX - panelSize - panelOffset;
                scaleX = mirrored;
            }
        } else {
            int centerOffset = 0;
            if (!this.isMultiWindow || !ViewUtils.isPhoneLayout(this.getContext())) {
                // Phone layouts outside multi-window are not transformed at all: no shift, no
                // rotation and scaleX 1.
                translationY = 0;
                rotation = 0;
                translationX = 0;
            } else {
                int penPanelWidth = this.getResources().getDimensionPixelSize(R.dimen.pen_panel_width);
                int panelsWidth = this.getResources().getDimensionPixelSize(R.dimen.color_panel_width) + penPanelWidth;
                int requiredHeight = this.getResources().getDimensionPixelSize(R.dimen.pen_panel_pen_setting_button_margin_vertical) + panelsWidth;
                // Height left for the panels: the screen height minus the sub-menu and the status
                // bar.
                int availableHeight = ViewUtils.getScreenHeightPx(this.getContext()) - this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height) - ViewUtils.getStatusBarHeight(this.getContext());
                if (ViewUtils.isNavigationBarHidden(this.getContext()) && !this.isMultiWindow) {
                    availableHeight += ViewUtils.getNavigationBarHeight(this.getContext());
                }
                // When there is more room than the color panel, pen panel and one margin need, the
                // surplus is split so the panel can be centred. Example: 1800 available and 1400
                // required give an offset of 200.
                if (availableHeight > requiredHeight) {
                    centerOffset = (availableHeight - requiredHeight) / 2;
                }
                boolean startAligned = ViewUtils.isBrushOptionsAllowed(this.getContext());
                if (ViewUtils.isRtlLocale() ? startAligned : !startAligned) {
                    scaleX = ViewUtils.isRtlLocale() ? 1.0f : mirrored;
                    // Same layout as the tablet branch, but it uses the multi-window length, has
                    // no extra pixel, and subtracts the sub-menu height and the centring offset
                    // from translationY.
                    translationX = (this.getLayoutWidthMulti() - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_height)) / 2 + this.getResources().getDimensionPixelSize(R.dimen.pen_panel_pen_setting_button_margin_vertical);
                    translationY = -translationX - this.getResources().getDimensionPixelSize(R.dimen.color_panel_width) - this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height) - centerOffset;
                    rotation = -90;
                } else {
                    if (!ViewUtils.isRtlLocale()) {
                        mirrored = 1.0f;
                    }
                    translationX = -(this.getLayoutWidthMulti() - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_height)) / 2 - this.getResources().getDimensionPixelSize(R.dimen.pen_panel_pen_setting_button_margin_vertical);
                    translationY = translationX - this.getResources().getDimensionPixelSize(R.dimen.color_panel_width) - this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height) - centerOffset;
                    scaleX = mirrored;
                }
            }
        }
        this.setScaleX(scaleX);
        this.setTranslationX((float) translationX);
        this.setTranslationY((float) translationY);
        float rotationDegrees = rotation;
        this.setRotation(rotationDegrees);
        // Keeps the recycler's pointer icon turned to match the panel's rotation.
        vellalor.recyclerview.widget.RecyclerViewSesl.seslSetPointerIconRotation(this.binding.recyclerView, rotationDegrees);
        // After the transform, the list scrolls so the selected preset is laid out.
        this.binding.recyclerView.scrollToPosition(this.brushAdapter.selectedPosition);
    }

    /**
     * Switches the panel between tablet, phone multi-window and plain phone layouts by rewriting
     * its FrameLayout parameters, then reapplies the inner layout. It expects the panel to be
     * attached to a FrameLayout parent, because the parameters are cast to that type.
     */
    public final void setMultiWindow(boolean multiWindow) {
        int gravity;
        this.isMultiWindow = multiWindow;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.getLayoutParams();
        this.binding.headerLayout.setBackgroundResource(ViewUtils.isDarkTheme() ? R.drawable.drawing_color_panel_layout_background_dark : R.drawable.drawing_color_panel_layout_background);
        Object sharedObject = vellalor.core.app.ThemeHelper.a;
        this.binding.imageView.setColorFilter(ColorUtils.getColor(this.getContext(), R.color.brush_spin_icon_stroke_color), PorterDuff.Mode.SRC_IN);
        if (ViewUtils.isTablet(this.getContext())) {
            layoutParams.width = this.getLayoutWidthTablet();
            layoutParams.height = this.getLayoutHeightTablet();
            // Gravity depends on whether brush options are allowed, and uses the same test as
            // updatePosition's side choice.
            gravity = ViewUtils.isBrushOptionsAllowed(this.getContext()) ? 8388691 : 8388693;
            layoutParams.gravity = gravity;
            // The collapse button is hidden in this layout. If the panel was showing its collapsed
            // strip, the list is shown again and any leftover item shift is cleared. The expanded
            // field itself is not changed here.
            this.binding.bottomFrame.setVisibility(View.GONE);
            if (this.binding.topFrame.getVisibility() == View.VISIBLE) {
                this.binding.topFrame.setVisibility(View.INVISIBLE);
                this.binding.recyclerView.setVisibility(View.VISIBLE);
                this.binding.recyclerView.setTranslationX(0.0f);
            }
        } else if (multiWindow && ViewUtils.isPhoneLayout(this.getContext())) {
            layoutParams.width = this.getLayoutWidthMulti();
            layoutParams.height = this.getLayoutHeightMulti();
            gravity = ViewUtils.isBrushOptionsAllowed(this.getContext()) ? 8388691 : 8388693;
            layoutParams.gravity = gravity;
            // The multi-window phone layout also clears the bottom margin, which the tablet branch
            // leaves as it was.
            layoutParams.bottomMargin = 0;
            this.binding.bottomFrame.setVisibility(View.GONE);
            if (this.binding.topFrame.getVisibility() == View.VISIBLE) {
                this.binding.topFrame.setVisibility(View.INVISIBLE);
                this.binding.recyclerView.setVisibility(View.VISIBLE);
                this.binding.recyclerView.setTranslationX(0.0f);
            }
        } else {
            layoutParams.width = this.getLayoutWidth();
            layoutParams.height = this.getLayoutHeight();
            layoutParams.gravity = 8388659;
            layoutParams.bottomMargin = 0;
            // Only the plain phone layout shows the collapse button, and only this branch creates
            // the toggle counter.
            this.binding.bottomFrame.setVisibility(View.VISIBLE);
            if (this.animationCounter == null) {
                this.animationCounter = new AtomicInteger();
            }
        }
        this.setLayoutParams(layoutParams);
        // Must follow setLayoutParams, because updateLayout also resizes the header and reads
        // isMultiWindow, which was just changed.
        this.updateLayout();
    }

    /**
     * Sizes the header for the current mode and, on a plain phone, applies the expanded or
     * collapsed state: list or top frame visibility, arrow angle and button text. In every mode it
     * then sets symmetric margins on the middle frame and aligns the top frame with its start
     * margin.
     */
    public final void updateLayout() {
        int width;
        if (ViewUtils.isTablet(this.getContext())) {
            int tabletWidth = this.getLayoutWidthTablet();
            int tabletHeight = this.getLayoutHeightTablet();
            this.setPanelSize(tabletWidth, tabletHeight);
        } else {
            int height;
            if (this.isMultiWindow && ViewUtils.isPhoneLayout(this.getContext())) {
                width = this.getLayoutWidthMulti();
                height = this.getLayoutHeightMulti();
                this.setPanelSize(width, height);
            } else {
                width = this.expanded ? this.getLayoutWidth() : this.getLayoutCollapseWidth();
                height = this.getLayoutHeight();
                this.setPanelSize(width, height);
                if (this.expanded) {
                    this.binding.recyclerView.setVisibility(View.VISIBLE);
                    this.binding.topFrame.setVisibility(View.INVISIBLE);
                    // The arrow's resting angle is 0 in LTR and 180 in RTL when expanded, and the
                    // reverse when collapsed. These match the angles animateArrow ends on.
                    float rotation = ViewUtils.isRtlLocale() ? 180.0f : 0.0f;
                    this.binding.imageView.setRotation(rotation);
                    this.updateContentDescription(true);
                } else {
                    this.binding.recyclerView.setVisibility(View.GONE);
                    this.binding.topFrame.setVisibility(View.VISIBLE);
                    float rotation = !ViewUtils.isRtlLocale() ? 180.0f : 0.0f;
                    this.binding.imageView.setRotation(rotation);
                    this.updateContentDescription(false);
                }
                this.binding.imageView.getLayoutParams().width = this.getContext().getResources().getDimensionPixelSize(R.dimen.pen_setting_collapse_icon_width_height);
                // The collapse button gets a fixed width and fills the height. Its alignment rule
                // swaps with layout direction.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(this.getContext().getResources().getDimensionPixelSize(R.dimen.pen_collapse_button_width), -1);
                int rule = ViewUtils.isRtlLocale() ? 9 : 11;
                layoutParams.addRule(rule, -1);
                this.binding.bottomFrame.setLayoutParams(layoutParams);
            }
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.binding.middleFrame.getLayoutParams();
        int margin = this.getContext().getResources().getDimensionPixelSize(R.dimen.pen_panel_padding_left);
        layoutParams.leftMargin = margin;
        layoutParams.rightMargin = margin;
        this.binding.middleFrame.setLayoutParams(layoutParams);
        // The top frame uses the opposite direction-to-rule pairing from the collapse button, so
        // the two sit at opposite ends.
        int rule = !ViewUtils.isRtlLocale() ? 9 : 11;
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -1);
        layoutParams2.addRule(rule, -1);
        layoutParams2.setMarginStart(this.getContext().getResources().getDimensionPixelSize(R.dimen.pen_collapse_padding_left));
        this.binding.topFrame.setLayoutParams(layoutParams2);
    }

    private int getLayoutHeightTablet() {
        return this.getResources().getDimensionPixelSize(R.dimen.color_panel_height);
    }

    /**
     * Capped by the screen width, so a narrow multi-window screen shrinks the panel height.
     */
    private int getLayoutHeightMulti() {
        int panelHeight = this.getResources().getDimensionPixelSize(R.dimen.color_panel_height);
        int screenWidth = ViewUtils.getScreenWidthPx(this.getContext());
        return Math.min(screenWidth, panelHeight);
    }

    /**
     * Only the header's size is changed. requestLayout applies it on the next layout pass, which
     * lets a pending bounds transition animate the change.
     */
    public final void setPanelSize(int width, int height) {
        this.binding.headerLayout.getLayoutParams().width = width;
        this.binding.headerLayout.getLayoutParams().height = height;
        this.binding.headerLayout.requestLayout();
    }

    public final void animateArrow(boolean collapse) {
        // The rotation direction is flipped when collapse and RTL differ. LTR collapse goes from 0
        // to 180, LTR expand from 180 to 360, and RTL reverses both. Each ends on the resting
        // angle that updateLayout sets. Rotation pivots on the image's centre.
        boolean reversed = ViewUtils.isRtlLocale() != collapse;
        int fromDegrees = !reversed ? 180 : 0;
        int toDegrees = !reversed ? 360 : 180;
        Animation animation = new RotateAnimation((float) fromDegrees, (float) toDegrees, 1, 0.5f, 1, 0.5f);
        animation.setDuration(200L);
        animation.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f));
        animation.setAnimationListener(new PanelAnimationListener(this, reversed));
        this.binding.imageView.startAnimation(animation);
    }

    /**
     * Does nothing until the adapter exists. Once the adapter reports initialized, it uses the
     * variant of the category's mask with no top offset. Otherwise it pushes the overlay down by
     * the top padding and, for the pattern category, shows a transparent color instead of a mask.
     */
    public final void updateColorMask(Enums.Category category) {
        if (this.brushAdapter == null) {
            return;
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) this.binding.penItem.overlayTypeforce.getLayoutParams();
        if (this.brushAdapter.initialized) {
            marginLayoutParams.topMargin = 0;
            this.binding.penItem.iconImage.setImageResource(category.getColorMaskId(true));
        } else {
            marginLayoutParams.topMargin = this.getContext().getResources().getDimensionPixelSize(R.dimen.pen_panel_padding_top);
            ImageView imageView = this.binding.penItem.iconImage;
            int colorMaskId = category.getId() == R.string.category_pattern ? com.pridelor.data.R.color.transparent : category.getColorMaskId(false);
            imageView.setImageResource(colorMaskId);
        }
        this.binding.penItem.overlayTypeforce.setLayoutParams(marginLayoutParams);
    }

    public void setCurrentBrushPosition(int position) {
        // Negative positions are ignored; the adapter receives the position, and the mask is
        // refreshed from the category it then reports as selected.
        if (this.brushAdapter != null && position >= 0) {
            this.brushAdapter.setSelectedPosition(position);
            this.updateColorMask(this.brushAdapter.getSelectedCategory());
        }
    }

    /**
     * Works only when remember-color is off. It writes the given color, or the stored remembered
     * color when null, into the selected preset. It then tints the pen item and every bound item
     * holder with it. Nothing changes if the selected position is outside the preset list.
     */
    public final void applyColorFilter(Integer color) {
        if (this.brushAdapter != null) {
            if (this.brushCategories != null && !ViewUtils.isBrushRememberColor()) {
                // The remembered color falls back to this fixed default when the preference has
                // never been stored.
                int rememberedColor = PreferenceStores.preferences.getInt("KEY_REMEMBERED_COLOR", -16777216);
                int selectedPosition = this.brushAdapter.selectedPosition;
                if (selectedPosition >= 0 && selectedPosition < this.brushCategories.size()) {
                    BrushPreset brushPreset = (BrushPreset) this.brushCategories.get(selectedPosition);
                    brushPreset.columns = color != null ? color : rememberedColor;
                    this.binding.penItem.iconImage.setColorFilter(color != null ? color : rememberedColor);
                    if (color != null) {
                        // From here rememberedColor holds the color actually applied, so every
                        // holder gets the same tint as the selected preset.
                        rememberedColor = color;
                    }
                    for (BrushPanelItemHolder brushPanelItemHolder : (Collection<BrushPanelItemHolder>) this.brushAdapter.holders.values()) {
                        brushPanelItemHolder.binding.iconImage.setColorFilter(rememberedColor);
                    }
                }
            }
        }
    }

    /**
     * true means the button currently offers to collapse (the panel is expanded); toggleExpanded
     * passes false after collapsing and true after expanding.
     */
    public final void updateContentDescription(boolean collapse) {
        AbstractRecyclerBinding abstractRecyclerBinding = this.binding;
        if (collapse) {
            abstractRecyclerBinding.bottomFrame.setContentDescription(this.getResources().getString(R.string.collapse_brush_panel));
            ViewUtils.setTooltipCompat(abstractRecyclerBinding.bottomFrame, this.getResources().getString(R.string.collapse_brush_panel));
        } else {
            abstractRecyclerBinding.bottomFrame.setContentDescription(this.getResources().getString(R.string.expand_brush_panel));
            ViewUtils.setTooltipCompat(abstractRecyclerBinding.bottomFrame, this.getResources().getString(R.string.expand_brush_panel));
        }
    }

    /**
     * Rebuilds the pen-item preview for the selected preset. Margins are cleared, and the three
     * image layers take the intrinsic width of the category's image drawable and a fixed selected
     * height. If that drawable cannot be loaded, the previous sizes stay. Body and effect images
     * follow the theme, then the mask and the preset's color tint are applied.
     */
    public final void updateSelectedItem() {
        // An out-of-range selection, for example before any presets are loaded, leaves the preview
        // untouched.
        if (this.brushAdapter.selectedPosition < 0 || this.brushAdapter.selectedPosition >= this.brushCategories.size()) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.binding.penItem.layout.getLayoutParams();
        layoutParams.rightMargin = 0;
        layoutParams.leftMargin = 0;
        this.binding.penItem.layout.setLayoutParams(layoutParams);
        BrushPreset brushPreset = (BrushPreset) this.brushCategories.get(this.brushAdapter.selectedPosition);
        Enums.Category category = this.brushAdapter.getSelectedCategory();
        Context context = this.getContext();
        int imageColor = category.getImageColor();
        Object sharedObject = vellalor.core.app.ThemeHelper.a;
        Drawable drawable = ContextCompatDrawable.getDrawable(context, imageColor);
        if (drawable != null) {
            int intrinsicWidth = drawable.getIntrinsicWidth();
            this.binding.penItem.iconImage.getLayoutParams().width = intrinsicWidth;
            this.binding.penItem.overlayImage.getLayoutParams().width = intrinsicWidth;
            this.binding.penItem.previewImage.getLayoutParams().width = intrinsicWidth;
            this.binding.penItem.iconImage.getLayoutParams().height = this.getContext().getResources().getDimensionPixelSize(R.dimen.pen_item_selected_height);
            this.binding.penItem.overlayImage.getLayoutParams().height = this.getContext().getResources().getDimensionPixelSize(R.dimen.pen_item_selected_height);
            this.binding.penItem.previewImage.getLayoutParams().height = this.getContext().getResources().getDimensionPixelSize(R.dimen.pen_item_selected_height);
            this.binding.penItem.container.getLayoutParams().height = this.getContext().getResources().getDimensionPixelSize(R.dimen.pen_panel_height);
        }
        AbstractRecyclerBinding abstractRecyclerBinding = this.binding;
        int bodyImage = ViewUtils.isDarkTheme() ? category.getImageBodyDark() : category.getImageBody();
        abstractRecyclerBinding.penItem.previewImage.setImageResource(bodyImage);
        abstractRecyclerBinding.penItem.overlayImage.setImageResource(ViewUtils.isDarkTheme() ? category.getImageEffectDark() : category.getImageEffect());
        this.updateColorMask(category);
        // The tint comes from the preset's columns field, which setCurrentBrushColor and
        // applyColorFilter write.
        abstractRecyclerBinding.penItem.iconImage.setColorFilter(brushPreset.columns);
    }

    /**
     * Ignores null or empty lists and lists whose first preset or its items is null; only the
     * first element is checked. It replaces the stored presets and the adapter's items with the
     * same objects, first clearing the adapter and then announcing the full inserted range.
     */
    public void setBrushCategoryList(ArrayList<BrushPreset> arrayList) {
        if (arrayList != null && !arrayList.isEmpty() && arrayList.get(0) != null && arrayList.get(0).items != null) {
            this.brushCategories.clear();
            this.brushCategories.addAll(arrayList);
            BrushPanelAdapter adapter = this.brushAdapter;
            ArrayList items = adapter.items;
            items.clear();
            adapter.notifyDataSetChanged();
            items.addAll(this.brushCategories);
            adapter.notifyItemRangeInserted(0, this.brushCategories.size());
        }
    }

    /**
     * When remember-color is on, the color is stored on the selected preset only and tints the pen
     * item and the holder bound at the selected position. Otherwise it calls
     * applyColorFilter(null), so the given color is not used and the stored remembered color is
     * applied to every item instead.
     */
    public void setCurrentBrushColor(int color) {
        if (this.brushAdapter != null && this.brushCategories != null && !this.brushCategories.isEmpty()) {
            int selectedPosition = this.brushAdapter.selectedPosition;
            if (selectedPosition >= 0 && selectedPosition < this.brushCategories.size()) {
                BrushPreset brushPreset = (BrushPreset) this.brushCategories.get(selectedPosition);
                if (brushPreset != null) {
                    if (ViewUtils.isBrushRememberColor()) {
                        brushPreset.columns = color;
                        this.binding.penItem.iconImage.setColorFilter(color);
                        BrushPanelAdapter adapter = this.brushAdapter;
                        BrushPanelItemHolder brushPanelItemHolder = (BrushPanelItemHolder) adapter.holders.get(adapter.selectedPosition);
                        if (brushPanelItemHolder != null) {
                            brushPanelItemHolder.binding.iconImage.setColorFilter(color);
                        }
                    } else {
                        this.applyColorFilter(null);
                    }
                }
            }
        }
    }
}
