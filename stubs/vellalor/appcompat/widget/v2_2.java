// Stand-in for the maker's AndroidX fork's PopupMenu (short names kept): AndroidX's PopupMenu.
package vellalor.appcompat.widget;

import android.content.Context;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

public class v2_2 extends PopupMenu {

    /** The popup's menu. */
    public final Menu b;

    /** The view the popup is anchored to. */
    public final View c;

    /** Gets the item clicks. */
    public PopupMenu.OnMenuItemClickListener e;

    /** The fork's horizontal and vertical offsets from the anchor; AndroidX's popup has none. */
    public int f;
    public int g;

    public v2_2(Context context, View anchor) {
        super(context, anchor);
        this.b = getMenu();
        this.c = anchor;
        setOnMenuItemClickListener(item -> e != null && e.onMenuItemClick(item));
    }

    public MenuInflater a() {
        return getMenuInflater();
    }

    /** Shows the popup. */
    public void b() {
        show();
    }
}
