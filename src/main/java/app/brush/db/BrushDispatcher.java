/*
 * Declares one callback that receives a typed holder to dispatch.
 */
package app.brush.db;

import app.sync.TypedHolder;

public interface BrushDispatcher {

    void dispatch(TypedHolder holder);
}
