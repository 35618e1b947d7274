package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.winset.WinsetAppBarLayout;
import com.talriren.pen.winset.WinsetTabLayout;
import com.talriren.pen.winset.floatingbutton.FloatingActionButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Abstract holder for the tabbed toolbar screen. actionbarLayout and headerLayout are nested
 * bindings, not plain views.
 */
public abstract class ToolbarTabsBinding extends vellalor.databinding.ViewDataBinding {

  
  public final RelativeLayout relativeLayout3;
  public final WinsetAppBarLayout appBarLayout;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final CoordinatorLayout collapsingRoot;
  public final LoadingImageLayout loadingImage;
  public final AbstractButtonBinding actionbarLayout;
  public final FloatingActionButton createActionButton;
  public final ProfileHeaderBinding headerLayout;
  public final WinsetTabLayout tabIndicatorLayout;
  public final Toolbar toolbar;
  public final ViewPager2 viewHolder;
  
  public ToolbarTabsBinding(Object bindingComponent, View root, RelativeLayout relativeLayout3, WinsetAppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout collapsingRoot, LoadingImageLayout loadingImage, AbstractButtonBinding actionbarLayout, FloatingActionButton createActionButton, ProfileHeaderBinding headerLayout, WinsetTabLayout tabIndicatorLayout, Toolbar toolbar, ViewPager2 viewHolder) {
    // Passes 2 where the other bases shown pass 0. It is also the only one here that holds two
    // nested bindings.
    super(bindingComponent, root, 2);
    this.relativeLayout3 = relativeLayout3;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingRoot = collapsingRoot;
    this.loadingImage = loadingImage;
    this.actionbarLayout = actionbarLayout;
    this.createActionButton = createActionButton;
    this.headerLayout = headerLayout;
    this.tabIndicatorLayout = tabIndicatorLayout;
    this.toolbar = toolbar;
    this.viewHolder = viewHolder;
  }
  
}
