/*
 * An abstract settings panel that ties pen choice, color editing, an eyedropper and fill settings
 * to one drawing canvas. The selected pen comes from penInfoManager's list at its selected index.
 * setPenInfo and applyHsvToPens change that data, and updatePenView then pushes it into the brush
 * layout, the color layout and the canvas panel, and saves it through penInfoFactory. The color
 * setting layout, the eyedropper layout and the color picker popup are built only when first
 * shown, and popupLayout switches them by a numeric popup id. releaseViews closes those layouts
 * and clears their fields, so the show methods build fresh ones on their next call.
 */
package app.drawing.pen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import app.canvas.PaintingCanvasView;
import app.prefs.PreferenceStores;
import app.util.Utils2;
import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;
import com.privivik.android.sdk.pen.setting.SpenSettingBrushLayout;
import com.privivik.android.sdk.pen.setting.colorpalette.SpenColorLayout;
import com.privivik.android.sdk.pen.setting.colorpalette.SpenColorSettingLayout;
import com.privivik.android.sdk.pen.setting.colorpalette.SpenHSVColor;
import com.privivik.android.sdk.pen.setting.colorpicker.SpenColorPickerPopup;
import com.privivik.android.sdk.pen.setting.colorspoid.SpenColorSpoidLayout;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenLayoutInterface;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenSettingLayout;
import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;
import palette.RecentPaletteColors;
import fonts.ColorHistory;
import image.PenPresets;

import java.util.ArrayList;
import java.util.List;

public abstract class PenSettingView extends FrameLayout {
    public final Rect penLayoutRect = new Rect();
    public final Rect colorLayoutRect = new Rect();
    public PenSettingPopupLayout popupLayout;
    public SpenColorLayout colorLayout;
    public View colorView;
    public SpenBrushPenSettingLayout brushSettingLayout;
    public SpenBrushPenSettingLayout secondBrushSettingLayout;
    public SpenBrushPenLayoutInterface brushPenLayout;
    public SpenColorSettingLayout colorSettingLayout;
    public FillSettingLayout fillSettingLayout;
    public SpenColorSpoidLayout colorSpoidLayout;
    public SpenColorPickerPopup colorPickerPopup;
    public SpenSettingBrushLayout brushLayout;
    /**
     * One listener instance of each kind is created with the view and reused; toggleColorPicker
     * registers the picker and eyedropper listeners on every new popup it builds.
     */
    public final SettingChangeListener settingChangeListener = new SettingChangeListener(this);
    public final ColorPickerChangeListener colorPickerChangeListener = new ColorPickerChangeListener(this);
    public final EyedropperButtonListener eyedropperListener = new EyedropperButtonListener(this);
    /**
     * Only the value 3 is tested in this class, in showColorSpoid, where it decides which
     * eyedropper margin gets the pen view height added.
     */
    public int penAlign;
    public boolean isCompactPenLayoutFading;
    public int colorAlign;
    public PenInfoManager penInfoManager;
    public PenPresets penInfoFactory;
    /**
     * Not final and may be null; reapplyPenInfo checks for null before passing it to setPenInfo.
     */
    public SpenSettingUIPenInfo defaultPenInfo = new SpenSettingUIPenInfo();
    /**
     * Holds the color and HSV recorded by the last updateRecentColors call that found a change, so
     * calling again with the same color returns early and adds no duplicate.
     */
    public final SpenSettingUIPenInfo lastPenInfo = new SpenSettingUIPenInfo();
    public EraserListener eraserListener;
    public ColorSpoidListener colorSpoidListener;
    public PaintingCanvasView penSettingPanel;
    public RecentPaletteColors recentColorPalette;
    public ColorHistory recentColors;
    public boolean isBrushPenLayoutFading;
    public boolean isColorLayoutFading;

    public PenSettingView(Context context) {
        super(context);
    }

