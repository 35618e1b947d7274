/*
 * Abstract holder for the artwork detail screen's views: the constructor takes the root, one
 * nested binding and six views, and stores each in a public final field that subclasses and
 * callers read directly. The base constructor gets 1 as its third argument, where most holders in
 * this package pass 0.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talriren.pen.ui.artwork.ArtworkDetailTabLayout;
import com.talriren.pen.ui.widget.NonSwipeableViewPager;

import vellalor.databinding.ViewDataBinding;

public abstract class ActivityArtworkDetailBinding extends ViewDataBinding {
    /**
     * A nested binding object rather than a view, held alongside the plain views.
     */
    public final DetailTabContentBaseBinding includedBinding;
    public final FrameLayout contentFrame;
    public final LinearLayout linearContainer;
    public final FrameLayout frameContainer;
    public final ArtworkDetailTabLayout tabLayout;
    public final RelativeLayout relativeContainer;
    /**
     * Typed as NonSwipeableViewPager, so callers reach that class's own members without a cast.
     */
    public final NonSwipeableViewPager viewPager;

    public ActivityArtworkDetailBinding(Object obj, View root,
                                      DetailTabContentBaseBinding includedBinding,
                                      FrameLayout contentFrame,
                                      LinearLayout linearContainer,
                                      FrameLayout frameContainer,
                                      ArtworkDetailTabLayout tabLayout,
                                      RelativeLayout relativeContainer,
                                      NonSwipeableViewPager viewPager) {
        super(obj, root, 1);
        this.includedBinding = includedBinding;
        this.contentFrame = contentFrame;
        this.linearContainer = linearContainer;
        this.frameContainer = frameContainer;
        this.tabLayout = tabLayout;
        this.relativeContainer = relativeContainer;
        this.viewPager = viewPager;
    }
}
