/*
 * Abstract binding for a dialog layout with a check box, title and subtitle, two buttons, section
 * containers and four divider views. A single constructor stores them all as final fields and
 * passes 0 to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class DialogCheckBoxBinding extends ViewDataBinding {
    public final WinsetAnimatedCheckBox checkBox;
    public final LinearLayout container;
    public final View divider;
    public final View firstDivider;
    public final LinearLayout firstSection;
    public final Button primaryButton;
    public final ConstraintLayout root;
    public final Button secondaryButton;
    public final LinearLayout secondSection;
    public final View secondDivider;
    public final TextView subtitleText;
    public final View thirdDivider;
    public final TextView titleText;
    public final LinearLayout buttonRow;

    /**
     * Fourteen views follow the root, and several share a type: four LinearLayouts, four Views,
     * two Buttons and two TextViews. The assignments below are the only mapping, so passing the
     * secondary button first would wire primaryButton to it without a compile error.
     */
    public DialogCheckBoxBinding(Object obj, View view, WinsetAnimatedCheckBox winsetAnimatedCheckBox, TextView textView, TextView textView2, LinearLayout linearLayout, Button button, Button button2, LinearLayout linearLayout2, View view2, ConstraintLayout constraintLayout, LinearLayout linearLayout3, LinearLayout linearLayout4, View view3, View view4, View view5) {
        super(obj, view, 0);
        this.checkBox = winsetAnimatedCheckBox;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.container = linearLayout;
        this.primaryButton = button;
        this.secondaryButton = button2;
        // buttonRow takes the second LinearLayout argument, not the last, so the field declaration
        // order gives no hint of the argument order.
        this.buttonRow = linearLayout2;
        this.divider = view2;
        this.root = constraintLayout;
        this.firstSection = linearLayout3;
        this.secondSection = linearLayout4;
        this.firstDivider = view3;
        this.secondDivider = view4;
        this.thirdDivider = view5;
    }
}
