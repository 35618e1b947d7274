/*
 * Binds a profile screen under a RelativeLayout root holding a coordinator layout, app bar,
 * collapsing toolbar, cover image, tabs, pager and floating button, plus two included layouts
 * bound as nested bindings. The static block registers the includes and id table, and a(), e() and
 * f() act on this binding's flag and then on both nested bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.privivik.pen.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.winset.WinsetAppBarLayout;
import com.talriren.pen.winset.WinsetTabLayout;
import com.talriren.pen.winset.floatingbutton.FloatingActionButton;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import vellalor.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public final class ProfileActivityBinding extends ToolbarTabsBinding {
   /**
    * 12 matches the slot count passed with it to ViewDataBinding.h in the constructor.
    */
   public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(12);
   // view id -> index in the mapped bindings array
   public static final SparseIntArray viewIndexes;
   // pending rebind flags, -1 until the first invalidate
   public long dirtyFlags = -1L;

   static {
      // The first argument of each setIncludes call, 1 and then 2, equals the slot later read as
      // the CoordinatorLayout and the CollapsingToolbarLayout.
      String[] blockedAreaLayouts = {"profile_blocked_area"};
      // The slot {4} is the one later cast to AbstractButtonBinding. The {3} below is the
      // ProfileHeaderBinding slot.
      includedLayouts.setIncludes(1, new int[]{4}, blockedAreaLayouts, new int[]{R.layout.profile_blocked_area});
      String[] profileInfoLayouts = {"profile_info"};
      includedLayouts.setIncludes(2, new int[]{3}, profileInfoLayouts, new int[]{R.layout.profile_info});
      // Table slots start at 5 because 0 to 4 hold the root, the two containers and the two
      // included bindings, none of which has an entry here.
      viewIndexes = new SparseIntArray();
      viewIndexes.put(R.id.activity_profile_layout, 5);
      viewIndexes.put(R.id.appbar_layout, 6);
      viewIndexes.put(R.id.cover_image, 7);
      viewIndexes.put(com.pridelor.data.R.id.toolbar, 8);
      viewIndexes.put(R.id.profile_winset_tabs_layout, 9);
      viewIndexes.put(com.pridelor.data.R.id.view_pager, 10);
      viewIndexes.put(R.id.fab, 11);
   }

   public ProfileActivityBinding(View view) {
      // Unlike the other bindings here, includedLayouts is passed instead of null, with 12
      // covering slots 0 to 11.
      this(view, ViewDataBinding.h(view, 12, includedLayouts, viewIndexes));
   }

   private ProfileActivityBinding(View view, Object[] bindings) {
      // Slots 3 and 4 arrive as ProfileHeaderBinding and AbstractButtonBinding objects, not views.
      super(null, view, (RelativeLayout)bindings[5], (WinsetAppBarLayout)bindings[6], (CollapsingToolbarLayout)bindings[2], (CoordinatorLayout)bindings[1], (LoadingImageLayout)bindings[7], (AbstractButtonBinding)bindings[4], (FloatingActionButton)bindings[11], (ProfileHeaderBinding)bindings[3], (WinsetTabLayout)bindings[9], (Toolbar)bindings[8], (ViewPager2)bindings[10]);
      this.collapsingToolbar.setTag(null);
      this.collapsingRoot.setTag(null);
      ViewDataBinding profileInfo = this.profileInfo;
      if(profileInfo != null) {
         profileInfo.i = this;
      }

      ((RelativeLayout)bindings[0]).setTag(null);
      ViewDataBinding profileBlockedArea = this.appBarContent;
      if(profileBlockedArea != null) {
         profileBlockedArea.i = this;
      }

      view.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.f();
   }

   @Override
   public final void a() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      // Nested bindings are reached without a null check here and in e() and f(), so both must be
      // non-null by then.
      this.profileInfo.c();
      this.appBarContent.c();
   }

   @Override
   public final boolean e() {
      synchronized(this) {
         if(this.dirtyFlags != 0L) {
            return true;
         }
      }

      // The own flag is checked under the lock first; the nested checks run outside it and stop at
      // the first true.
      if(this.profileInfo.e()) {
         return true;
      }
      if(this.appBarContent.e()) {
         return true;
      }
      return false;
   }

   @Override
   public final void f() {
      synchronized(this) {
         // 4 rather than the 1 used elsewhere; e() only compares with 0, so any nonzero value
         // reads as pending.
         this.dirtyFlags = 4L;
      }

      this.profileInfo.f();
      this.appBarContent.f();
      this.i();
   }
}
