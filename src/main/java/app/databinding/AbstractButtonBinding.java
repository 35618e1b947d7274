/*
 * Stores a confirm button plus a container and its text for a blocked message, all handed in by a
 * subclass and fixed for the binding's life.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractButtonBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final LinearLayout blockedContainer;

    public final TextView blockedText;

    /**
     * The parameters run container, text, button, which is not the field order, so callers go by
     * this list.
     */
    public AbstractButtonBinding(Object bindingComponent, View view, LinearLayout linearLayout, TextView textView, Button button) {
        super(bindingComponent, view, 0);

        this.blockedContainer = linearLayout;
        this.blockedText = textView;
        this.confirmButton = button;
    }
}
