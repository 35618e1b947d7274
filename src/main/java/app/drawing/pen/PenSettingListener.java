/*
 * Turns the pen panel's user actions into changes on the controller. Toggling the eyedropper
 * switches the canvas tool and, on release, copies the picked color into a pen. Palette buttons
 * open or close the picker, spoid and color-setting popups, and a color change rewrites the
 * current pen's HSV and refreshes pen views and recent colors. Mode changes and pen clicks swap
 * the color layout for pen popup 1 and back. onButtonClick, onModeChanged and onPenClicked first
 * start the play-button animation through settingBrushLayoutClickListener.
 */
package app.drawing.pen;

import android.graphics.Color;
import android.view.View;

import com.privivik.android.sdk.pen.SpenSettingUIPenInfo;
import com.privivik.android.sdk.pen.document.SpenPaintingDoc;
import com.privivik.android.sdk.pen.setting.colorpalette.OnActionButtonListener;
import com.privivik.android.sdk.pen.setting.colorpalette.OnColorChangeListener;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenLayoutInterface;
import com.privivik.android.sdk.pen.setting.drawing.SpenBrushPenTypeLayout;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.drawing.activity.basicpainting.BasicPaintingTouchListener;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity;
import app.canvas.PaintingCanvasView;
import app.prefs.PenLog;
import analytics.AnalyticsTracker;

/**
 * Routes brush layout, mode, palette and color callbacks to the shared BrushLayoutPenSettingView and keeps
 * no state of its own.
 */
