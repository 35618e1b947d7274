/*
 * Abstract holder for the main screen: a drawer stub proxy, a content LinearLayout, a main
 * RelativeLayout, a non-swipeable pager, a sliding pane and a toolbar. The constructor stores each
 * argument in a public final field and passes 0 to the base. Subclasses must build the proxy
 * before calling this constructor, because drawerStub is final and is set only here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talriren.pen.ui.widget.NonSwipeableViewPager;

import androidx.appcompat.widget.Toolbar;
import vellalor.databinding.ViewDataBinding;
import vellalor.databinding.ViewStubProxy;
import vellalor.slidingpanelayout.widget.SlidingPaneLayout;

public abstract class MainLayoutBinding extends ViewDataBinding {
    /**
     * A ViewStubProxy wrapper, not a view. DrawerMainBinding builds it from a ViewStub.
     */
    public final ViewStubProxy drawerStub;
    public final LinearLayout contentLayout;
    public final RelativeLayout mainContainer;
    public final NonSwipeableViewPager viewPager;
    public final SlidingPaneLayout slidingPane;
    public final Toolbar toolbar;

    public MainLayoutBinding(Object obj, View view,
                                  ViewStubProxy drawerStub, LinearLayout contentLayout, RelativeLayout mainContainer, NonSwipeableViewPager viewPager, SlidingPaneLayout slidingPane, Toolbar toolbar) {
        super(obj, view, 0);
        this.drawerStub = drawerStub;
        this.contentLayout = contentLayout;
        this.mainContainer = mainContainer;
        this.viewPager = viewPager;
        this.slidingPane = slidingPane;
        this.toolbar = toolbar;
    }
}
