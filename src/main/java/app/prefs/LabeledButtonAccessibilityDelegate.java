/*
 * Sets a view's accessibility content description, and in mode 0 also reports the view as a
 * Button.
 */
package app.prefs;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

public final class LabeledButtonAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int mode;
    public final String description;

    public LabeledButtonAccessibilityDelegate(String description, int mode) {
        this.mode = mode;
        this.description = description;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo node) {
        // Mode 0 sets the Button class name, and any other mode keeps the default class name. In
        // both branches the description is set unconditionally, so a null value replaces any
        // description super filled in.
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, node);
                node.setClassName(Button.class.getName());
                node.setContentDescription(description);
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, node);
                node.setContentDescription(description);
                break;
        }
    }
}
