/*
 * Tells a GridLayoutManager how many spans each grid position takes, based on mode. Mode 0 gives
 * every cell one span. Any other mode makes view types 15, 99 and 98 fill the whole row and leaves
 * the rest at one span.
 */
package com.talriren.pen.ui.challenge;

import app.drawing.layers.GridRecyclerFragment;

import androidx.recyclerview.widget.GridLayoutManager;

public final class ChallengeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int mode;
    public final GridRecyclerFragment adapter;


    public ChallengeSpanSizeLookup(GridRecyclerFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.adapter = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (mode) {
            case 0:
                // every item takes a single span in this mode
                return 1;
            default: {
                // The type is read from the fragment's adapter on each call, so it reflects the
                // list's current contents.
                int type = this.adapter.adapter.getItemViewType(position);
                if (type == 15 || type == 99 || type == 98) {
                    // Full-row types take the manager's current span count, so they stay full
                    // width when the column count changes.
                    return adapter.gridLayoutManager.getSpanCount();
                }
                return 1;
            }
        }
    }
}
