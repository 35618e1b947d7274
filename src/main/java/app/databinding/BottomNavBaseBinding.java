/*
 * Holds four views of a screen, a bottom navigation bar, an action button, a content layout and a
 * list, as final public fields assigned once in the constructor. The class declares no view lookup
 * of its own and is abstract, so a subclass must supply the views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.talriren.pen.ui.common.recyclerview.ExRecyclerView;

import vellalor.databinding.ViewDataBinding;

public abstract class BottomNavBaseBinding extends ViewDataBinding {
   public final BottomNavigationView bottomNav;
   public final Button actionButton;
   public final LinearLayout contentLayout;
   public final ExRecyclerView listView;
   public BottomNavBaseBinding(Object bindingComponent, View root, BottomNavigationView bottomNav, Button actionButton, LinearLayout contentLayout, ExRecyclerView listView) {
      super(bindingComponent, root, 0);
      this.bottomNav = bottomNav;
      this.actionButton = actionButton;
      this.contentLayout = contentLayout;
      this.listView = listView;
   }
}
