/*
 * Binds a horizontal scroll view that wraps a nested tool-buttons binding. The two-slot array
 * holds the scroll view at 0 and, at 1, the ToolButtonsBaseBinding for the drawing_main_tool
 * include. invalidateAll, hasPendingBindings and executeBindings each forward to that nested
 * binding after handling this binding's own flag.
 */
package app.databinding;

import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.tool.PenupHorizontalScrollView;

import vellalor.databinding.ViewDataBinding;

public final class DrawingMainToolBinding extends DrawingMainToolBindingBase {
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(2);
    public long mDirtyFlags = -1;

    public DrawingMainToolBinding(View view) {
        this(view, ViewDataBinding.h(view, 2, sIncludes, null));
    }

    private DrawingMainToolBinding(View view, Object[] bindings) {
        super((Object) null, view, (ToolButtonsBaseBinding) bindings[1], (PenupHorizontalScrollView) bindings[0]);
        ViewDataBinding binding = this.drawingMainTool;
        if (binding != null) {
            binding.i = this;
        }
        this.horizontalScroll.setTag((Object) null);
        view.setTag(com.pridelor.data.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.drawingMainTool.c();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.drawingMainTool.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.drawingMainTool.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    static {
        // Static initializers run in textual order, so sIncludes already exists when this block
        // configures it. Both steps finish before any constructor can read it.
        sIncludes.setIncludes(0, new int[]{1}, new String[]{"drawing_main_tool"}, new int[]{R.layout.drawing_main_tool});
    }
}
