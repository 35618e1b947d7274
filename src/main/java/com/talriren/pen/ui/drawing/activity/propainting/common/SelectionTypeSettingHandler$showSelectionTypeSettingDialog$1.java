/*
 * Function that shows the selection type dialog on a given activity. It reads the saved
 * KEY_SELECTION_TYPE, which is 0 when unset. It then builds a SelectionTypeDialog with the
 * helper's DrawingStateHolder as callbacks and that type preselected, stores the dialog on the
 * handler, and shows it.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import android.app.Activity;

import com.talriren.pen.winset.WinsetDialogFragment;

import app.functions.Function1;
import app.canvassize.SelectionTypeDialog;
import app.prefs.PreferenceStores;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Lambda;

final class SelectionTypeSettingHandler$showSelectionTypeSettingDialog$1 extends Lambda implements Function1 {
    final SelectionTypeSettingHandler this$0;

    public SelectionTypeSettingHandler$showSelectionTypeSettingDialog$1(SelectionTypeSettingHandler paintActivityHelper) {
        super(1);
        this.this$0 = paintActivityHelper;
    }

    @Override // functions.ActivityAction
    public Object invoke(Object obj) {
        invoke((Activity) obj);
        // The generic invoke casts its argument to Activity and returns the unit value.
        return raltatia.UnitValue.a;
    }

    public final void invoke(Activity activity) {
        SelectionTypeSettingHandler paintActivityHelper = this.this$0;
        DrawingStateHolder helper = paintActivityHelper.helper;
        int selectionType = PreferenceStores.preferences.getInt("KEY_SELECTION_TYPE", 0);
        SelectionTypeDialog newInstance = new SelectionTypeDialog();
        newInstance.callbacks = helper;
        newInstance.selectedType = selectionType;
        paintActivityHelper.dialog = newInstance;
        // The activity must be a FragmentActivity; the dialog is read back from the handler field
        // that was just set.
        WinsetDialogFragment.showFragment((FragmentActivity) activity, this.this$0.dialog);
    }
}