public final class PenSettingListener implements
        SpenBrushPenLayoutInterface.OnActionListener,
        SpenBrushPenTypeLayout.OnModeChangeListener,
        SettingListener,
        OnActionButtonListener,
        OnColorChangeListener {

    public final BrushLayoutPenSettingView controller;

    public PenSettingListener(BrushLayoutPenSettingView view2) {
        this.controller = view2;
    }

    /**
     * Switching on sets tool action 9 on the canvas; switching off restores a tool and, if
     * colorSpoidLayout exists, copies its color into a pen. The canvas part is skipped when
     * colorSpoidListener or the canvas view is null, but the color part still runs.
     */
    public void onEyedropperToggled(boolean isSelected) {
        if (controller.colorSpoidListener != null) {
            SpenBasicPaintingBaseActivity activity =
                    ((BasicPaintingTouchListener) controller.colorSpoidListener).activity;
            PaintingCanvasView canvasView = activity.paintingView;
            if (canvasView != null) {
                if (!isSelected) {
                    // Restore the previous tool, falling back to tool action 2 when it cannot be used
                    int prevToolTypeAction = canvasView.getPrevToolTypeAction();
                    SpenPaintingDoc paintingDoc;
                    // paintingDoc is only read when the previous action is 7. Traced: previous 7
                    // with a document whose current layer is blank gives 2, and previous 9 gives
                    // 2. Previous 7 with no document, or any other value such as 3, is restored as
                    // is.
                    if ((prevToolTypeAction != 7 || (paintingDoc = activity.paintingDoc) == null
                            || !activity.isLayerBlank(paintingDoc.getCurrentLayerId()))
                            && prevToolTypeAction != 9) {
                        activity.paintingView.setToolTypeAction(prevToolTypeAction);
                    } else {
                        activity.paintingView.setToolTypeAction(2);
                    }
                } else {
                    canvasView.setToolTypeAction(9);
                }
                activity.updateUndoRedoButtons();
            }
        }
        if (!isSelected) {
            if (controller.colorSpoidLayout != null) {
                int currentColor = controller.colorSpoidLayout.getColorSpoidCurrentColor();
                SpenSettingUIPenInfo penInfo = controller.getCurrentPenInfo();
                // When the current pen is not a drawing pen, the picked color goes into
                // defaultPenInfo instead, and that object is what updatePenInfo receives.
                if (!PenSettingView.isDrawingPen(penInfo)) {
                    penInfo = controller.defaultPenInfo;
                }
                penInfo.color = currentColor;
                Color.colorToHSV(currentColor, penInfo.hsv);
                controller.updateRecentColors();
                controller.penInfoManager.updatePenInfo(penInfo);
                controller.updatePenView();
                controller.applyHsvToPens(penInfo.hsv);
            }
        }
    }

    @Override
    public void onButtonClick(int buttonKind) {
        PopupDismisser dismisser = controller.settingBrushLayoutClickListener;
        if(dismisser != null) {
            ((SocialActionDispatcher) dismisser).startPlayButtonAnimation();
        }
        BrushLayoutPenSettingView v2 = controller;
        // Kind 1 toggles the color picker, kind 2 opens the color spoid and logs an analytics
        // event, and kind 3 toggles the color setting; any other kind only gets the animation.
        if (buttonKind == 1) {
            v2.toggleColorPicker();
        } else if (buttonKind == 2) {
            v2.showColorSpoid();
            AnalyticsTracker.sendEvent("DrawingTool", "CLICK_EYEDROPPER_FROM_PALETTE", null);
        } else if (buttonKind == 3) {
            // When popup 4 is current the press hides it; otherwise, including when popupLayout is
            // null, showColorSetting is called.
            if (controller.popupLayout != null
                    && controller.popupLayout.getCurrentPopup() == 4) {
                v2.hidePopup();
            } else {
                v2.showColorSetting();
            }
        }
    }

    @Override
    public void onColorChanged(int colorUIInfo, float[] colorHsv) {
        BrushLayoutPenSettingView v2 = controller;
        // colorHsv needs at least three entries, because indexes 0 to 2 are read here and again by
        // applyHsv.
        PenLog.d("g4.v", PLog.LogCategory.COMMON,
                "onColorChanged " + colorHsv[0] + " " + colorHsv[1] + " " + colorHsv[2]);
        // A non-drawing current pen is replaced by the default pen before the color is applied, so
        // the HSV below lands on that pen.
        if (!PenSettingView.isDrawingPen(v2.getCurrentPenInfo())) {
            v2.penInfoManager.selectPen(v2.defaultPenInfo.name);
        }
        SpenSettingUIPenInfo currentPenInfo = v2.getCurrentPenInfo();
        // The pen object is changed in place, then the same object is pushed to the brush layout
        // and to the eraser or pen setting panel.
        PenSettingView.applyHsv(currentPenInfo, colorHsv);
        currentPenInfo.colorUIInfo = colorUIInfo;
        v2.brushPenLayout.setPenInfo(currentPenInfo.name, currentPenInfo.color);
        if (PenSettingView.isEraser(currentPenInfo)) {
            v2.penSettingPanel.setEraserSettingInfo(currentPenInfo);
        } else {
            v2.penSettingPanel.setPenSettingInfo(currentPenInfo);
        }
        v2.applyHsvToPens(colorHsv);
        v2.updateRecentColors();
        // While popup 5 is current, the spoid layout is given the new pen color so both show the
        // same value.
        if (v2.popupLayout.getCurrentPopup() == 5) {
            v2.colorSpoidLayout.setColorSpoidColor(currentPenInfo.color);
        }
    }

    @Override
    public void onModeChanged(int viewMode) {
        BrushLayoutPenSettingView v2 = controller;
        PopupDismisser dismisser = v2.settingBrushLayoutClickListener;
        if(dismisser != null) {
            ((SocialActionDispatcher) dismisser).startPlayButtonAnimation();
        }
        v2.updatePenPopupAlign();
        if (v2.colorLayout != null) {
            // Mode 1 shows the color layout and hides any popup; every other mode hides it and
            // opens pen popup 1. With no color layout neither happens, though the popup align is
            // still updated.
            if (viewMode == 1) {
                v2.colorLayout.setVisibility(View.VISIBLE);
                v2.hidePopup();
            } else {
                v2.colorLayout.setVisibility(View.GONE);
                v2.showPenPopup(1);
            }
        }
    }

    @Override
    public void onPenClicked(String penName, boolean isSelected) {
        BrushLayoutPenSettingView v2 = controller;
        ActivityRef listener = controller.penClickListener;
        if (listener != null) {
            ((BasicPaintingTouchListener) listener).activity.deselectEraser();
        }
        PopupDismisser dismisser = v2.settingBrushLayoutClickListener;
        if (dismisser != null) {
            ((SocialActionDispatcher) dismisser).startPlayButtonAnimation();
        }
        // Read before the selection changes, because after selectPen the current name would match
        // penName.
        boolean isSamePenClicked = v2.getCurrentPenInfo().name.equals(penName);
        // The Smudge pen is looked up and passed to updatePenInfo rather than selected by name.
        if ("com.samsung.android.sdk.pen.pen.preload.Smudge".equals(penName)) {
            SpenSettingUIPenInfo penInfo = v2.penInfoManager.findPenInfo(penName);
            v2.penInfoManager.updatePenInfo(penInfo);
        } else  {
            v2.penInfoManager.selectPen(penName);
        }
        v2.updatePenView();
        if (v2.brushPenLayout != null
                && v2.brushPenLayout instanceof SpenBrushPenTypeLayout) {
            ((SpenBrushPenTypeLayout) v2.brushPenLayout).setViewMode(2, true);
            if (v2.colorLayout != null) {
                v2.colorLayout.setVisibility(View.GONE);
            }
        }
        v2.updatePenPopupAlign();

        // Clicking the pen that is already current while popup 1 is open acts as a toggle. The
        // popup is hidden, and view mode 1 with the color layout comes back, undoing the mode 2
        // set above. Any other click opens popup 1.
        if (isSamePenClicked && v2.popupLayout != null && v2.popupLayout.getCurrentPopup()
                == 1) {
             v2.hidePopup();
             if (v2.brushPenLayout != null
                     && v2.brushPenLayout instanceof SpenBrushPenTypeLayout) {
                 ((SpenBrushPenTypeLayout) v2.brushPenLayout).setViewMode(1, true);
                 if (v2.colorLayout != null) {
                     v2.colorLayout.setVisibility(View.VISIBLE);
                 }
             }
        } else {
            v2.showPenPopup(1);
        }
    }
}