    /**
     * True for any pen that is neither the eraser nor the smudge tool, matched by class name; a
     * null pen also gives true, since isEraser(null) is false and the null check makes isNotSmudge
     * true.
     */
    public static boolean isDrawingPen(SpenSettingUIPenInfo penInfo) {
        if (!isEraser(penInfo)) {
            final boolean isNotSmudge = penInfo == null || !"com.samsung.android.sdk.pen.pen.preload.Smudge".equals(penInfo.name);
            return isNotSmudge;
        }
        return false;
    }

    /**
     * Compares the pen's class name string; null gives false.
     */
    public static boolean isEraser(SpenSettingUIPenInfo penInfo) {
        return penInfo != null && "com.samsung.android.sdk.pen.pen.preload.Eraser".equals(penInfo.name);
    }

    /**
     * hsvValues must hold at least three entries. Does nothing when penInfo is null.
     */
    public static void applyHsv(SpenSettingUIPenInfo penInfo, float[] hsvValues) {
        if (penInfo == null) {
            return;
        }
        penInfo.hsv[0] = hsvValues[0];
        penInfo.hsv[1] = hsvValues[1];
        penInfo.hsv[2] = hsvValues[2];

        // Keep the pen's alpha, take the new hue, saturation and value
        penInfo.color = Color.HSVToColor(((penInfo.color >> 24) & 255), hsvValues);
    }

    /**
     * getGlobalVisibleRect gives window coordinates, so the window's own screen offset is added to
     * every edge. For example, with screen location (40, 300) and window location (40, 200), a
     * rect top of 200 becomes 300. A null view leaves rect unchanged.
     */
    public static void getViewScreenRect(View view, Rect rect) {
        if (view == null) {
            return;
        }
        view.getGlobalVisibleRect(rect);
        int[] screenLocation = new int[2];
        int[] windowLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        view.getLocationInWindow(windowLocation);
        // Shift the window-relative rect by the window's offset on screen
        rect.left = rect.left + (screenLocation[0] - windowLocation[0]);
        rect.right = rect.right + (screenLocation[0] - windowLocation[0]);
        rect.top = rect.top + (screenLocation[1] - windowLocation[1]);
        rect.bottom = rect.bottom + (screenLocation[1] - windowLocation[1]);
    }

