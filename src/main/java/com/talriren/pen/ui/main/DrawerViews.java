package com.talriren.pen.ui.main;

/**
 * The drawer tab views of the main screen: the stub they are inflated from, the navigation button,
 * the tab list and the tab last selected.
 */
public final class DrawerViews {
    public Object viewStub;
    public Object navigationButton;
    public Object recyclerView;
    public int tabPosition;
}
