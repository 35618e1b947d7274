/*
 * Binds the brush settings card to CardToolbarBindingBase. The toolbar id maps to slot 1 and the
 * settings layout id to slot 2. The outer CardView in slot 0 is cast only to clear its plain tag,
 * and dirtyFlags goes to 1 at construction and back to 0 in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.privivik.pen.R;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

public final class BrushSettingsBinding extends CardToolbarBindingBase{
   public static final SparseIntArray viewIndexes;
   public long dirtyFlags;
   public BrushSettingsBinding(View view) {
      this(null, view, h(view, 3, null, viewIndexes));
   }
   private BrushSettingsBinding(Object bindingComponent, View root, Object[] views) {
      // Slot 2, the brush_settings_layout view, is cast to CardView and passed before the toolbar
      // in slot 1. A view of another type at that id fails this cast with ClassCastException.
      super(bindingComponent, root, (CardView)views[2], (Toolbar)views[1]);
      this.dirtyFlags = -1L;
      ((CardView)views[0]).setTag(null);
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }
   // view ids mapped to their index in the bound views
   static {
      SparseIntArray ids = new SparseIntArray();
      viewIndexes = ids;
      ids.put(R.id.toolbar_brush_settings, 1);
      ids.put(R.id.brush_settings_layout, 2);
   }
   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
         return;
      }
   }
   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         return this.dirtyFlags != 0L;
      }
   }
   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
