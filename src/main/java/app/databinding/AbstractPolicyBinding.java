package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractPolicyBinding extends ViewDataBinding {

    public final TextView bottomPolicy;

    public final WinsetAnimatedCheckBox checkBox;

    public final View divider1;

    public final View divider2;

    public final TextView topPolicy;

    /**
     * Parameters run alphabetically by field, not by layout position; PolicyBinding passes slots
     * 3, 5, 2, 4, 1, so topPolicy gets slot 1.
     */
    public AbstractPolicyBinding(Object _bindingComponent, View _root, TextView bottomPolicy2, WinsetAnimatedCheckBox checkBox2, View divider12, View divider22, TextView topPolicy2) {
        super(_bindingComponent, _root, 0);
        this.bottomPolicy = bottomPolicy2;
        this.checkBox = checkBox2;
        this.divider1 = divider12;
        this.divider2 = divider22;
        this.topPolicy = topPolicy2;
    }
}
