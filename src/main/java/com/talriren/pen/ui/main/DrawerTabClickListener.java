/*
 * Click handler for one drawer tab row that passes the row item's total to the adapter's
 * handleItemClick. Both switch branches make the same call, so position does not change the
 * outcome.
 */
package com.talriren.pen.ui.main;

import android.view.View;

import com.talriren.pen.model.ItemEntry;

public final class DrawerTabClickListener implements View.OnClickListener {

    public final int position;
    public final DrawerTabAdapter adapter;
    public final ItemEntry tabItem;

    public DrawerTabClickListener(final DrawerTabAdapter adapter, final ItemEntry tabItem, int position) {
        this.position = position;

        this.adapter = adapter;
        this.tabItem = tabItem;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.position) {
            case 0: {
                this.adapter.handleItemClick(this.tabItem.total);
                break;
            }
            default: {
                this.adapter.handleItemClick(this.tabItem.total);
                break;
            }
        }
    }
}
