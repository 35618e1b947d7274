/*
 * Serves several callback roles through one class, chosen by kind. Kind 0 resets the controller's
 * hover state and pointer icon. Other kinds of accept set the pending state to the opposite of a
 * Boolean result. Kind 2 of dispatch runs one BrushActionHandler task per layer and passes the
 * results to a holder. Other kinds of dispatch start a BrushWriter save with a kind-2 handler.
 */
package app.canvas;

import com.google.android.exoplayer2.analytics.LayerEmptyResultConsumer;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushResultForwarder;
import com.talriren.pen.ui.drawing.activity.propainting.brush.model.BrushActionHandler;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.brush.db.BrushDispatcher;
import app.brush.db.BrushInfoCallback;
import app.brush.db.BrushWriter;
import app.sync.TypedHolder;

import io.reactivex.functions.Consumer;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Holds no state of its own beyond kind and the controller, so a new instance is made for each
 * role.
 */
public final class HoverExitHandler implements Consumer, BrushInfoCallback, BrushDispatcher {
    public final int kind;
    public final ProPaintingController presenter;

    public HoverExitHandler(ProPaintingController presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        ProPaintingController controller = this.presenter;
        switch (kind) {
            case 0:
                {
                    controller.rotated = false;
                    controller.setPointerIcon(controller.locked && controller.hasSelection ? 1021 : 1000);
                    return;
                }
            default:
                {
                    // Every kind but 0 expects a Boolean here, and a null would throw when it is
                    // unboxed by the negation.
                    Boolean result = (Boolean) obj;
                    controller.setPendingState(!result);
                    return;
                }
        }
    }

    @Override
    public final void dispatch(TypedHolder holder) {
        int kind = this.kind;
        ProPaintingController controller = this.presenter;
        switch (kind) {
            case 2:
                // With no document there are no layers to check, so TRUE goes to the holder at
                // once.
                if (controller.doc == null) {
                    holder.acceptValue(Boolean.TRUE);
                } else {
                    // The base layer, when present, is left out
                    int index = ViewUtils.isRemixType(controller.drawingMode) ? 1 : 0;
                    int layerCount = controller.doc.getLayerCount();
                    // The counter starts at the first checked index. For example, in remix mode
                    // with 4 layers it starts at 1 and three tasks run. Every consumer shares this
                    // counter, the emitted flag, the holder and layerCount.
                    AtomicInteger counter = new AtomicInteger(index);
                    AtomicBoolean emitted = new AtomicBoolean();
                    for (; index < layerCount; index++) {
                        int layerIdByIndex = controller.doc.getLayerIdByIndex(index);
                        BrushActionHandler task = new BrushActionHandler(controller, layerIdByIndex, 4);
                        new io.reactivex.internal.operators.observable.ObservableCreate(task).subscribe(new LayerEmptyResultConsumer(emitted, holder, counter, layerCount));
                    }
                }
                return;
            default:
                {
                    // The save gets a fresh kind-2 handler, and the holder is wrapped in a
                    // BrushResultForwarder tagged 11.
                    HoverExitHandler consumer = new HoverExitHandler(controller, 2);
                    new BrushWriter(consumer).save(new BrushResultForwarder(11, holder));
                    return;
                }
        }
    }
}
