/*
 * Makes accessibility services report the view as a Button by overriding the class name in its
 * node info after the default info is filled.
 */
package app.prefs;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;

public final class ButtonAccessibilityDelegate extends View.AccessibilityDelegate {
    public final int mode;

    public ButtonAccessibilityDelegate(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfo node) {
        // Both branches are identical, so mode has no effect on the node info.
        switch (mode) {
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, node);
                node.setClassName(Button.class.getName());
                break;
            default:
                super.onInitializeAccessibilityNodeInfo(view, node);
                node.setClassName(Button.class.getName());
                break;
        }
    }
}
