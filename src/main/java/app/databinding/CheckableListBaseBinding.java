/*
 * Abstract base for a checkable option list that keeps three animated check boxes, a confirm
 * button, three divider views, a root ConstraintLayout and an options LinearLayout as final fields
 * set once.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class CheckableListBaseBinding extends ViewDataBinding {
    public final Button confirmButton;
    public final WinsetAnimatedCheckBox firstCheckBox;
    public final View leftDivider;
    public final ConstraintLayout rootLayout;
    public final View rightDivider;
    public final LinearLayout optionsLayout;
    public final WinsetAnimatedCheckBox secondCheckBox;
    public final WinsetAnimatedCheckBox thirdCheckBox;
    public final View topDivider;

    /**
     * The parameter order is first box, second box, confirm, top divider, root, options, left
     * divider, right divider, third box. The third box comes last, after the dividers. Swapping
     * two check boxes or two dividers still compiles, so callers must follow this order exactly.
     */
    public CheckableListBaseBinding(Object obj, View view, WinsetAnimatedCheckBox firstCheckBox, WinsetAnimatedCheckBox secondCheckBox, Button confirmButton, View topDivider, ConstraintLayout rootLayout, LinearLayout optionsLayout, View leftDivider, View rightDivider, WinsetAnimatedCheckBox thirdCheckBox) {
        // Passes 0 as the third ViewDataBinding argument, as the other view-only bases do.
        super(obj, view, 0);
        this.firstCheckBox = firstCheckBox;
        this.secondCheckBox = secondCheckBox;
        this.confirmButton = confirmButton;
        this.topDivider = topDivider;
        this.rootLayout = rootLayout;
        this.optionsLayout = optionsLayout;
        this.leftDivider = leftDivider;
        this.rightDivider = rightDivider;
        this.thirdCheckBox = thirdCheckBox;
    }
}
