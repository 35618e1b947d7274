/*
 * Binds a video player layout under a ConstraintLayout root with a content frame, a shutter view
 * and a controller placeholder, passing only the shutter to the superclass. The static table fixes
 * slots 1 to 3 and a locked long flag records pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public final class VideoPlayerBinding extends AbstractSingleViewBinding {
   // view id -> index in the mapped bindings array
   public static final SparseIntArray viewIndexes = new SparseIntArray();
   // pending rebind flags, -1 until the first invalidate
   public long dirtyFlags = -1L;

   static {
      viewIndexes.put(R.id.exo_content_frame, 1);
      viewIndexes.put(R.id.exo_shutter, 2);
      viewIndexes.put(R.id.exo_controller_placeholder, 3);
   }

   public VideoPlayerBinding(View view) {
      // 4 covers slots 0 to 3; slot 0 is the root and has no table entry.
      this(view, ViewDataBinding.h(view, 4, null, viewIndexes));
   }

   private VideoPlayerBinding(View view, Object[] bindings) {
      // Only slot 2, the exo_shutter view, reaches the superclass, as a plain View.
      super(null, view, (View)bindings[2]);
      // These casts check slots 1 and 3; the content frame must be an AspectRatioFrameLayout or
      // ClassCastException is thrown.
      AspectRatioFrameLayout contentFrame = (AspectRatioFrameLayout)bindings[1];
      View controllerPlaceholder = (View)bindings[3];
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
