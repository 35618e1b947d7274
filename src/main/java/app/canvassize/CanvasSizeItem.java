package app.canvassize;

/**
 * One row of the canvas size list: its thumbnail (0 for the custom row), its name and its size
 * in pixels. The text watcher renames the custom row as it is edited.
 */
public final class CanvasSizeItem {
    public final int image;
    public String name;
    public final String pxName;

    public CanvasSizeItem(int image, String name, String pxName) {
        this.image = image;
        this.name = name;
        this.pxName = pxName;
    }
}
