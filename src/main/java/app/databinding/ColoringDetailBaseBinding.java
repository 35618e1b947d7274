/*
 * Abstract base for a coloring page detail screen that keeps a nested DetailTabContentBaseBinding
 * plus a tab layout, a non-swipeable pager, a fragment frame and a container layout, all set once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.talriren.pen.ui.coloring.ColoringPageDetailTabLayout;
import com.talriren.pen.ui.widget.NonSwipeableViewPager;

import vellalor.databinding.ViewDataBinding;

public abstract class ColoringDetailBaseBinding extends ViewDataBinding {
    /**
     * Holds a nested binding object, not a view, so its views are reached through this field.
     */
    public final DetailTabContentBaseBinding contentHolder;
    public final ColoringPageDetailTabLayout detailTabLayout;
    public final NonSwipeableViewPager detailPager;
    public final FrameLayout fragmentFrame;
    public final RelativeLayout detailContainer;

    public ColoringDetailBaseBinding(Object obj, View view, DetailTabContentBaseBinding detailTabContentBaseBinding, FrameLayout fragmentFrame, ColoringPageDetailTabLayout coloringPageDetailTabLayout, RelativeLayout relativeLayout, NonSwipeableViewPager nonSwipeableViewPager) {
        // Passes 1 where every view-only base here passes 0; it is also the only base shown with a
        // nested binding field.
        super(obj, view, 1);
        this.contentHolder = detailTabContentBaseBinding;
        this.fragmentFrame = fragmentFrame;
        this.detailTabLayout = coloringPageDetailTabLayout;
        this.detailContainer = relativeLayout;
        this.detailPager = nonSwipeableViewPager;
    }
}
