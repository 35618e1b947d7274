/*
 * Binds a record button: a LinearLayout root around a FrameLayout holding a countdown ProgressBar,
 * a count label and an icon. Slots 1 to 4 come from the static table, and the private constructor
 * passes all five slots to the superclass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.privivik.pen.R;

import vellalor.databinding.ViewDataBinding;

public final class RecordButtonBinding extends ProgressLoadingBinding {
   // view id -> index in the mapped bindings array
   public static final SparseIntArray viewIndexes = new SparseIntArray();
   // pending rebind flags, -1 until the first invalidate
   public long dirtyFlags = -1L;

   static {
      viewIndexes.put(R.id.record_button, 1);
      viewIndexes.put(R.id.record_count_down_progress, 2);
      viewIndexes.put(R.id.record_button_count_text, 3);
      viewIndexes.put(R.id.record_button_icon, 4);
   }

   public RecordButtonBinding(View view) {
      // 5 covers slots 0 to 4, slot 0 being the LinearLayout root, which has no table entry.
      this(view, ViewDataBinding.h(view, 5, null, viewIndexes));
   }

   private RecordButtonBinding(View view, Object[] bindings) {
      // Arguments run in slot order 0, 1, 3, 4, 2, so the ProgressBar from slot 2 is last; a
      // mismatched type throws ClassCastException.
      super(null, view, (LinearLayout)bindings[0], (FrameLayout)bindings[1], (TextView)bindings[3], (ImageView)bindings[4], (ProgressBar)bindings[2]);
      this.bigloaderLayout.setTag(null);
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
         // Any nonzero value, including the initial -1, counts as pending.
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
