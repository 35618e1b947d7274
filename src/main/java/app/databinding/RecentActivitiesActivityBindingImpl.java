/*
 * Binds a recent-activities screen whose CoordinatorLayout root holds an expandable app bar with a
 * collapsing toolbar and toolbar, an activity spinner and a FrameLayout list. The static table
 * fixes slots 1 to 5, the private constructor casts the returned array into the superclass fields,
 * and a locked long flag records pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.ExpandableAppBarLayout;
import com.talriren.pen.winset.WinsetSingleSpinnerLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;

public final class RecentActivitiesActivityBindingImpl extends CollapsingAppBarBinding {
   // view id -> index in the mapped bindings array
   public static final SparseIntArray viewIndexes = new SparseIntArray();
   // pending rebind flags, -1 until the first invalidate
   public long dirtyFlags = -1L;

   static {
      viewIndexes.put(R.id.expandable_app_bar_layout, 1);
      viewIndexes.put(R.id.collapsing_toolbar, 2);
      // This id comes from the com.pridelor.data resources, while the others come from the app's own
      // R. Ids from both sets must stay distinct, or one key would overwrite another.
      viewIndexes.put(com.pridelor.data.R.id.toolbar, 3);
      viewIndexes.put(R.id.activity_spinner, 4);
      viewIndexes.put(R.id.activity_list, 5);
   }

   public RecentActivitiesActivityBindingImpl(View view) {
      // 6 covers slots 0 to 5; slot 0 has no table entry and is read as the CoordinatorLayout
      // root.
      this(view, ViewDataBinding.h(view, 6, null, viewIndexes));
   }

   private RecentActivitiesActivityBindingImpl(View view, Object[] bindings) {
      // Five views go up in descending slot order, 5 down to 0, skipping the Toolbar in slot 3.
      super(null, view, (FrameLayout)bindings[5], (WinsetSingleSpinnerLayout)bindings[4], (CollapsingToolbarLayout)bindings[2], (ExpandableAppBarLayout)bindings[1], (CoordinatorLayout)bindings[0]);
      // These casts throw ClassCastException on a type mismatch, which also checks the Toolbar in
      // slot 3.
      FrameLayout activityList = (FrameLayout)bindings[5];
      WinsetSingleSpinnerLayout activitySpinner = (WinsetSingleSpinnerLayout)bindings[4];
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout)bindings[2];
      ExpandableAppBarLayout expandableAppBar = (ExpandableAppBarLayout)bindings[1];
      CoordinatorLayout rootLayout = (CoordinatorLayout)bindings[0];
      Toolbar toolbar = (Toolbar)bindings[3];
      // Only the root's tag is cleared before the passed view is tagged with this binding.
      this.collapsingRoot.setTag(null);
      view.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.f();
   }

   @Override
   public final void a() {
      synchronized(this) {
         this.dirtyFlags = 0L;
         return;
      }
   }

   @Override
   public final boolean e() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void f() {
      synchronized(this) {
         // Sets 1 under the lock, then calls i() once the lock is released.
         this.dirtyFlags = 1L;
      }

      this.i();
   }
}
