/*
 * Builds and runs the pen settings panel: a brush layout with a pen strip and a color strip, plus
 * a popup layer for pen, eraser, color, spoid and fill settings. initBrushLayout tears down any
 * earlier brush and popup layouts, loads presets into a PenInfoManager, restores the previously
 * used pen, and wires the new layouts to listeners held in final fields. setPenRect and
 * setColorRect place anchor views in the popup layer so popups line up with the strips, and
 * updatePenPopupAlign chooses the pen popup's alignment from the selected pen's position.
 * Configuration changes and recreateBrushLayout rebuild the views and reopen the popup that was
 * showing.
 */
package app.drawing.pen;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;
import com.privivik.android.sdk.pen.setting.SpenBrushLayoutInfo;
import com.privivik.android.sdk.pen.setting.SpenSettingBrushLayout;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenListLayout;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenSettingLayout;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenTypeLayout;
import com.privivik.android.sdk.pen.setting.pencommon.SpenSettingPenResource;
import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog;

import app.canvas.PaintingCanvasView;
import app.clicks.ClickDispatcher;
import palette.RecentPaletteColors;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;
import tasks.RecreateBrushLayoutTask;
import app.util.Utils2;
import image.PenPresets;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class BrushLayoutPenSettingView extends PenSettingView {

    public ActivityRef penClickListener;
    public DrawingLayoutChangeListener drawingLayoutChangeListener;
    public AlignChangeListener alignChangeListener;

    public PopupDismisser settingBrushLayoutClickListener;

    /**
     * Chooses tablet or phone geometry in initBrushLayout and getPenColorViewWidth;
     * recreateBrushLayout can change it, while altPenList is fixed at construction.
     */
    public boolean tabletUi;
    public final boolean altPenList;
    public static final int DEFAULT_POPUP = 0;
    /**
     * Read by recreateBrushLayout: when the eraser was active and this is true, the smudge entry
     * is selected before the eraser info is set back.
     */
    public boolean smudgeSelected;
    /**
     * Baseline for onConfigurationChanged; it stays null when getResources() returns null, and
     * then all three change checks there are skipped.
     */
    public Configuration lastConfiguration;

    public BrushLayoutPenSettingView(Context context, boolean tabletUi, boolean altPenList) {
        super(context);

        this.tabletUi = tabletUi;
        this.altPenList = altPenList;
        // Field initializers such as layoutChangeListener run right after super(context) returns,
        // so the listeners wired inside initBrushLayout are already non-null here.
        initBrushLayout(context);

        if (getResources() != null) {
            Configuration currentConfiguration = getResources().getConfiguration();
            // A copy is kept so later comparisons use a snapshot of the configuration at
            // construction.
            lastConfiguration = new Configuration(currentConfiguration);
        }
    }

    /**
     * Returns a new ArrayList built from one of the two class-name arrays, picked by altPenList,
     * so callers can remove entries without touching the shared arrays.
     */
    private List<String> getPenNameList() {
        List<String> brushClassNames = altPenList ? new ArrayList<>(Arrays.asList(Utils2.BRUSH_CLASS_NAMES)) : new ArrayList<>(Arrays.asList(Utils2.BRUSH_CLASS_NAMES_ALT));
        return brushClassNames;
    }

    private List<String> getPenNameListForBrushLayout() {
        List<String> penNames = getPenNameList();
        // remove(Object) drops the first equal entry and leaves the list unchanged if the eraser
        // name is absent, so the brush layout's pen list never holds the eraser.
        penNames.remove("com.samsung.android.sdk.pen.pen.preload.Eraser");
        return penNames;
    }

    /**
     * Static entry points that let other classes drive the private rect setters.
     */
    public static void applyColorRect(BrushLayoutPenSettingView view, Rect rect) {
        view.setColorRect(rect);
    }

    public static void applyPenRect(BrushLayoutPenSettingView view, Rect rect) {
        view.setPenRect(rect);
    }

    /**
     * Stores rect and the brush layout's color alignment in the popup layer and positions the
     * color anchor; nothing happens unless both popupLayout and brushLayout exist, and rect must
     * be non-null because it is logged.
     */
    private void setColorRect(Rect rect) {
        PenSettingPopupLayout popup = popupLayout;
        if (popup != null) {
            SpenSettingBrushLayout layout = brushLayout;
            if (layout != null) {
                int align = layout.getColorAlign();
                PenLog.logDebug("g4.y", PLog.LogCategory.COMMON,
                        "setColorRect() rect=" + rect.toString() + " align=" + align);
                popup.colorRect.set(rect);
                popup.colorViewAlign = align;
                View anchor = popup.colorAnchorView;
                if (anchor == null) {
                    // First call: create the anchor view the color popup is placed against
                    popup.colorAnchorView = new View(popup.getContext());
                    popup.colorAnchorView.setId(popup.colorViewId);
                    // The new anchor takes the rect's size, and setPopupRectParams then positions
                    // it using the alignment just stored.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
                    popup.setPopupRectParams(params, rect, popup.colorViewAlign);
                    popup.addView(popup.colorAnchorView, params);
                } else {
                    // Later calls reuse the anchor's existing params, which are the RelativeLayout
                    // params created on the first call.
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchor.getLayoutParams();
                    popup.setPopupRectParams(params, rect, popup.colorViewAlign);
                    popup.colorAnchorView.setLayoutParams(params);
                }
                popup.updateColorSettingParams();
            }
        }
    }

    /**
     * Same flow as setColorRect for the pen anchor, followed by a refresh of the pen popup params
     * and, when a fill setting view exists, of the fill popup params.
     */
    private void setPenRect(Rect rect) {
        PenSettingPopupLayout popup = popupLayout;
        if (popup != null) {
            SpenSettingBrushLayout layout = brushLayout;
            if (layout != null) {
                int align = layout.getPenAlign();
                PenLog.logDebug("g4.y", PLog.LogCategory.COMMON, "setPenRect() RECT=" + rect.toString() + " align=" + align);
                popup.penRect.set(rect);
                popup.penViewAlign = align;
                View anchor = popup.penAnchorView;
                if (anchor == null) {
                    // First call: create the anchor view the pen popups are placed against
                    popup.penAnchorView = new View(popup.getContext());
                    popup.penAnchorView.setId(popup.penViewId);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rect.width(), rect.height());
                    popup.setPopupRectParams(params, rect, popup.penViewAlign);
                    popup.addView(popup.penAnchorView, params);
                } else {
                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchor.getLayoutParams();
                    popup.setPopupRectParams(params, rect, popup.penViewAlign);
                    popup.penAnchorView.setLayoutParams(params);
                }
                popup.updatePenSettingParams();
                if (popup.penSettingView != null) {
                    popup.updatePenSettingParams();
                }
                if (popup.fillSettingView != null) {
                    popup.updateFillSettingParams();
                }
            }
        }
    }

    /**
     * Example: with a pen view width of 500 and a color view width of 300, tablet UI returns 800
     * and phone UI returns 500.
     */
    public int getPenColorViewWidth() {
        int width;

        if (tabletUi) {
            width = getPenViewWidth() + getColorViewWidth();
        } else {
            width = getPenViewWidth();
        }

        return width;
    }

    // Function to handle configuration changes
    @Override
    public final void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Recreation happens on a density change, or on a layout-direction change while popup 5
        // (the one showPenPopup opens through showColorSetting) is up; a change with neither flag
        // set only updates the color picker's orientation below.
        boolean changed = false;
        if (lastConfiguration != null) {
            int diff = newConfig.diff(lastConfiguration);
            // 0x1000: screen density
            if ((diff & 0x1000) != 0) {
                changed = true;
            }
        }

        boolean layoutDirChanged = false;
        if (lastConfiguration != null) {
            int newLayoutDir = newConfig.getLayoutDirection();
            int lastLayoutDir = lastConfiguration.getLayoutDirection();

            if (newLayoutDir != lastLayoutDir) {
                layoutDirChanged = true;
            }
        }

        boolean colorPickerPopupShowing = popupLayout.getCurrentPopup() == 5;

        if (changed || (layoutDirChanged && colorPickerPopupShowing)) {
            PenLog.logDebug("g4.v", PLog.LogCategory.COMMON, "CONFIG has been changed.");

            // Get the current popup to show after recreating
            int popUpToShow = popupLayout.getCurrentPopup();

            releaseViews();
            showPenPopup(popUpToShow);
        }

        boolean orientationChanged = false;
        if (lastConfiguration != null) {
            int newOrientation = newConfig.orientation;
            int lastOrientation = lastConfiguration.orientation;

            if (newOrientation != lastOrientation) {
                orientationChanged = true;
            }
        }

        if (orientationChanged && isColorPickerShowing()) {
            colorPickerPopup.setOrientationMode(newConfig.orientation);
        }

        // Stores a copy, so the next call compares against a snapshot of this configuration rather
        // than the object passed in.
        lastConfiguration = new Configuration(newConfig);
    }

    /**
     * Can run on an existing instance: the old brush and popup layouts are torn down first, then
     * new presets, manager, palettes and layouts are built, so any reference kept to the old
     * penInfoManager or layouts is stale afterwards.
     */
    public final void initBrushLayout(Context context) {
        if (brushLayout != null) {
            removeView(brushLayout);
            // Detaches the listeners registered further down before close(), so the discarded
            // layout no longer calls back into this view.
            brushLayout.removeOnLayoutChangeListener(layoutChangeListener);
            brushLayout.setChildLayoutChangedListener(null);
            brushLayout.close();
            brushLayout = null;
        }
        if (popupLayout != null) {
            popupLayout.setEyeDropperListener(null);
            removeView(popupLayout);
            popupLayout.hideCurrentPopup();
            // Clears every child reference the popup layer holds before the layer itself is
            // dropped.
            popupLayout.penRect = null;
            popupLayout.colorRect = null;
            popupLayout.penAnchorView = null;
            popupLayout.colorAnchorView = null;
            popupLayout.colorSettingView = null;
            popupLayout.penSettingView = null;
            popupLayout.eraserSettingView = null;
            popupLayout.eyedropper = null;
            popupLayout.fillSettingView = null;
            releaseViews();
            popupLayout = null;
        }

        popupLayout = new PenSettingPopupLayout(context);
        popupLayout.setEyeDropperListener(eyeDropperListener);
        addView(popupLayout);

        penInfoFactory = new PenPresets(altPenList);

        penInfoManager = new PenInfoManager(penInfoFactory);

        int selectedPenIndex = penInfoFactory.restoreSelectedPenIndex();
        // When the selected index is 5 (4 without the extended list), the previously used pen is restored
        if (selectedPenIndex == (penInfoFactory.useExtendedPenList ? 5 : 4)) {
            String previousPenName = null;
            // Falls back to the fountain pen's index when no previous index was saved.
            int previousPenIndex = PreferenceStores.preferences.getInt("key_pen_info_previous_pen_index", penInfoFactory.getFountainPenIndex());
            // The extended table has ColoredPencil at index 4, which shifts each later pen up by
            // one; for example, saved index 9 means FountainPen with the extended list and
            // ObliquePen without it. An index outside the table leaves the name null.
            if (penInfoFactory.useExtendedPenList) {
                switch (previousPenIndex) {
                    case 0:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.WaterColorBrush";
                        break;
                    case 1:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.OilBrush3";
                        break;
                    case 2:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.BrushPen";
                        break;
                    case 3:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.Pencil3";
                        break;
                    case 4:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.ColoredPencil";
                        break;
                    case 5:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.Smudge";
                        break;
                    case 6:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.AirBrushPen";
                        break;
                    case 7:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.Marker2";
                        break;
                    case 8:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.Crayon2";
                        break;
                    case 9:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.FountainPen";
                        break;
                    case 10:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.ObliquePen";
                        break;
                    case 11:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.Eraser";
                        break;
                    default:
                        break;
                }
            } else {
                switch (previousPenIndex) {
                    case 0:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.WaterColorBrush";
                        break;
                    case 1:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.OilBrush3";
                        break;
                    case 2:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.BrushPen";
                        break;
                    case 3:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.Pencil3";
                        break;
                    case 4:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.Smudge";
                        break;
                    case 5:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.AirBrushPen";
                        break;
                    case 6:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.Marker2";
                        break;
                    case 7:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.Crayon2";
                        break;
                    case 8:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.FountainPen";
                        break;
                    case 9:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.ObliquePen";
                        break;
                    case 10:
                        previousPenName = "com.samsung.android.sdk.pen.pen.preload.Eraser";
                        break;
                    default:
                        break;
                }
            }
            // A null name falls back to the fountain pen.
            defaultPenInfo = PenPresets.loadPenInfo(previousPenName == null ? "com.samsung.android.sdk.pen.pen.preload.FountainPen" : previousPenName);
        }

        recentColorPalette = new RecentPaletteColors(8, 0);

        SpenBrushLayoutInfo brushLayoutInfo = new SpenBrushLayoutInfo();
        // The tablet layout is moveable and opens expanded, with pen and color alignments read
        // from preferences (default 3); the phone layout is fixed, with both alignments set to 3.
        if (tabletUi) {
            brushLayoutInfo.style = 2;
            brushLayoutInfo.penViewType = 2;
            brushLayoutInfo.moveable = true;
            brushLayoutInfo.isOpened = true;
            brushLayoutInfo.spaceRatio = 0.0f;
            brushLayoutInfo.penWidthRatio = 0.575f;
            brushLayoutInfo.penHeightRatio = 0.1425f;
            brushLayoutInfo.penAlign = PreferenceStores.preferences.getInt("KEY_BRUSH_LAYOUT_PEN_ALIGN", 3);
            brushLayoutInfo.colorWidthRatio = 0.395f;
            brushLayoutInfo.colorHeightRatio = 0.1425f;
            brushLayoutInfo.colorAlign = PreferenceStores.preferences.getInt("KEY_BRUSH_LAYOUT_COLOR_ALIGN", 3);
        } else {
            brushLayoutInfo.style = 1;
            brushLayoutInfo.penViewType = 1;
            brushLayoutInfo.moveable = false;
            brushLayoutInfo.isOpened = false;
            brushLayoutInfo.spaceRatio = 0.0056f;
            brushLayoutInfo.penWidthRatio = 0.9888f;
            brushLayoutInfo.penHeightRatio = 0.261f;
            brushLayoutInfo.penAlign = 3;
            brushLayoutInfo.colorWidthRatio = 0.739f;
            brushLayoutInfo.colorHeightRatio = 0.261f;
            brushLayoutInfo.colorAlign = 3;
        }

        // Only the fountain and oblique pens get custom resources; if building them throws, the
        // trace is printed and penResourceList keeps whatever SpenBrushLayoutInfo set.
        try {
            ArrayList<SpenSettingPenResource> penResourceList = new ArrayList<>();

            SpenSettingPenResource penResource1 = new SpenSettingPenResource("com.samsung.android.sdk.pen.pen.preload.FountainPen", R.string.fountain_pen_name);
            penResource1.setResourceId(this.getContext(), R.drawable.category_basic_fountain_body, R.drawable.category_basic_fountain_color_unselected,
                    R.drawable.category_basic_fountain_color_selected, R.drawable.category_basic_fountain_effect, R.drawable.fountain_body_hover);
            penResourceList.add(penResource1);

            SpenSettingPenResource penResource2 = new SpenSettingPenResource("com.samsung.android.sdk.pen.pen.preload.ObliquePen", R.string.oblique_pen_name);
            penResource2.setResourceId(this.getContext(), R.drawable.category_basic_calligraphy_body, R.drawable.category_basic_calligraphy_color_unselected,
                    R.drawable.category_basic_calligraphy_color_selected, R.drawable.category_basic_calligraphy_effect, R.drawable.calligraphy_body_hover);
            penResourceList.add(penResource2);

            brushLayoutInfo.penResourceList = penResourceList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        List<String> penNameList = getPenNameListForBrushLayout();
        // The layout constructor needs a palette list; the PenInfoManager constructor already
        // loads one, so this only reloads it when it has been cleared.
        if (penInfoManager.colorPalette == null) {
            penInfoManager.loadColorPalette();
        }

        // Raw List casts are needed because the palette fields are typed Object.
        brushLayout = new SpenSettingBrushLayout(context, brushLayoutInfo, penNameList, (List) penInfoManager.colorPalette, (List) recentColorPalette.recentColorList);
        // Cached alignments feed updatePenPopupAlign; on a tablet they reflect the stored
        // preferences.
        penAlign = brushLayout.getPenAlign();
        colorAlign = brushLayout.getColorAlign();

        brushLayout.addOnLayoutChangeListener(layoutChangeListener);
        brushLayout.setChildLayoutChangedListener(new ChildLayoutListener(this));
        addView(brushLayout);

        brushPenLayout = brushLayout.getPenView();
        if (penInfoManager != null) {
            // The pen view receives the fresh list from copyPenInfoList rather than the manager's
            // own list object.
            brushPenLayout.setPenInfoList(penInfoManager.copyPenInfoList());
        }
        brushPenLayout.setActionListener(new PenSettingListener(this));

        // colorView comes from a different child id depending on which pen layout class the brush
        // layout built; the type layout also expands to select a pen and reports view mode
        // changes.
        if (brushPenLayout instanceof SpenBrushPenListLayout) {
            colorView = ((SpenBrushPenListLayout) brushPenLayout).findViewById(R.id.target_pen);
        } else if (brushPenLayout instanceof SpenBrushPenTypeLayout) {
            colorView = ((SpenBrushPenTypeLayout) brushPenLayout).findViewById(R.id.layout_bg);
            ((SpenBrushPenTypeLayout) brushPenLayout).setExpandToSelectPen(true);
            ((SpenBrushPenTypeLayout) brushPenLayout).setViewModeChangeListener(new PenSettingListener(this));
        }

        // The color strip reports actions, color changes and color button presses to the final
        // listener fields.
        colorLayout = brushLayout.getColorView();
        colorLayout.setOnActionButtonListener(actionButtonListener);
        colorLayout.setOnColorChangeListener(colorChangeListener);
        colorLayout.setOnColorButtonListener(colorButtonListener);
    }

    public void setDrawingLayoutChangeListener(DrawingLayoutChangeListener listener) {
        this.drawingLayoutChangeListener = listener;
    }

    public void setPenClickListener(ActivityRef penClickListener) {
        this.penClickListener = penClickListener;
    }

    public void setAlignChangeListener(AlignChangeListener alignChangeListener) {
        this.alignChangeListener = alignChangeListener;
    }

    public void setColorClickListener(ColorClickListener listener) {
        // do nothing;
    }

    public void setSettingBrushLayoutClickListener(PopupDismisser l) {
        this.settingBrushLayoutClickListener = l;
    }

    /**
     * These listener fields are created once per view and reused by every initBrushLayout call, so
     * each rebuilt layout reports to the same objects.
     */
    public final vellalor.core.widget.BrushLayoutChangeListener layoutChangeListener = new vellalor.core.widget.BrushLayoutChangeListener(this, 1);

    public final PenSettingListener actionButtonListener = new PenSettingListener(this);

    public final PenSettingListener colorChangeListener = new PenSettingListener(this);

    public final ColorSelectListener colorButtonListener = new ColorSelectListener(this);

    public final PenSettingListener eyeDropperListener = new PenSettingListener(this);

    /**
     * Requires penInfoManager, which the constructor sets through initBrushLayout; the panel
     * receives the eraser entry before the pen view is refreshed.
     */
    public void setSpenView(PaintingCanvasView penSettingPanel) {
        this.penSettingPanel = penSettingPanel;
        penSettingPanel.setEraserSettingInfo(penInfoManager.getEraserPenInfo());
        updatePenView();
    }

    public final void recreateBrushLayout(Context context, boolean tabletUi) {
        PenLog.logDebug("g4.v", PLog.LogCategory.COMMON, "recreateBrushLayout needTabletUi " + tabletUi);

        this.tabletUi = tabletUi;
        // Pen info and the open popup are read before initBrushLayout replaces penInfoManager and
        // popupLayout; a missing popup layer yields popup 0.
        SpenSettingUIPenInfo currentPenInfo = getCurrentPenInfo();
        boolean isEraserSelected = isEraser(currentPenInfo);

        int targetPopup = (popupLayout == null) ? 0 : popupLayout.getCurrentPopup();

        initBrushLayout(context);

        // When the eraser was active, the pen view is first set to smudge or to the reapplied pen,
        // and then the saved eraser info is set back on top.
        if (isEraserSelected) {
            if (smudgeSelected) {
                SpenSettingUIPenInfo smudgeInfo = penInfoManager.findPenInfo("com.samsung.android.sdk.pen.pen.preload.Smudge");
                setPenInfo(smudgeInfo);
            } else {
                reapplyPenInfo();
            }

            setPenInfo(currentPenInfo);
        } else {
            updatePenView();
        }

        try {
            // Reopening targetPopup runs as a task 20 ms later on the current thread's looper,
            // after this method returns; an exception from creating the Handler or posting is
            // printed, and the popup is then not reopened.
            new Handler(Looper.myLooper()).postDelayed(new RecreateBrushLayoutTask(this, targetPopup, 3), 20L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new eraser setting layout on every call, unlike the cached pen and fill layouts,
     * and registers it with the popup layer before popup 2 is shown.
     */
    public final void showEraserSetting() {
        if (popupLayout == null) {
            return;
        }

        hidePopup();

        secondBrushSettingLayout = new SpenBrushPenSettingLayout(getContext(), false);
        secondBrushSettingLayout.setRoundedBackground(
                getResources().getDimensionPixelSize(R.dimen.content_area_radius),
                getContext().getColor(R.color.basic_dialog_bg),
                getResources().getDimensionPixelSize(R.dimen.setting_brush_stroke_default),
                getContext().getColor(R.color.setting_brush_bg_stroke_color));

        String eraseAllButtonText = getResources().getString(R.string.drawing_tool_eraser_all_button);
        secondBrushSettingLayout.setBottomButton(eraseAllButtonText, new ClickDispatcher(this, 2));
        secondBrushSettingLayout.setActionListener(settingChangeListener);
        popupLayout.setEraserSetting(secondBrushSettingLayout);

        SpenSettingUIPenInfo currentPenInfo = getCurrentPenInfo();
        // If another pen is active, the eraser is selected in the manager and the current info is
        // read again so the layout shows eraser settings.
        if (!isEraser(currentPenInfo)) {
            penInfoManager.selectPen("com.samsung.android.sdk.pen.pen.preload.Eraser");
            currentPenInfo = getCurrentPenInfo();
        }

        secondBrushSettingLayout.setPenInfo(currentPenInfo);
        popupLayout.showPopup(2);
    }

    /**
     * Ids 1 and 6 hide any open popup and show a pen or fill layout that is created once and then
     * reused; 2, 4 and 5 go to their own show methods; any other id does nothing.
     */
    public final void showPenPopup(int popupId) {
        switch (popupId) {
            default:
                break;
            case 1:
                if (popupLayout != null) {
                    hidePopup();

                    if (brushSettingLayout == null) {
                        brushSettingLayout = new SpenBrushPenSettingLayout(getContext(), true);
                        brushSettingLayout.setRoundedBackground(
                                getResources().getDimensionPixelSize(R.dimen.content_area_radius),
                                getContext().getColor(R.color.basic_dialog_bg),
                                getResources().getDimensionPixelSize(R.dimen.setting_brush_stroke_default),
                                getContext().getColor(R.color.setting_brush_bg_stroke_color));
                        brushSettingLayout.setActionListener(settingChangeListener);
                        popupLayout.setPenSetting(brushSettingLayout);
                    }

                    SpenSettingUIPenInfo currentPenInfo = getCurrentPenInfo();
                    brushSettingLayout.setPenInfo(currentPenInfo);
                    popupLayout.showPopup(1);
                }
                break;

            case 2:
                showEraserSetting();
                break;

            case 4:
                showColorSpoid();
                break;

            case 5:
                showColorSetting();
                break;

            case 6:
                if (popupLayout != null) {
                    hidePopup();

                    if (fillSettingLayout == null) {
                        fillSettingLayout = new FillSettingLayout(getContext());
                        fillSettingLayout.setOnFillSettingListener(new FillSettingListener(this));
                        popupLayout.setFillSetting(fillSettingLayout);
                    }

                    popupLayout.showPopup(6);
                }
                break;
        }
    }

    /**
     * Needs brushPenLayout; picks 0, 1 or 2 for the pen popup from the selected pen's position
     * only when the strip holds 10 or 11 pens, and refreshes the pen popup params in every case
     * once popupLayout exists.
     */
    public final void updatePenPopupAlign() {
        if (popupLayout == null) {
            PenLog.logDebug("g4.v", PLog.LogCategory.COMMON, "mPopupContainer is null");
            return;
        }

        int totalCount = brushPenLayout.getPenCount();
        int selectedPenPosition = brushPenLayout.getSelectedPenPosition();
        int popupAlign;

        if ((totalCount == 10 || totalCount == 11)) {
            if (selectedPenPosition < 0) {
                PenLog.logDebug("g4.v", PLog.LogCategory.COMMON, "selectedPenPosition is invalid");
            } else {
                // True only on a phone whose pen strip uses an alignment other than 3.
                boolean nonDefaultPhoneAlign = !tabletUi && penAlign != 3;

                popupAlign = 0;

                // Worked cases: position 4 with an absent or narrower setting layout gives 1;
                // position 7 gives 2 on a tablet and 0 on a phone with penAlign 1; positions 0 to
                // 2 give 0, or 2 on that phone.
                if ((selectedPenPosition >= 3) && (brushSettingLayout == null || getPenViewWidth() > brushSettingLayout.getWidth())) {
                    if (selectedPenPosition < 6) {
                        popupAlign = 1;
                    } else if (!nonDefaultPhoneAlign) {
                        popupAlign = 2;
                    }
                } else if (nonDefaultPhoneAlign) {
                    popupAlign = 2;
                }

                popupLayout.setPenPopupAlign(popupAlign);
            }
        } else {
            PenLog.logDebug("g4.v", PLog.LogCategory.COMMON, "total count is invalid");
        }
        popupLayout.updatePenSettingParams();
    }
}
