/*
 * Holds the three views of a check box layout for subclasses: a container FrameLayout, the
 * animated check box and a frame FrameLayout. The constructor passes 0 as the base's third
 * argument and stores each view once in its final field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import com.talriren.pen.winset.WinsetAnimatedCheckBox;

public abstract class CheckBoxBinding extends vellalor.databinding.ViewDataBinding {

    public final FrameLayout checkBoxContainer;

    public final WinsetAnimatedCheckBox checkBox;

    public final FrameLayout checkBoxFrame;

    public CheckBoxBinding(
            Object _bindingComponent,
            View _root,
            FrameLayout checkBoxContainer,
            WinsetAnimatedCheckBox checkBox,
            FrameLayout checkBoxFrame) {
        super(_bindingComponent, _root, 0);
        this.checkBoxContainer = checkBoxContainer;
        this.checkBox = checkBox;
        this.checkBoxFrame = checkBoxFrame;
    }
}
