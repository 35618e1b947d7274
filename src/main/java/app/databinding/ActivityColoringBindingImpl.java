/*
 * Gives typed access to a coloring screen's views and two nested layout bindings, laid out in six
 * slots. The public constructor gets the slot array from ViewDataBinding.h, using the include
 * table and the id map below. The private constructor casts the slots and hands slots 1, 2, 3 and
 * 5 to the base class. It then points both nested bindings' i field at this binding, tags the root
 * and calls f(). Each of a, e and f first handles mDirtyFlags under this instance's lock, then
 * forwards to canvasLayout and toolPanel.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.tool.UserInputDetectContainer;
import com.talriren.pen.winset.WinsetSmartTipsBubble;

import vellalor.databinding.ViewDataBinding;

public final class ActivityColoringBindingImpl extends DrawingOverlayBinding {
    /**
     * One include set sits on slot 1: slot 2 comes from drawing_canvas_layout and slot 3 from
     * coloring_sub_menu_layout, with the layout resource ids in the same order as the names.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Only views outside the include table need an entry here, at slots 4 and 5; slot 0 is the
     * root and slots 1 to 3 come from the include table.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Read and written only inside synchronized blocks on this instance; the constructor's -1
     * stays until f() sets it to 4.
     */
    public long mDirtyFlags;

    static {
        // The 6 must match the slot count passed to h in the constructor, slots 0 to 5.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(6);
        includedLayouts = layouts;
        layouts.setIncludes(1, new int[]{2, 3}, new String[]{"drawing_canvas_layout", "coloring_sub_menu_layout"}, new int[]{R.layout.drawing_canvas_layout, R.layout.coloring_sub_menu_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.pen_color_layout, 4);
        sparseIntArray.put(R.id.spen_setting_tip, 5);
    }

    public ActivityColoringBindingImpl(View view) {
        this(view, ViewDataBinding.h(view, 6, includedLayouts, sViewsWithIds));
    }

    private ActivityColoringBindingImpl(View view, Object[] bindings) {
        // Slot picks for the base class are 1 container, 2 canvas binding, 3 sub menu binding and
        // 5 tip bubble; slot 4 is only cast locally.
        super(null, view, (UserInputDetectContainer) bindings[1], (DualPanelBinding) bindings[2], (SettingsRowBaseBinding) bindings[3], (WinsetSmartTipsBubble) bindings[5]);
        UserInputDetectContainer container = (UserInputDetectContainer) bindings[1];
        DualPanelBinding canvasLayout = (DualPanelBinding) bindings[2];
        SettingsRowBaseBinding subMenu = (SettingsRowBaseBinding) bindings[3];
        FrameLayout penColorLayout = (FrameLayout) bindings[4];
        this.mDirtyFlags = -1;
        this.inputContainer.setTag((Object) null);
        // Included bindings report to this binding.
        DualPanelBinding canvasLayoutBinding = this.canvasLayout;
        if (canvasLayoutBinding != null) {
            canvasLayoutBinding.i = this;
        }
        SettingsRowBaseBinding subMenuBinding = this.toolPanel;
        if (subMenuBinding != null) {
            subMenuBinding.i = this;
        }
        ((FrameLayout) bindings[0]).setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        // f() runs last, after every field and both back-links are set, because it reaches into
        // both nested bindings.
        f();
    }

    @Override
    public final void a() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.canvasLayout.c();
        this.toolPanel.c();
    }

    @Override
    public final boolean e() {
        // Short-circuits in order. With nonzero own flags it returns true without asking the
        // nested bindings. Otherwise canvasLayout.e() is asked first, and toolPanel.e() only if
        // that was false. Example: own flags 0, canvas false, tool panel true gives true.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.canvasLayout.e() || this.toolPanel.e()) {
            return true;
        }
        return false;
    }

    @Override
    public final void f() {
        // Sets own flags to 4, then calls f() on canvasLayout and toolPanel before calling i() on
        // this binding.
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.canvasLayout.f();
        this.toolPanel.f();
        i();
    }
}