    /**
     * Returns early when there is no pen, no color layout, or the pen is an eraser or smudge tool.
     */
    public final void updateRecentColors() {
        SpenSettingUIPenInfo currentPenInfo = getCurrentPenInfo();
        if (currentPenInfo == null || this.colorLayout == null || !isDrawingPen(currentPenInfo)) {
            return;
        }
        // Both the packed color and the exact HSV floats are compared, because two HSV triples can
        // map to the same packed color (any hue at zero saturation, for example).
        boolean colorChanged = currentPenInfo.color != lastPenInfo.color;
        if (!colorChanged) {
            float[] hsv = currentPenInfo.hsv;
            float f = hsv[0];
            float[] hsv2 = lastPenInfo.hsv;
            colorChanged = (f != hsv2[0]) || (hsv[1] != hsv2[1]) || (hsv[2] != hsv2[2]);
        }

        if (!colorChanged) {
            return;
        }

        // The snapshot is updated before the palette work, so a repeated call with the same color
        // stops at the check above.
        this.lastPenInfo.color = currentPenInfo.color;
        this.lastPenInfo.hsv[0] = currentPenInfo.hsv[0];
        this.lastPenInfo.hsv[1] = currentPenInfo.hsv[1];
        this.lastPenInfo.hsv[2] = currentPenInfo.hsv[2];
        this.colorLayout.addRecentColor(currentPenInfo.hsv);

        // recentColorPalette is used without a null check. recentHsvValues is a flat array of H,
        // S, V triples, with slot n starting at offset (n - 1) * 3.
        RecentPaletteColors includedLayouts = this.recentColorPalette;
        float[] hsv3 = currentPenInfo.hsv;
        float[] recentHsv = (float[]) includedLayouts.recentHsvValues;

        // Slot (1-based) already holding this color, or 9 when it is not among the first eight
        int slot = 9;
        for (int index = 1; index <= 8; index++) {
            int offset = (index - 1) * 3;
            if (hsv3[0] == recentHsv[offset] && hsv3[1] == recentHsv[offset + 1] && hsv3[2] == recentHsv[offset + 2]) {
                slot = index;
                break;
            }
        }

        List recentColorList = (List) includedLayouts.recentColorList;
        int size = recentColorList.size();
        // Move the newer colors one slot back, down from the found slot, to free the first slot
        for (int target = slot; target >= 2; target--) {
            if (size >= target - 1) {
                int to = (target - 1) * 3;
                int from = to - 3;
                recentHsv[to] = recentHsv[from];
                recentHsv[to + 1] = recentHsv[from + 1];
                recentHsv[to + 2] = recentHsv[from + 2];
                PreferenceStores.preferences.putFloat("key_palette_recent_color" + target + "_h", recentHsv[to]);
                PreferenceStores.preferences.putFloat("key_palette_recent_color" + target + "_s", recentHsv[to + 1]);
                PreferenceStores.preferences.putFloat("key_palette_recent_color" + target + "_v", recentHsv[to + 2]);
            }
        }
        // Drops the old list entry at the found slot, which is the earlier copy of a matched
        // color, or the ninth entry when the color is new and the list has nine or more. A new
        // color with fewer entries is not removed here, so the list grows by one.
        if (size >= slot) {
            recentColorList.remove(slot - 1);
        }
        // Slot 1 gets the current color in the array, in the preferences and at the front of the
        // list.
        recentHsv[0] = hsv3[0];
        recentHsv[1] = hsv3[1];
        recentHsv[2] = hsv3[2];
        PreferenceStores.preferences.putFloat("key_palette_recent_color1_h", hsv3[0]);
        PreferenceStores.preferences.putFloat("key_palette_recent_color1_s", hsv3[1]);
        PreferenceStores.preferences.putFloat("key_palette_recent_color1_v", hsv3[2]);
        recentColorList.add(0, new SpenHSVColor(hsv3));
    }

    public final void hidePopup() {
        PenSettingPopupLayout penSettingPopupLayout = this.popupLayout;
        if (penSettingPopupLayout == null) {
            return;
        }
        penSettingPopupLayout.hideCurrentPopup();
    }

    public final boolean isColorPickerShowing() {
        SpenColorPickerPopup spenColorPickerPopup = this.colorPickerPopup;
        return spenColorPickerPopup != null && spenColorPickerPopup.isShowing();
    }

    /**
     * Popup id 5 is the one showColorSpoid opens for the eyedropper layout.
     */
    public final boolean isEyedropperShowing() {
        PenSettingPopupLayout penSettingPopupLayout = this.popupLayout;
        return penSettingPopupLayout != null && penSettingPopupLayout.getCurrentPopup() == 5;
    }

    public final boolean isPopupShowing() {
        PenSettingPopupLayout penSettingPopupLayout = this.popupLayout;
        // Popup id 0 means nothing is open; getCurrentPopup also returns 0 when there is no popup
        // layout.
        return penSettingPopupLayout != null && penSettingPopupLayout.getCurrentPopup() != 0;
    }

    public int getColorAlign() {
        return this.colorAlign;
    }

    /**
     * Returns three zeros when no picker has been built.
     */
    public float[] getColorPickerPickedColor() {
        float[] currentColor = new float[3];
        if (this.colorPickerPopup != null) {
            this.colorPickerPopup.getCurrentColor(currentColor);
        }
        return currentColor;
    }

    public int getColorPickerViewMode() {
        SpenColorPickerPopup spenColorPickerPopup = this.colorPickerPopup;
        // Reports mode 1 when no picker exists.
        return spenColorPickerPopup == null ? 1 : spenColorPickerPopup.getViewMode();
    }

