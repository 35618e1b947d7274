/*
 * Holds one adapter so that holder listeners can reach its shared state.
 */
package app.canvassize;

public final class CanvasSizeAdapterRef {

    public final CanvasSizeAdapter adapter;

    public CanvasSizeAdapterRef(CanvasSizeAdapter adapter) {
        this.adapter = adapter;
    }
}
