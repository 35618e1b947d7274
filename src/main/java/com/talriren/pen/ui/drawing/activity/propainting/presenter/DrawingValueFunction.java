/*
 * Maps inputs to values using an action code fixed at construction, mostly by querying the
 * presenter's optional history model or pending callback and falling back to a default when that
 * Optional is empty.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import android.graphics.Bitmap;

import java.util.function.Function;

public final class DrawingValueFunction implements Function {
    public final int action;
    public final ProDrawingPresenter presenter;

    public DrawingValueFunction(ProDrawingPresenter presenter, int value) {
        this.action = value;
        this.presenter = presenter;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.action) {
            case 0: {
                com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel accountModel = (com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel) obj;
                // With no history model the result is FALSE. Cases 0 and 2 differ only in the
                // ModelPredicate mode they pass.
                return (Boolean) this.presenter.getHistoryModel().map(new
                        com.talriren.pen.ui.drawing.activity.propainting.presenter.ModelPredicate(
                        accountModel, 0)).orElse(Boolean.FALSE);
            }
            case 1: {
                com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver draftSaver = (com.talriren.pen.ui.drawing.activity.propainting.model.DraftSaver) obj;
                // The bitmap is null when the history model is absent, and it is still wrapped
                // with the draft saver into the returned ObservableCreate.
                Bitmap bitmap = (Bitmap) this.presenter.getHistoryModel().map(new com.privivik.android.sdk.scs.ai.asr.DispatchFunction(21)).orElse(null);
                return new io.reactivex.internal.operators.observable.ObservableCreate(new vellalor.privacysandbox.ads.adservices.java.internal.CallbackDispatcher(28, draftSaver,
                        bitmap));
            }
            case 2: {
                com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel accountModel = (com.talriren.pen.ui.drawing.activity.propainting.model.AccountModel) obj;
                return (Boolean) this.presenter.getHistoryModel().map(new com.talriren.pen.ui.drawing.activity.propainting.presenter.ModelPredicate(
                        accountModel, 1)).orElse(Boolean.FALSE);
            }
            case 3: {
                contract.ViewEvent viewEvent = (contract.ViewEvent) obj;
                // Returns the history model Optional itself; the view event argument is not read.
                return this.presenter.getHistoryModel();
            }
            default: {
                com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel model = (com.talriren.pen.ui.drawing.activity.propainting.model.ProPaintingDocumentModel) obj;
                // Codes 4 and above all land here. The value comes from PaintingDelayFunction mode
                // 1, or falls back to 500L when there is no pending callback.
                return (Long) this.presenter.getPendingCallback().map(new PaintingDelayFunction(model, 1)).orElse(500L);
            }
        }
    }
}