    public int getColorViewWidth() {
        SpenColorLayout spenColorLayout = this.colorLayout;
        return spenColorLayout != null ? spenColorLayout.getWidth() : 0;
    }

    /**
     * Any exception while reading the list, such as a missing manager or an index outside the
     * list, is printed and replaced by the fountain pen preset from PenPresets. A null list entry
     * is returned as is, and updatePenView checks for that.
     */
    public SpenSettingUIPenInfo getCurrentPenInfo() {
        PenInfoManager penInfoManager = this.penInfoManager;
        SpenSettingUIPenInfo penInfo;
        try {
            penInfo = (SpenSettingUIPenInfo) ((List) penInfoManager.penInfoList).get(penInfoManager.selectedPenIndex);
        } catch (Exception e) {
            e.printStackTrace();
            penInfo = PenPresets.loadPenInfo("com.samsung.android.sdk.pen.pen.preload.FountainPen");
        }
        return penInfo;
    }

    public int getCurrentPopup() {
        PenSettingPopupLayout penSettingPopupLayout = this.popupLayout;
        if (penSettingPopupLayout != null) {
            return penSettingPopupLayout.getCurrentPopup();
        }
        return 0;
    }

    public int getPenAlign() {
        return this.penAlign;
    }

    public int getPenViewHeight() {
        SpenBrushPenLayoutInterface spenBrushPenLayoutInterface = this.brushPenLayout;
        return spenBrushPenLayoutInterface != null ? ((View) spenBrushPenLayoutInterface).getHeight() : 0;
    }

    public int getPenViewWidth() {
        SpenBrushPenLayoutInterface spenBrushPenLayoutInterface = this.brushPenLayout;
        return spenBrushPenLayoutInterface != null ? ((View) spenBrushPenLayoutInterface).getWidth() : 0;
    }

    /**
     * Hides the open popup before removing its children. Each child is removed from popupLayout
     * and its field cleared, then each setting layout is closed and nulled. The color picker popup
     * and the color layout are left alone.
     */
    public final void releaseViews() {
        if (this.popupLayout != null) {
            this.popupLayout.hideCurrentPopup();
            if (this.popupLayout.penSettingView != null) {
                this.popupLayout.removeView(this.popupLayout.penSettingView);
                this.popupLayout.penSettingView = null;
            }
            if (this.popupLayout.eraserSettingView != null) {
                this.popupLayout.removeView(this.popupLayout.eraserSettingView);
                this.popupLayout.eraserSettingView = null;
            }
            if (this.popupLayout.colorSettingView != null) {
                this.popupLayout.removeView(this.popupLayout.colorSettingView);
                this.popupLayout.colorSettingView = null;
            }
            if (this.popupLayout.eyedropper != null) {
                this.popupLayout.removeView(this.popupLayout.eyedropper);
                this.popupLayout.eyedropper = null;
            }
            if (this.popupLayout.fillSettingView != null) {
                this.popupLayout.removeView(this.popupLayout.fillSettingView);
                this.popupLayout.fillSettingView = null;
            }
        }
        if (this.brushSettingLayout != null) {
            this.brushSettingLayout.close();
            this.brushSettingLayout = null;
        }
        if (this.secondBrushSettingLayout != null) {
            this.secondBrushSettingLayout.close();
            this.secondBrushSettingLayout = null;
        }
        if (this.colorSettingLayout != null) {
            this.colorSettingLayout.close();
            this.colorSettingLayout = null;
        }
        if (this.colorSpoidLayout != null) {
            this.colorSpoidLayout.close();
            this.colorSpoidLayout = null;
        }
        if (this.fillSettingLayout != null) {
            // The fill layout is closed only when the fill setting layout has a context; the field
            // is cleared either way.
            if (this.fillSettingLayout.getContext() != null) {
                this.fillSettingLayout.fillLayout.close();
                this.fillSettingLayout.fillLayout = null;
                this.fillSettingLayout.setOnFillSettingListener(null);
            }
            this.fillSettingLayout = null;
        }
    }

