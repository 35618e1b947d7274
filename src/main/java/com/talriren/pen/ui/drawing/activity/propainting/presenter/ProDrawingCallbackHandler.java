/*
 * Connects brush and loading callbacks to the presenter. dispatch forwards a TypedHolder to the
 * history model. subscribe supplies a readiness Observable that emits true at once or is left for
 * the presenter to complete. accept passes brush values to the brush panel, tagged 1 for type 0
 * and 2 for any other type.
 */
package com.talriren.pen.ui.drawing.activity.propainting.presenter;

import brush.IntValueConsumer;
import app.brush.db.BrushDispatcher;
import app.brush.db.BrushInfoCallback;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.sync.TypedHolder;

public final class ProDrawingCallbackHandler implements BrushInfoCallback, ObservableOnSubscribe, BrushDispatcher {

    public final int type;
    public final ProDrawingPresenter presenter;

    public ProDrawingCallbackHandler(ProDrawingPresenter drawingPresenter, int resultKey) {
        this.type = resultKey;
        this.presenter = drawingPresenter;
    }

    @Override
    public final void dispatch(TypedHolder sourceView) {
        ProDrawingPresenter presenterRef = this.presenter;
        presenterRef.getHistoryModel().ifPresent(new com.talriren.pen.controller.DispatchConsumer(12, presenterRef, sourceView));
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        ProDrawingPresenter presenterRef = this.presenter;
        // Without a history model, the value defaults to false, so the emitter gets true at once.
        Object loading = presenterRef.getHistoryModel().map(new com.privivik.android.sdk.scs.ai.asr.DispatchFunction(20)).orElse(false);
        if (((Boolean) loading).booleanValue()) {
            // While loading, nothing is emitted here. The emitter is kept on statusView, and a
            // value reaches subscribers only when the presenter emits on it later.
            presenterRef.statusView = emitter;
        } else {
            emitter.onNext(true);
        }
    }

    @Override
    public final void accept(Object value) {
        Integer version = (Integer) value;
        switch (this.type) {
            case 0: {
                ProDrawingPresenter presenterRef = this.presenter;
                presenterRef.getClass();
                // A value of -1 is dropped, so the brush panel never receives it. The same holds
                // for the default branch.
                if (version.intValue() == -1) {
                    return;
                }
                presenterRef.getBrushPanel().ifPresent(new IntValueConsumer(1, version));
                return;
            }
            default: {
                ProDrawingPresenter presenterRef = this.presenter;
                presenterRef.getClass();
                if (version.intValue() == -1) {
                    return;
                }
                presenterRef.getBrushPanel().ifPresent(new IntValueConsumer(2, version));
                return;
            }
        }
    }
}
