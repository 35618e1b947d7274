/*
 * Lays out and restyles the drawing screen's controls: the bottom sub menu, the eraser, undo, redo
 * and more buttons, the zoom buttons, the zoom ratio label, the reset-canvas button and the
 * show-tool button. Their sizes, margins and backgrounds depend on screen width, RTL, theme,
 * display cutout and where the pen settings view is docked. onCreate looks up the views and
 * onResume reloads the gesture preferences. updateLayout and handleConfigurationChange re-run the
 * placement. On the touch side, onPenUp recognises quick multi-finger taps and sets
 * isGestureInProgress, which makes dispatchTouchEvent turn the rest of that touch into cancels.
 * onBrushTouch fades any overlay a stroke passes over and restores it when the stroke ends, using
 * screen rects captured on the down event.
 */
package com.talriren.pen.ui.drawing.activity.basicpainting;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.DisplayCutout;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.AnalyticsTracker;
import compat.ColorUtils;
import com.privivik.android.sdk.pen.paintingcore.SpenIPaintingPositioner;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenLayoutInterface;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenTypeLayout;
import com.privivik.android.spen.libwrapper.MotionEventWrapper;
import com.privivik.android.spr.drawable.animation.interpolator.SineInOut90;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.artist.WindowInsetsHandler;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.drawing.tool.PenupHorizontalScrollView;
import com.bralelio.draw.proxy.SupportProxy;
import app.drawing.pen.PenAnimationListener;
import app.drawing.pen.PenSettingView;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

/**
 * Subclasses supply the pen-side size and the sub menu offsets, widths and margins through the six
 * abstract getters below. updateLayout, updateToolButtonsLayout, getToolButtonMargin and
 * updateCanvasScale read them each time they run.
 */
public abstract class SpenBasicPaintingBaseLayoutInitializeActivity extends SpenBasicPaintingBaseAutoSaveActivity {
    public static final int TAP_AND_HOLD = 0;

    public RelativeLayout canvasLayout;
    public LinearLayout componentContainer;
    public PenupHorizontalScrollView subMenuScrollView;
    public RelativeLayout subMenuLayout;
    public FrameLayout subMenuDivider;
    public RelativeLayout subMenuView;
    /**
     * Starts true and is set back to true by handleConfigurationChange whenever the screen width
     * or height in dp changes; nothing in this class clears it.
     */
    public boolean needsLayoutUpdate = true;
    public LinearLayout resetCanvasContainer;
    public ImageView resetCanvasIcon;
    public TextView resetCanvasText;

    public TextView zoomRatioText;
    public View zoomLayout;
    public RelativeLayout smartColoringLayout;

    public FrameLayout recordButton;

    /**
     * Content width that updateCanvasScale divides the free canvas width by to get the
     * fit-to-width scale.
     */
    public abstract int getPenSideWidth();

    /**
     * Content length that updateCanvasScale divides the free canvas height by to get the
     * fit-to-height scale.
     */
    public abstract int getPenSideLength();

    /**
     * Margin on the leading side of the sub menu scroll view: left in LTR, right in RTL.
     */
    public abstract int getSubMenuSideOffset();

    /**
     * Fixed scroll view width used only in the flat layout; the module layout leaves the width as
     * WRAP_CONTENT. getToolButtonMargin spreads the buttons across this width.
     */
    public abstract int getSubMenuWidth();

    /**
     * Outer margin on the leading side of the eraser button, which is the first button. It is also
     * subtracted from the width in getToolButtonMargin.
     */
    public abstract int getSubMenuSideMargin();

    /**
     * Trailing margin after the more button. It is also subtracted from the scroll view width in
     * getToolButtonMargin.
     */
    public abstract int getSubMenuContentMargin();

    public long touchDownTime = 0L; // Time when the first finger touches

    /**
     * Checked when the last finger lifts: with the default 80, a tap that lasts 70 ms counts and
     * one that lasts 81 ms is ignored.
     */
    public int longPressTimeout = 80; // Maximum duration of a multi-finger tap in ms
    public int pointerCount = 0; // Highest number of fingers touching the screen during the gesture
    /**
     * Loaded from key_gesture in onResume, default false. While it is false, onPenUp skips all tap
     * tracking and only forwards to super.
     */
    public boolean isGestureEnabled;
    /**
     * Set when onPenUp recognises a multi-finger tap. While it is set, dispatchTouchEvent rewrites
     * up and move events into cancels. It is cleared by the rewritten up, by code 212, or by
     * performGestureAction.
     */
    public boolean isGestureInProgress = false;
    /**
     * Cleared as soon as a move drifts more than 20 px from the first touch on either axis, so a
     * drag can never count as a tap. Reset to true on up and on cancel.
     */
    public boolean isTapCandidate = true;
    /**
     * Position of the first finger, recorded only while pointerCount is still 0. It is the
     * reference point for the 20 px drift test.
     */
    public float touchDownX;
    public float touchDownY;
    public RectF canvasRectBeforeTouch = new RectF(); // Gets the position of the Canvas before the gesture
    /**
     * These three switches and the three action codes below are reloaded from preferences on every
     * onResume. The switches default to true.
     */
    public boolean isTapAndHoldEnabled;
    public boolean isTwoFingerTapEnabled;
    public boolean isThreeFingerTapEnabled;
    /**
     * Action codes default to 0 for tap-and-hold and two fingers, and 1 for three fingers.
     */
    public int tapAndHoldAction;
    public int twoFingerTapAction;
    public int threeFingerTapAction;

    /**
     * One flag per overlay that onBrushTouch can fade. While a flag is set, further move events do
     * not restart that view's fade. The up/cancel branch clears all five flags.
     */
    public boolean isSubMenuFading;
    public boolean isZoomLayoutFading;
    public boolean isToolVisibilityFading;
    public boolean isSmartColoringFading;
    public boolean isRecordButtonFading;

    public float fitScale;
    public final Handler subMenuHandler = new Handler();
    public final ActivityTaskRunnable subMenuShowTask = new ActivityTaskRunnable(this, 0);
    /**
     * showResetCanvasTemporarily uses this handler to schedule resetCanvasHideTask one second
     * after the reset button was last shown.
     */
    public final Handler resetCanvasHandler = new Handler();
    public final ActivityTaskRunnable resetCanvasHideTask = new ActivityTaskRunnable(this, 1);

    /**
     * Filled on each down event by getViewRectInWindow, in screen coordinates, and then tested
     * against getRawX/getRawY on every move event.
     */
    public final Rect subMenuRect = new Rect();
    public final Rect zoomLayoutRect = new Rect();
    public final Rect toolVisibilityRect = new Rect();
    public final Rect smartColoringRect = new Rect();
    public final Rect recordButtonRect = new Rect();

    /**
     * Attached to the decor view in onCreate and detached again in onDestroy.
     */
    public final WindowInsetsHandler insetsListener = new WindowInsetsHandler(this, 2);

