/*
 * Gives full-row span sizes to the first one or two grid positions and one span to every other
 * position.
 */
package com.talriren.pen.ui.challenge;

import java.util.Date;

import androidx.recyclerview.widget.GridLayoutManager;

public final class DateSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final Date startDate;
    public final Date endDate;
    public final int spanCount;

    public DateSpanSizeLookup(Date startDate, Date endDate, int spanCount) {
        super();
        this.startDate = startDate;
        this.endDate = endDate;
        this.spanCount = spanCount;
    }

    @Override
    public final int getSpanSize(int position) {
        // Position 1 always fills the row; position 0 fills it only when startDate is before
        // endDate. With spanCount 3 and startDate before endDate, positions 0 and 1 get 3 and
        // position 2 gets 1.
        if (position == 0 && startDate.before(endDate) || position == 1) {
            return spanCount;
        }

        return 1;
    }
}
