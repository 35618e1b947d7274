/*
 * Maps twenty view ids to slots 1 to 20 of a 21-slot array. The private constructor passes seven
 * of those views to SettingsRowBaseBinding: two ImageButtons, two FrameLayouts, a RelativeLayout,
 * a SwitchCompat and a TextView. It then clears the tag on the RelativeLayout in slot 0 and
 * registers itself on the root. After that, f() marks the binding dirty and calls i(), e() reports
 * whether mDirtyFlags is nonzero, and a() resets it, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import com.privivik.pen.R;

public final class ColoringSubMenuLayoutBindingImpl extends SettingsRowBaseBinding  {

    public static final SparseIntArray VIEW_ID_INDEX;
    static {
        VIEW_ID_INDEX = new SparseIntArray();
        VIEW_ID_INDEX.put(R.id.drawing_sub_menu_layout, 1);
        VIEW_ID_INDEX.put(R.id.drawing_sub_menu_divider, 2);
        VIEW_ID_INDEX.put(R.id.drawing_sub_menu_view, 3);
        VIEW_ID_INDEX.put(R.id.drawing_toolbar_sub_menu_scroll_view, 4);
        VIEW_ID_INDEX.put(R.id.component_container, 5);
        VIEW_ID_INDEX.put(R.id.eraser_btn_bg_layout, 6);
        VIEW_ID_INDEX.put(R.id.eraser_btn, 7);
        VIEW_ID_INDEX.put(R.id.undo_btn_bg_layout, 8);
        VIEW_ID_INDEX.put(R.id.undo_btn, 9);
        VIEW_ID_INDEX.put(R.id.redo_btn_bg_layout, 10);
        VIEW_ID_INDEX.put(R.id.redo_btn, 11);
        VIEW_ID_INDEX.put(R.id.fill_btn_bg_layout, 12);
        VIEW_ID_INDEX.put(R.id.fill_btn, 13);
        VIEW_ID_INDEX.put(R.id.more_btn_bg_layout, 14);
        VIEW_ID_INDEX.put(R.id.more_button, 15);
        VIEW_ID_INDEX.put(R.id.smart_coloring_layout, 16);
        VIEW_ID_INDEX.put(R.id.smart_coloring_layout_title, 17);
        VIEW_ID_INDEX.put(R.id.smart_coloring_layout_switch, 18);
        VIEW_ID_INDEX.put(R.id.show_tool_button, 19);
        VIEW_ID_INDEX.put(R.id.show_tool_button_icon, 20);
    }
    public ColoringSubMenuLayoutBindingImpl(View root) {
        // 21 is one past 20, the highest index in VIEW_ID_INDEX.
        this(null, root, vellalor.databinding.ViewDataBinding.h(root, 21, null, VIEW_ID_INDEX));
    }
    private ColoringSubMenuLayoutBindingImpl(Object bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not index order. The eraser
        // button at 7 comes before its background at 6, and the switch at 18 before its title at
        // 17. Each index must equal the one VIEW_ID_INDEX gives the intended id; otherwise the
        // cast reaches another view and throws ClassCastException when its class differs.
        super(bindingComponent, root, (android.widget.ImageButton) bindings[7]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.ImageButton) bindings[13]
            , (android.widget.FrameLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[18]
            , (android.widget.TextView) bindings[17]
            );
        ((RelativeLayout) bindings[0]).setTag(null);

        root.setTag(com.pridelor.data.R.id.dataBinding, this);
        f();
    }

    @Override
    public final void f() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        i();
    }

    @Override
    public final boolean e() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final void a() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
