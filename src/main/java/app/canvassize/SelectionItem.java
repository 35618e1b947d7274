/*
 * Pairs a drawable resource id for the icon with an item's label text.
 */
package app.canvassize;

public final class SelectionItem {
    public final int iconRes;

    public final String label;

    public SelectionItem(int iconRes, String label) {
        this.iconRes = iconRes;
        this.label = label;
    }
}
