/*
 * Abstract base that keeps four screen views as public final fields set once in the constructor: a
 * ViewPager2, an AppBarLayout, a Button and a tab layout.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import com.google.android.material.appbar.AppBarLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class ActivityRemixedArtworkListBinding extends ViewDataBinding {
    public final Button actionButton;
    public final AppBarLayout appBar;
    public final ViewPager2 pager;
    public final WinsetTabLayout tabLayout;

    public ActivityRemixedArtworkListBinding(Object obj, View view, ViewPager2 pager, AppBarLayout appBarLayout, Button button, WinsetTabLayout winsetTabLayout) {
        // The parameter order is pager, app bar, button, tabs, which differs from the field order,
        // so subclasses must pass views in parameter order.
        super(obj, view, 0);
        this.pager = pager;
        this.appBar = appBarLayout;
        this.actionButton = button;
        this.tabLayout = winsetTabLayout;
    }
}
