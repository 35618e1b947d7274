/*
 * Binds a permission screen under a ConstraintLayout root: a scroll view holding spacers, a title,
 * the permission's icon, name and description, and a bottom button. Slots 1 to 10 come from a
 * static id table, the private constructor casts them into the superclass fields, and a locked
 * long flag tracks pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class PermissionBinding extends ActionRowBinding {
   // view id -> index in the mapped bindings array
   public static final SparseIntArray viewIndexes = new SparseIntArray();
   // pending rebind flags, -1 until the first invalidate
   public long dirtyFlags = -1L;

   static {
      viewIndexes.put(R.id.scroll_view, 1);
      viewIndexes.put(R.id.scroll_view_contents, 2);
      viewIndexes.put(R.id.space1, 3);
      // title and bottom_button come from the com.pridelor.data resources, the rest from the app's R,
      // so ids from both sets must not collide.
      viewIndexes.put(com.pridelor.data.R.id.title, 4);
      viewIndexes.put(R.id.space2, 5);
      viewIndexes.put(R.id.permission_icon, 6);
      viewIndexes.put(R.id.permission_name, 7);
      viewIndexes.put(R.id.permission_description, 8);
      viewIndexes.put(R.id.space3, 9);
      viewIndexes.put(com.pridelor.data.R.id.bottom_button, 10);
   }

   public PermissionBinding(View view) {
      // 11 covers slots 0 to 10; slot 0 has no table entry and is read as the ConstraintLayout
      // root.
      this(view, ViewDataBinding.h(view, 11, null, viewIndexes));
   }

   private PermissionBinding(View view, Object[] bindings) {
      // Arguments do not follow slot order: the button from slot 10 comes first and the title from
      // slot 4 last, while the spacers in slots 3, 5 and 9 are passed as plain View.
      super(null, view, (Button)bindings[10], (TextView)bindings[8], (ImageView)bindings[6], (TextView)bindings[7], (LinearLayout)bindings[2], (View)bindings[3], (View)bindings[5], (View)bindings[9], (TextView)bindings[4]);
      // These casts throw ClassCastException on a type mismatch; the ScrollView in slot 1 is
      // checked only here, as the superclass call skips it.
      Button bottomButton = (Button)bindings[10];
      TextView permissionDescription = (TextView)bindings[8];
      ImageView permissionIcon = (ImageView)bindings[6];
      TextView permissionName = (TextView)bindings[7];
      ScrollView scrollView = (ScrollView)bindings[1];
      ((ConstraintLayout)bindings[0]).setTag(null);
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
         // True for the initial -1 and for 1; a() is the only method here that returns it to 0.
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void f() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.i();
   }
}
