/*
 * Holds the views of a tabbed screen with a collapsing app bar, plus two nested bindings, all as
 * public final fields set once. The views are a coordinator root, an app bar, a collapsing
 * toolbar, a toolbar, a tab layout, a ViewPager2, a loading header, a floating button and a
 * RelativeLayout. It passes 2 as the third argument to ViewDataBinding, where ActionRowBinding and
 * CollapsingAppBarBinding pass 0.
 */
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
 * Abstract holder for the tabbed toolbar screen. appBarContent and profileInfo are nested
 * bindings, not plain views.
 */
public abstract class ToolbarTabsBinding extends vellalor.databinding.ViewDataBinding {

  
  public final RelativeLayout relativeLayout3;
  public final WinsetAppBarLayout appBarLayout;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final CoordinatorLayout collapsingRoot;
  public final LoadingImageLayout header;
  public final AbstractButtonBinding appBarContent;
  public final FloatingActionButton floatingActionButton;
  public final ProfileHeaderBinding profileInfo;
  public final WinsetTabLayout tabLayout;
  public final Toolbar toolbar;
  public final ViewPager2 viewPager;
  
  public ToolbarTabsBinding(Object bindingComponent, View root, RelativeLayout relativeLayout3, WinsetAppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout collapsingRoot, LoadingImageLayout header, AbstractButtonBinding appBarContent, FloatingActionButton floatingActionButton, ProfileHeaderBinding profileInfo, WinsetTabLayout tabLayout, Toolbar toolbar, ViewPager2 viewPager) {
    // The nested bindings are stored like the views, with no null check. Unlike
    // ChallengeToolbarBinding, this constructor sets no link from them back to this binding.
    super(bindingComponent, root, 2);
    this.relativeLayout3 = relativeLayout3;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.collapsingRoot = collapsingRoot;
    this.header = header;
    this.appBarContent = appBarContent;
    this.floatingActionButton = floatingActionButton;
    this.profileInfo = profileInfo;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }
  
}
