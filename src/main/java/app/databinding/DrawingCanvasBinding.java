/*
 * Builds the drawing canvas binding from a 22-entry array that holds plain views and the bindings
 * of three included layouts. Entry 0 is a FrameLayout, and entry 1 is a RelativeLayout whose index
 * is the one given to setIncludes. Entries 2 to 4 are the included bindings, and 5 to 20 are views
 * numbered in viewIds. Its dirty-state methods also drive the three child bindings. f() marks
 * itself and then each child, e() asks the children when its own flags are clear, and a() clears
 * its flags and then calls c() on each child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;


import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.tool.UserInputDetectContainer;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetSmartTipsBubble;

import vellalor.databinding.ViewDataBinding;

public final class DrawingCanvasBinding extends DrawingCanvasBaseBinding {

    /**
     * Built with 22 to match the size passed to h. Both must exceed the highest slot used, 21.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIds;

    public long mDirtyFlags;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(22);
        viewIds = new SparseIntArray();
        viewIds.put(R.id.canvas_container, 5);
        viewIds.put(R.id.pen_color_layout, 6);
        viewIds.put(R.id.draw_along_tip, 7);
        viewIds.put(R.id.layer_list_layout, 8);
        viewIds.put(R.id.layer_list_scroll_view, 9);
        viewIds.put(R.id.layer_list, 10);
        viewIds.put(R.id.my_artwork_text, 11);
        viewIds.put(R.id.my_artwork_layer_image, 12);
        viewIds.put(R.id.my_artwork_layer_background, 13);
        viewIds.put(R.id.show_my_artwork_btn, 14);
        viewIds.put(R.id.original_text, 15);
        viewIds.put(R.id.original_layer_image, 16);
        viewIds.put(R.id.original_layer_background, 17);
        viewIds.put(R.id.show_original_btn, 18);
        viewIds.put(R.id.auto_pen_setting_tip, 19);
        viewIds.put(R.id.layer_tip, 20);
        String[] viewTags = {"drawing_canvas_layout", "live_drawing_tracker_layout", "live_drawing_sub_menu_layout"};
        // Slots 2, 3 and 4 pair in order with the tags and layouts listed: 2 with
        // drawing_canvas_layout, 3 with live_drawing_tracker_layout and 4 with
        // live_drawing_sub_menu_layout. This matches the casts in the constructor.
        includedLayouts.setIncludes(1, new int[]{2, 3, 4}, viewTags, new int[]{R.layout.drawing_canvas_layout, R.layout.live_drawing_tracker_layout, R.layout.live_drawing_sub_menu_layout});
    }

    public DrawingCanvasBinding(View root) {
        this(root, ViewDataBinding.h(root, 22, includedLayouts, viewIds));
    }

    private DrawingCanvasBinding(View root, Object[] bindings) {
        super(null, root, (WinsetSmartTipsBubble) bindings[19], (UserInputDetectContainer) bindings[5], (TextView) bindings[7], (DualPanelBinding) bindings[2], (DrawingToolbarBinding) bindings[4], (AbstractOverlayBinding) bindings[3], (LinearLayout) bindings[8], (WinsetSmartTipsBubble) bindings[20], (RoundedCornerImageLayout) bindings[13], (RoundedCornerImageLayout) bindings[12], (TextView) bindings[11], (RoundedCornerImageLayout) bindings[17], (RoundedCornerImageLayout) bindings[16], (TextView) bindings[15], (ImageView) bindings[14], (ImageView) bindings[18]);
        this.mDirtyFlags = -1L;
        // The included layouts' bindings are contained in this one.
        if (this.canvasLayout != null) {
            this.canvasLayout.i = this;
        }
        if (this.subMenu != null) {
            this.subMenu.i = this;
        }
        if (this.liveDrawingSubMenuLayout != null) {
            this.liveDrawingSubMenuLayout.i = this;
        }
        ((FrameLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The child order here is canvasLayout, liveDrawingSubMenuLayout, subMenu, and e() and f()
        // use the same order.
        this.canvasLayout.c();
        this.liveDrawingSubMenuLayout.c();
        this.subMenu.c();
    }

    @Override
    public final boolean e() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Own flags are checked under the lock, and the children outside it, and the first dirty
        // answer wins. Example: with own flags 0, canvasLayout clean and liveDrawingSubMenuLayout
        // dirty, this returns true without asking subMenu.
        if (this.canvasLayout.e()) {
            return true;
        }
        if (this.liveDrawingSubMenuLayout.e()) {
            return true;
        }
        if (this.subMenu.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final void f() {
        synchronized (this) {
            // This binding writes 8 here, where the single-layout bindings write 1. The lock is
            // released before the children are marked, so no child call runs while this object's
            // monitor is held.
            this.mDirtyFlags = 8;
        }
        this.canvasLayout.f();
        this.liveDrawingSubMenuLayout.f();
        this.subMenu.f();
        i();
    }
}
