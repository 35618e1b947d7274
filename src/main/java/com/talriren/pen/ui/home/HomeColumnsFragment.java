/*
 * Live-drawing page list whose spacing comes from m_2: grid and default item padding return the
 * same m_2.W value for the context, and the side margin also depends on compact.
 */
package com.talriren.pen.ui.home;

import com.talriren.pen.ui.livedrawing.LiveDrawingPageListFragment;

import raltatia.jvm.internal.m_2;

public class HomeColumnsFragment extends LiveDrawingPageListFragment {

    public boolean compact;

    @Override
    public final int getGridItemPadding() {
        return m_2.W(getContext());
    }

    @Override
    public final int getSideMargin() {
        return m_2.e0(getContext(), this.compact);
    }

    @Override
    public final int getDefaultItemPadding() {
        return m_2.W(getContext());
    }
}
