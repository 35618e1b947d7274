package contract;

import android.view.View;

/**
 * The pro drawing screen as its presenter sees it.
 */
public interface ViewEvent {
    /**
     * Shows the clipboard menu (paste, clear) next to the given view.
     */
    void showClipboardMenu(View anchorView);
}
