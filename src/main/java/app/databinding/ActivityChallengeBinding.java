/*
 * Abstract binding that holds a toolbar and a nested TabbedPagerBinding as final fields, both set
 * once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import vellalor.databinding.ViewDataBinding;

public abstract class ActivityChallengeBinding extends ViewDataBinding {
    public final TabbedPagerBinding contentLayout;
    public final Toolbar toolbar;

    public ActivityChallengeBinding(Object obj, View view, TabbedPagerBinding tabbedPagerBinding, Toolbar toolbar) {
        super(obj, view, 1);
        this.contentLayout = tabbedPagerBinding;
        this.toolbar = toolbar;
    }
}
