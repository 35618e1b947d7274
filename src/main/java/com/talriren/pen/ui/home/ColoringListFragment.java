/*
 * A coloring-page-by-type list whose grid and default item padding both come from m_2.W for the
 * context. Its side margin also depends on the useWideLayout flag.
 */
package com.talriren.pen.ui.home;

import com.talriren.pen.ui.coloring.ColoringPageListByTypeFragment;

import raltatia.jvm.internal.m_2;

public class ColoringListFragment extends ColoringPageListByTypeFragment {
    public boolean useWideLayout = false;

    @Override
    public final int getGridItemPadding() {
        return m_2.W(getContext());
    }

    @Override
    public final int getSideMargin() {
        return m_2.e0(getContext(), useWideLayout);
    }

    @Override
    public final int getDefaultItemPadding() {
        return m_2.W(getContext());
    }
}
