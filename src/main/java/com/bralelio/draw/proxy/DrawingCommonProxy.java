/*
 * Returns string resource ids for the draft and save labels of the drawing settings dialog.
 */
package com.bralelio.draw.proxy;

import com.privivik.pen.R;

public class DrawingCommonProxy {
    public static int getDrawingSettingDialogDraftTextRes(){
        return R.string.drawing_setting_dialog_draft;
    }

    public static int getDrawingSettingDialogSaveTextRes(){
        return R.string.drawing_setting_dialog_save;
    }
}