    /**
     * Pushes the stored default pen info back through setPenInfo, which updates the manager and
     * refreshes the views.
     */
    public final void reapplyPenInfo() {
        if (this.defaultPenInfo != null) {
            setPenInfo(this.defaultPenInfo);
        }
    }

    /**
     * Closes any popupLayout popup first. A second call while the picker is up dismisses it and
     * returns, so the method toggles. Otherwise a new picker is built each time, opening on the
     * tab saved in preferences (default 1), seeded with the current pen's HSV and a new
     * ColorHistory.
     */
    public final void toggleColorPicker() {
        PenSettingPopupLayout penSettingPopupLayout = this.popupLayout;
        if (penSettingPopupLayout != null && penSettingPopupLayout.getCurrentPopup() != 0) {
            this.popupLayout.hidePopup(this.popupLayout.getCurrentPopup());
        }
        if (isColorPickerShowing()) {
            this.colorPickerPopup.dismiss();
            return;
        }
        SpenSettingUIPenInfo currentPenInfo = getCurrentPenInfo();
        int tab = PreferenceStores.settingPreferences.getInt("KEY_COLOR_PICKER_TAB", 1);
        // The current pen info is used without a null check here.
        this.colorPickerPopup = new SpenColorPickerPopup(getContext(), tab, currentPenInfo.hsv, true, false);
        this.recentColors = new ColorHistory();
        this.colorPickerPopup.setRecentColors((float[]) this.recentColors.data, this.recentColors.count);
        this.colorPickerPopup.setColorPickerChangeListener(this.colorPickerChangeListener);
        this.colorPickerPopup.setColorPickerEyedropperButtonListener(this.eyedropperListener);
        this.colorPickerPopup.show();
    }

    /**
     * Builds the color setting layout only once, while the field is null and both colorLayout and
     * penInfoManager exist. After that it reuses it and opens popup 4 on every call.
     */
    public final void showColorSetting() {
        if (this.popupLayout == null) {
            return;
        }
        hidePopup();
        if (this.colorLayout != null && this.penInfoManager != null && this.colorSettingLayout == null) {
            Context context = getContext();
            ArrayList<Integer> arrayList = new ArrayList<>();
            // Fills the list with the twenty integers 1 through 20.
            for (int value = 1; value < 21; value++) {
                arrayList.add(Integer.valueOf(value));
            }
            this.colorSettingLayout = new SpenColorSettingLayout(context, arrayList, 5);
            this.colorSettingLayout.setRoundedBackground(getResources().getDimensionPixelSize(R.dimen.content_area_radius), getContext().getColor(R.color.basic_dialog_bg), getResources().getDimensionPixelSize(R.dimen.setting_brush_stroke_default), getContext().getColor(R.color.setting_brush_bg_stroke_color));
            PenInfoManager penInfoManager = this.penInfoManager;
            // The palette is loaded only on first use and then reused.
            if (penInfoManager.colorPalette == null) {
                penInfoManager.loadColorPalette();
            }
            this.colorSettingLayout.setSelectPaletteList((List) penInfoManager.colorPalette);
            this.colorSettingLayout.setEventListener(new FillSettingListener(this));
            this.colorSettingLayout.setOnCloseClickListener(new FillSettingListener(this));
            this.popupLayout.setColorSetting(this.colorSettingLayout);
        }
        this.popupLayout.showPopup(4);
    }

