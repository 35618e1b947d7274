/*
 * Runs the pro drawing screen. onCreate parses the launch intent into DrawingLaunchParams, builds
 * one ProDrawingPresenter, and gives it, with the shared data binding, to a set of controllers:
 * colour panel, layer gestures, autosave, timelapse record button, quick settings, zoom indicator,
 * brush library and drag-and-drop. It then registers a default network callback. Later lifecycle
 * callbacks drive those same controllers: onPause saves and stops timers, onResume restarts them,
 * and onDestroy releases models and receivers and, when finishing, removes this activity's helpers
 * from their registries. onActivityResult routes each request code through a PickedImageResolver
 * that is built lazily. handleConfigurationChange either recreates the activity or re-lays out
 * panels and rebuilds any dialogs that were showing.
 */
package com.talriren.pen.ui.drawing.activity.propainting.view;

import com.privivik.android.sem.SemPlatform;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.privivik.android.sdk.pen.setting.common.ChipLongClickListener;
import com.privivik.android.sdk.scs.ai.asr.DispatchFunction;
import com.privivik.android.sdk.scs.ai.asr.tasks.DraftItemTask;
import com.privivik.pen.R;
import com.google.gson.Gson;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.PenUpStatusManager;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.DispatchConsumer;
import com.talriren.pen.model.DraftItem;
import com.talriren.pen.ui.artist.WindowInsetsHandler;
import com.talriren.pen.ui.artwork.ArtworkClickListener;
import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.ChoiceDialog;
import com.talriren.pen.ui.common.dialog.ConfirmAlertDialog;
import com.talriren.pen.ui.common.dialog.DraftSaveDialogFragment;
import com.talriren.pen.ui.common.dialog.ImageChooserDialogFragment;
import com.talriren.pen.ui.common.dialog.OfflineModeInfoDialogFragment;
import com.talriren.pen.ui.common.dialog.PalmRejectionDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushActionHandler;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushModelUtil;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.BrushPanelLayout;
import com.talriren.pen.ui.drawing.activity.propainting.brush.view.fragment.BrushListFragment;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.model.ColorModel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.OptionalPresenterConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.presenter.PaletteModelHolder;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPanel;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.ColorPopup;
import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.DispatchRunnable;
import com.talriren.pen.ui.drawing.activity.propainting.common.ActivityAction;
import com.talriren.pen.ui.drawing.activity.propainting.common.DialogClickListener;
import com.talriren.pen.ui.drawing.activity.propainting.common.DialogResultConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingDialogHelper;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingLaunchParams;
import com.talriren.pen.ui.drawing.activity.propainting.common.DrawingSettingsHelper;
import com.talriren.pen.ui.drawing.activity.propainting.common.ImageChooserManager;
import com.talriren.pen.ui.drawing.activity.propainting.common.SelectionTypeSettingHandler;
import com.talriren.pen.ui.drawing.activity.propainting.common.PaintToolbarHelper;
import com.talriren.pen.ui.drawing.activity.propainting.common.TimelapseDialogs;
import com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingEventConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.DrawingValueFunction;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.LayerPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.PaintingActionConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingCallbackHandler;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ReferenceEyedropperConsumer;
import binding.IncludedLayouts;
import com.talriren.pen.ui.drawing.constants.ProDrawingConstants$TOOL_TYPE;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.account.SsoAccountManager;
import analytics.AnalyticsTracker;
import app.brush.db.BrushWriter;
import brush.BrushStateConsumer;
import app.brush.list.BrushPanelAdapter;
import app.brush.state.BrushSettingsState;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.brush.actions.BrushCallback;
import app.brush.settings2.DisposeOnCancelListener;
import listener.DialogListener;
import app.drawing.storage.FileDeleter;
import compat.ColorUtils;
import compat.ContextCompatDrawable;
import contract.LayerListPresenter;
import contract.ViewEvent;
import app.databinding.DrawingActivityBinding;
import app.databinding.ProgressLoadingBinding;
import app.databinding.QuickSettingsBindingBase;
import app.network.TaggedHolder;
import app.imaging.ImageDecodeObserver;
import inflate.InflateRequest;
import inflate.InflateThread;
import app.drawing.actions.ActivityActionConsumer;
import app.drawing.actions.DrawingActionConsumer;
import app.drawing.actions.DraftIntentHelper;
import app.drawing.actions.DrawingSettingsLauncher;
import app.drawing.actions.ProPaintingStepConsumer;
import app.drawing.actions.ProDrawingCommandConsumer;
import app.drawing.layers.LayerListAdapter;
import androidx.appcompat.view.menu.MenuBuilder;
import network.NetworkStateCallback;
import io.reactivex.Observable;
import app.tasks.BrushLoadTask;
import app.prefs.AppDataHelper;
import app.prefs.PenLog;
import app.prefs.NetworkUtils;
import app.util.Utils2;
import app.prefs.PreferenceStores;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SpenProDrawingActivity extends BaseActivity implements ViewEvent {

    /**
     * Built in onCreate from the presenter's canRedo flag; its listener list is cleared there and
     * then refilled with nine touch-target views.
     */
    public EventDispatcher touchViewRegistry;

    /**
     * Stays null until onCreate builds it, and updateZoomLayoutMargins returns at once while it is
     * null. Any layout pass that runs earlier in onCreate is therefore a no-op.
     */
    public ZoomIndicator zoomViewDelegate;

    /**
     * Created on the first onActivityResult call from the presenter and launch params as they are
     * then, and reused for every later result.
     */
    public PickedImageResolver resultHandler;

    /**
     * onCreate registers this exact instance as the default network callback and onDestroy
     * unregisters it. Replacing the field in between would leave the first registration in place.
     */
    public final NetworkStateCallback networkCallback = new NetworkStateCallback(new QuickSettingsCallback(this, 7));

    public DraftIntentHelper intentHandler;

    /**
     * Filled from the launching intent in onCreate and parsed again from the new intent in
     * onNewIntent. refreshDrawingState, the post menu and onPrepareOptionsMenu read its drawing
     * mode and flags.
     */
    public DrawingLaunchParams drawingIntentData;

    public ColorPanelController colorDelegate;

    /**
     * Created in onCreate. Most callbacks check it for null because they can run when onCreate has
     * stopped early or before it has finished.
     */
    public ProDrawingPresenter presenter;

    /**
     * The record state in status is read as 0 (idle), 1 (recording), 2 (paused by onPause and
     * resumed by onResume) and -1 (countdown already started from the menu).
     */
    public RecordButtonController timelapseController;

    public BrushLibraryController brushDelegate;

    /**
     * Every method that uses it checks for null first, except refreshToolbarLongClickListeners,
     * whose only caller here is inside such a check.
     */
    public ToolbarDelegate toolbarDelegate;

    public AutoSaveController draftSaveDelegate;

    /**
     * showClipboardMenu and the tip dismissal in handleConfigurationChange do nothing while this
     * is null.
     */
    public ClipboardPopupHelper clipboardMenuHelper;

    public GestureState layerPanelDelegate;

    public ToolSelectionHandler bottomBarDelegate;

    public DragDropHandler dragDropDelegate;

    public vellalor.fragment.app.g_2 pictureDelegate;

    public DrawingActivityBinding binding;

    public static final int DEFAULT_VALUE5 = 0;

    /**
     * Static entry point for a back-press result. A result of false means nothing consumed the
     * press, so the default back behaviour runs through callSuperOnBackPressed. A static method
     * cannot call super itself. handled is unboxed, so it must not be null.
     */
    public static void handleBackPressResult(SpenProDrawingActivity activity, Boolean handled) {
        if (!handled) {
            activity.callSuperOnBackPressed();
        }
    }

    /**
     * Passes the flag on together with the isTabletWidth600 check. The activity keeps no progress
     * state of its own.
     */
    @Override
    public final void showProgressDialog(boolean visible) {
        org.slf4j.helpers.c_2.V0(this, visible, DrawingViewUtils.isTabletWidth600(this));
    }

    /**
     * Builds the writer whose save callback runs after the step that matches the current state.
     * With no presenter or record controller it uses BrushCallback variant 5. If onRecordClick
     * returns true it uses variant 6. Otherwise a BrushActionHandler carries requestCode to the
     * presenter. For example, onBackPressed passes 1 and the new-canvas menu passes 11, so the two
     * reach the presenter under different codes.
     */
    public final BrushWriter createBrushTask(int requestCode) {
        if (this.presenter != null && this.timelapseController != null) {
            if (this.timelapseController.onRecordClick()) {
                return new BrushWriter(new BrushCallback(6));
            }

            ProDrawingPresenter drawingPresenter = this.presenter;
            BrushActionHandler brushHandler = new BrushActionHandler(drawingPresenter, requestCode, 3);
            return new BrushWriter(brushHandler);
        }

        return new BrushWriter(new BrushCallback(5));
    }
 
    /**
     * No null check, so the presenter must already exist. The helper is fetched per activity, and
     * its DispatchRunnable is posted 500 ms later on a Handler bound to the calling thread's
     * looper, so the caller must be on a looper thread such as the main thread.
     */
    public final void showColorPalettePopup()
    {
        this.presenter.hasPendingChanges();
        PaintToolbarHelper colorSettingsMenuController = PaintToolbarHelper.getInstance(this, this.presenter);

        final int delayMs = 500;
        new Handler().postDelayed( new DispatchRunnable(colorSettingsMenuController, 5), delayMs);
    }

    /**
     * Does nothing without a presenter. Otherwise it pushes the computed blocking flag into the
     * history model through BrushStateConsumer variant 2.
     */
    public final void updateToolsPickerState()
    {
        if (this.presenter != null)
        {
            boolean staticColorMenuVisible = (0 == this.binding.drawingReference.getVisibility());
            boolean isToolbarVisible = DrawingViewUtils.isToolbarVisible(this);

            // The colour picker is blocked only when the reference view is not VISIBLE and the
            // toolbar is visible. A visible reference gives false whatever the toolbar state; a
            // hidden reference with a shown toolbar gives true.
            boolean shouldBlockColorPicker = (!staticColorMenuVisible && isToolbarVisible);
            this.presenter.getHistoryModel().ifPresent(new BrushStateConsumer(shouldBlockColorPicker, 2));
        }
    }

    /**
     * Returns before any work while toolbarDelegate is null, so no tool state changes before the
     * toolbar exists.
     */
    public final void selectToolType(final ProDrawingConstants$TOOL_TYPE selectedTool)
    {
        if (null == this.toolbarDelegate) {
            return;
        }

        // The six tool types go into DispatchConsumer in this fixed order, each paired with the
        // selected tool. Adding a tool type means adding it here too, or it never receives the
        // selection pass.
        List<ProDrawingConstants$TOOL_TYPE> allTools = new ArrayList<>();
        allTools.add(ProDrawingConstants$TOOL_TYPE.BRUSH);
        allTools.add(ProDrawingConstants$TOOL_TYPE.SMUDGE);
        allTools.add(ProDrawingConstants$TOOL_TYPE.ERASER);
        allTools.add(ProDrawingConstants$TOOL_TYPE.FILL);
        allTools.add(ProDrawingConstants$TOOL_TYPE.SELECTION);
        allTools.add(ProDrawingConstants$TOOL_TYPE.TRANSFORM);

        allTools.forEach(new DispatchConsumer(16, this, selectedTool));

        ToolbarDelegate toolbarDelegate = this.toolbarDelegate;
        // The toolbar dispatch runs 300 ms later on the calling thread's looper, so it comes after
        // the per-tool dispatches above have run.
        new Handler().postDelayed(new DispatchRunnable(toolbarDelegate, 6),300L);
    }
    
    /**
     * Requires toolbarDelegate to be non-null.
     */
    public final void refreshToolbarLongClickListeners()
    {
        ArtworkClickListener artworkClickListener =
                new ArtworkClickListener(this,28);

        // First pass: every tool button receives a fresh ArtworkClickListener.
        this.toolbarDelegate.toolButtons.forEach(new DraftItemTask(artworkClickListener, 21));

        ChipLongClickListener toolbarLongClickListener = new ChipLongClickListener(this, 4);

        // Second pass: only the buttons that IsLongClickTool accepts get the shared long-click
        // listener. Running it after the first pass keeps the order in which the two listener
        // kinds are set.
        this.toolbarDelegate.toolButtons
                .stream()
                .filter(slot -> IsLongClickTool.INSTANCE.invoke(slot))
                .forEach(new SetLongClickAction(toolbarLongClickListener)::invoke);
    }

    /**
     * Shows or hides the tools, only when they are not already so.
     */
    public final void showToolbar(boolean show) {
        // For example, show=true while the toolbar is GONE toggles it to visible, and show=true
        // while it is already VISIBLE changes nothing.
        if ((binding.toolbar.getVisibility() == View.VISIBLE) != show) {
            toggleToolsVisibility();
        }
    }

    /**
     * Flips the tool chrome between shown and hidden based on the toolbar's current visibility.
     * Without a toolbarDelegate only the zoom margins are recomputed.
     */
    public final void toggleToolsVisibility()
    {
        // True when the toolbar is currently not VISIBLE, which means this call is going to show
        // the tools.
        boolean isHiddenMenuVisible =
                0 != binding.toolbar.getVisibility();

        if (null != this.toolbarDelegate) {
            androidx.appcompat.app.ActionBar drawingToolsContainer = getSupportActionBar();

            // The delegate's own state is updated, and its buttons, sub-menu and margins are
            // relaid, before the views are flipped.
            this.toolbarDelegate.setShowHideVisible(isHiddenMenuVisible);
            this.toolbarDelegate.updateToolButtons();
            this.toolbarDelegate.updateSubMenuLayout();
            this.toolbarDelegate.updateButtonMargins();

            DrawingActivityBinding toolbarBinding = this.toolbarDelegate.getActivityBinding();
            if (this.toolbarDelegate.isShowHideVisible()) {
                if (null != drawingToolsContainer) {
                    drawingToolsContainer.show();
                }
                toolbarBinding.toolbar.setVisibility(View.VISIBLE);
                toolbarBinding.brushPanel.show();
                toolbarBinding.sideLayout.setVisibility(View.VISIBLE);

                LayerListLayout layerListView = toolbarBinding.layerList;
                // Shows the layer list again only if it was VISIBLE when the tools were last
                // hidden. For example, a list that was GONE before hiding stays GONE after
                // showing.
                if (0 == layerListView.savedVisibility) {
                    layerListView.show();
                }
            } else {
                if (null != drawingToolsContainer) {
                    drawingToolsContainer.hide();
                }
                toolbarBinding.toolbar.setVisibility(View.GONE);
                toolbarBinding.brushPanel.hide();
                toolbarBinding.sideLayout.setVisibility(View.GONE);

                LayerListLayout layerListView = toolbarBinding.layerList;
                // Records the layer list's visibility before hiding it, for the show branch to
                // read back.
                layerListView.savedVisibility = layerListView.getVisibility();
                if (0 == layerListView.getVisibility()) {
                    layerListView.hide();
                }
            }

            // The analytics label follows the direction of the toggle: SHOW_TOOLS when the tools
            // were hidden and are now shown, HIDE_TOOLS otherwise.
            String log = "SHOW_TOOLS";
            if (!isHiddenMenuVisible) {
                log = "HIDE_TOOLS";
            }
            AnalyticsTracker.sendEvent("DrawingTool", log, null);
        }

        // Runs even without a toolbarDelegate, because the zoom indicator's side spacing depends
        // on whether the toolbar is visible.
        this.updateZoomLayoutMargins();
    }

    /**
     * Needs both the presenter and launch params, or it does nothing. onCreate passes whether it
     * is restoring from saved state and onNewIntent passes false. The flag is handed only to the
     * final subscriber, after the draft check has been built.
     */
    public final void refreshDrawingState(boolean skipMigration)
    {
        if (this.presenter != null && this.drawingIntentData != null) {
            LayerPresenter layerPresenter = this.presenter.layerPresenter;

            // The layer list from the drawing model replaces the adapter's list when both exist.
            // The assignment alone does not ask the adapter to redraw.
            ArrayList refreshedLayers = layerPresenter.drawingModel.getLayers();

            LayerListLayout layerListLayout = (LayerListLayout) layerPresenter.layerView;
            LayerListAdapter layerListAdapter = layerListLayout.layerAdapter;
            if (null != layerListAdapter && null != refreshedLayers) {
                String log = "updateLayerList // layerList = " + refreshedLayers;
                PenLog.debug(LayerListAdapter.TAG, PLog.LogCategory.COMMON, log);
                layerListAdapter.layers = refreshedLayers;
            }

            this.presenter.getReferenceModel().ifPresent(new PaintingActionConsumer(10));
            this.presenter.getImageModel().ifPresent(new PaintingActionConsumer(11));

            // The drawing mode is applied before a photo is imported, so the photo layer is added
            // under the new mode.
            int drawingMode = this.drawingIntentData.drawingMode;
            this.presenter.applyDrawingMode(drawingMode);

            if (DrawingViewUtils.isPhotoDrawingMode(drawingMode)) {
                // The photo is the cropped image the launch params resolved; it goes in as a layer
                // the way a camera or gallery photo does (6103/6104).
                String photoPath = this.drawingIntentData.croppedOutputPath;
                // An empty cropped path gives a null bitmap, and BitmapFactory.decodeFile also
                // returns null when the file cannot be decoded. addLayerBitmap can therefore
                // receive null.
                final Bitmap importedImage = TextUtils.isEmpty(photoPath) ? null : BitmapFactory.decodeFile(photoPath);
                this.presenter.addLayerBitmap(importedImage, this.drawingIntentData.photoOpacity, this.drawingIntentData.sketchModeOn);
            }

            this.presenter.getHistoryModel().ifPresent(new DrawingEventConsumer(this.presenter, 8));

            // The offline-draft flag and the autosave controller feed an Observable built from
            // ActionConsumer variant 0, and ActionConsumer variant 2 subscribes to it with this
            // activity and the caller's flag.
            final boolean hasUnsaved = this.drawingIntentData.fromOfflineDraftList;
            ActionConsumer unsavedChecker = new ActionConsumer(0, this.draftSaveDelegate, hasUnsaved);

            ActionConsumer refreshTask = new ActionConsumer(2, this, skipMigration);
            new io.reactivex.internal.operators.observable.ObservableCreate(unsavedChecker).subscribe(refreshTask);
        }
    }

    /**
     * Positions and themes the zoom indicator's three parts: the reset/rotate container, the zoom
     * percentage text, and the zoom buttons shown only in desktop mode. It runs from onCreate,
     * toggleToolsVisibility, onToolSelected and handleConfigurationChange.
     */
    public final void updateZoomLayoutMargins()
    {
        if (this.zoomViewDelegate == null) {
            return;
        }

        boolean menuVisible = 0 == this.binding.toolbar.getVisibility();

        // True only when the quick settings root is VISIBLE and its bottom or left panel is
        // VISIBLE too. A shown root with both panels hidden counts as no bottom menu.
        boolean hasBottomMenu = false;
        if (null != this.bottomBarDelegate) {
            QuickSettingsBindingBase quickSettingsBinding = this.bottomBarDelegate.binding;
            boolean quickVisible = quickSettingsBinding.getRoot().getVisibility() == 0;

            // The fill tool's panel sits at the bottom, the brush panels on the side.
            boolean quixVisible = quickSettingsBinding.bottomPanel.getVisibility() == 0;

            boolean colorVisible = quickSettingsBinding.leftPanel.getVisibility() == 0;

            if (quickVisible && (quixVisible || colorVisible)) {
                hasBottomMenu = true;
            }
        }

        ZoomIndicator zoomIndicator = this.zoomViewDelegate;

        boolean isMultiWindow = this.isInMultiWindowMode();
        Context uiContext = zoomIndicator.activity;

        // Each part is touched only if its views exist, so a layout without them skips that part.
        if (zoomIndicator.zoomContainer != null && zoomIndicator.zoomIcon != null && zoomIndicator.zoomLabel != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) zoomIndicator.zoomContainer.getLayoutParams();

            // On tablets the bottom margin adds the navigation bar height to the dimension, which
            // keeps the container above the bar. Phones use the flat-type dimension alone.
            if (DrawingViewUtils.isTablet(uiContext))
            {
                lp.bottomMargin =
                        uiContext.getResources()
                                .getDimensionPixelSize(R.dimen.drawing_sub_menu_reset_canvas_tool_button_bottom_margin) +
                                DrawingViewUtils.getNavigationBarHeight(uiContext);
            } else {
                lp.bottomMargin =
                        uiContext.getResources()
                                .getDimensionPixelSize(R.dimen.drawing_sub_menu_reset_canvas_tool_button_bottom_margin_flat_type);
            }

            zoomIndicator.zoomIcon.setImageResource(
                    ViewUtils.isDarkTheme() ?
                            R.drawable.rotate_dark :
                            R.drawable.rotate
            );

            zoomIndicator.zoomLabel.setTextColor(
                    ColorUtils.getColor(
                            uiContext,
                            ViewUtils.isDarkTheme() ?
                                    R.color.drawing_reset_canvas_text_color_dark :
                                    R.color.drawing_reset_canvas_text_color
                    )
            );

            zoomIndicator.zoomContainer.setBackgroundResource(
                    ViewUtils.isDarkTheme() ? R.drawable.drawing_reset_canvas_layout_view_bg_dark : R.drawable.drawing_reset_canvas_layout_view_bg
            );

            zoomIndicator.zoomContainer.setLayoutParams(lp);
        }

        if (zoomIndicator.percentText != null) {
            int spacingFromEdge = 0;
            int topOffset = 0;

            Resources resources = uiContext.getResources();

            // Tablets and multi-window place the percentage text below the sub menu and use the
            // end margin alone. Phones place it below the pen panel and add the colour panel's
            // width, which keeps the text off that panel.
            if (DrawingViewUtils.isTablet(uiContext) || isMultiWindow) {
                int menuHeight = resources.getDimensionPixelSize(R.dimen.drawing_sub_menu_height);
                int margin = resources.getDimensionPixelSize(R.dimen.drawing_zoom_percentage_view_margin_top);
                topOffset = menuHeight + margin;

                spacingFromEdge = resources.getDimensionPixelSize(R.dimen.drawing_zoom_percentage_view_margin_end);
            } else {
                int toolbarHeight = resources.getDimensionPixelSize(R.dimen.pen_panel_height);
                topOffset = toolbarHeight + resources.getDimensionPixelSize(R.dimen.drawing_zoom_percentage_view_margin_top);

                spacingFromEdge =
                        resources.getDimensionPixelSize(R.dimen.color_panel_width) +
                                resources.getDimensionPixelSize(R.dimen.drawing_zoom_percentage_view_margin_end_mobile);
            }

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) zoomIndicator.percentText.getLayoutParams();
            lp.topMargin = topOffset;

            // In an RTL locale the side spacing goes to the left margin and the right margin is
            // zeroed; otherwise the reverse. Both are set each time, so a locale switch leaves no
            // stale value.
            lp.leftMargin = DrawingViewUtils.isRtlLocale() ? spacingFromEdge : 0;
            lp.rightMargin = DrawingViewUtils.isRtlLocale() ? 0 : spacingFromEdge;

            zoomIndicator.percentText.setBackgroundResource(
                    ViewUtils.isDarkTheme() ? R.drawable.drawing_zoom_info_view_bg_dark : R.drawable.drawing_zoom_info_view_bg
            );

            zoomIndicator.percentText.setTextColor(
                    ColorUtils.getColor(
                            uiContext,
                            ViewUtils.isDarkTheme() ? R.color.drawing_ratio_text_color_dark : R.color.drawing_ratio_text_color
                    )
            );

            zoomIndicator.percentText.setLayoutParams(lp);
        }

        // Outside desktop mode the zoom buttons are hidden and nothing else in this branch runs.
        if (!DrawingViewUtils.isDesktopMode(uiContext)) {
            zoomIndicator.hintLayout.setVisibility(View.GONE);
        } else {
            int topOffset = 0;

            Resources resources = uiContext.getResources();
            // Portrait puts the buttons below the sub menu (dex top margin plus sub-menu height).
            // Landscape reuses the dex end-margin dimension as the top offset.
            if (!ViewUtils.isLandscape(uiContext)) {
                int topPadding = resources.getDimensionPixelSize(
                        R.dimen.pro_drawing_dex_zoom_btn_layout_margin_top
                );

                int menuHeight = resources.getDimensionPixelSize(
                        R.dimen.drawing_sub_menu_height
                );

                topOffset = topPadding + menuHeight;
            } else {
                topOffset = resources.getDimensionPixelSize(
                        R.dimen.pro_drawing_dex_zoom_btn_layout_margin_end
                );
            }

            int spacingFromEdge = resources.getDimensionPixelSize(
                    R.dimen.pro_drawing_dex_zoom_btn_layout_margin_end
            );

            // On tablets the end spacing grows to clear whichever panel is present. With brush
            // options enabled it adds quick_setting_width only when hasBottomMenu is true;
            // otherwise it adds color_panel_height only while the toolbar is visible. On a phone
            // the spacing stays at the dex end margin.
            if (DrawingViewUtils.isTablet(uiContext)) {
                int toolbarSpacing;

                if (DrawingViewUtils.isBrushOptionsEnabled()) {
                    if (hasBottomMenu) {
                        toolbarSpacing = resources.getDimensionPixelSize(R.dimen.quick_setting_width);
                        spacingFromEdge += toolbarSpacing;
                    }
                } else {
                    if (menuVisible) {
                        toolbarSpacing = resources.getDimensionPixelSize(R.dimen.color_panel_height);
                        spacingFromEdge += toolbarSpacing;
                    }
                }
            }

            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) zoomIndicator.hintLayout.getLayoutParams();
            lp.topMargin = topOffset;

            lp.leftMargin = DrawingViewUtils.isRtlLocale() ? spacingFromEdge : 0;
            lp.rightMargin = DrawingViewUtils.isRtlLocale() ? 0 : spacingFromEdge;
            zoomIndicator.hintLayout.setLayoutParams(lp);

            if (ViewUtils.isDarkTheme()) {
                zoomIndicator.zoomInButton.setBackgroundResource(R.drawable.drawing_dex_zoom_in_out_button_bg_dark);
                zoomIndicator.zoomInButton.setBackgroundResource(R.drawable.drawing_zoom_in_btn_bg_dark);
                zoomIndicator.zoomOutButton.setBackgroundResource(R.drawable.drawing_dex_zoom_in_out_button_bg_dark);
                zoomIndicator.zoomOutButton.setBackgroundResource(R.drawable.drawing_zoom_out_btn_bg_dark);
            } else {
                zoomIndicator.zoomInButton.setBackgroundResource(R.drawable.drawing_dex_zoom_in_out_button_bg);
                zoomIndicator.zoomInButton.setBackgroundResource(R.drawable.drawing_zoom_in_btn_bg);
                zoomIndicator.zoomOutButton.setBackgroundResource(R.drawable.drawing_dex_zoom_in_out_button_bg);
                zoomIndicator.zoomOutButton.setBackgroundResource(R.drawable.drawing_zoom_out_btn_bg);
            }

            zoomIndicator.hintLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing until the quick settings controller exists. Outside multi-window the quick
     * settings are VISIBLE; inside it they are hidden on short windows.
     */
    public final void updateBottomBarVisibility()
    {
        if (this.bottomBarDelegate != null) {
            View quickSettings;
            int visibility;

            if (!this.isInMultiWindowMode())
            {
                quickSettings = this.bottomBarDelegate.binding.getRoot();
                visibility = 0;
            } else {
                int screenHeight = this.bottomBarDelegate.context.getResources().getConfiguration().screenHeightDp;

                boolean isPainting = DrawingViewUtils.isTablet(this.bottomBarDelegate.context);

                // Tracing the expression: on a tablet it reduces to screenHeightDp < 460, on a
                // phone to screenHeightDp < 600. A 500 dp tablet window keeps the quick settings;
                // a 500 dp phone window hides them.
                boolean isCompact = (!isPainting || screenHeight < 460) &&
                        (isPainting || screenHeight < 600);

                if (isCompact) {
                    boolean isVisible = (this.bottomBarDelegate.binding.getRoot().getVisibility() == 0);

                    // The toast appears only when the quick settings were visible before being
                    // hidden, so repeated calls on an already hidden bar stay silent.
                    if (isVisible) {
                        DrawingViewUtils.showToastFromResource(
                                PenUpApp.instance.getApplicationContext(),
                                R.string.alert_message_in_multi_window_mode, 1
                        );
                    }

                    quickSettings = this.bottomBarDelegate.binding.getRoot();
                    visibility = 8;
                } else {
                    quickSettings = this.bottomBarDelegate.binding.getRoot();
                    visibility = 0;
                }
            }

            quickSettings.setVisibility(visibility);
            // setupViews runs after every visibility change, including when the visibility did not
            // change.
            this.bottomBarDelegate.setupViews();
        }
    }

    /**
     * After the tool selection, this reapplies multi-window state to the brush and color panels,
     * then icons, floating toolbar and sub-menu placement, content descriptions and long-click
     * listeners to the toolbar. Content descriptions are reset only while the toolbar's activity
     * reference resolves.
     */
    public final void onToolSelected(ProDrawingConstants$TOOL_TYPE selectedTool) {
        this.selectToolType(selectedTool);

        if (this.brushDelegate != null) {
            boolean isMultiWindow = isInMultiWindowMode();
            this.brushDelegate.binding.brushPanel.setMultiWindow(isMultiWindow);
            this.brushDelegate.binding.brushPanel.updateLayout();
        }

        if (colorDelegate != null) {
            boolean isMultiWindow = isInMultiWindowMode();
            colorDelegate.colorPanel.setSplitView(isMultiWindow);
        }

        if (this.toolbarDelegate != null) {
            this.toolbarDelegate.updateToolButtons();
            this.toolbarDelegate.updateFloatingToolbarLayout();
            this.toolbarDelegate.updateSubMenuLayout();

            // The toolbar's activity reference can come back empty, and then the description reset
            // is skipped.
            Activity ownerActivity = (Activity) this.toolbarDelegate.activityRef.get();
            if (null != ownerActivity) {
                this.toolbarDelegate.toolButtons
                        .stream()
                        .filter(slot -> IsNotUnselected.INSTANCE.invoke(slot))
                        .forEach(new ResetButtonDescription(this.toolbarDelegate, ownerActivity)::invoke);
            }

            this.refreshToolbarLongClickListeners();
        }

        // The toolbar colour is chosen again from the current theme, so a theme switch is picked
        // up on the next tool selection.
        int backgroundColor = this.getColor(
                ViewUtils.isDarkTheme() ?
                        R.color.drawing_sub_menu_bg_solid_color_dark :
                        R.color.drawing_sub_menu_bg_solid_color
        );

        binding.toolbar.setBackgroundColor(backgroundColor);
    }

    @Override
    public final void showMessage(Enums.MessageType messageType) {
        super.showMessage(messageType);
    }

    /**
     * Routes each request code to the resolver, presenter or helper that handles it. The parent
     * method runs first, and codes not listed do nothing here.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Built lazily because the presenter and launch params exist only after onCreate. The
        // resolver keeps whatever values it was built with.
        if (this.resultHandler == null) {
            this.resultHandler = new PickedImageResolver(this, this.presenter, this.drawingIntentData);
        }

        final PickedImageResolver pickedImageResolver = this.resultHandler;

        LayerListPresenter refreshDrawingState = pickedImageResolver.presenter;
        // Without a presenter or launch params no request code is handled. Many cases below cast
        // this presenter to ProDrawingPresenter, so it must be one.
        if (refreshDrawingState == null) {
            return;
        }

        DrawingLaunchParams nativeLayerController = pickedImageResolver.draftState;
        if (nativeLayerController == null) {
            return;
        }

        Reference activityRef = pickedImageResolver.activityRef;

        Activity activity;
        ImageChooserDialogFragment.DIALOG_MODE chooserMode;

        switch (requestCode) {
            // These chooser codes reopen the image chooser in a fixed mode: 5003 in photo drawing,
            // 5016 in import picture, 5017 in reference.
            case 5003:
                activity = (Activity) activityRef.get();
                chooserMode = ImageChooserDialogFragment.DIALOG_MODE.PHOTO_DRAWING;

                ImageChooserManager.pool.from(activity).showImageChooser(chooserMode);
                break;

            case 5007:
            case 5008:
            case 5009:
            case 5010:
            case 5012:
            case 5013:
            case 5014:
            case 5015: {
                // Each code maps to a permission mode for checkToolPermission. The values do not
                // rise with the code: 5013 maps to 10, 5014 to 8 and 5015 to 11.
                DrawingSettingsHelper drawingSettingsLauncher = DrawingSettingsHelper.getInstance(pickedImageResolver.getActivity(), refreshDrawingState);

                int scaleMode = -1;

                switch (requestCode) {
                    case 5007: scaleMode = 2; break;
                    case 5008: scaleMode = 3; break;
                    case 5009: scaleMode = 4; break;
                    case 5010: scaleMode = 5; break;
                    case 5012: scaleMode = 7; break;
                    case 5013: scaleMode = 10; break;
                    case 5014: scaleMode = 8; break;
                    case 5015: scaleMode = 11; break;
                }

                drawingSettingsLauncher.checkToolPermission(scaleMode);
                break;
            }

            case 5016:
                activity = (Activity) activityRef.get();
                chooserMode = ImageChooserDialogFragment.DIALOG_MODE.IMPORT_PICTURE;

                ImageChooserManager.pool.from(activity).showImageChooser(chooserMode);
                break;

            case 5017:
                activity = (Activity) activityRef.get();
                chooserMode = ImageChooserDialogFragment.DIALOG_MODE.REFERENCE;

                ImageChooserManager.pool.from(activity).showImageChooser(chooserMode);
                break;

            case 5019:
                // The record controller consumer runs only when the timelapse controller exists.
                Optional.ofNullable(this.timelapseController)
                        .ifPresent(new com.talriren.pen.ui.drawing.activity.propainting.presenter.DispatchConsumer(9));
                break;

            case 6004:
                // Closes the drawing only on RESULT_OK. Other results leave the screen open.
                if (resultCode == Activity.RESULT_OK) {
                    pickedImageResolver.getActivity().finish();
                }
                break;

            case 6101:
            case 6102: {
                // Only RESULT_OK continues. The history model supplies a size pair, or null when
                // absent, for the step consumer.
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }

                DraftIntentHelper draftIntentHelper =
                        new DraftIntentHelper((BaseActivity) pickedImageResolver.getActivity());

                Pair dimensions = (Pair) ((ProDrawingPresenter) refreshDrawingState).getHistoryModel().map(new DispatchFunction(13)).orElse(null);
                // The consumer fills this reference with the intent to launch. An empty reference
                // stops the flow, so the command consumer runs only when an intent was produced.
                AtomicReference outputIntent = new AtomicReference<>();

                draftIntentHelper.getActivity().ifPresent(
                        new ProPaintingStepConsumer(
                                requestCode,
                                data,
                                dimensions,
                                outputIntent
                        )
                );

                Intent oututIntent = (Intent) outputIntent.get();
                if (null == oututIntent) {
                    return;
                }

                draftIntentHelper.getActivity().ifPresent(
                        new ProDrawingCommandConsumer(
                                requestCode,
                                oututIntent,
                                0
                        )
                );
                break;
            }

            case 6103:
            case 6104:
                // On success the resolver's launch params take the returned source path, and the
                // cropped image becomes a layer. photoOpacity and sketchModeOn are passed in the
                // same order as refreshDrawingState uses.
                if (resultCode == Activity.RESULT_OK) {
                    nativeLayerController.resolveSourcePath(pickedImageResolver.getActivity(), data, false);

                    if (!TextUtils.isEmpty(nativeLayerController.croppedOutputPath)) {
                        Bitmap cameraBitmap = BitmapFactory.decodeFile(nativeLayerController.croppedOutputPath);
                        boolean isNativeLayer = nativeLayerController.sketchModeOn;
                        int layerIndex = nativeLayerController.photoOpacity;

                        ((ProDrawingPresenter) refreshDrawingState).addLayerBitmap(cameraBitmap, layerIndex, isNativeLayer);
                    }
                } else if (resultCode == Activity.RESULT_CANCELED) {
                    // On cancel, 6103 goes back to the chooser through loadLabel and 6104 through
                    // openImageSource, both in photo drawing mode. Other result codes do nothing.
                    if (requestCode == 6103) {
                        activity = (Activity) activityRef.get();
                        ImageChooserManager.pool.from(activity).loadLabel(ImageChooserDialogFragment.DIALOG_MODE.PHOTO_DRAWING);
                    } else {
                        activity = (Activity) activityRef.get();
                        ImageChooserManager.pool.from(activity).openImageSource(ImageChooserDialogFragment.DIALOG_MODE.PHOTO_DRAWING);
                    }
                }
                break;

            case 6105:
            case 6106: {
                // Non-OK results and unresolved paths stop here with a log; an unresolved path
                // also shows an import error toast.
                if (resultCode != Activity.RESULT_OK) {
                    PenLog.debug("com.talriren.pen.ui.drawing.activity.propainting.view.b", PLog.LogCategory.COMMON, "resultCode is not OK when adding an image");
                    return;
                }

                String imageUri = pickedImageResolver.resolveImagePath(requestCode, data);
                if (imageUri == null) {
                    PenLog.debug("com.talriren.pen.ui.drawing.activity.propainting.view.b", PLog.LogCategory.COMMON, "imagePath is NULL when adding an image");
                    DrawingViewUtils.showToastFromResource(pickedImageResolver.getActivity(), R.string.import_image_error_msg, 0);
                    return;
                }

                // One holder is shared by the cancel listener, the load task and the decode
                // observer, tying all three to the same cancellation.
                TaggedHolder disposable = new TaggedHolder(12);
                org.slf4j.helpers.c_2.T0(pickedImageResolver.getActivity(), new DisposeOnCancelListener(disposable, 1));

                Activity ownerActivity = pickedImageResolver.getActivity();
                ImageImportCallback importCallback = new ImageImportCallback(pickedImageResolver);

                // Decode options come from the path and the value 800. The bitmap is then loaded
                // through an Observable that the observer turns into an import through
                // ImageImportCallback.
                BitmapFactory.Options bitmapOptions = Utils2.getDecodeOptions(800, imageUri);
                BrushLoadTask brushLoadTask = new BrushLoadTask(disposable, 1, imageUri, bitmapOptions);

                new io.reactivex.internal.operators.observable.ObservableCreate(brushLoadTask).subscribe(
                        new ImageDecodeObserver(disposable, imageUri, ownerActivity, importCallback)
                );
                break;
            }

            case 6107:
            case 6108:
                if (resultCode == Activity.RESULT_OK) {
                    // On RESULT_OK the resolved path is added as a reference image with the flag
                    // true. Other results only log.
                    String layerUri = pickedImageResolver.resolveImagePath(requestCode, data);
                    ProDrawingPresenter proPresenter = (ProDrawingPresenter) refreshDrawingState;
                    proPresenter.addReferenceImage(layerUri, true);
                } else {
                    PenLog.debug("com.talriren.pen.ui.drawing.activity.propainting.view.b", PLog.LogCategory.COMMON, "resultCode is not OK when adding an image to reference");
                }
                break;

            case 6006: {
                // RESULT_OK with null data returns before anything else. A colour-updated extra
                // refreshes the colour first. Menu type 1 or 2 then returns early, so those paths
                // never store the remembered colour below.
                if (resultCode == Activity.RESULT_OK) {
                    if (data == null) {
                        return;
                    }

                    if (data.getBooleanExtra("color_settings_color_updated", false)) {
                        ProDrawingPresenter proPresenter = (ProDrawingPresenter) refreshDrawingState;
                        proPresenter.refreshColor();
                    }

                    // Menu type 1 sends BrushStateConsumer(true, 3) to the history model and
                    // refreshes. Menu type 2 opens the colour picker with false. Any other value
                    // falls through.
                    int menuType = data.getIntExtra("color_settings_menu_type", -1);
                    if (menuType == 1) {
                        ProDrawingPresenter proPresenter = (ProDrawingPresenter) refreshDrawingState;
                        proPresenter.getHistoryModel().ifPresent(new BrushStateConsumer(true, 3));
                        proPresenter.refreshColor();
                        return;
                    }

                    if (menuType == 2) {
                        ProDrawingPresenter proPresenter = (ProDrawingPresenter) refreshDrawingState;
                        proPresenter.showColorPicker(false);
                        return;
                    }
                }

                // Reached on non-OK results and on OK results with another menu type. The current
                // ColorModel colour is saved under KEY_REMEMBERED_COLOR before the three panel
                // consumers run.
                ProDrawingPresenter proPresenter = (ProDrawingPresenter) refreshDrawingState;

                ColorModel.getInstance();
                int rememberedColor = ColorModel.getInstance().color;
                PreferenceStores.preferences.putInt(rememberedColor, "KEY_REMEMBERED_COLOR");

                proPresenter.getHistoryModel().ifPresent(new PaintingActionConsumer(5));
                proPresenter.getToolPanel().ifPresent(new PaintingActionConsumer(6));
                proPresenter.getBrushPanel().ifPresent(new PaintingActionConsumer(12));

                // refreshColor runs only while the colour settings are minimized: the popup shows
                // again.
                if (!proPresenter.isHistoryEmpty()) {
                    return;
                }

                proPresenter.refreshColor();
                return;
            }

            case 6007: {
                // Brush settings are applied and the layer is notified before the brush list
                // reloads. The final panel consumer is called right after the async load is
                // started.
                ProDrawingPresenter proPresenter = (ProDrawingPresenter) refreshDrawingState;
                proPresenter.applyBrushSettings();
                proPresenter.notifyLayerChanged();

                proPresenter.getBrushPanel().ifPresent(new BrushStateConsumer(false, 4));

                BrushModelUtil.getInstance()
                        .loadBrushListAsync()
                        .save(new ProDrawingCallbackHandler(proPresenter, 0));
                proPresenter.getBrushPanel().ifPresent(new PaintingActionConsumer(3));
                break;
            }

            case 6008: {
                // Both brush panel consumers run whatever the result. The brush list reloads only
                // when the result carries is_new_brush_inserted=true. For example, a null data
                // intent skips the reload.
                boolean isValidPenBrush = true;

                ProDrawingPresenter proPresenter = (ProDrawingPresenter) refreshDrawingState;
                proPresenter.getBrushPanel().ifPresent(new BrushStateConsumer(true, 5));
                proPresenter.getBrushPanel().ifPresent(new BrushStateConsumer(false, 4));

                if ((data == null || !data.getBooleanExtra("is_new_brush_inserted", false))) {
                    isValidPenBrush = false;
                }

                if (isValidPenBrush) {
                    BrushModelUtil.getInstance()
                            .loadBrushListAsync()
                            .save(new ProDrawingCallbackHandler(proPresenter, 0));
                }
                break;
            }

            case 6009:
                // RESULT_OK shows the saved-in-gallery toast, and result code 1
                // (RESULT_FIRST_USER) shows the failure toast. Any other code is silent.
                if (resultCode == Activity.RESULT_OK) {
                    DrawingViewUtils.showToastFromResource(pickedImageResolver.getActivity(), R.string.saved_in_gallery,   0);
                } else if (resultCode == 1) {
                    DrawingViewUtils.showToastFromResource(pickedImageResolver.getActivity(), R.string.could_not_save_the_image, 0);
                }
                break;

            case 6001: {
                // History and brush panel consumers run first. Palm rejection is set again only
                // when the device check passes. The activity consumer runs last.
                ProDrawingPresenter proPresenter = (ProDrawingPresenter) refreshDrawingState;
                proPresenter.getHistoryModel().ifPresent(new PaintingActionConsumer(14));
                proPresenter.getBrushPanel().ifPresent(new DrawingEventConsumer(proPresenter, 6));

                // Both the device check and the settings check get canRedo as their second
                // argument.
                if (DrawingViewUtils.isPalmRejectionDevice(pickedImageResolver.getActivity(), proPresenter.canRedo())) {
                    DrawingViewUtils.setPalmRejectionMode(
                            pickedImageResolver.getActivity(),
                            DrawingViewUtils.shouldShowPalmRejectionSettings(
                                    pickedImageResolver.getActivity(),
                                    proPresenter.canRedo()
                            )
                    );
                }

                proPresenter.getActivity().ifPresent(new PaintingActionConsumer(4));
                break;
            }

            case 6002:
                // A cancel deletes the temp file. An OK result with data is parsed into new launch
                // params, and an OK result with null data is ignored.
                if (resultCode == Activity.RESULT_CANCELED) {
                    DrawingViewUtils.deleteTempFile();
                } else if (resultCode == Activity.RESULT_OK && data != null) {
                    DrawingLaunchParams newLaunchParams = new DrawingLaunchParams();

                    newLaunchParams.parseIntent(pickedImageResolver.getActivity(), data);

                    ProDrawingPresenter proPresenter = (ProDrawingPresenter) refreshDrawingState;

                    // Counts as the same page only when both the current draft and the new draft
                    // exist and their ids are equal. In that case nothing reloads; a missing draft
                    // on either side always reloads.
                    boolean isSamePage =
                            (DraftItem) proPresenter.getImageModel()
                                    .map(new DispatchFunction(23))
                                    .orElse(null) != null &&
                                    newLaunchParams.draftItem != null;

                    if (isSamePage) {
                        isSamePage = ((DraftItem) proPresenter.getImageModel().map(new DispatchFunction(23)).orElse(null)).getId().equals(newLaunchParams.draftItem.getId());
                    }

                    if (isSamePage) {
                        return;
                    }

                    // When the new draft exists, its drawing mode and remix original id are
                    // written back into the intent before it is parsed, so the parse sees them.
                    DraftItem draftItem = newLaunchParams.draftItem;
                    if (draftItem != null) {
                        data.putExtra("DRAWING_MODE", draftItem.getDrawingMode());
                        data.putExtra("REMIX_PAGE_ID", Utils2.getRemixOriginalArtworkId(draftItem));
                    }

                    // The resolver's launch params are updated from the enriched intent before the
                    // writer is built.
                    nativeLayerController.parseIntent(pickedImageResolver.getActivity(), data);

                    BrushActionHandler brushHandler = new BrushActionHandler(proPresenter, 4, 3);
                    BrushWriter brushWriter = new BrushWriter(brushHandler);

                    // The presenter handles request code 4 first. Then the load task receives the
                    // resolver, the new draft (which may be null) and the intent.
                    brushWriter.save(new BrushLoadTask(pickedImageResolver, 6, draftItem, data));
                }
                break;

            case 6010:
                // With an account, the same FileDeleter variant 3 as onCreate's fallback runs on
                // the intent helper's activity. Without one, the drawing closes.
                boolean isLoggedIn = SsoAccountManager.getInstance(pickedImageResolver.getActivity()).hasAccount();
                if (isLoggedIn) {
                    DraftIntentHelper loadLauncher =
                            new DraftIntentHelper((BaseActivity) pickedImageResolver.getActivity());
                    loadLauncher.getActivity().ifPresent(new FileDeleter(3));
                } else {
                    pickedImageResolver.getActivity().finish();
                }
                break;

            case 6011:
                // The tips screen clears the first-run flag only when its last page is passed; a
                // flag still set means the tips were left early, and the drawing closes too.
                if (DrawingViewUtils.shouldShowFirstRunTips()) {
                    pickedImageResolver.getActivity().finish();
                }
                break;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        // Turns palm rejection on when the settings check passes. canRedo is passed as false while
        // there is no presenter. onDetachedFromWindow turns it off under the same check.
        super.onAttachedToWindow();

        boolean isRedoVisible =
                this.presenter != null && this.presenter.canRedo();

        if (DrawingViewUtils.shouldShowPalmRejectionSettings(this, isRedoVisible)) {
            DrawingViewUtils.setPalmRejectionMode(this, true);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back presses are handled in order: an active transform goes to the presenter, then an
        // open brush panel is closed, and only then does the writer flow run with request code 1.
        boolean hasChanges = false;
        if (this.presenter != null) {
            ProPaintingDocumentModel document = this.presenter.historyModel;
            hasChanges = (null != document) && document.isTransformActive();
        }

        if (hasChanges) {
            this.presenter.getActivity().ifPresent(new DrawingEventConsumer(this.presenter, 3));
            return;
        }

        // hideBrushPanel returning true means it consumed the press, so nothing further runs.
        boolean isPanelOpen =
                null != this.brushDelegate &&
                        this.brushDelegate.hideBrushPanel();

        if (isPanelOpen) {
            return;
        }

        BrushWriter brushHandler = this.createBrushTask(1);
        QuickSettingsCallback callback = new QuickSettingsCallback(this, 9);

        brushHandler.save(callback);
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        // Setup order matters. The presenter must exist before each controller that receives it,
        // and refreshDrawingState runs only after the controllers it reads from are built.
        super.onCreate(savedInstanceState);

        // The activity layout is inflated through data binding, and its views are shared by every
        // controller built below.
        this.binding = (DrawingActivityBinding) vellalor.databinding.DataBindingUtil.e(R.layout.activity_pro_drawing, this);
        this.intentHandler = new DraftIntentHelper(this);

        this.drawingIntentData = new DrawingLaunchParams();
        this.drawingIntentData.parseIntent(this, this.getIntent());

        boolean isIntentAvailable;

        DraftIntentHelper draftIntentHandler = this.intentHandler;
        // The draft intent check runs only without an account and with a non-null intent; its
        // consumer writes the answer into the AtomicBoolean. With an account the result is false,
        // so the FileDeleter below runs.
        boolean isInnerKeyList = SsoAccountManager.getInstance(this).hasAccount();

        Intent activityIntent = this.getIntent();

        if (!isInnerKeyList && activityIntent != null) {
            AtomicBoolean outcome = new AtomicBoolean();
            draftIntentHandler
                    .getActivity()
                    .ifPresent(new DrawingActionConsumer(
                            draftIntentHandler
                            , 0
                            , activityIntent
                            , outcome));
            isIntentAvailable = outcome.get();
        } else {
            isIntentAvailable = false;
        }

        if (!isIntentAvailable) {
            this.intentHandler.getActivity().ifPresent(new FileDeleter(3));
        }

        // Only a fresh launch deletes the temp file. A restore keeps it.
        boolean isRestored = null != savedInstanceState;
        if (!isRestored) {
            DrawingViewUtils.deleteTempFile();
        }

        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // The decor view's insets listener is set here and cleared in onDestroy.
                decorView.setOnApplyWindowInsetsListener(new WindowInsetsHandler(this, 3));
            }
        }

        super.setupToolbar();

        androidx.appcompat.app.ActionBar drawingToolsContainer = getSupportActionBar();

        if (null != drawingToolsContainer) {
            drawingToolsContainer.setDisplayShowTitleEnabled(false);
            drawingToolsContainer.setDisplayHomeAsUpEnabled(true);

            // Zeroes the toolbar's top padding on the action bar path.
            SemPlatform.seslSetUserTopPadding(binding.toolbar, 0);
        }

        int backgroundColor = this.getColor(ViewUtils.isDarkTheme()
                ? R.color.drawing_sub_menu_bg_solid_color_dark
                : R.color.drawing_sub_menu_bg_solid_color
        );

        this.binding.toolbar.setBackgroundColor(backgroundColor);

        androidx.appcompat.app.ActionBar settingsMenu = getSupportActionBar();

        if (null != settingsMenu) {
            // The custom toolbar view is inflated off the main thread. A pooled request is reused
            // when one is free, otherwise a new one is made. The finished view reaches the
            // BrushLoadTask callback later, after onCreate has moved on.
            vellalor.appcompat.util.TypedHolder inflate = new vellalor.appcompat.util.TypedHolder(this);
            BrushLoadTask layoutInflationTask =
                    new BrushLoadTask(this, 7, savedInstanceState, settingsMenu);
            InflateRequest request = (InflateRequest) ((InflateThread) inflate.tertiary).mRequestPool.acquire();
            if (null == request) {
                request = new InflateRequest();
            }

            request.inflater = inflate;
            request.resid = R.layout.drawing_custom_toolbar_view;
            request.parent = null;
            request.callback = layoutInflationTask::onInflateFinished;

            InflateThread asyncInflator = (InflateThread) inflate.tertiary;
            try {
                // put blocks while the queue is full. An interrupt is rethrown unchecked, which
                // ends onCreate.
                asyncInflator.mQueue.put(request);
            } catch (InterruptedException e) {
                throw new RuntimeException("Failed to enqueue async inflate request", e);
            }
        }

        this.presenter = new ProDrawingPresenter(this);

        // An absent history model maps to FALSE. When the check fails, the error is logged and
        // finish() is called, but onCreate still runs to its end because finish only schedules the
        // close. The layer list receives the presenter only when the check passes.
        boolean isPresenterValid =
                (Boolean) this.presenter.getHistoryModel()
                        .map(new DispatchFunction(10))
                        .orElse(Boolean.FALSE);

        if (!isPresenterValid) {
            PenLog.error(
                    "com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity",
                    PLog.LogCategory.COMMON,
                    "Presenter is invalid");
            this.finish();
        } else {
            this.binding.layerList.setPresenter(this.presenter);
        }

        // Colour wiring: popup listener variant 0, panel listener variant 1, and the popup's
        // favourite-palette updates sent to the panel. The presenter's toolPanel points back at
        // this controller.
        this.colorDelegate =
                new ColorPanelController(this, this.presenter, this.binding);
        ColorPanelController colorController = this.colorDelegate;

        ColorListener colorPopupListener = new ColorListener(colorController, 0);
        ColorPopup colorMenu = colorController.colorPopup;
        colorMenu.setListener(colorPopupListener);

        ColorPanel colorPanel = colorController.colorPanel;
        colorMenu.setFavoritePaletteUpdateListener(colorPanel);

        // Split view follows multi-window mode at creation. onToolSelected sets it again later.
        colorPanel.setSplitView(((BaseActivity) colorController.activityRef.get()).isInMultiWindowMode());

        ColorListener colorListener =
                new ColorListener(colorController, 1);
        colorPanel.setListener(colorListener);

        if (null != this.presenter) {
            this.presenter.toolPanel = this.colorDelegate;
        }

        // The layer gesture state gets callback variant 2 and becomes the presenter's
        // settingsHost.
        this.layerPanelDelegate =
                new GestureState(this.presenter, new QuickSettingsCallback(this, 2));

        if (null != this.presenter) {
            this.presenter.settingsHost = this.layerPanelDelegate;
        }

        this.draftSaveDelegate =
                new AutoSaveController(this, this.presenter);

        // The timelapse record button and its expanded pause/stop controls, included in the
        // screen's layout.
        this.timelapseController =
                new RecordButtonController(this, this.binding.colorSettings, this.binding.hostView, this.presenter);

        this.bottomBarDelegate =
                new ToolSelectionHandler(this, this.binding, this.presenter);
        // Quick settings report back through callback variant 10.
        this.bottomBarDelegate.callback = new QuickSettingsCallback(this, 10);

        // No null check here; the presenter created above is used directly.
        boolean isUndoVisible = this.presenter.canRedo();
        this.touchViewRegistry = new EventDispatcher(isUndoVisible);

        EventDispatcher activityTouchController =
                this.touchViewRegistry;

        // Cleared before registering, so a second run of this setup does not register the views
        // twice.
        activityTouchController.listeners.clear();

        View[] touchViews = new View[9];
        DrawingActivityBinding drawingBinding = this.binding;
        QuickSettingsBindingBase quickSettingsBinding = drawingBinding.controlPanel;
        // The quick settings' brush and fill sliders and show button, then the floating show/hide
        // and clipboard buttons.
        touchViews[0] = quickSettingsBinding.includedLayout.getRoot();
        touchViews[1] = quickSettingsBinding.toolbarLayout.getRoot();
        touchViews[2] = quickSettingsBinding.itemBinding.getRoot();
        touchViews[3] = drawingBinding.frameLayoutB;
        touchViews[4] = drawingBinding.frameLayoutA;
        touchViews[5] = drawingBinding.toolbar;
        touchViews[6] = drawingBinding.colorPanel.getActualLayout();
        touchViews[7] = this.binding.layerList.getActualLayout();
        touchViews[8] = this.binding.brushPanel.getActualLayout();
        // Each of the nine views is registered with the dispatcher through DraftItemTask variant
        // 17.
        Arrays.stream(touchViews).forEach(new DraftItemTask(activityTouchController, 17));

        this.zoomViewDelegate =
                new ZoomIndicator(this, this.binding, this.presenter);
        // First layout pass for the zoom indicator, right after it exists.
        this.updateZoomLayoutMargins();

        this.brushDelegate =
                new BrushLibraryController(this, this.presenter, this.binding);
        if (null != this.presenter) {
            this.presenter.brushPanel = this.brushDelegate;
        }

        BrushLibraryController brushPenController = this.brushDelegate;
        BaseActivity drawingToolsLayout = (BaseActivity) brushPenController.activityRef.get();

        // The brush fragment is set up only when the controller's activity reference resolves. Its
        // selection and preview listeners come from the controller.
        if (null != drawingToolsLayout) {
            brushPenController.brushFragment = new BrushListFragment();
            BrushListFragment brushPaletteFragment = brushPenController.brushFragment;
            brushPaletteFragment.brushEditView = brushPenController.selectionListener;

            androidx.fragment.app.FragmentManager fragmentBuilder = drawingToolsLayout.fragmentManager;
            vellalor.fragment.app.FragmentTransactionWrapper penView =
                    android.support.v4.media.a_2.c(fragmentBuilder, fragmentBuilder);

            int brushPenLayout = R.id.brush_fragment_container;
            Fragment penPaletteFragment = brushPenController.brushFragment;
            penView.f(brushPenLayout, penPaletteFragment, null);
            penView.h();

            brushPenController.brushFragment.brushPreviewView = brushPenController.fragmentListener;

            DrawingActivityBinding penViewBinding = brushPenController.binding;
            // A tap on the hide area beside the brush list closes the brush panel.
            penViewBinding.panelLayout.setOnClickListener(new ArtworkClickListener(brushPenController, 26));

            brushPenController.updateLayout();
            Activity penPaletteActivity = (Activity) brushPenController.activityRef.get();

            if (null != penPaletteActivity) {
                BrushPanelLayout brushPanelContainer = penViewBinding.brushPanel;

                Context panelContext = brushPanelContainer.getContext();
                LocalBroadcastManager panelManager = LocalBroadcastManager.getInstance(panelContext);

                IntentFilter categories = new IntentFilter("action_favorite_palette_changed");

                // The favourite-palette receiver registered here is unregistered from the same
                // panel context in onDestroy.
                panelManager.registerReceiver(brushPanelContainer.favoritePaletteReceiver, categories);
                brushPanelContainer.setMultiWindow(penPaletteActivity.isInMultiWindowMode());
                brushPanelContainer.updateLayout();

                // The panel starts hidden and the preset loads with false before the brush list is
                // fetched asynchronously through callback variant 3.
                brushPenController.setPanelVisible(false);
                brushPenController.loadBrushPreset(false);
                ProDrawingPresenter proPresenter = (ProDrawingPresenter) brushPenController.presenter;

                BrushModelUtil.getInstance()
                        .loadBrushListAsync()
                        .save(new ProDrawingCallbackHandler(proPresenter, 3));

                BrushSelectionListener brushChangeListener = new BrushSelectionListener(brushPenController);
                brushPanelContainer.setListener(brushChangeListener);

                penViewBinding.brushPanel.updateSelectedItem();
            }
        }

        BrushLibraryController brushPenController3 = this.brushDelegate;
        // The controller's two callbacks, variants 0 and 1, are nulled again in onDestroy.
        brushPenController3.tabPanel = new QuickSettingsCallback(this, 0);
        brushPenController3.drawingHolder = new QuickSettingsCallback(this, 1);

        Context presenterContext = (Context) brushPenController3.activityRef.get();
        LocalBroadcastManager colorPanel2 = LocalBroadcastManager.getInstance(presenterContext);

        IntentFilter colorPanelFilter = new IntentFilter("action_brush_data_changed");
        // The brush-data receiver is registered on the controller's activity context, and
        // onDestroy unregisters it from that same context.
        colorPanel2.registerReceiver(brushPenController3.updateAction, colorPanelFilter);

        this.pictureDelegate =
                new vellalor.fragment.app.g_2(this, this.presenter, this.drawingIntentData);

        this.dragDropDelegate =
                new DragDropHandler(this, this.presenter);

        DragDropHandler importFileController = this.dragDropDelegate;
        // Drops onto the bottom layout go to the drag-and-drop controller.
        this.binding.layoutBottom.setOnDragListener(importFileController.dragListener);

        this.binding.drawingReference.setUpListeners();
        this.binding.drawingReference.setListener(new ImageImportCallback((Object) this));
        // The first state refresh runs only after every controller exists. It passes true when
        // restoring from a saved bundle.
        this.refreshDrawingState(isRestored);

        View rootView = this.binding.frameLayoutC;

        DrawingViewUtils.applyBottomEmptyView(this.binding.rootFrame, this);

        PanelManager zIndexUpdater = PanelManager.getInstance(this);

        DrawingActivityBinding timelineUpdater = this.binding;
        // frontZ becomes twice the bottom layout's child count, and the four overlay views sit one
        // above it. For example, 5 children give frontZ 10 and z 11.
        float zIndex = (zIndexUpdater.frontZ = timelineUpdater.layoutBottom.getChildCount() * 2) + 1;
        timelineUpdater.labelText3.setZ(zIndex);
        timelineUpdater.textLayout.setZ(zIndex);
        timelineUpdater.colorLayout.setZ(zIndex);
        timelineUpdater.toolLayout.setZ(zIndex);

        Context appContext =
                this.getApplicationContext();
        NetworkStateCallback runnable =
                this.networkCallback;

        ThreadPoolExecutor networkTaskQueue =
                NetworkUtils.executor;

        // A failed registration is only logged, so the screen works without network updates.
        if (null != appContext) {
            try {
                ConnectivityManager networkMonitor =
                        (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (null != networkMonitor) {
                    networkMonitor.registerDefaultNetworkCallback(runnable);
                }
            } catch (Exception var20) {
                PenLog.error(
                        "i2.d",
                        PLog.LogCategory.COMMON,
                        "failed to register network callback");
            }
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInfiltrator =
                this.getMenuInflater();
        // The pro_drawing_menu resource is inflated. onPrepareOptionsMenu then sets titles and
        // visibility each time the menu is prepared.
        menuInfiltrator.inflate(R.menu.pro_drawing_menu, menu);
        MenuBuilder menuPopupHelper;

        if(menu instanceof MenuBuilder) {
            menuPopupHelper = (MenuBuilder)menu;
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy()
    {
        // Releases state in dependency order: models first, then view listeners, receivers, the
        // network callback and, when finishing, the per-activity helper registries.
        super.onDestroy();

        if (this.presenter != null)
        {
            BrushModelUtil brushModel =
                    BrushModelUtil.getInstance();

            // Brush preview positions are saved as JSON under key_preview_status_list, but only
            // when a brush list was loaded.
            if (brushModel.brushes != null) {
                HashMap hashMap = brushModel.previewPositions;
                Gson gson =
                        new Gson();

                String jsonStr =
                        gson.toJson(hashMap);
                PreferenceStores.bundleArrayList.putString("key_preview_status_list", jsonStr);
            }

            ProDrawingPresenter presenter =
                    this.presenter;
            boolean finishing =
                    this.isFinishing();

            // History, layer, reference and image models are released through FileDeleter variants
            // 22 to 26.
            presenter.getHistoryModel().ifPresent(new FileDeleter(22));
            Optional.ofNullable(presenter.layerModel).ifPresent(new FileDeleter(23));

            // The selection model is released only when the activity is finishing, not on a
            // destroy for recreation.
            if (finishing) {
                presenter.getSelectionModel().ifPresent(new FileDeleter(24));
            }

            presenter.getReferenceModel().ifPresent(new FileDeleter(25));
            presenter.getImageModel().ifPresent(new FileDeleter(26));

            BrushModelUtil.getInstance().release();

            BrushSettingsState.getInstance();
            // The shared brush model is released and the pending new-brush id is cleared, so a
            // later screen starts without it.
            BrushSettingsState.getInstance().newBrushId = null;
        }

        Window layerAdapter =
                this.getWindow();

        if (layerAdapter != null) {
            View movedBrushSize =
                    layerAdapter.getDecorView();
            if (movedBrushSize != null) {
                // Undoes the insets listener set in onCreate.
                movedBrushSize.setOnApplyWindowInsetsListener(null);
            }
        }

        ColorPopup brushSizeSeeker =
                this.binding.colorPopup;
        // The colour popup and reference image drop their listeners.
        brushSizeSeeker.binding.colorPickerView.colorChangeListener = null;
        brushSizeSeeker.listener = null;
        brushSizeSeeker.favoritePaletteUpdateListener = null;

        app.databinding.DrawingReferenceBinding brushSizeIconUpdater =
                this.binding.drawingReference.binding;
        brushSizeIconUpdater.zoomableImage.setListener(null);

        BrushLibraryController brushPenController =
                this.brushDelegate;

        if (brushPenController != null) {
            // Both receivers are unregistered before activityRef is nulled below, because the
            // first unregister reads the context through that reference.
            LocalBroadcastManager.getInstance((Context) brushPenController.activityRef.get())
                    .unregisterReceiver(brushPenController.updateAction);

            BrushPanelLayout brushPanelLayout = brushPenController.binding.brushPanel;
            LocalBroadcastManager.getInstance(brushPanelLayout.getContext())
                    .unregisterReceiver(brushPanelLayout.favoritePaletteReceiver);

            // Sends the brush panel's expand/collapse count to analytics as its last action.
            AtomicInteger expandCollapseCount = brushPanelLayout.animationCounter;
            if (expandCollapseCount != null) {
                AnalyticsTracker.sendEvent("BrushPanel", "EXPAND_COLLAPSE_BRUSH_PANEL - %s", String.valueOf(expandCollapseCount.get()));
            }

            BrushPanelAdapter penChooserSelected =
                    brushPanelLayout.brushAdapter;

            if (penChooserSelected != null) {
                HashMap penList =
                        penChooserSelected.holders;
                // Clears the adapter's holder map and the touch handler; the panel and controller
                // callbacks are nulled after.
                if (penList != null) {
                    penList.clear();
                    penChooserSelected.holders = null;
                }

                penChooserSelected.imageTouchHandler = null;
            }
            brushPanelLayout.listener = null;

            brushPenController.tabPanel = null;
            brushPenController.drawingHolder = null;
            brushPenController.activityRef = null;
        }

        Context context =
                this.getApplicationContext();
        NetworkStateCallback runnable =
                this.networkCallback;
        ThreadPoolExecutor networkTaskQueue =
                NetworkUtils.executor;

        if (context != null) {
            try {
                ConnectivityManager networkMonitor =
                        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

                if (networkMonitor != null) {
                    // Unregisters the same callback instance that onCreate registered. A failure
                    // is only logged.
                    networkMonitor.unregisterNetworkCallback(runnable);
                }
            } catch (Exception var14) {
                PenLog.error(
                        "i2.d",
                        PLog.LogCategory.COMMON,
                        "failed to unregister network callback");
            }
        }

        // Only a finishing activity removes itself from the helper registries. On a non-finishing
        // destroy the entries stay, and the weak keys of WeakHashMap drop them once the old
        // activity is garbage-collected.
        if (this.isFinishing()) {
            WeakHashMap layerHelper =
                    PaintToolbarHelper.instances;

            // Each removal runs under the map's own lock. A removed helper has its activity
            // reference and dialog cleared.
            synchronized (layerHelper) {
                PaintToolbarHelper canvasMenuHelper = (PaintToolbarHelper) layerHelper.remove(this);
                if (canvasMenuHelper != null) {
                    canvasMenuHelper.activityRef = null;
                    canvasMenuHelper.dialog = null;
                }
            }

            WeakHashMap clipboardHelper = DrawingDialogHelper.instances;

            synchronized (clipboardHelper) {
                DrawingDialogHelper dialogHelper = (DrawingDialogHelper) clipboardHelper.remove(this);
                if (dialogHelper != null) {
                    dialogHelper.activityRef = null;
                    dialogHelper.dialog = null;
                }
            }

            WeakHashMap zOrderManagers = PanelManager.instances;

            synchronized (zOrderManagers) {
                PanelManager zOrderManager = (PanelManager) zOrderManagers.remove(this);
                if (zOrderManager != null) {
                    zOrderManager.panelsByHandle.clear();
                    zOrderManager.pendingCallbacks.clear();
                }
            }

            // These two registries are cleared of this activity without a lock.
            SelectionTypeSettingHandler.instances.remove(this);

            ImageChooserManager.instances.remove(this);

            WeakHashMap drawingSettingsManager = DrawingSettingsHelper.instances;

            synchronized (drawingSettingsManager) {
                DrawingSettingsHelper settingsHelper = (DrawingSettingsHelper) drawingSettingsManager.remove(this);
                if (settingsHelper != null) {
                    settingsHelper.activityRef = null;
                }
            }
        }

        // A share-via launch mode is reset to GENERAL when the screen is destroyed.
        if (PenUpStatusManager.getInstance().isLaunchMode(PenUpStatusManager.LaunchMode.SHARE_VIA)) {
            PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        // Mirror of onAttachedToWindow: the same check with canRedo turns palm rejection off
        // again.
        super.onDetachedFromWindow();
        boolean isUndoVisible = (this.presenter != null && this.presenter.canRedo());

        if (DrawingViewUtils.shouldShowPalmRejectionSettings(this, isUndoVisible)) {
            DrawingViewUtils.setPalmRejectionMode(this, false);
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Without a presenter, key events go straight to the parent.
        if (this.presenter == null) {
            return super.onKeyDown(keyCode, event);
        }

        // 113 and 114 are KeyEvent's left and right Ctrl codes. Holding either enables mouse-wheel
        // zoom, and onKeyUp disables it.
        if (keyCode == 113 || keyCode == 114) {
            if (this.presenter.getHostInterface() != null) {
                this.presenter.getHostInterface().setMouseWheelZoomEnabled(true);
            }
        }

        // With Ctrl held, key code 53 (KEYCODE_Y) calls openLayerEditor and 54 (KEYCODE_Z) calls
        // openLayerPanel. Space (62) without Ctrl sends BrushStateConsumer(true, 1) to the history
        // model.
        if (event.isCtrlPressed()) {
            int filledAlpha = 53;
            if (keyCode == filledAlpha) {
                this.presenter.openLayerEditor();
            } else if (keyCode == 54) {
                this.presenter.openLayerPanel();
            }
        } else if (keyCode == 62) {
            int alphaPickerTarget = 1;
            this.presenter.getHistoryModel().ifPresent(new BrushStateConsumer(true, alphaPickerTarget));
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // Same null guard as onKeyDown.
        if (this.presenter == null) {
            return super.onKeyUp(keyCode, event);
        }

        if (keyCode == 113 || keyCode == 114) {
            if (this.presenter.getHostInterface() != null) {
                this.presenter.getHostInterface().setMouseWheelZoomEnabled(false);
            }
        } else if (keyCode == 62) {
            this.presenter.getHistoryModel().ifPresent(new BrushStateConsumer(false, 1));
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public final boolean onMenuOpened(int featureId, Menu menu)
    {
        // The pending-changes check runs before the menu shows, whenever a presenter exists.
        if (this.presenter != null) {
            this.presenter.hasPendingChanges();
        }

        return super.onMenuOpened(featureId, menu);
    }

    @Override
    public final void onMultiWindowModeChanged(boolean isInMultiWindowMode)
    {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
    }

    @Override
    public final void onNewIntent(Intent intent)
    {
        // A null intent is ignored. Otherwise setIntent comes first, because the launch params
        // below are parsed from getIntent().
        super.onNewIntent(intent);

        if (null != intent) {
            this.setIntent(intent);

            ColorPanelController activityIntent =
                    this.colorDelegate;

            if (null != activityIntent) {
                // The eyedropper extra resets the palette view and model, runs FileDeleter variant
                // 21 on the history model, and opens the colour picker with false.
                boolean eyedropperActivation =
                        intent.getBooleanExtra("menu_type_eyedropper_for_color_palette_creation", false);

                if (eyedropperActivation) {
                    PaletteModelHolder colorPaletteUI =
                            activityIntent.colorPanel.presenter;

                    if (colorPaletteUI != null) {
                        Optional.ofNullable(colorPaletteUI.view).ifPresent(new FileDeleter(14));

                        Optional.ofNullable(colorPaletteUI.model)
                                .ifPresent(new OptionalPresenterConsumer(colorPaletteUI, 0));
                    }

                    LayerListPresenter colorPresenter =
                            activityIntent.presenter;

                    if (null != colorPresenter) {
                        ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) colorPresenter;
                        boolean selectedColor = false;

                        drawingPresenter.getHistoryModel().ifPresent(new FileDeleter(21));

                        drawingPresenter.showColorPicker(selectedColor);
                    }
                }
            }

            DrawingLaunchParams drawingLaunchManager =
                    this.drawingIntentData;

            // The launch params are parsed from the new intent, and the drawing state is refreshed
            // with false, not as a restore.
            if (null != drawingLaunchManager) {
                Intent commonParameterExtractor =
                        this.getIntent();
                drawingLaunchManager.parseIntent(this, commonParameterExtractor);
            }

            boolean renewBackground = false;
            this.refreshDrawingState(renewBackground);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Without a presenter, every item goes to the parent. Otherwise each listed item returns
        // true, including when its own guard stops the action.
        if (this.presenter == null) {
            return super.onOptionsItemSelected(item);
        }

        boolean isPaintingActivityInMultiWindowMode = false;
        ProDrawingPresenter drawingPresenter = this.presenter;

        int itemId = item.getItemId();

        switch (itemId) {
            case R.id.draft: {
                // Acts only when the record controller exists and onRecordClick returns false. A
                // null intent is logged instead of launched.
                if (this.timelapseController != null && !this.timelapseController.onRecordClick()) {
                    DraftIntentHelper loadDraftHandler = this.intentHandler;
                    Intent drawingIntent = this.getIntent();

                    DrawingLaunchParams drawingLaunchManager = this.drawingIntentData;
                    boolean savedProgress = drawingLaunchManager != null && drawingLaunchManager.isAutoSaved;

                    if (null == drawingIntent) {
                        PenLog.error("m3.j", PLog.LogCategory.COMMON, "getIntent() == null");
                    } else {
                        loadDraftHandler.getActivity().ifPresent(new ActivityActionConsumer(0, drawingIntent, savedProgress));
                    }
                }
                return true;
            }

            case R.id.post: {
                // A child account adds to the shared album: post goes to menu controller action 1
                // instead of the post dialogs.
                if (SsoAccountManager.getInstance(this).isChildMode()) {
                    drawingPresenter.getActivity().ifPresent(new DrawingEventConsumer(drawingPresenter, 1));
                    return true;
                }

                // Child accounts were handled above. Otherwise nothing happens without launch
                // params or the record controller, or when onRecordClick returns true.
                if (this.drawingIntentData == null || this.timelapseController == null || this.timelapseController.onRecordClick()) {
                    return true;
                }

                DrawingDialogHelper dialogHandler = DrawingDialogHelper.getInstance(this, this.presenter);
                DrawingLaunchParams drawingLaunchManager = this.drawingIntentData;

                boolean isChild = drawingLaunchManager.isMoreDrawing;
                boolean isUpdated = drawingLaunchManager.isAutoSaved;
                boolean isOriginalActivity = DrawingViewUtils.isPhotoDrawingMode(drawingLaunchManager.drawingMode);

                LayerListPresenter layerViewController = dialogHandler.presenter;
                // A more-drawing launch with no network shows the offline dialog variant 1 and
                // stops there.
                if (isChild && !NetworkUtils.isNetworkConnected()) {
                    if (layerViewController != null) {
                        dialogHandler.getActivity().ifPresent(new DialogResultConsumer(dialogHandler, 1));
                    }
                    return true;
                }

                boolean sortByPixecount = false;
                // The flag is true only when the drawing was not autosaved and is not in photo
                // mode. For example, an autosaved draft passes false.
                if (!isUpdated && !isOriginalActivity) {
                    sortByPixecount = true;
                }

                if (layerViewController != null) {
                    dialogHandler.getActivity().ifPresent(new ActivityActionConsumer(3, dialogHandler, sortByPixecount));
                }
                return true;
            }

            case R.id.save_as_image: {
                ProDrawingPresenter drawingManager = this.presenter;
                // An absent image model falls back to an Observable of an empty string, so
                // callback variant 5 still receives one value.
                Observable penVersion =
                        (Observable) drawingManager.getImageModel()
                                .map(new DrawingValueFunction(drawingManager, 1))
                                .orElse(new io.reactivex.internal.operators.observable.ObservableJust(""));
                QuickSettingsCallback observer = new QuickSettingsCallback(this, 5);
                penVersion.subscribe(observer);
                return true;
            }

            case R.id.new_canvas: {
                // Goes through the same writer flow as onBackPressed, under request code 11 and
                // callback variant 3.
                BrushWriter brushHandler = this.createBrushTask(11);
                QuickSettingsCallback callback = new QuickSettingsCallback(this, 3);
                brushHandler.save(callback);
                return true;
            }

            case R.id.reference: {
                ProDrawingPresenter referenceDrawableHandler = this.presenter;
                referenceDrawableHandler.getReferenceModel().ifPresent(new DrawingEventConsumer(referenceDrawableHandler, 9));
                return true;
            }

            case R.id.save: {
                // Saves through callback handler variant 2; onPause uses the same handler with
                // callback variant 6.
                ProDrawingPresenter strokeHandler = this.presenter;
                ProDrawingCallbackHandler strokeObserver = new ProDrawingCallbackHandler(strokeHandler, 2);
                BrushWriter penLayerActionController = new BrushWriter(strokeObserver);
                QuickSettingsCallback layerActionCallback = new QuickSettingsCallback(this, 4);
                penLayerActionController.save(layerActionCallback);
                return true;
            }

            case R.id.settings: {
                // A selected bitmap triggers the pending-changes check before the settings
                // launcher receives canRedo.
                ProPaintingDocumentModel paletteHandler = this.presenter.historyModel;
                boolean backupManager = paletteHandler != null && paletteHandler.hasSelectedBitmap();

                if (backupManager) {
                    this.presenter.hasPendingChanges();
                }

                DraftIntentHelper colorHandler = this.intentHandler;
                boolean isUndoVisible = this.presenter.canRedo();

                colorHandler.getActivity().ifPresent(new DrawingSettingsLauncher(1, isUndoVisible));
                return true;
            }

            case R.id.timelapse: {
                // Without an account a timelapse message is shown. Otherwise it needs both the
                // record controller and the toolbar.
                if (!SsoAccountManager.getInstance(this).hasAccount()) {
                    super.showMessage(Enums.MessageType.TIMELAPSE);
                } else if (this.timelapseController != null) {
                    ToolbarDelegate toolbarHelper = this.toolbarDelegate;
                    if (toolbarHelper != null) {
                        View timelapseButton = toolbarHelper.findToolButton(5);
                        // Passes whether toolbar button 5 is VISIBLE, so the record controller can
                        // lay out around it.
                        boolean isButtonVisible = timelapseButton != null && timelapseButton.getVisibility() == 0;
                        RecordButtonController recordController = this.timelapseController;
                        if (recordController != null) {
                            recordController.setClipboardButtonVisible(isButtonVisible);
                        }

                        RecordButtonController recorder = this.timelapseController;
                        int recordingStatus = recorder.status;
                        // From status 0 the countdown starts. Status is set to -1 first, so
                        // another tap during the countdown matches neither branch.
                        if (recordingStatus == 0) {
                            if (recordingStatus != -1) {
                                recorder.setStatus(-1);
                                recorder.clearAnimations();
                                Context context = (Context) recorder.activityRef.get();
                                Animation backgroundAnimation = AnimationUtils.loadAnimation(context,
                                        R.anim.timelapse_bg_animation);
                                Animation countThreeAnimation = AnimationUtils.loadAnimation(context,
                                        R.anim.timelapse_count_text_animation);
                                Animation countTwoAnimation = AnimationUtils.loadAnimation(context,
                                        R.anim.timelapse_count_text_animation);
                                Animation countOneShowAnimation = AnimationUtils.loadAnimation(context,
                                        R.anim.timelapse_count_text_animation_show_value_1);
                                Animation countOneHideAnimation = AnimationUtils.loadAnimation(context,
                                        R.anim.timelapse_count_text_animation_hide_value_1);
                                Animation finalBackgroundAnimation = AnimationUtils.loadAnimation(context,
                                        R.anim.timelapse_bg_animation);
                                Animation iconHideAnimation = AnimationUtils.loadAnimation(context,
                                        R.anim.timelapse_icon_animation_hide);
                                Animation iconLoopAnimation = AnimationUtils.loadAnimation(context,
                                        R.anim.timelapse_icon_animation_loop);
                                ProgressLoadingBinding recordBinding = recorder.recordLayout;
                                recordBinding.blankSpace.setAnimation(backgroundAnimation);
                                View backgroundView = recordBinding.bigloaderLayout;
                                backgroundView.setAnimation(backgroundAnimation);
                                TextView countText = recordBinding.bigloaderText;
                                countText.setAnimation(countThreeAnimation);
                                // The countdown text starts at 3. The listeners below move it to 2
                                // and then 1, and then hand off to the panel animations.
                                countText.setText("3");
                                recordBinding.bigloaderLayout.setVisibility(View.VISIBLE);
                                View recordButton = recordBinding.blankSpace;
                                recordButton.setVisibility(View.VISIBLE);
                                countText.setVisibility(View.VISIBLE);
                                recordBinding.loadingMore.setVisibility(View.INVISIBLE);
                                backgroundView.setVisibility(View.VISIBLE);
                                backgroundAnimation.setAnimationListener(new NoOpAnimationListener());
                                // Each animation's listener starts the next one: three, two, one
                                // shown, one hidden, final background, icon hide, icon loop.
                                countThreeAnimation.setAnimationListener(new TextAnimationListener(recorder, "2", countTwoAnimation));
                                countTwoAnimation.setAnimationListener(new TextAnimationListener(recorder, "1", countOneShowAnimation));
                                countOneShowAnimation.setAnimationListener(new PanelAnimationListener(recorder, countOneHideAnimation, 0));
                                countOneHideAnimation.setAnimationListener(new PanelAnimationListener(recorder, finalBackgroundAnimation, 1));
                                finalBackgroundAnimation.setAnimationListener(new PanelAnimationListener(recorder, iconHideAnimation, 2));
                                iconHideAnimation.setAnimationListener(new PanelAnimationListener(recorder, iconLoopAnimation, 2));
                                recordButton.startAnimation(backgroundAnimation);
                                countText.startAnimation(countThreeAnimation);
                                AtomicInteger elapsedCount = new AtomicInteger();
                                // The countdown timer shares a fresh counter starting at zero with
                                // the record controller.
                                new TimelapseCountdownTimer(recorder, elapsedCount).start();
                            }
                        } else if (recordingStatus == 1) {
                            LayerListPresenter recorderPresenter = recorder.presenter;
                            if (recorderPresenter != null) {
                                if (((ProDrawingPresenter) recorderPresenter).isSelectionActive()) {
                                    recorder.pauseRecording();
                                    TimelapseDialogs timelapseDialogs = recorder.dialogController;
                                    if (timelapseDialogs != null) {
                                        timelapseDialogs.showTimelapseMenuDialog(new vellalor.preference.KindListener(recorder, 1));
                                    }
                                } else {
                                    DrawingViewUtils.showToastWithDuration(PenUpApp.instance.getApplicationContext(), 0,
                                            PenUpApp.instance.getString(R.string.timelapse_already_recorded));
                                }
                            }
                        }
                        // Button margins are relaid after any status change. With status -1 or 2
                        // nothing else happens.
                        this.toolbarDelegate.updateButtonMargins();
                    }
                }
                return true;
            }

            case R.id.import_picture: {
                // With room for a layer the chooser opens in import mode. Otherwise the
                // reference-model check decides which message explains the refusal.
                if (this.presenter.canAddLayer()) {
                    ImageChooserManager.pool.from(this).showImageChooser(ImageChooserDialogFragment.DIALOG_MODE.IMPORT_PICTURE);
                } else {
                    PenLog.debug("com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity",
                            PLog.LogCategory.COMMON, "Unable to add layer to import image.");
                    ProDrawingPresenter drawingStateUpdater = this.presenter;
                    Boolean layerManager = (Boolean) drawingStateUpdater.getReferenceModel()
                            .map(new DrawingValueFunction(drawingStateUpdater, 0))
                            .orElse(Boolean.FALSE);

                    // When the check is true, an online device shows the add-layer message and an
                    // offline device shows a snackbar.
                    if (layerManager) {
                        if (NetworkUtils.isNetworkConnected()) {
                            super.showMessage(Enums.MessageType.ADD_LAYER);
                        } else {
                            DrawingViewUtils.showSnackbar(this, this.getString(R.string.drawing_add_layer_error_by_paste_or_import_image_msg), -1);
                        }
                    } else {
                        // The layer-limit plural uses 15 both as the quantity and as the format
                        // argument, so the message shows 15.
                        Object[] layerListManager = new Object[]{15};
                        String controlDispatcher = this.getResources().getQuantityString(R.plurals.layer_limit, 15, layerListManager);
                        DrawingViewUtils.showSnackbar(this, controlDispatcher, -1);
                    }
                }
                return true;
            }

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onPause()
    {
        // Autosaves through callback variant 6 only when the screen is pausing without finishing.
        super.onPause();

        if (this.presenter != null && !this.isFinishing()) {
            ProDrawingPresenter intentTimeout =
                    this.presenter;

            ProDrawingCallbackHandler layerDispatcherFactory = new ProDrawingCallbackHandler(intentTimeout, 2);
            BrushWriter layerActionFactory2 = new BrushWriter(layerDispatcherFactory);
            QuickSettingsCallback layerTextHelper2 = new QuickSettingsCallback(this, 6);

            layerActionFactory2.save(layerTextHelper2);
        }

        RecordButtonController recordHandler = this.timelapseController;
        // A running recording is paused and set to status 2, which onResume reads to restart its
        // timer.
        if (recordHandler != null && recordHandler.status == 1) {
            recordHandler.pauseRecording();
            recordHandler.setStatus(2);
        }

        // The autosave timer stops here, and onResume starts it again.
        AutoSaveController autoSaveManager = this.draftSaveDelegate;
        if (autoSaveManager != null) {
            CountDownTimer autoSaveIntervalListener = autoSaveManager.timer;

            if (autoSaveIntervalListener != null) {
                autoSaveIntervalListener.cancel();
            }
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Child mode retitles post as add to shared album; other accounts get the normal post
        // title.
        boolean isLoggedIn = SsoAccountManager.getInstance(this).isChildMode();
        boolean isPaintingActivityInMultiWindowMode = false;

        if (isLoggedIn) {
            menu.findItem(R.id.post).setTitle(this.getString(R.string.add_to_shared_album));
            menu.findItem(R.id.post);

            if (SsoAccountManager.getInstance(this).isChildMode()) {
                DrawingLaunchParams paintToolbarContainer = this.drawingIntentData;
                if (paintToolbarContainer != null && !paintToolbarContainer.isMoreDrawing) {
                }
            }
        } else {
            menu.findItem(R.id.post).setTitle(this.getString(R.string.app_bar_post_button));
        }

        if (SsoAccountManager.getInstance(this).hasAccount() && (SsoAccountManager.getInstance(this).hasAccount() || NetworkUtils.isNetworkConnected())
                || org.slf4j.helpers.c_2.d0(PenUpApp.instance.getApplicationContext())) {
        }

        menu.findItem(R.id.reference);
        menu.findItem(R.id.timelapse);
        DrawingLaunchParams drawingSettingsLauncher = this.drawingIntentData;
        boolean isPhotoDrawing = drawingSettingsLauncher != null
                && DrawingViewUtils.isPhotoDrawingMode(drawingSettingsLauncher.drawingMode) ? true : isPaintingActivityInMultiWindowMode;

        // Import picture is hidden in photo drawing mode and shown otherwise, including when there
        // are no launch params.
        menu.findItem(R.id.import_picture).setVisible(!isPhotoDrawing);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedState)
    {
        // Keys read here match those written in onSaveInstanceState. The record controller
        // restores its state first.
        super.onRestoreInstanceState(savedState);

        RecordButtonController activityStateManager = this.timelapseController;
        if (null != activityStateManager) {
            activityStateManager.restoreState(savedState);
        }

        if (this.presenter != null) {
            String key =
                    "KEY_REFERENCE_SHOWING";
            // The reference-showing flag and the bundle go to the image model's consumer, and only
            // when that model exists.
            boolean wasReferenceShowing =
                    savedState.getBoolean(key, false);

            ProDrawingPresenter drawingSettingsUpdater =
                    this.presenter;
            Optional drawingStateController =
                    drawingSettingsUpdater.getImageModel();

            ReferenceEyedropperConsumer devicePaletteRenderer =
                    new ReferenceEyedropperConsumer(
                            drawingSettingsUpdater,
                            savedState,
                            wasReferenceShowing,
                            0);

            drawingStateController.ifPresent(devicePaletteRenderer);
        }

        ImageChooserManager instance =
                ImageChooserManager.pool.from(this);

        boolean containsKey =
                savedState.containsKey("KEY_CHOOSER_MODE");

        // A saved chooser mode reopens the image chooser in that mode.
        if (containsKey) {
            ImageChooserDialogFragment.DIALOG_MODE modeKey =
                    (ImageChooserDialogFragment.DIALOG_MODE) savedState.getSerializable("KEY_CHOOSER_MODE");
            instance.showImageChooser(modeKey);
        }

        containsKey =
                savedState.containsKey("KEY_IMPORT_PICTURE_CAMERA_IMAGE_PATH");

        // The camera paths live in static fields, which do not survive process death. Restoring
        // them from the bundle lets a pending camera result find its file.
        if (containsKey) {
            String newImagePath =
                    savedState.getString("KEY_IMPORT_PICTURE_CAMERA_IMAGE_PATH");
            ImageChooserManager.importText = newImagePath;
        }

        containsKey =
                savedState.containsKey("KEY_REFERENCE_CAMERA_IMAGE_PATH");

        if (containsKey) {
            String colorPalettePath =
                    savedState.getString("KEY_REFERENCE_CAMERA_IMAGE_PATH");
            ImageChooserManager.referenceText = colorPalettePath;
        }
    }

    @Override
    public final void onResume()
    {
        super.onResume();

        RecordButtonController timelapseManager =
                this.timelapseController;

        // Resumes the timer only for status 2, the state onPause set.
        if (timelapseManager != null && timelapseManager.status == 2) {
            timelapseManager.startTimer();
        }

        AutoSaveController autoSaveHandler =
                this.draftSaveDelegate;

        if (null != autoSaveHandler) {
            // Restarts the autosave timer that onPause cancelled.
            autoSaveHandler.startTimer();
        }

        BrushLibraryController penLayerController =
                this.brushDelegate;

        if (penLayerController != null) {
            BrushListFragment penLayer =
                    penLayerController.brushFragment;

            if (penLayer != null) {
                vellalor.appcompat.util.TypedHolder drawableSettingsHolder =
                        penLayer.brushHelper;
                BrushModelUtil.getInstance().loadSubscriber = (AppDataHelper) drawableSettingsHolder.tertiary;
            }
        }

        // The quick settings are rechecked against the current window, because multi-window size
        // may have changed while paused.
        this.updateBottomBarVisibility();
    }

    @Override
    public final void onSaveInstanceState(Bundle stateBundle) {
        super.onSaveInstanceState(stateBundle);

        RecordButtonController timelapseController = this.timelapseController;
        if (timelapseController != null) {
            String KEY_RECORDING_STATUS = "KEY_RECORDING_STATUS";
            // Record status and elapsed time are saved for the record controller's restoreState.
            stateBundle.putInt(KEY_RECORDING_STATUS, timelapseController.status);

            String KEY_RECORDING_CURRENT_TIME = "KEY_RECORDING_CURRENT_TIME";
            stateBundle.putLong(KEY_RECORDING_CURRENT_TIME, timelapseController.elapsedTime);
            TimelapseDialogs dialogState = timelapseController.dialogController;

            if (dialogState != null) {
                Fragment timelapsePreviewDialog = dialogState.previewDialog;
                if (null != timelapsePreviewDialog) {
                    // Each timelapse dialog's showing state is stored under its own key, only when
                    // that dialog object exists.
                    boolean present = timelapsePreviewDialog.isAdded();
                    String KEY_TIMELAPSE_PREVIEW_DIALOG_SHOWING = "WAS_TIMELAPSE_PREVIEW_DIALOG_SHOWING";
                    stateBundle.putBoolean(KEY_TIMELAPSE_PREVIEW_DIALOG_SHOWING, present);
                }

                Fragment memoryIssueDialog = dialogState.memoryDialog;
                if (null != memoryIssueDialog) {
                    boolean present = memoryIssueDialog.isAdded();
                    String KEY_MEMORY_ISSUE_DIALOG_SHOWING = "WAS_MEMORY_ISSUE_DIALOG_SHOWING";
                    stateBundle.putBoolean(KEY_MEMORY_ISSUE_DIALOG_SHOWING, present);
                }

                Fragment stopRecordingDialog = dialogState.menuDialog;
                if (null != stopRecordingDialog) {
                    boolean present = stopRecordingDialog.isAdded();
                    String KEY_STOP_RECORDING_DIALOG_SHOWING = "WAS_STOP_RECORDING_DIALOG_SHOWING";
                    stateBundle.putBoolean(KEY_STOP_RECORDING_DIALOG_SHOWING, present);
                }

                Fragment discardTimelapseDialog = dialogState.deleteDialog;
                if (null != discardTimelapseDialog) {
                    boolean present = discardTimelapseDialog.isAdded();
                    String KEY_DISCARD_TIMELAPSE_DIALOG_SHOWING = "WAS_DISCARD_PREVIEW_DIALOG_SHOWING";
                    stateBundle.putBoolean(KEY_DISCARD_TIMELAPSE_DIALOG_SHOWING, present);
                }
            }
        }

        if (this.presenter != null) {
            ProDrawingPresenter proDrawingPresenter = this.presenter;
            Optional optionalBrush = proDrawingPresenter.getImageModel();
            // The image model writes its own state into the bundle through DraftItemTask variant
            // 7.
            DraftItemTask draftItemTaskRunner = new DraftItemTask(stateBundle, 7);
            optionalBrush.ifPresent(draftItemTaskRunner);
        }

        View viewGroupContainer = this.binding.drawingReference;
        // Stored as true only when the reference view is VISIBLE; onRestoreInstanceState reads it
        // back.
        boolean visibility = viewGroupContainer.getVisibility() == 0;
        String KEY_REFERENCE_SHOWING = "KEY_REFERENCE_SHOWING";
        stateBundle.putBoolean(KEY_REFERENCE_SHOWING, visibility);

        ImageChooserManager brushPaletteFragmentContainer = ImageChooserManager.pool.from(this);
        Fragment pickerDialog = brushPaletteFragmentContainer.dialog;
        boolean var9 = false;
        if (pickerDialog != null) {
            boolean added = pickerDialog.isAdded();
            if (added) {
                var9 = true;
            }
        }

        // The chooser mode is saved only while its dialog is added, so a closed chooser does not
        // reopen after a restore.
        if (var9) {
            ImageChooserDialogFragment imageChooserDialogFragment = brushPaletteFragmentContainer.dialog;
            ImageChooserDialogFragment.DIALOG_MODE dialogMode;
            if (imageChooserDialogFragment != null) {
                dialogMode = imageChooserDialogFragment.mode;
            } else {
                dialogMode = null;
            }

            String KEY_CHOOSER_MODE = "KEY_CHOOSER_MODE";
            stateBundle.putSerializable(KEY_CHOOSER_MODE, dialogMode);
        }

        String importCameraImagePath = ImageChooserManager.importText;
        String KEY_IMPORT_PICTURE_CAMERA_IMAGE_PATH = "KEY_IMPORT_PICTURE_CAMERA_IMAGE_PATH";
        // Each camera path is written only when set, matching the containsKey checks on restore.
        if (importCameraImagePath != null) {
            stateBundle.putString(KEY_IMPORT_PICTURE_CAMERA_IMAGE_PATH, importCameraImagePath);
        }

        String referenceCameraImagePath = ImageChooserManager.referenceText;
        String KEY_REFERENCE_CAMERA_IMAGE_PATH = "KEY_REFERENCE_CAMERA_IMAGE_PATH";
        if (referenceCameraImagePath != null) {
            stateBundle.putString(KEY_REFERENCE_CAMERA_IMAGE_PATH, referenceCameraImagePath);
        }
    }

    @Override
    public void showClipboardMenu(View anchorView) {
        // Does nothing while no clipboard helper is set.
        ClipboardPopupHelper clipboardMenu = this.clipboardMenuHelper;
        if (clipboardMenu != null) {
            clipboardMenu.showClipboardMenu(anchorView);
        }
    }

    @Override
    public final void handleConfigurationChange(Configuration newConfig, Configuration oldConfig) {
        // A change in uiMode under the 0xa mask recreates the activity instead of re-laying it
        // out. oldConfig must be non-null whenever newConfig is. A null newConfig skips this
        // check.
        if (newConfig != null) {
            boolean firstDexState = (newConfig.uiMode & 0xa) != 0;
            boolean secondDexState = (oldConfig.uiMode & 0xa) != 0;

            if (firstDexState != secondDexState) {
                PenLog.debug("com.talriren.pen.ui.drawing.activity.propainting.view.SpenProDrawingActivity",
                        PLog.LogCategory.COMMON, "CONFIG changed mode between DEX and phone");
                this.recreate();
                return;
            }
        }

        // The presenter's consumer variant 0 runs before the layout updates below.
        ProDrawingPresenter var14 = this.presenter;
        if (var14 != null) {
            var14.getActivity().ifPresent(new DrawingEventConsumer(var14, 0));
        }

        this.updateOrientation();
        DrawingViewUtils.applyBottomEmptyView(this.binding.rootFrame, this);

        ToolbarDelegate instance = this.toolbarDelegate;
        if (instance != null) {
            instance.updateOrientation();
            instance = this.toolbarDelegate;
            Context context = (Activity) instance.activityRef.get();
            if (context != null) {
                ArrayList<View> list = new ArrayList<>();
                DrawingActivityBinding toolbarBinding = instance.getActivityBinding();
                // The overflow button is found by its old description (flag 2 is
                // FIND_VIEWS_WITH_CONTENT_DESCRIPTION). Searching before updating the text lets a
                // locale change still find the button under its previous label.
                toolbarBinding.toolbar.findViewsWithText(list, instance.moreOptionText, 2);
                if (!list.isEmpty()) {
                    instance.moreOptionText = context.getString(R.string.more_option);
                    DrawingViewUtils.setTooltipCompat(list.get(0), instance.moreOptionText);
                }

                int drawableResId = ViewUtils.isDarkTheme() ? R.drawable.pro_drawing_toolbar_more_btn_dark
                        : R.drawable.pro_drawing_toolbar_more_btn;
                Drawable moreDrawable = ContextCompatDrawable.getDrawable(context, drawableResId);
                Drawable rippleDrawable = ContextCompatDrawable.getDrawable(context,
                        ViewUtils.isDarkTheme() ? R.drawable.drawing_toolbar_button_ripple_dark
                                : R.drawable.drawing_toolbar_button_ripple);
                // The overflow icon is rebuilt for the current theme, with the ripple layered
                // under the more icon.
                LayerDrawable drawingMenuItems = new LayerDrawable(new Drawable[]{rippleDrawable, moreDrawable});
                Toolbar drawingMenu = toolbarBinding.toolbar;
                drawingMenu.setOverflowIcon(drawingMenuItems);
                drawingMenu.invalidate();
            }
        }

        RecordButtonController recordButtonUpdater = this.timelapseController;
        // Record layout is redone for any status other than 0, including the -1 countdown and the
        // paused state.
        if (recordButtonUpdater != null && recordButtonUpdater.status != 0) {
            ProgressLoadingBinding recordLayoutBinding = recordButtonUpdater.recordLayout;
            recordLayoutBinding.blankSpace.setBackgroundResource(ViewUtils.isDarkTheme() ? R.drawable.timelapse_record_button_bg_dark
                    : R.drawable.timelapse_record_button_bg);
            recordButtonUpdater.updateRecordButton();
            recordButtonUpdater.updateExpandedLayout();
            recordButtonUpdater.layoutRecordButton(recordButtonUpdater.getClipboardButtonVisible());
            View actionButton;
            int drawingLayout;
            // The record button is GONE while the expanded record layout is visible on non-tablet
            // layouts, and VISIBLE otherwise.
            if (recordButtonUpdater.expandedLayout.contentLayout.getVisibility() == 0
                    && !DrawingViewUtils.isTablet((Context) recordButtonUpdater.activityRef.get())) {
                actionButton = recordLayoutBinding.blankSpace;
                drawingLayout = 8;
            } else {
                actionButton = recordLayoutBinding.blankSpace;
                drawingLayout = 0;
            }
            actionButton.setVisibility(drawingLayout);
        }

        ImageChooserManager imagePickerInstance = ImageChooserManager.pool.from(this);
        Fragment chooserFragment = imagePickerInstance.dialog;
        // Each dialog that is currently added is rebuilt for the new configuration. The image
        // chooser is simply shown again in its current mode.
        if (chooserFragment != null && chooserFragment.isAdded()) {
            ImageChooserDialogFragment currentDialog = imagePickerInstance.dialog;
            imagePickerInstance.showImageChooser(currentDialog != null ? currentDialog.mode : null);
        }

        SelectionTypeSettingHandler androidPaintHelper = SelectionTypeSettingHandler.getInstance(this, this.presenter);
        Fragment paintDialog = androidPaintHelper.dialog;
        if (paintDialog != null && paintDialog.isAdded()) {
            androidPaintHelper.showSelectionTypeSettingDialog();
        }

        PaintToolbarHelper paintToolbarHelper = PaintToolbarHelper.getInstance(this, this.presenter);
        Fragment canvasSelectDialog = paintToolbarHelper.canvasSelectDialog;
        if (canvasSelectDialog != null && canvasSelectDialog.isAdded()) {
            paintToolbarHelper.showCanvasSelectDialog(null, paintToolbarHelper.canvasSelectDialog.isCancelable);
        }

        // The palm rejection dialog is replaced by a new fragment with a fresh click listener,
        // then shown through the helper's activity.
        Fragment palmRejectionDialog = paintToolbarHelper.dialog;
        if (palmRejectionDialog != null && palmRejectionDialog.isAdded()) {
            DialogClickListener dialogClickListener = new DialogClickListener(paintToolbarHelper, 0);
            PalmRejectionDialogFragment newDialog = new PalmRejectionDialogFragment();
            newDialog.listener = dialogClickListener;
            paintToolbarHelper.dialog = newDialog;
            paintToolbarHelper.findActivity().ifPresent(new ActivityAction(paintToolbarHelper, 0));
        }

        DrawingSettingsHelper drawingSettingsDialog = DrawingSettingsHelper.getInstance(this, this.presenter);
        Fragment choiceDialog = drawingSettingsDialog.dialog;
        // The new choice dialog keeps the old one's listener before it is shown.
        if (choiceDialog != null && choiceDialog.isAdded()) {
            DialogListener dialogHelper = drawingSettingsDialog.dialog.listener;
            ChoiceDialog chooserDialogBackup = new ChoiceDialog();
            chooserDialogBackup.listener = dialogHelper;
            drawingSettingsDialog.dialog = chooserDialogBackup;
            WinsetDialogFragment.showFragment((FragmentActivity) drawingSettingsDialog.getActivity(), drawingSettingsDialog.dialog);
        }

        // The offline info dialog is rebuilt with the same message type and click listener.
        Fragment offlineDialog = drawingSettingsDialog.offlineDialog;
        if (offlineDialog != null && offlineDialog.isAdded()) {
            OfflineModeInfoDialogFragment var38 = drawingSettingsDialog.offlineDialog;
            OfflineModeInfoDialogFragment.MessageType dialogInfo = var38.messageType;
            DialogInterface.OnClickListener dialogClickHandler = var38.listener;
            OfflineModeInfoDialogFragment clipboardUpdater = new OfflineModeInfoDialogFragment();
            clipboardUpdater.messageType = dialogInfo;
            clipboardUpdater.listener = dialogClickHandler;
            drawingSettingsDialog.offlineDialog = clipboardUpdater;
            WinsetDialogFragment.showFragment((FragmentActivity) drawingSettingsDialog.getActivity(), drawingSettingsDialog.offlineDialog);
        }

        DrawingDialogHelper drawingDialogUpdater = DrawingDialogHelper.getInstance(this, this.presenter);
        Fragment drawingDialogUpdaterDialog = drawingDialogUpdater.dialog;
        // The drawing dialog helper re-shows its dialog through DialogResultConsumer variant 0.
        if (drawingDialogUpdaterDialog != null && drawingDialogUpdaterDialog.isAdded()) {
            drawingDialogUpdater.getActivity().ifPresent(new DialogResultConsumer(drawingDialogUpdater, 0));
        }

        // Each timelapse dialog still added is shown again; the stop dialog keeps its own
        // listener.
        RecordButtonController recordController = this.timelapseController;
        if (recordController != null) {
            TimelapseDialogs var41 = recordController.dialogController;
            if (var41 != null) {
                Fragment previewDialog = var41.previewDialog;
                if (previewDialog != null && previewDialog.isAdded()) {
                    var41.showTimelapsePreview();
                }

                Fragment memoryIssueDialog = var41.memoryDialog;
                if (memoryIssueDialog != null && memoryIssueDialog.isAdded()) {
                    var41.showMemoryWarningDialog();
                }

                ConfirmAlertDialog stopDialog = var41.menuDialog;
                if (stopDialog != null && stopDialog.isAdded()) {
                    var41.showTimelapseMenuDialog(stopDialog.listener);
                }

                Fragment discardDialog = var41.deleteDialog;
                if (discardDialog != null && discardDialog.isAdded()) {
                    var41.showDeleteRecordingDialog();
                }
            }
        }

        // The draft save dialog is rebuilt with a new listener and the same draft.
        AutoSaveController var42 = this.draftSaveDelegate;
        if (var42 != null) {
            Fragment var43 = var42.dialog;
            if (var43 != null && var43.isAdded()) {
                vellalor.preference.KindListener var44 = new vellalor.preference.KindListener(var42, 0);
                DraftItem clipboardUpdaterDialog = var42.draft;
                DraftSaveDialogFragment var45 = new DraftSaveDialogFragment();
                var45.listener = var44;
                var45.draft = clipboardUpdaterDialog;
                // The rebuilt save dialog keeps the verify label the first one had.
                var45.verifyMode = true;
                var42.dialog = var45;
                WinsetDialogFragment.showFragment((FragmentActivity) var42.getActivity(), var42.dialog);
            }
        }

        // invalidateOptionsMenu makes onPrepareOptionsMenu run again, so titles and import
        // visibility follow the new configuration.
        this.updateBottomBarVisibility();
        this.invalidateOptionsMenu();
        this.updateToolsPickerState();

        // Not null-checked: the colour and brush controllers built in onCreate must exist. The
        // eyedropper ring and plus icon take their sizes from the new configuration's resources.
        ColorPanelController var49 = this.colorDelegate;
        Reference var50 = var49.activityRef;
        int eyedropperSize = ((BaseActivity) var50.get()).getResources()
                .getDimensionPixelSize(R.dimen.color_eyedropper_size);
        IncludedLayouts eyedropperViews = var49.previewHolder;
        ((View) eyedropperViews.colorRing).getLayoutParams().width = eyedropperSize;
        ((View) eyedropperViews.colorRing).getLayoutParams().height = eyedropperSize;
        int eyedropperPlusSize = ((BaseActivity) var50.get()).getResources()
                .getDimensionPixelSize(R.dimen.color_eyedropper_plus_size);
        ((View) eyedropperViews.colorIcon).getLayoutParams().width = eyedropperPlusSize;
        ((View) eyedropperViews.colorIcon).getLayoutParams().height = eyedropperPlusSize;
        var49.colorPanel.updateLayout();
        var49.colorPopup.updatePosition();

        BrushLibraryController var58 = this.brushDelegate;
        var58.updateLayout();
        BrushPanelLayout var52 = var58.binding.brushPanel;
        // The brush list stacks from the end in RTL locales. The adapter rereads both item heights
        // before the full redraw.
        var52.layoutManager.setStackFromEnd(DrawingViewUtils.isRtlLocale());
        BrushPanelAdapter var59 = var52.brushAdapter;
        Context var60 = var52.getContext();
        var59.panelHeight = var60.getResources().getDimensionPixelSize(R.dimen.pen_panel_height);
        var59.selectedHeight = var60.getResources().getDimensionPixelSize(R.dimen.pen_item_selected_height);
        var52.updateLayout();
        var52.brushAdapter.notifyDataSetChanged();
        BrushListFragment var61 = var58.brushFragment;
        if (var61 != null) {
            var61.onScreenConfigChanged(oldConfig, newConfig);
        }

        // The zoom indicator is relaid last, after the panels it is placed around.
        this.updateZoomLayoutMargins();
        // Dismisses a showing tip and rebuilds it for the new configuration.
        PaintToolbarHelper.getInstance(this, this.presenter).dismissTip();
        // Tips on toolbar button 5 are dismissed only when both the clipboard helper and the
        // toolbar exist.
        ClipboardPopupHelper clipboardManager = this.clipboardMenuHelper;
        if (clipboardManager != null) {
            ToolbarDelegate var62 = this.toolbarDelegate;
            if (var62 != null) {
                View var75 = var62.findToolButton(5);
                clipboardManager.dismissTips(var75);
            }
        }
    }

    /**
     * Gives the static handleBackPressResult a way to reach the parent's back handling.
     */
    private void callSuperOnBackPressed() {
        super.onBackPressed();
    }
}
