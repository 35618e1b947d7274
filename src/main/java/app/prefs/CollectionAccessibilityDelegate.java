/*
 * Marks a view's accessibility node as a collection with the row and column counts given at
 * construction; the collection is never hierarchical.
 */
package app.prefs;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class CollectionAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int columnCount;
    public final boolean hierarchical;
    public final int rowCount;

    public CollectionAccessibilityDelegate(int rowCount, int columnCount) {
        this.rowCount = rowCount;
        this.columnCount = columnCount;
        this.hierarchical = false; // Default to false
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo node) {
        // super runs first, so the collection info is added on top of the default node info rather
        // than being overwritten by it.
        super.onInitializeAccessibilityNodeInfo(view, node);
        node.setCollectionInfo(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical));
    }
}
