/*
 * Holds the views of a policy agreement screen as final fields set once in the constructor: two
 * text blocks, an age check box and two dividers.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import com.talriren.pen.winset.WinsetAnimatedCheckBox;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractPolicyBinding extends ViewDataBinding {

    /**
     * PolicyBinding fills this from the bottom_policy view, not the top one.
     */
    public final TextView termsText;

    /**
     * PolicyBinding takes this from the check_box id in the data R class.
     */
    public final WinsetAnimatedCheckBox ageCheckBox;

    public final View termsDivider;

    public final View ageDivider;

    public final TextView messageText;

    /**
     * Parameters run alphabetically by view id, not by layout position; PolicyBinding passes slots
     * 3, 5, 2, 4, 1, so messageText gets slot 1.
     */
    public AbstractPolicyBinding(Object _bindingComponent, View _root, TextView termsText2, WinsetAnimatedCheckBox ageCheckBox2, View termsDivider2, View ageDivider2, TextView messageText2) {
        super(_bindingComponent, _root, 0);
        this.termsText = termsText2;
        this.ageCheckBox = ageCheckBox2;
        this.termsDivider = termsDivider2;
        this.ageDivider = ageDivider2;
        this.messageText = messageText2;
    }
}
