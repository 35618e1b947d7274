/*
 * Wraps each save callback, with this writer, in a holder tagged 15 and dispatches it; with no
 * dispatcher the request is dropped.
 */
package app.brush.db;

import app.sync.TypedHolder;

public final class BrushWriter {

    public final BrushDispatcher dispatcher;

    public BrushWriter(BrushDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public final void save(BrushInfoCallback callback) {

        if (dispatcher != null) {
            dispatcher.dispatch(new TypedHolder(this, callback, 15));
        }
    }
}