    /**
     * Stores the new scale right away. The follow-up UI work goes to the current thread's queue,
     * so it runs after this callback returns.
     */
    @Override
    public final void onZoomLevelChanged(float zoomScale) {
        this.zoomScale = zoomScale;
        try {
            // If the calling thread has no looper, the Handler constructor throws. The catch only
            // prints the trace, so zoomScale is updated but the task is not posted.
            new Handler(Looper.myLooper()).post(new ActivityTaskRunnable(this, 4));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing until the pen settings view, sub menu and show-tool button all exist. Then it
     * makes their visibility match toolsShown.
     */
    @Override
    public final void onCanvasReady() {
        if (this.penSettingView != null && this.subMenuLayout != null && showToolLayout != null) {
            // The spoken text announces the new state. The content description and icon name the
            // action the button will perform next: hide while tools are shown, show while they are
            // hidden.
            if (toolsShown) {
                this.penSettingView.setVisibility(View.VISIBLE);
                this.subMenuLayout.setVisibility(View.VISIBLE);
                showToolLayout.announceForAccessibility(this.getResources().getString(R.string.drawing_tts_for_show_tools));
                showToolIcon.setImageResource(R.drawable.drawing_toolbar_hide_tool);
                showToolLayout.setContentDescription(this.getResources().getString(R.string.drawing_tts_for_hide_tools));
            } else {
                this.penSettingView.setVisibility(View.INVISIBLE);
                this.subMenuLayout.setVisibility(View.GONE);
                showToolLayout.announceForAccessibility(this.getResources().getString(R.string.drawing_tts_for_hide_tools));
                showToolIcon.setImageResource(R.drawable.drawing_toolbar_show_tool);
                showToolLayout.setContentDescription(this.getResources().getString(R.string.drawing_tts_for_show_tools));
            }

            showToolLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            DrawingViewUtils.setTooltipText(showToolLayout);
            DrawingViewUtils.clearAccessibilityDelegate(showToolLayout);

            // Both refreshes read toolsShown, so they must come after the visibility switch above.
            this.updateZoomLayoutVisibility();

            this.updateShowToolButton();
        }
    }

    /**
     * activityMode 3 selects the live-drawing width; every other mode gets the coloring width.
     */
    public final int getSubMenuModuleWidth() {
        if (activityMode == 3) {
            return this.getResources().getDimensionPixelSize(R.dimen.live_drawing_sub_menu_module_type_width);
        }
        return this.getResources().getDimensionPixelSize(R.dimen.coloring_sub_menu_module_type_width);
    }

    /**
     * super.onCreate runs first because the lookups below dereference resetCanvasContainer,
     * subMenuLayout and subMenuScrollView straight away. The content view must therefore exist
     * once super returns.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (penSettingView != null) {
            // One listener class is registered for both alignment changes and drawing-layout
            // changes. Only the second registration is wrapped in try/catch.
            penSettingView.setAlignChangeListener(new LayoutInitializeListener(this));
            try {
                penSettingView.setDrawingLayoutChangeListener(new LayoutInitializeListener(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // ArtworkClickListener is given index 11; the behaviour behind that index is defined by
        // that class.
        resetCanvasContainer = findViewById(R.id.reset_canvas_container);
        resetCanvasContainer.setOnClickListener(new ArtworkClickListener(this, 11));
        resetCanvasIcon = findViewById(R.id.icon_reset_canvas);
        resetCanvasText = findViewById(R.id.reset_canvas_text);

        zoomRatioText = findViewById(R.id.zoom_ratio_text);
        zoomLayout = (View)findViewById(R.id.drawing_zoom_layout);
        // isDexZoomVisible reads paintingView.getVisibility(), so paintingView must already be set
        // when a zoom layout is found here.
        updateZoomLayoutVisibility();

        canvasLayout = findViewById(R.id.drawing_canvas);

        this.subMenuLayout = findViewById(R.id.drawing_sub_menu_layout);
        // The sub menu layout gets touch listener 0 and the scroll view gets touch listener 1 from
        // the same LayoutTouchListener class.
        this.subMenuLayout.setOnTouchListener(new LayoutTouchListener(this, 0));
        this.subMenuLayout.setOnHoverListener(new com.privivik.android.sdk.pen.setting.colorspoid.HoverListener(2));

        subMenuView = findViewById(R.id.drawing_sub_menu_view);
        this.subMenuDivider = findViewById(R.id.drawing_sub_menu_divider);
        this.componentContainer = findViewById(R.id.component_container);

        this.subMenuScrollView = findViewById(R.id.drawing_toolbar_sub_menu_scroll_view);
        this.subMenuScrollView.setOnTouchListener(new LayoutTouchListener(this, 1));

        smartColoringLayout = findViewById(R.id.smart_coloring_layout);
        recordButton = findViewById(R.id.record_button);

        // The insets listener is attached to the decor view, so it receives insets for the whole
        // window.
        if (this.getWindow() != null) {
            this.getWindow().getDecorView().setOnApplyWindowInsetsListener(insetsListener);
        }
    }

    /**
     * Detaches the insets listener so the decor view no longer holds it after the activity is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.getWindow() != null) {
            this.getWindow().getDecorView().setOnApplyWindowInsetsListener(null);
        }
    }

    /**
     * Window flags are reapplied on every resume. The gesture settings are reread here, so changes
     * made on a settings screen take effect when the user comes back.
     */
    @Override
    public void onResume() {
        super.onResume();
        this.updateWindowFlags();
        // Gesture recognition is off unless the preference was turned on; the three tap types
        // default to enabled.
        this.isGestureEnabled = PreferenceStores.settingPreferences.getBoolean("key_gesture", false);
        this.isTapAndHoldEnabled = PreferenceStores.settingPreferences.getBoolean("key_setting_tap_and_hold", true);
        this.isTwoFingerTapEnabled = PreferenceStores.settingPreferences.getBoolean("key_setting_tap_with_two_fingers", true);
        this.isThreeFingerTapEnabled = PreferenceStores.settingPreferences.getBoolean("key_setting_tap_with_three_fingers", true);
        this.tapAndHoldAction = PreferenceStores.settingPreferences.getInt("key_value_tap_and_hold", 0);
        this.twoFingerTapAction = PreferenceStores.settingPreferences.getInt("key_value_tap_with_two_fingers", 0);
        this.threeFingerTapAction = PreferenceStores.settingPreferences.getInt("key_value_tap_with_three_fingers", 1);
    }

    /**
     * Repositions and restyles every control, in order: brush layout, sub menu and scroll view,
     * tool buttons, zoom buttons, zoom ratio label, reset-canvas button, and finally the show-tool
     * button. Each block runs only when its views exist.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void updateLayout() {
        if (this.penSettingView != null) {
            boolean swn = DrawingViewUtils.isTabletUiBrushAvailable(this);
            // The brush layout is rebuilt only when tablet-UI availability no longer matches what
            // it was built with. After a rebuild, the eraser selection is reapplied if the current
            // pen is an eraser.
            if (this.penSettingView.tabletUi != swn) {
                this.penSettingView.recreateBrushLayout(this, swn);
                if (PenSettingView.isEraser(this.penSettingView.getCurrentPenInfo())) {
                    this.setEraserSelected(true);
                }
            }
        }

        // The module layout is used when the screen is wider than the foldable GUI width (see
        // isModuleTypeLayout). Otherwise the flat layout is used.
        if (this.subMenuLayout != null && this.componentContainer != null && this.subMenuScrollView != null && this.penSettingView != null) {
            if (this.isModuleTypeLayout()) {
                this.subMenuDivider.setVisibility(View.GONE);

                // The old background is cleared before the theme-specific module drawable is
                // applied.
                this.subMenuLayout.setBackgroundResource(0);
                this.subMenuLayout.setBackgroundResource(ViewUtils.isDarkTheme() ?
                        R.drawable.drawing_toolbar_layout_module_type_bg_dark : R.drawable.drawing_toolbar_layout_module_type_bg);

                // In the module layout the sub menu is a fixed-width bar, centred and
                // bottom-aligned. Its bottom margin adds the display cutout's safe bottom inset.
                RelativeLayout.LayoutParams subMenuParams = new RelativeLayout.LayoutParams(this.getSubMenuModuleWidth(), getSubMenuHeight());
                subMenuParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                subMenuParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                subMenuParams.bottomMargin = this.getSubMenuBottomMargin();
                this.subMenuLayout.setLayoutParams(subMenuParams);

                // The module layout drops the padding that the flat branch adds on the trailing
                // side.
                subMenuView.setPadding(0, 0, 0, 0);
            } else {
                this.subMenuDivider.setVisibility(View.VISIBLE);

                this.subMenuLayout.setBackgroundResource(0);
                if (ViewUtils.isDarkTheme()) {
                    this.subMenuDivider.setBackgroundColor(ColorUtils.getColor(this, R.color.drawing_sub_menu_divider_color_dark));
                    this.subMenuLayout.setBackgroundResource(R.drawable.drawing_toolbar_layout_bg_dark);
                } else {
                    this.subMenuDivider.setBackgroundColor(ColorUtils.getColor(this, R.color.drawing_sub_menu_divider_color));
                    this.subMenuLayout.setBackgroundResource(R.drawable.drawing_toolbar_layout_bg);
                }

                // In the flat layout the bar spans the full width. Its bottom margin is 0, because
                // getSubMenuBottomMargin returns 0 outside the module layout.
                RelativeLayout.LayoutParams subMenuParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, getSubMenuHeight());
                subMenuParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                subMenuParams.bottomMargin = this.getSubMenuBottomMargin();
                this.subMenuLayout.setLayoutParams(subMenuParams);

                // Padding goes on the trailing side: right in LTR, left in RTL.
                int startMargin = this.getSubMenuHorizontalMargin();
                if (!DrawingViewUtils.isRtlLocale()) {
                    subMenuView.setPadding(0, 0, startMargin, 0);
                } else {
                    subMenuView.setPadding(startMargin, 0, 0, 0);
                }
            }

            FrameLayout.LayoutParams componentParams = (FrameLayout.LayoutParams)this.componentContainer.getLayoutParams();
            componentParams.topMargin = this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_content_layout_margin_top);
            this.componentContainer.setLayoutParams(componentParams);

            // The width set here is read back by getToolButtonMargin in the flat layout. That is
            // why setLayoutParams below must come before updateToolButtonsLayout.
            RelativeLayout.LayoutParams scrollViewParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            if (!this.isModuleTypeLayout()) {
                scrollViewParams.width = this.getSubMenuWidth();
            }
            int margin = this.getSubMenuSideOffset();
            scrollViewParams.leftMargin = !DrawingViewUtils.isRtlLocale() ? margin : 0;
            scrollViewParams.rightMargin = !DrawingViewUtils.isRtlLocale() ? 0 : margin;
            this.subMenuScrollView.setLayoutParams(scrollViewParams);
            // The scroll view's mode follows DrawingViewUtils.isDarkMode; scroll bars are hidden
            // in both modes.
            this.subMenuScrollView.setDexMode(DrawingViewUtils.isDarkMode(this));
            this.subMenuScrollView.setHorizontalScrollBarEnabled(false);

            // Runs after the scroll view width is applied, because the button margin depends on
            // it.
            this.updateToolButtonsLayout();

            // Only an INVISIBLE sub menu is made visible here; a GONE one is left as it is.
            View originalSubMenuLayout = this.findViewById(R.id.drawing_sub_menu);
            if (originalSubMenuLayout != null && originalSubMenuLayout.getVisibility() == View.INVISIBLE) {
                originalSubMenuLayout.setVisibility(View.VISIBLE);
            }
        }

        // The zoom buttons are placed only when DrawingViewUtils.isDarkMode is true and all four
        // zoom views exist. They sit below the pen settings view, one pen-view height plus a base
        // margin from the top.
        if (DrawingViewUtils.isDarkMode(this) && this.penSettingView != null && zoomLayout != null && zoomInLayout != null && zoomInIcon != null && zoomOutLayout != null && zoomOutIcon != null) {
            int topMargin = this.getResources().getDimensionPixelSize(R.dimen.drawing_dex_zoom_btn_layout_margin_top) + this.penSettingView.getPenViewHeight();
            int endMargin = this.getResources().getDimensionPixelSize(R.dimen.drawing_dex_zoom_btn_layout_margin_end);
            // When the pen or colour panel has align value 1, the end margin grows by one pen-view
            // height to clear that panel.
            if (this.penSettingView.penAlign == 1 || this.penSettingView.colorAlign == 1) {
                endMargin += this.penSettingView.getPenViewHeight();
            }

            RelativeLayout.LayoutParams zoomLayoutParams = (RelativeLayout.LayoutParams) zoomLayout.getLayoutParams();
            zoomLayoutParams.topMargin = topMargin;
            zoomLayoutParams.leftMargin = DrawingViewUtils.isRtlLocale() ? endMargin : 0;
            zoomLayoutParams.rightMargin = DrawingViewUtils.isRtlLocale() ? 0 : endMargin;

            if (ViewUtils.isDarkTheme()) {
                zoomInLayout.setBackgroundResource(R.drawable.drawing_dex_zoom_in_out_button_bg_dark);
                zoomInIcon.setBackgroundResource(R.drawable.drawing_zoom_in_btn_bg_dark);

                zoomOutLayout.setBackgroundResource(R.drawable.drawing_dex_zoom_in_out_button_bg_dark);
                zoomOutIcon.setBackgroundResource(R.drawable.drawing_zoom_out_btn_bg_dark);
            } else {
                zoomInLayout.setBackgroundResource(R.drawable.drawing_dex_zoom_in_out_button_bg);
                zoomInIcon.setBackgroundResource(R.drawable.drawing_zoom_in_btn_bg);

                zoomOutLayout.setBackgroundResource(R.drawable.drawing_dex_zoom_in_out_button_bg);
                zoomOutIcon.setBackgroundResource(R.drawable.drawing_zoom_out_btn_bg);
            }

            zoomLayout.setLayoutParams(zoomLayoutParams);
        }

        // Worked example with a base top margin of 16, a pen-view height of 60 and penAlign 3: the
        // top margin becomes 76. With penAlign 1 as well, the end margin also grows by 60.
        if (this.penSettingView != null && this.zoomRatioText != null) {
            int topMargin = this.getResources().getDimensionPixelSize(R.dimen.drawing_zoom_percentage_view_margin_top);
            if (this.penSettingView.penAlign == 3 || this.penSettingView.colorAlign == 3) {
                topMargin += this.penSettingView.getPenViewHeight();
            }
            int endMargin = this.getResources().getDimensionPixelSize(R.dimen.drawing_zoom_percentage_view_margin_end);
            if (this.penSettingView.penAlign == 1 || this.penSettingView.colorAlign == 1) {
                endMargin += this.penSettingView.getPenViewHeight();
            }

            RelativeLayout.LayoutParams zoomLayoutParams = (RelativeLayout.LayoutParams) zoomRatioText.getLayoutParams();
            zoomLayoutParams.topMargin = topMargin;
            zoomLayoutParams.leftMargin = DrawingViewUtils.isRtlLocale() ? endMargin : 0;
            zoomLayoutParams.rightMargin = DrawingViewUtils.isRtlLocale() ? 0 : endMargin;

            zoomRatioText.setBackgroundResource(ViewUtils.isDarkTheme() ? R.drawable.drawing_zoom_info_view_bg_dark : R.drawable.drawing_zoom_info_view_bg);
            zoomRatioText.setTextColor(ColorUtils.getColor(this, ViewUtils.isDarkTheme() ? R.color.drawing_ratio_text_color_dark : R.color.drawing_ratio_text_color));
            zoomRatioText.setLayoutParams(zoomLayoutParams);
        }

        // The bottom margin starts from a base for the module or flat layout, plus the safe cutout
        // inset.
        if (this.penSettingView != null && resetCanvasContainer != null && resetCanvasIcon != null && resetCanvasText != null) {
            RelativeLayout.LayoutParams resetCanvasParams = (RelativeLayout.LayoutParams) resetCanvasContainer.getLayoutParams();
            int bottomMargin = (this.isModuleTypeLayout() ? this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_reset_canvas_tool_button_bottom_margin_module_type) :
                this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_reset_canvas_tool_button_bottom_margin_flat_type)) + this.getSafeBottomInset();
            // The button is lifted by one sub menu height only in the module layout, and only when
            // it would overlap per isOverlappingSubMenu and the side gap beside the centred sub
            // menu is no wider than the button. For example, a 1000 px screen with an 800 px sub
            // menu leaves a 100 px gap; with a 120 px button, 100 <= 120, so it is lifted.
            // showToolLayout.getHeight() is 0 before the first layout pass.
            resetCanvasParams.bottomMargin = (this.isModuleTypeLayout() && this.isOverlappingSubMenu(bottomMargin + showToolLayout.getHeight(), 1) && (DrawingViewUtils.getScreenWidthPx(this) -
                this.getSubMenuModuleWidth()) / 2 <= this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_reset_canvas_tool_button_size)) ? bottomMargin + this.getSubMenuHeight() : bottomMargin;

            resetCanvasIcon.setImageResource(ViewUtils.isDarkTheme() ? R.drawable.rotate_dark : R.drawable.rotate);
            resetCanvasText.setTextColor(ColorUtils.getColor(this, ViewUtils.isDarkTheme() ? R.color.drawing_reset_canvas_text_color_dark : R.color.drawing_reset_canvas_text_color));
            resetCanvasContainer.setBackgroundResource(ViewUtils.isDarkTheme() ? R.drawable.drawing_reset_canvas_layout_view_bg_dark : R.drawable.drawing_reset_canvas_layout_view_bg);
            resetCanvasContainer.setLayoutParams(resetCanvasParams);
            // Raises the button above its siblings so it draws over the canvas.
            resetCanvasContainer.bringToFront();
        }

        this.updateShowToolButton();
    }

    /**
     * Applies theme icons and ripples, then gives eraser, undo and redo the same icon and
     * background sizes and spreads them with getToolButtonMargin. The more button gets the same
     * sizes and a trailing content margin.
     */
    public void updateToolButtonsLayout() {
        if (this.eraserButton != null && undoButton != null && this.redoButton != null && moreButton != null) {
            if (ViewUtils.isDarkTheme()) {
                // The eraser background shows the selected drawable only while the eraser button
                // is selected; otherwise resource 0 removes it.
                eraserLayout.setBackgroundResource(this.eraserButton.isSelected() ? R.drawable.drawing_toolbar_selected_btn_bg_dark : 0);

                this.eraserButton.setImageResource(R.drawable.drawing_toolbar_eraser_btn_dark);
                this.eraserButton.setBackgroundResource(R.drawable.drawing_toolbar_button_ripple_dark);

                undoButton.setImageResource(R.drawable.drawing_toolbar_undo_btn_dark);
                undoButton.setBackgroundResource(R.drawable.drawing_toolbar_button_ripple_dark);

                this.redoButton.setImageResource(R.drawable.drawing_toolbar_redo_btn_dark);
                this.redoButton.setBackgroundResource(R.drawable.drawing_toolbar_button_ripple_dark);

                moreButton.setImageResource(R.drawable.pro_drawing_toolbar_more_btn_dark);
                moreButton.setBackgroundResource(R.drawable.drawing_toolbar_button_ripple_dark);
            } else {
                eraserLayout.setBackgroundResource(this.eraserButton.isSelected() ? R.drawable.drawing_toolbar_selected_btn_bg : 0);

                this.eraserButton.setImageResource(R.drawable.drawing_toolbar_eraser_btn);
                this.eraserButton.setBackgroundResource(R.drawable.drawing_toolbar_button_ripple);

                undoButton.setImageResource(R.drawable.drawing_toolbar_undo_btn);
                undoButton.setBackgroundResource(R.drawable.drawing_toolbar_button_ripple);

                this.redoButton.setImageResource(R.drawable.drawing_toolbar_redo_btn);
                this.redoButton.setBackgroundResource(R.drawable.drawing_toolbar_button_ripple);

                moreButton.setImageResource(R.drawable.pro_drawing_toolbar_more_btn);
                moreButton.setBackgroundResource(R.drawable.drawing_toolbar_button_ripple);
            }

            FrameLayout.LayoutParams eraserIconParams = (FrameLayout.LayoutParams) this.eraserButton.getLayoutParams();
            FrameLayout.LayoutParams undoIconParams = (FrameLayout.LayoutParams) undoButton.getLayoutParams();
            FrameLayout.LayoutParams redoIconParams = (FrameLayout.LayoutParams) this.redoButton.getLayoutParams();
            // The chained assignment gives all three icons the same size in one statement.
            eraserIconParams.width = redoIconParams.width = undoIconParams.width = this.getToolButtonIconSize();
            eraserIconParams.height = redoIconParams.height = undoIconParams.height = this.getToolButtonIconSize();
            this.eraserButton.setLayoutParams(eraserIconParams);
            undoButton.setLayoutParams(undoIconParams);
            this.redoButton.setLayoutParams(redoIconParams);

            LinearLayout.LayoutParams eraserLayoutParams = (LinearLayout.LayoutParams) eraserLayout.getLayoutParams();
            LinearLayout.LayoutParams undoLayoutParams = (LinearLayout.LayoutParams) undoLayout.getLayoutParams();
            LinearLayout.LayoutParams redoLayoutParams = (LinearLayout.LayoutParams) this.redoLayout.getLayoutParams();
            eraserLayoutParams.width = redoLayoutParams.width = undoLayoutParams.width = this.getToolButtonBackgroundSize();
            eraserLayoutParams.height = redoLayoutParams.height = undoLayoutParams.height = this.getToolButtonBackgroundSize();
            int buttonMargin = this.getToolButtonMargin();
            // The eraser is the leading button. Its leading side gets the sub menu side margin and
            // its trailing side gets the button margin; in LTR that is left = side and right =
            // button.
            eraserLayoutParams.leftMargin = DrawingViewUtils.isRtlLocale() ? buttonMargin : this.getSubMenuSideMargin();
            eraserLayoutParams.rightMargin = !DrawingViewUtils.isRtlLocale() ? buttonMargin : this.getSubMenuSideMargin();
            // Undo and redo get only a trailing margin, which spaces them from the next button.
            redoLayoutParams.leftMargin = undoLayoutParams.leftMargin = DrawingViewUtils.isRtlLocale() ? buttonMargin : 0;
            redoLayoutParams.rightMargin = undoLayoutParams.rightMargin = DrawingViewUtils.isRtlLocale() ? 0 : buttonMargin;
            eraserLayout.setLayoutParams(eraserLayoutParams);
            undoLayout.setLayoutParams(undoLayoutParams);
            this.redoLayout.setLayoutParams(redoLayoutParams);

            FrameLayout.LayoutParams moreIconParams = (FrameLayout.LayoutParams) moreButton.getLayoutParams();
            moreIconParams.height = this.getToolButtonIconSize();
            moreIconParams.width = this.getToolButtonIconSize();
            moreButton.setLayoutParams(moreIconParams);

            LinearLayout.LayoutParams moreLayoutParams = (LinearLayout.LayoutParams) this.moreLayout.getLayoutParams();
            moreLayoutParams.height = this.getToolButtonBackgroundSize();
            moreLayoutParams.width = this.getToolButtonBackgroundSize();
            int margin = this.getSubMenuContentMargin();
            // Trailing side only: the right margin in LTR and the left margin in RTL.
            moreLayoutParams.leftMargin = DrawingViewUtils.isRtlLocale() ? margin : 0;
            moreLayoutParams.rightMargin = !DrawingViewUtils.isRtlLocale() ? margin : 0;
            this.moreLayout.setLayoutParams(moreLayoutParams);
        }
    }
    
    public final int getSubMenuHorizontalMargin() {
        return this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_margin_horizontal);
    }
    
    public final int getSubMenuHeight() {
        return this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_height);
    }
    
