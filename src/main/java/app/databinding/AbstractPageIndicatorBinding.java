/*
 * Abstract holder for a ViewPager2 and a PageIndicator. The constructor receives both from a
 * subclass, pager first, and keeps them in public final fields.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.drawing.activity.propainting.colorsettings.view.PageIndicator;

import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class AbstractPageIndicatorBinding extends ViewDataBinding {
    public final ViewPager2 pager;
    public final PageIndicator pageIndicator;

    public AbstractPageIndicatorBinding(
            Object _bindingComponent,
            View _root,
            ViewPager2 pager, PageIndicator pageIndicator
            ) {
        super(_bindingComponent, _root, 0);
        this.pager = pager;
        this.pageIndicator = pageIndicator;
    }
}
