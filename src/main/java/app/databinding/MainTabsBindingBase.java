/*
 * Holds final references to a tabbed screen's views: app bar, collapsing toolbar, coordinator,
 * card, rounded-corner image, button, tab layout and ViewPager2. All eight are set once in the
 * constructor. Its parameter order (app bar, image, collapsing toolbar, tabs, coordinator, button,
 * pager, card) is not the field order, so a subclass has to supply views in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetTabLayout;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class MainTabsBindingBase extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final Button button;
    public final CardView card;
    public final RoundedCornerImageLayout cornerImage;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final WinsetTabLayout tabLayout;
    public final ViewPager2 viewPager;

    public MainTabsBindingBase(Object obj, View view, AppBarLayout appBarLayout, RoundedCornerImageLayout roundedCornerImageLayout, CollapsingToolbarLayout collapsingToolbarLayout, WinsetTabLayout winsetTabLayout, CoordinatorLayout coordinatorLayout, Button button, ViewPager2 viewPager2, CardView cardView) {
        super(obj, view, 0);
        this.appBar = appBarLayout;
        this.cornerImage = roundedCornerImageLayout;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.tabLayout = winsetTabLayout;
        this.coordinator = coordinatorLayout;
        this.button = button;
        this.viewPager = viewPager2;
        this.card = cardView;
    }
}
