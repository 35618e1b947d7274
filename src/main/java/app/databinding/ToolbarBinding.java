/*
 * Binds the drawing toolbar layout to ToolButtonsBaseBinding. Eighteen ids take slots 1 to 18 in
 * pairs: each tool's background layout is on an odd slot and its button on the next even one. The
 * root LinearLayout is slot 0. dirtyFlags is 1 after construction and 0 once executeBindings runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.privivik.pen.R;

public final class ToolbarBinding extends ToolButtonsBaseBinding{
   public static final SparseIntArray viewIndexes;
   public long dirtyFlags;
   public ToolbarBinding(View view) {
      // 19 slots: the highest id slot is 18, plus slot 0 for the root.
      this(null, view, h(view, 19, null, viewIndexes));
   }
   private ToolbarBinding(Object bindingComponent, View root, Object[] views) {
      // The base wants the tools in alphabetical order, button before background, while the table
      // pairs them background first. So hide tool passes 18 then 17, undo passes 8 then 7, and
      // smudge passes 2 then 1.
      super(bindingComponent, root, (LinearLayout)views[0], (ImageButton)views[4], (FrameLayout)views[3], (ImageButton)views[6], (FrameLayout)views[5], (ImageButton)views[18], (FrameLayout)views[17], (ImageButton)views[12], (FrameLayout)views[11], (ImageButton)views[10], (FrameLayout)views[9], (ImageButton)views[14], (FrameLayout)views[13], (ImageButton)views[2], (FrameLayout)views[1], (ImageButton)views[16], (FrameLayout)views[15], (ImageButton)views[8], (FrameLayout)views[7]);
      this.dirtyFlags = -1L;
      this.toolbarRoot.setTag(null);
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }
   // view ids mapped to their index in the bound views
   static {
      SparseIntArray ids = new SparseIntArray();
      viewIndexes = ids;
      // Each background id sits one slot below its button. The 19 in the public constructor equals
      // the highest slot here plus one.
      ids.put(R.id.smudge_btn_bg_layout, 1);
      ids.put(R.id.smudge_btn, 2);
      ids.put(R.id.eraser_btn_bg_layout, 3);
      ids.put(R.id.eraser_btn, 4);
      ids.put(R.id.fill_btn_bg_layout, 5);
      ids.put(R.id.fill_btn, 6);
      ids.put(R.id.undo_btn_bg_layout, 7);
      ids.put(R.id.undo_btn, 8);
      ids.put(R.id.redo_btn_bg_layout, 9);
      ids.put(R.id.redo_btn, 10);
      ids.put(R.id.layer_btn_bg_layout, 11);
      ids.put(R.id.layer_btn, 12);
      ids.put(R.id.selection_btn_bg_layout, 13);
      ids.put(R.id.selection_btn, 14);
      ids.put(R.id.transform_btn_bg_layout, 15);
      ids.put(R.id.transform_btn, 16);
      ids.put(R.id.hide_tool_btn_bg_layout, 17);
      ids.put(R.id.hide_tool_btn, 18);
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
