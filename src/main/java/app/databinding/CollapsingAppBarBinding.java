/*
 * Holds five views of a collapsing app bar screen as public final fields assigned once. They are
 * the coordinator root, the app bar layout, the collapsing toolbar, a FrameLayout container and a
 * spinner indicator layout. The class passes bindingComponent and root to ViewDataBinding with 0
 * and adds no logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;
import com.talriren.pen.winset.WinsetSingleSpinnerLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CollapsingAppBarBinding extends vellalor.databinding.ViewDataBinding {

  
  public final FrameLayout appBarContainer;
  public final WinsetSingleSpinnerLayout appBarIndicatorLayout;
  public final CollapsingToolbarLayout collapsingToolbar;
  public final ExpandableAppBarLayout appBarLayout;
  public final CoordinatorLayout collapsingRoot;
  
  /**
   * Arguments are stored as given, with no null checks.
   */
  public CollapsingAppBarBinding(Object bindingComponent, View root, FrameLayout appBarContainer, WinsetSingleSpinnerLayout appBarIndicatorLayout, CollapsingToolbarLayout collapsingToolbar, ExpandableAppBarLayout appBarLayout, CoordinatorLayout collapsingRoot) {
    super(bindingComponent, root, 0);
    this.appBarContainer = appBarContainer;
    this.appBarIndicatorLayout = appBarIndicatorLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.appBarLayout = appBarLayout;
    this.collapsingRoot = collapsingRoot;
  }
  
}
