/*
 * Keeps the nested ToolButtonsBaseBinding and the PenupHorizontalScrollView as final fields.
 * Unlike the other base classes here, which pass 0 as ViewDataBinding's third argument, this one
 * passes 1.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.drawing.tool.PenupHorizontalScrollView;

import vellalor.databinding.ViewDataBinding;

public abstract class DrawingMainToolBindingBase extends ViewDataBinding {
    public final ToolButtonsBaseBinding drawingMainTool;
    public final PenupHorizontalScrollView horizontalScroll;

    public DrawingMainToolBindingBase(Object obj, View view, ToolButtonsBaseBinding toolButtonsBaseBinding, PenupHorizontalScrollView penupHorizontalScrollView) {
        super(obj, view, 1);
        this.drawingMainTool = toolButtonsBaseBinding;
        this.horizontalScroll = penupHorizontalScrollView;
    }
}
