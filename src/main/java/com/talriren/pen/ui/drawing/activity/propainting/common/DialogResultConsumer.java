/*
 * Handles dialog-driven steps on an activity passed in through Optional.ifPresent, and the kind
 * code decides what the owner must be. Kind 0 builds a DalmeViaChooserDialog wired to the
 * DrawingDialogHelper's click listener and shows it. Kind 1 saves brush data through a BrushWriter
 * and hands the outcome to ConfirmResultCallback. Any other kind passes the value to an owner that
 * is a Function1.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import com.talriren.pen.ui.common.BaseActivity;
import com.talriren.pen.ui.common.dialog.DalmeViaChooserDialog;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingCallbackHandler;
import com.talriren.pen.ui.drawing.activity.propainting.presenter.ProDrawingPresenter;
import com.talriren.pen.winset.WinsetDialogFragment;

import java.util.function.Consumer;

import app.brush.manager.BrushSettingsManager;
import app.functions.Function1;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushWriter;

/**
 * Generic Consumer implementation for dialog result callbacks.
 */
public final class DialogResultConsumer implements Consumer {
    public final int kind;
    public final Object owner;

    public DialogResultConsumer(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0: {
                DrawingDialogHelper helper = (DrawingDialogHelper) owner;
                BaseActivity baseActivity = (BaseActivity) obj;
                DialogClickListener listener = helper.listener;
                DalmeViaChooserDialog dialog = new DalmeViaChooserDialog();
                dialog.itemClickListener = listener;
                // The dialog is stored on the helper so later code can reach the instance now on
                // screen.
                helper.dialog = dialog;
                WinsetDialogFragment.showFragment(baseActivity, dialog);
                break;
            }
            case 1: {
                DrawingDialogHelper drawingDialogHelper = (DrawingDialogHelper) owner;
                BaseActivity baseActivity2 = (BaseActivity) obj;
                ProDrawingPresenter drawingPresenter = (ProDrawingPresenter) drawingDialogHelper.presenter;
                BrushInfoCallback brushCallback =
                        new ConfirmResultCallback(drawingDialogHelper, baseActivity2);
                // The presenter-backed handler feeds the writer, and ConfirmResultCallback then
                // either goes on to the permission check or finishes the activity.
                ProDrawingCallbackHandler callback = new ProDrawingCallbackHandler(drawingPresenter, 2);
                new BrushWriter(callback).save(brushCallback);
                break;
            }
            default: {
                BrushSettingsManager brushConfig = SelectionTypeSettingHandler.defaultConfig;
                ((Function1) owner).invoke(obj);
                break;
            }
        }
    }
}
