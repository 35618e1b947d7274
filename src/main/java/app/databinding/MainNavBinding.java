/*
 * Abstract binding that keeps a BottomNavigationView, two CardViews, a RelativeLayout and a
 * RecyclerView, and passes 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainNavBinding
  extends ViewDataBinding
{
  public final BottomNavigationView bottomNavigation;
  public final RelativeLayout contentLayout;
  public final CardView firstCard;
  public final RecyclerView recyclerView;
  public final CardView secondCard;
  
  /**
   * The RelativeLayout sits between the two CardViews in the parameter list. paramCardView1 is
   * firstCard and paramCardView2 is secondCard, and swapping them still compiles.
   */
  public MainNavBinding(Object paramObject, View paramView, BottomNavigationView paramBottomNavigationView, CardView paramCardView1, RelativeLayout paramRelativeLayout, CardView paramCardView2, RecyclerView paramRecyclerView)
  {
    super(paramObject, paramView, 0);
    this.bottomNavigation = paramBottomNavigationView;
    this.firstCard = paramCardView1;
    this.contentLayout = paramRelativeLayout;
    this.secondCard = paramCardView2;
    this.recyclerView = paramRecyclerView;
  }
}