    /**
     * 0 in the flat layout. In the module layout it is the dimension plus the safe bottom inset,
     * which lifts the bar clear of a cutout.
     */
    public final int getSubMenuBottomMargin() {
        if (!this.isModuleTypeLayout()) {
            return 0;
        }
        return this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_bottom_margin) + this.getSafeBottomInset();
    }
    
    public final int getToolButtonBackgroundSize() {
        return this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_btn_bg_size);
    }
    
    public final int getToolButtonIconSize() {
        return this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_btn_icon_size);
    }
    
    /**
     * The module layout uses a fixed dimension. The flat layout spreads the buttons evenly across
     * the scroll view width.
     */
    public final int getToolButtonMargin() {
        if (this.isModuleTypeLayout()) {
            return this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_button_margin_end_module_type);
        }
        // This reads the width set in updateLayout, so it is only valid after that width has been
        // applied.
        int availableSpace = this.subMenuScrollView.getLayoutParams().width - (this.getSubMenuSideMargin() + this.getSubMenuContentMargin());
        // Five button backgrounds share four gaps, and integer division truncates. For example,
        // width 1000 minus margins 40 + 20 leaves 940; minus 5 × 120 leaves 340; divided by 4
        // gives 85.
        int margin = (availableSpace - this.getToolButtonBackgroundSize() * 5) / 4;
        // A narrow screen can make the spread margin tiny or negative, so it is floored at the
        // minimum margin dimension.
        return Math.max(this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_button_min_margin), margin);
    }

    /**
     * Sizes the show-tool button and its icon. It then moves the button sideways and upward when
     * it would collide with the pen settings view or the sub menu, and tints it for the theme.
     */
    public final void updateShowToolButton() {
        if (this.penSettingView != null && showToolLayout != null && showToolIcon != null) {
            RelativeLayout.LayoutParams showToolParams = (RelativeLayout.LayoutParams) showToolLayout.getLayoutParams();
            FrameLayout.LayoutParams showToolIconParams = (FrameLayout.LayoutParams) showToolIcon.getLayoutParams();
            showToolParams.width = showToolParams.height = this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_show_tool_button_size);
            showToolIconParams.width = showToolIconParams.height = this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_show_tool_button_icon_size);

            int margin = this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_show_tool_button_end_margin);
            // This overlap test runs in both layouts. When it is true, the button moves inward by
            // one pen-view height.
            if (this.isOverlappingSubMenu(this.getShowToolButtonBottomMargin() + showToolLayout.getHeight(), 1)) {
                margin += this.penSettingView.getPenViewHeight();
            }
            boolean rtl = DrawingViewUtils.isRtlLocale();
            showToolParams.leftMargin = rtl ? margin : 0;
            showToolParams.rightMargin = rtl ? 0 : margin;

            int bottomMargin = this.getShowToolButtonBottomMargin();
            // The vertical lift applies only in the module layout, where the centred sub menu may
            // sit beside the button.
            boolean couldShowOverlapping = this.isModuleTypeLayout() && this.isOverlappingSubMenu(bottomMargin + showToolLayout.getHeight(), 1);
            // The button stays low if the side gap beside the module sub menu fits the button plus
            // its end margin. Otherwise it is raised by one sub menu height.
            boolean subMenuWithinWidth = (DrawingViewUtils.getScreenWidthPx(this) - this.getSubMenuModuleWidth()) / 2 > this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_show_tool_button_size) + margin;
            showToolParams.bottomMargin =
                !couldShowOverlapping || subMenuWithinWidth ? bottomMargin : bottomMargin + this.getSubMenuHeight();

            // SRC_IN keeps the icon's shape and replaces its colour with the theme colour.
            if (ViewUtils.isDarkTheme()) {
                showToolIcon.setColorFilter(ColorUtils.getColor(this, R.color.drawing_tool_visibility_btn_icon_color_dark), PorterDuff.Mode.SRC_IN);
                showToolLayout.setBackgroundResource(R.drawable.drawing_tool_visibility_button_bg_dark);
            } else {
                showToolIcon.setColorFilter(ColorUtils.getColor(this, R.color.drawing_tool_visibility_btn_icon_color), PorterDuff.Mode.SRC_IN);
                showToolLayout.setBackgroundResource(R.drawable.drawing_tool_visibility_button_bg);
            }

            showToolIcon.setLayoutParams(showToolIconParams);
            showToolLayout.setLayoutParams(showToolParams);
        }
    }

    /**
     * The module layout uses a single dimension. The flat layout picks a different dimension
     * depending on whether the tools are currently shown.
     */
    public final int getShowToolButtonBottomMargin() {
        if (this.isModuleTypeLayout()) {
            return this.getResources().getDimensionPixelSize(R.dimen.drawing_sub_menu_show_tool_button_bottom_margin_module_type);
        }
        return this.getResources().getDimensionPixelSize(toolsShown ? R.dimen.drawing_sub_menu_show_tool_button_bottom_margin_flat_type : R.dimen.drawing_sub_menu_show_tool_button_bottom_margin_flat_type_hide_status);
    }
    
    /**
     * Strictly greater than: a screen exactly as wide as the foldable GUI dimension still gets the
     * flat layout.
     */
    public final boolean isModuleTypeLayout() {
        return DrawingViewUtils.getScreenWidthPx(this) > this.getResources().getDimensionPixelSize(R.dimen.drawing_screen_fordable_gui_width);
    }

    /**
     * Does nothing unless nightModeChanged is set. The flag is not cleared here, so each call
     * while it stays set repeats the rebuild.
     */
    public void updateBlankColor() {
        if (!nightModeChanged) {
            return;
        }

        // The brush layout is rebuilt with its current tabletUi value, so only theme resources
        // change, not the layout type.
        this.penSettingView.recreateBrushLayout(this, this.penSettingView.tabletUi);
        this.paintingView.setBlankColor(ColorUtils.getColor(this, R.color.drawing_canvas_blank_color));
    }

    /**
     * INVISIBLE rather than GONE, so the hidden zoom layout still keeps its space.
     */
    public final void updateZoomLayoutVisibility() {
        if (this.zoomLayout == null) {
            return;
        }
        
        this.zoomLayout.setVisibility(this.isDexZoomVisible() ? View.VISIBLE : View.INVISIBLE);
    }
    
    /**
     * All three conditions are required: DrawingViewUtils.isDarkMode, tools shown, and a visible
     * painting view.
     */
    public final boolean isDexZoomVisible() {
        return DrawingViewUtils.isDarkMode(this) && toolsShown && this.paintingView.getVisibility() == View.VISIBLE;
    }

    /**
     * Computes a scale that fits the content into the canvas area left free by the sub menu and
     * pen settings view, capped at 20. It then sets the positioner's scale mode to match whichever
     * limit was used.
     */
    public void updateCanvasScale() {
        if (penSettingView != null && this.paintingView != null && canvasLayout != null && this.subMenuLayout != null) {
            int canvasWidth = this.canvasLayout.getMeasuredWidth();
            // Uses measured sizes, so before the first layout pass these are 0 and the scale comes
            // out as 0.
            int penViewSpace = this.canvasLayout.getMeasuredHeight() - this.subMenuLayout.getHeight();
            // In tablet UI the sub menu's bottom margin is also removed. With penAlign 2 the pen
            // view takes width. In every other case it takes height.
            if (this.penSettingView.tabletUi) {
                penViewSpace -= this.getSubMenuBottomMargin();
            } else if (this.penSettingView.penAlign == 2) {
                canvasWidth -= this.penSettingView.getPenViewHeight();
            } else {
                penViewSpace -= this.penSettingView.getPenViewHeight();
            }

            int penSideWidth = this.getPenSideWidth();
            int penSideLength = this.getPenSideLength();

            // Worked example: a canvas 1000 × 1600 with a 200 px sub menu and a 100 px pen view
            // gives a height of 1300. With content 500 × 1000, fitWidth is 2.0 and fitHeight is
            // 1.3, so the zoom is 1.3 and the mode is FIT_HEIGHT.
            float fitWidthScale = (float) canvasWidth / (float) penSideWidth;
            float fitHeightScale = (float) penViewSpace / (float) penSideLength;
            // The 20× cap keeps very small content from being blown up without limit.
            this.zoomScale = Math.min(20.0F, Math.min(fitWidthScale, fitHeightScale));

            if (this.paintingView != null && this.paintingView.getPositioner() != null) {
                // Exact float equality works because zoomScale was assigned one of these same
                // values. FIT_OPTIMAL is reached only when the cap of 20 was the smaller value.
                if (this.zoomScale == fitWidthScale) {
                    this.paintingView.getPositioner().setContentScaleMode(SpenIPaintingPositioner.ContentScaleMode.FIT_WIDTH);
                } else if (this.zoomScale == fitHeightScale) {
                    this.paintingView.getPositioner().setContentScaleMode(SpenIPaintingPositioner.ContentScaleMode.FIT_HEIGHT);
                } else {
                    this.paintingView.getPositioner().setContentScaleMode(SpenIPaintingPositioner.ContentScaleMode.FIT_OPTIMAL);
                }
            }
        }
    }

    /**
     * Tells whether a length along one screen axis exceeds half of the room available there. The
     * result is false when there is no pen settings view.
     */
    public final boolean isOverlappingSubMenu(int penViewSpace, int align) {
        if (this.penSettingView == null) {
            return false;
        } else {
            // Align 3 measures along the screen width; any other align value measures along the
            // height.
            int maxLength =
                align == 3 ? DrawingViewUtils.getScreenWidthPx(this) : DrawingViewUtils.getScreenHeightPx(this);
            // When pen and colour panels share the requested side, the room shrinks by the shorter
            // screen side minus the gap between the two panels. For example, height 2000, width
            // 1000 and a gap of 40 give 2000 − 960 = 1040.
            if (this.penSettingView.getPenAlign() == align && this.penSettingView.getColorAlign() == align) {
                maxLength -= Math.min(
                    DrawingViewUtils.getScreenWidthPx(this), DrawingViewUtils.getScreenHeightPx(this)
                ) - this.getResources().getDimensionPixelSize(R.dimen.drawing_margin_between_pen_and_color);
            }

            // Half the room, with integer division. In the example above the half is 520, so a
            // length of 600 returns true.
            return penViewSpace > maxLength / 2;
        }
    }

    /**
     * After the base handling, this reacts to the mode switch, a size change and a locale change.
     * It then refreshes orientation, blank colour and zoom visibility, and calls onSpenReset.
     */
    @Override
    public void handleConfigurationChange(Configuration oldConfig, Configuration newConfig) {
        super.handleConfigurationChange(oldConfig, newConfig);

        // When the uiMode bits tested by the 0xa mask differ between the old and new configs, the
        // activity recreates itself and returns before any other update.
        if (oldConfig != null && ((oldConfig.uiMode & 0xa) != 0) != ((newConfig.uiMode & 0xa) != 0)) {
            PenLog.logDebug("com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseLayoutInitializeActivity", PLog.LogCategory.COMMON, "CONFIG changed mode between DEX and phone");
            this.recreate();
            return;
        }

        // A size change marks the layout as stale and reapplies window flags, which also refresh
        // the background. Without a size change, only the background is refreshed.
        if (oldConfig != null && (oldConfig.screenWidthDp != newConfig.screenWidthDp || oldConfig.screenHeightDp != newConfig.screenHeightDp)) {
            this.needsLayoutUpdate = true;
            this.updateWindowFlags();
        } else {
            this.updateWindowBackground();
        }

        // When the first locale changes, the brush layout is rebuilt with the same tabletUi value
        // so its texts follow the new locale, and the eraser selection is reapplied.
        if (this.penSettingView != null && oldConfig != null && oldConfig.getLocales().get(0) != newConfig.getLocales().get(0)) {
            this.penSettingView.recreateBrushLayout(this, this.penSettingView.tabletUi);
            if (PenSettingView.isEraser(this.penSettingView.getCurrentPenInfo())) {
                this.setEraserSelected(true);
            }
        }

        // These run on every configuration change that does not recreate the activity, including
        // ones without a size or locale change.
        this.updateOrientation();
        this.updateBlankColor();
        this.updateZoomLayoutVisibility();
        this.onSpenReset();
    }

    /**
     * Always refreshes the background first. Screens that pass isTabletWidth600 get immersive,
     * no-limits, layout-stable window flags; other screens have both flags cleared and the default
     * status flags restored.
     */
    public final void updateWindowFlags() {
        this.updateWindowBackground();
        Window window = this.getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            // The layout-stable flag is added or removed with bitwise OR and AND, so the other
            // system UI visibility bits are kept.
            if (DrawingViewUtils.isTabletWidth600(this)) {
                DrawingViewUtils.setImmersiveFlags(window);
                window.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
                DrawingViewUtils.setDefaultStatusFlags(window);
            }
        }

    }

    /**
     * System bars and the decor view both get the indicator background colour, so the area behind
     * the bars matches.
     */
    public final void updateWindowBackground() {
        DrawingViewUtils.setSystemBars(this, ViewUtils.isDarkTheme(), R.color.drawing_indicator_bg);
        if (this.getWindow() != null) {
            this.getWindow().getDecorView().setBackgroundColor(ColorUtils.getColor(this, R.color.drawing_indicator_bg));
        }
    }

    /**
     * Returns the pixels the display cutout reserves at the bottom, or 0 when that cannot apply.
     */
    public final int getSafeBottomInset() {
        // Multi-window mode always returns 0, so no cutout padding is added in a split window.
        if (this.isInMultiWindowMode()) {
            return 0;
        } else {
            // getRootWindowInsets returns null while the view is not attached, and this method
            // then returns 0. canvasLayout must already be set by onCreate.
            WindowInsets insets = this.canvasLayout.getRootWindowInsets();
            if (insets == null) {
                return 0;
            } else {
                // A display without a cutout gives null here, which also yields 0.
                @SuppressLint("WrongConstant") DisplayCutout displayCutout = SupportProxy.getDisplayCutout(insets);
                return displayCutout == null ? 0 : displayCutout.getSafeInsetBottom();
            }
        }
    }

    /**
     * Shows the reset button at full opacity, stopping any fade in progress, and schedules it to
     * hide one second later.
     */
    public void showResetCanvasTemporarily() {
        if (resetCanvasContainer != null) {
            resetCanvasContainer.clearAnimation();
            resetCanvasContainer.animate().cancel();
            resetCanvasContainer.setAlpha(1.0f);
            resetCanvasContainer.invalidate();
            resetCanvasContainer.setVisibility(View.VISIBLE);
            // Removing the pending task first means repeated calls push the hide time back instead
            // of queuing several hides.
            resetCanvasHandler.removeCallbacks(resetCanvasHideTask);
            resetCanvasHandler.postDelayed(resetCanvasHideTask, 1000L);
        }
    }

    /**
     * On screens that pass isTabletWidth600, returns true for a down or pen-down that lands in a
     * band at the bottom of the canvas. Every other event, and every event on other screens,
     * returns false.
     */
    @Override
    public final boolean handleTouchEvent(MotionEvent event) {
        if (this.subMenuLayout != null && this.canvasLayout != null && DrawingViewUtils.isTabletWidth600(this)) {
            int action = event.getAction();
            // Only the first contact is tested; moves and ups always return false.
            if (action != MotionEvent.ACTION_DOWN && action != MotionEventWrapper.ACTION_PEN_DOWN) {
                return false;
            }
            // The band starts 35 percent of the sub menu height above the sub menu's bottom
            // margin. For example, a 1600 px canvas with a 200 px sub menu and no margin gives
            // 1600 − 70 = 1530, so y = 1540 returns true.
            return event.getY() > this.canvasLayout.getMeasuredHeight() - (int) ((float) this.subMenuLayout.getHeight() * 0.35f) - this.getSubMenuBottomMargin();
        } else {
            return false;
        }
    }

    /**
     * Tracks one multi-finger gesture across its events. It records the start time, position and
     * canvas rect, and keeps the highest finger count. On the final up it decides whether the
     * gesture was a tap. super.onPenUp always runs at the end.
     */
    @Override
    public void onPenUp(MotionEvent event) {
        if (this.isGestureEnabled) {
            // pointerCount is 0 only between gestures, so these values are captured once, at the
            // gesture's first event.
            if (this.pointerCount == 0) {
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                if (this.paintingView != null && this.paintingView.getPositioner() != null) {
                    canvasRectBeforeTouch = this.paintingView.getPositioner().convertContentRectIntoViewRect(new RectF());
                }
            }

            int currentPointerCount = event.getPointerCount();
            // Keeps the highest finger count seen so far; lifting fingers during the gesture does
            // not lower it.
            if (this.pointerCount < currentPointerCount) {
                this.pointerCount = currentPointerCount;
            }

            // Every event is also fed to gestureDetector, which handles single-finger gestures
            // through GestureListener.
            gestureDetector.onTouchEvent(event);

            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                    // If the positioner is unavailable, an empty rect is compared against the one
                    // captured at the start.
                    RectF canvasRectAfterTouch = new RectF();
                    if (this.paintingView != null && this.paintingView.getPositioner() != null) {
                        canvasRectAfterTouch = this.paintingView.getPositioner().convertContentRectIntoViewRect(new RectF());
                    }

                    // Counts as transformed if any edge moved 5 px or more, so a pinch or pan that
                    // moved the canvas is not treated as a tap.
                    boolean hasCanvasTransformed = !(
                        Math.abs(canvasRectBeforeTouch.left - canvasRectAfterTouch.left) < 5.0f &&
                            Math.abs(canvasRectBeforeTouch.top - canvasRectAfterTouch.top) < 5.0f &&
                            Math.abs(canvasRectBeforeTouch.right - canvasRectAfterTouch.right) < 5.0f &&
                            Math.abs(canvasRectBeforeTouch.bottom - canvasRectAfterTouch.bottom) < 5.0f
                    );

                    // Worked example: down at 1000 ms and up at 1070 ms gives 70 ms. That is
                    // within the default 80 ms, so two still fingers count as a tap.
                    long touchDuration = System.currentTimeMillis() - touchDownTime;
                    // All four conditions must hold: short enough, more than one finger, canvas
                    // not moved, and no drift beyond 20 px.
                    if (touchDuration <= longPressTimeout && this.pointerCount > 1 && !hasCanvasTransformed && this.isTapCandidate) {
                        this.isGestureInProgress = true;
                        // Two fingers post task 6 and three fingers post task 7, each 50 ms later.
                        // With four or more fingers the in-progress flag is set but no task is
                        // posted.
                        switch (this.pointerCount) {
                            case 2:
                                (new Handler()).postDelayed(new ActivityTaskRunnable(this, 6), 50L);
                                break;
                            case 3:
                                (new Handler()).postDelayed(new ActivityTaskRunnable(this, 7), 50L);
                        }
                    }

                    // Reset after every final up, tap or not, so the next gesture starts fresh.
                    touchDownTime = 0L;
                    this.pointerCount = 0;
                    this.isTapCandidate = true;
                    break;

                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_DOWN:
                    break;

                case MotionEvent.ACTION_CANCEL:
                    touchDownTime = 0L;
                    this.pointerCount = 0;
                    this.isTapCandidate = true;
                    break;

                case MotionEvent.ACTION_MOVE:
                    // Drift is measured from the first finger's down position using the current
                    // primary pointer coordinates.
                    if (this.isTapCandidate && (Math.abs(this.touchDownX - event.getX()) > 20.0F || Math.abs(this.touchDownY - event.getY()) > 20.0F) ) {
                        this.isTapCandidate = false;
                    }
                    break;
            }
        }

        super.onPenUp(event);
    }

    // Detector for gestures on the canvas
    public final GestureDetector gestureDetector = new GestureDetector(new GestureListener(this, 0));

    /**
     * Clears the in-progress flag first, whatever happens next. Nothing else runs unless
     * enablePenAsUndoRedo is true.
     */
    public final void performGestureAction(int action, boolean enablePenAsUndoRedo) {
        isGestureInProgress = false;
        // Action 0 clicks undo and action 1 clicks redo, each only when that button is enabled.
        // Action 2 resets the canvas, and other values do nothing.
        if (enablePenAsUndoRedo) {
            View button;
            switch (action) {
                case 0:
                    button = undoButton;
                    if (button.isEnabled()) {
                        button.performClick();
                    }
                    break;
                case 1:
                    button = this.redoButton;
                    if (button.isEnabled()) {
                        button.performClick();
                    }
                    break;
                // The reset hides the reset button, refits the canvas with updateCanvasScale and
                // logs a RESET_CANVAS analytics event. It needs paintingView and the button to
                // exist.
                case 2:
                    if (this.paintingView != null && resetCanvasContainer != null) {
                        resetCanvasContainer.setVisibility(View.INVISIBLE);
                        this.updateCanvasScale();
                        AnalyticsTracker.sendEvent("DrawingTool", "RESET_CANVAS", null);
                    }
                    break;
                default:
                    break;
            }

            // Cleared for every action, including unknown ones, as long as enablePenAsUndoRedo is
            // true.
            penSettingChanged = false;
        }
    }

    /**
     * While a recognised tap is being handled, this rewrites the remaining touch events into
     * cancels so nothing downstream treats them as a stroke.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // An up ends the suppression; moves are cancelled without ending it.
        if (this.isGestureInProgress) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_UP:
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    this.isGestureInProgress = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    break;
                // Code 212 is handled like an up and code 213 like a move.
                case 212:
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    this.isGestureInProgress = false;
                    break;
                case 213:
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                    break;
                default:
                    break;
            }
        }

        // The possibly rewritten event still goes through the normal dispatch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * After the base handling, fades the pen and colour panels and the five overlay views while a
     * stroke passes over them. Everything is restored when the stroke ends.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBrushTouch(MotionEvent event) {
        super.onBrushTouch(event);
        // Runs when finger drawing is in use or when the first pointer is not
        // MotionEvent.TOOL_TYPE_FINGER (1). penSettingView is used without a null check from here
        // on.
        if (this.shouldUseFingerDrawing() || event.getToolType(0) != 1) {
            PenSettingView penSettingView = this.penSettingView;
            int action = event.getAction();
            Rect colorLayoutRect = penSettingView.colorLayoutRect;
            Rect penLayoutRect = penSettingView.penLayoutRect;
            // On the down event the panels' current screen rects are captured once; every move
            // then reuses them.
            if (action == MotionEvent.ACTION_DOWN || action == MotionEventWrapper.ACTION_PEN_DOWN) {
                PenSettingView.getViewScreenRect((View) penSettingView.brushPenLayout, penLayoutRect);
                PenSettingView.getViewScreenRect(penSettingView.colorLayout, colorLayoutRect);
            } else if (action == MotionEvent.ACTION_MOVE || action == MotionEventWrapper.ACTION_PEN_MOVE) {
                SpenBrushPenLayoutInterface brushPenLayout = penSettingView.brushPenLayout;
                // View mode 2 of SpenBrushPenTypeLayout is treated as compact. In that mode a
                // stroke over either the pen or the colour rect fades only colorView.
                boolean isCompactView = brushPenLayout instanceof SpenBrushPenTypeLayout && ((SpenBrushPenTypeLayout) brushPenLayout).getViewMode() == 2;
                if (isCompactView) {
                    // The fading flag prevents a new 500 ms fade from starting on every move;
                    // PenAnimationListener receives the animation callbacks.
                    if (penSettingView.colorView != null && penLayoutRect != null && colorLayoutRect != null && !penLayoutRect.isEmpty() && !penSettingView.isCompactPenLayoutFading && (penLayoutRect.contains((int) event.getRawX(), (int) event.getRawY()) || colorLayoutRect.contains((int) event.getRawX(), (int) event.getRawY()))) {
                        penSettingView.colorView.setAlpha(1.0F);
                        penSettingView.colorView.animate().alpha(0.0F).setDuration(500L).setInterpolator(new SineInOut90()).setListener(new PenAnimationListener(penSettingView, 0));
                    }
                } else {
                    // The non-compact layout fades the brush pen layout and the colour layout
                    // separately, each only when the stroke is inside its own rect.
                    if (penSettingView.brushPenLayout != null && penLayoutRect != null && !penLayoutRect.isEmpty() && !penSettingView.isBrushPenLayoutFading && penLayoutRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        ((View) penSettingView.brushPenLayout).setAlpha(1.0F);
                        ((View) penSettingView.brushPenLayout).animate().alpha(0.0F).setDuration(500L).setInterpolator(new SineInOut90()).setListener(new PenAnimationListener(penSettingView, 1));
                    }

                    // An empty rect, for example from a panel that was not on screen at down time,
                    // never triggers a fade.
                    if (penSettingView.colorLayout != null && colorLayoutRect != null && !colorLayoutRect.isEmpty() && !penSettingView.isColorLayoutFading && colorLayoutRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                        penSettingView.colorLayout.setAlpha(1.0F);
                        penSettingView.colorLayout.animate().alpha(0.0F).setDuration(500L).setInterpolator(new SineInOut90()).setListener(new PenAnimationListener(penSettingView, 2));
                    }
                }
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEventWrapper.ACTION_PEN_UP
                    || action == MotionEventWrapper.ACTION_PEN_CANCEL) {
                // On up or cancel, every panel is restored to full opacity and its flag cleared,
                // whether or not it was fading.
                if (penSettingView.colorView != null) {
                    penSettingView.colorView.clearAnimation();
                    penSettingView.colorView.animate().cancel();
                    penSettingView.colorView.setAlpha(1.0F);
                    penSettingView.colorView.invalidate();
                }

                // Both the compact and the non-compact flags are cleared, so a mode change
                // mid-stroke cannot leave a flag set.
                penSettingView.isCompactPenLayoutFading = false;
                if (penSettingView.brushPenLayout instanceof View) {
                    ((View) penSettingView.brushPenLayout).clearAnimation();
                    ((View) penSettingView.brushPenLayout).animate().cancel();
                    ((View) penSettingView.brushPenLayout).setAlpha(1.0F);
                    ((View) penSettingView.brushPenLayout).invalidate();
                }

                penSettingView.isBrushPenLayoutFading = false;
                if (penSettingView.colorLayout != null) {
                    penSettingView.colorLayout.clearAnimation();
                    penSettingView.colorLayout.animate().cancel();
                    penSettingView.colorLayout.setAlpha(1.0F);
                    penSettingView.colorLayout.invalidate();
                }

                penSettingView.isColorLayoutFading = false;
            }

            // The same down, move and up handling is repeated for this class's own overlay views
            // and their flags.
            int layoutAction = event.getAction();
            if (layoutAction == MotionEvent.ACTION_DOWN || layoutAction == MotionEventWrapper.ACTION_PEN_DOWN) {
                // Rects are captured in screen coordinates so they can be compared directly with
                // getRawX and getRawY.
                getViewRectInWindow(this.subMenuLayout, this.subMenuRect);
                getViewRectInWindow(this.zoomLayout, this.zoomLayoutRect);
                getViewRectInWindow(showToolLayout, this.toolVisibilityRect);
                getViewRectInWindow(this.smartColoringLayout, this.smartColoringRect);
                getViewRectInWindow(this.recordButton, this.recordButtonRect);
            } else if (layoutAction == MotionEvent.ACTION_MOVE || layoutAction == MotionEventWrapper.ACTION_PEN_MOVE) {
                // Each overlay fades independently over 500 ms; AnimatorStateListener indices 0 to
                // 4 match the five views in this order.
                if (this.subMenuLayout != null && this.subMenuRect != null && !this.subMenuRect.isEmpty() && !this.isSubMenuFading && this.subMenuRect.contains((int)event.getRawX(), (int)event.getRawY())) {
                    this.subMenuLayout.setAlpha(1.0f);
                    this.subMenuLayout.animate().alpha(0.0f).setDuration(500L).setInterpolator(new SineInOut90()).setListener(new AnimatorStateListener(this, 0));
                }

                if (this.zoomLayout != null && this.zoomLayoutRect != null && !this.zoomLayoutRect.isEmpty() && !this.isZoomLayoutFading && this.zoomLayoutRect.contains(
                    (int) event.getRawX(), (int) event.getRawY())) {
                    this.zoomLayout.setAlpha(1.0f);
                    this.zoomLayout.animate().alpha(0.0f).setDuration(500L).setInterpolator(new SineInOut90()).setListener(new AnimatorStateListener(this, 1));
                }

                if (showToolLayout != null && this.toolVisibilityRect != null && !this.toolVisibilityRect.isEmpty() && !this.isToolVisibilityFading && this.toolVisibilityRect.contains(
                    (int) event.getRawX(), (int) event.getRawY())) {
                    showToolLayout.setAlpha(1.0f);
                    showToolLayout.animate().alpha(0.0f).setDuration(500L).setInterpolator(new SineInOut90()).setListener(new AnimatorStateListener(this, 2));
                }

                if (this.smartColoringLayout != null && this.smartColoringRect != null && !this.smartColoringRect.isEmpty() && !this.isSmartColoringFading && this.smartColoringRect.contains(
                    (int) event.getRawX(), (int) event.getRawY())) {
                    this.smartColoringLayout.setAlpha(1.0f);
                    this.smartColoringLayout.animate().alpha(0.0f).setDuration(500L).setInterpolator(new SineInOut90()).setListener(new AnimatorStateListener(this, 3));
                }

                if (this.recordButton != null && this.recordButtonRect != null && !this.recordButtonRect.isEmpty() && !this.isRecordButtonFading && this.recordButtonRect.contains(
                    (int) event.getRawX(), (int) event.getRawY())) {
                    this.recordButton.setAlpha(1.0f);
                    this.recordButton.animate().alpha(0.0f).setDuration(500L).setInterpolator(new SineInOut90()).setListener(new AnimatorStateListener(this, 4));
                }
            } else if (layoutAction == MotionEvent.ACTION_UP || layoutAction == MotionEvent.ACTION_CANCEL || layoutAction == MotionEventWrapper.ACTION_PEN_UP
                    || layoutAction == MotionEventWrapper.ACTION_PEN_CANCEL) {
                // Each overlay is restored to full opacity and its flag cleared, even if it was
                // never faded during this stroke.
                if (this.subMenuLayout != null) {
                    this.subMenuLayout.clearAnimation();
                    this.subMenuLayout.animate().cancel();
                    this.subMenuLayout.setAlpha(1.0f);
                    this.subMenuLayout.invalidate();
                    this.isSubMenuFading = false;
                }

                if (this.zoomLayout != null) {
                    this.zoomLayout.clearAnimation();
                    this.zoomLayout.animate().cancel();
                    this.zoomLayout.setAlpha(1.0f);
                    this.zoomLayout.invalidate();
                    this.isZoomLayoutFading = false;
                }

                if (showToolLayout != null) {
                    showToolLayout.clearAnimation();
                    showToolLayout.animate().cancel();
                    showToolLayout.setAlpha(1.0f);
                    showToolLayout.invalidate();
                    this.isToolVisibilityFading = false;
                }

                if (this.smartColoringLayout != null) {
                    this.smartColoringLayout.clearAnimation();
                    this.smartColoringLayout.animate().cancel();
                    this.smartColoringLayout.setAlpha(1.0f);
                    this.smartColoringLayout.invalidate();
                    this.isSmartColoringFading = false;
                }

                if (this.recordButton != null) {
                    this.recordButton.clearAnimation();
                    this.recordButton.animate().cancel();
                    this.recordButton.setAlpha(1.0f);
                    this.recordButton.invalidate();
                    this.isRecordButtonFading = false;
                }
            }
        }
    }

    /**
     * Fills targetRect with the view's visible rect in screen coordinates. It does nothing if
     * either argument is null.
     */
    public static void getViewRectInWindow(View view, Rect targetRect) {
        if (view != null && targetRect != null) {
            // getGlobalVisibleRect gives the visible part in window coordinates, so clipped areas
            // are left out.
            view.getGlobalVisibleRect(targetRect);
            int[] leftTop = new int[2];
            int[] rightBottom = new int[2];
            view.getLocationOnScreen(leftTop);
            view.getLocationInWindow(rightBottom);
            // Adds the offset between the on-screen and in-window locations. For example, screen y
            // 500 and window y 420 shift the rect down by 80.
            targetRect.left += leftTop[0] - rightBottom[0];
            targetRect.right += leftTop[0] - rightBottom[0];
            targetRect.top += leftTop[1] - rightBottom[1];
            targetRect.bottom += leftTop[1] - rightBottom[1];
        }

    }
}
