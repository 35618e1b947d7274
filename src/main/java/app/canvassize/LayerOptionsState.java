/*
 * Holds an immutable snapshot of the selected layer and the flags that decide which layer actions
 * are offered, with every field final and set once by the constructor.
 */
package app.canvassize;

import com.talriren.pen.model.LayerItem;

/**
 * What the layer list knows about the selected layer when it opens the layer action dialog.
 */
public final class LayerOptionsState {
    public final LayerItem layerItem;
    public final int layerCount;
    public final boolean loggedIn;
    public final boolean canDelete;
    public final boolean canMoveUp;
    public final boolean canMoveDown;
    public final boolean canImport;
    public final boolean canCloneToAnotherCanvas;

    /**
     * The arguments are positional and six of them are booleans, so two swapped flags at a call
     * site still compile; the parameter order matches the field order.
     */
    public LayerOptionsState(LayerItem layerItem, int layerCount, boolean loggedIn, boolean canDelete, boolean canMoveUp,
            boolean canMoveDown, boolean canImport, boolean canCloneToAnotherCanvas) {
        this.layerItem = layerItem;
        this.layerCount = layerCount;
        this.loggedIn = loggedIn;
        this.canDelete = canDelete;
        this.canMoveUp = canMoveUp;
        this.canMoveDown = canMoveDown;
        this.canImport = canImport;
        this.canCloneToAnotherCanvas = canCloneToAnotherCanvas;
    }
}
