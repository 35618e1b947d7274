/*
 * Supplies accessibility details for a view: when the framework builds the view's node info, the
 * delegate adds a content description and a click action whose spoken label is actionLabel. All
 * three values are fixed at construction.
 */
package app.prefs;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ActionAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int mode;
    public final String description;
    public final String actionLabel;

    public ActionAccessibilityDelegate(String description, String actionLabel, int mode) {
        this.mode = mode;
        this.description = description;
        this.actionLabel = actionLabel;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo node) {
        // Both branches run the same steps, so mode does not change the result. super fills the
        // default node info first. A null description leaves the view's own description in place,
        // while the labelled click action is added in every case.
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, node);
                if (description != null) {
                    node.setContentDescription(description);
                }
                node.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, actionLabel));
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, node);
                if (description != null) {
                    node.setContentDescription(description);
                }
                node.addAction(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK, actionLabel));
                break;
        }
    }
}
