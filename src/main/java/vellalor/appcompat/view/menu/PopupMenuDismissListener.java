package vellalor.appcompat.view.menu;

import android.view.View;
import android.widget.PopupWindow;

import com.privivik.pen.R;

import vellalor.fragment.app.g_2;

/**
 * Dismiss listener of the floating button's popup menu (kind 1): the button gets back the
 * elevation it dropped while the menu was open.
 */
public final class PopupMenuDismissListener implements PopupWindow.OnDismissListener {
    public final Object target;
    public final int kind;

    public PopupMenuDismissListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onDismiss() {
        View fab = (View) ((g_2) target).e;
        if (fab != null) {
            fab.setElevation(fab.getResources().getDimensionPixelSize(R.dimen.winset_fab_elevation));
        }
    }
}
