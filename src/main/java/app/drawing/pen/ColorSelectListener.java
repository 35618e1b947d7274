/*
 * Reacts to a palette color being picked. It starts the play-button animation and closes any open
 * popup except 0 and 5. When the current pen is an eraser, it also clears the activity's selected
 * eraser button and reapplies the pen info.
 */
package app.drawing.pen;

import android.view.View;

import com.privivik.android.sdk.pen.setting.colorpalette.OnColorButtonListener;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.artwork.social.SocialActionDispatcher;
import com.talriren.pen.ui.drawing.activity.basicpainting.ActivityCallbackHolder;
import com.talriren.pen.ui.drawing.activity.basicpainting.SpenBasicPaintingBaseActivity;
import app.prefs.PenLog;

public final class ColorSelectListener implements OnColorButtonListener {

    public final BrushLayoutPenSettingView controller;

    public ColorSelectListener(BrushLayoutPenSettingView v2) {
        this.controller = v2;
    }

    @Override
    public final void onColorSelected(int viewId, int index, boolean isSelected) {
        BrushLayoutPenSettingView v2 = controller;
        PenLog.d("g4.v", PLog.LogCategory.COMMON, "onColorSelected " + isSelected);
        PopupDismisser dismisser = v2.settingBrushLayoutClickListener;
        if (dismisser != null) {
            ((SocialActionDispatcher) dismisser).startPlayButtonAnimation();
        }
        // Popups 0 and 5 stay open; every other current popup is hidden.
        if (v2.popupLayout.getCurrentPopup() != 0
                && v2.popupLayout.getCurrentPopup() != 5) {
            v2.popupLayout.hideCurrentPopup();
        }
        if (PenSettingView.isEraser(v2.getCurrentPenInfo())) {
            EraserListener eraserListener = v2.eraserListener;
            if (eraserListener != null) {
                SpenBasicPaintingBaseActivity activity = ((ActivityCallbackHolder) eraserListener).activity;
                View eraserButton = activity.eraserButton;
                // Only an eraser button that exists and is selected is cleared; a null button is
                // skipped.
                if (eraserButton != null && eraserButton.isSelected()) {
                    activity.setEraserSelected(false);
                }
            }
            // reapplyPenInfo runs whenever the current pen is an eraser, even when eraserListener
            // is null.
            v2.reapplyPenInfo();
        }
    }

}