    /**
     * On first use both margins start at color_spoid_default_margin, and the pen view height goes
     * on the second margin when penAlign is 3, otherwise on the first. With a margin of 16 and a
     * pen height of 200, that gives (16, 216) or (216, 16). popupLayout and penSettingPanel must
     * exist then.
     */
    public final void showColorSpoid() {
        if (this.colorSpoidLayout == null) {
            int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.color_spoid_default_margin);
            int dimensionPixelSize2 = getResources().getDimensionPixelSize(R.dimen.color_spoid_default_margin);
            if (this.penAlign == 3) {
                dimensionPixelSize2 += getPenViewHeight();
            } else {
                dimensionPixelSize += getPenViewHeight();
            }
            this.colorSpoidLayout = new SpenColorSpoidLayout(getContext(), this.popupLayout, dimensionPixelSize, dimensionPixelSize2);
            this.popupLayout.setEyedropper(this.colorSpoidLayout);
            this.penSettingPanel.setColorPickerListener(new FillSettingListener(this));
            this.colorSpoidLayout.setSpoidListener(new SpoidListener(this));
        }
        // Opening popup 5 again is skipped, so repeated calls only bring the layout forward once.
        if (this.popupLayout.getCurrentPopup() != 5) {
            this.popupLayout.showPopup(5);
            this.popupLayout.bringToFront();
        }
        // When the eraser is current, the default pen info is applied first, so the color read on
        // the next line comes from the pen selected after that step.
        if (isEraser(getCurrentPenInfo())) {
            reapplyPenInfo();
        }
        this.colorSpoidLayout.setColorSpoidColor(getCurrentPenInfo().color);
    }

    /**
     * Does nothing when the factory or manager is missing, or when
     * DrawingViewUtils.isBrushRememberColor() is true. Otherwise each pen named in the brush list
     * gets the HSV and is saved, and the choice of list follows useExtendedPenList.
     */
    public final void applyHsvToPens(float[] hsv) {
        if (this.penInfoFactory == null || this.penInfoManager == null || DrawingViewUtils.isBrushRememberColor()) {
            return;
        }
        for (String penClassName : this.penInfoFactory.useExtendedPenList ? Utils2.BRUSH_CLASS_NAMES : Utils2.BRUSH_CLASS_NAMES_ALT) {
            SpenSettingUIPenInfo penInfo = this.penInfoManager.findPenInfo(penClassName);
            applyHsv(penInfo, hsv);
            this.penInfoFactory.savePenInfo(penInfo);
        }
        // Gives the brush layout a list taken from copyPenInfoList after the changes, then
        // refreshes the views; brushPenLayout is not null-checked on this path.
        this.brushPenLayout.setPenInfoList(this.penInfoManager.copyPenInfoList());
        updatePenView();
    }

    /**
     * Returns quietly unless the brush layout, color layout, canvas panel and current pen all
     * exist. An eraser sends its info to the panel's eraser settings and leaves the color layout
     * unchanged; any other pen updates both. The pen is saved in both cases.
     */
    public final void updatePenView() {
        if (this.brushPenLayout == null || this.colorLayout == null || this.penSettingPanel == null) {
            return;
        }
        SpenSettingUIPenInfo currentPenInfo = getCurrentPenInfo();
        if (currentPenInfo == null) {
            return;
        }
        this.brushPenLayout.setPenInfo(currentPenInfo.name, currentPenInfo.color);
        if (isEraser(currentPenInfo)) {
            this.penSettingPanel.setEraserSettingInfo(currentPenInfo);
        } else {
            this.colorLayout.setColor(currentPenInfo.colorUIInfo, currentPenInfo.hsv);
            this.penSettingPanel.setPenSettingInfo(currentPenInfo);
        }
        this.penInfoFactory.savePenInfo(currentPenInfo);
    }

    public void setColorSpoidListener(ColorSpoidListener colorSpoidListener) {
        this.colorSpoidListener = colorSpoidListener;
    }

    public void setEraserListener(EraserListener eraserListener) {
        this.eraserListener = eraserListener;
    }

    /**
     * The manager is updated first so that updatePenView, through getCurrentPenInfo, reads the new
     * values.
     */
    public void setPenInfo(SpenSettingUIPenInfo spenSettingUIPenInfo) {
        this.penInfoManager.updatePenInfo(spenSettingUIPenInfo);
        updatePenView();
    }
}
