// Stands in for the pen SDK's SpenContextMenuListener.
package com.privivik.android.sdk.pen.view.contextmenu;

import android.view.ActionMode;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;

public abstract class SpenContextMenuListener {
    public abstract boolean onActionItemClicked(ActionMode mode, MenuItem item);

    public abstract boolean onCreateActionMode(ActionMode mode, Menu menu);

    /** Nothing is added to the menu by default. */
    public void onCreateContextMenu(ContextMenu menu) {
    }
}
