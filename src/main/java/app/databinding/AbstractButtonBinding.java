package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractButtonBinding extends ViewDataBinding {

    public final Button confirmButton;

    public final LinearLayout buttonContainer;

    public final TextView titleText;

    /**
     * Positional order is container, title, then confirm button, which differs from the field
     * order.
     */
    public AbstractButtonBinding(Object bindingComponent, View view, LinearLayout linearLayout, TextView textView, Button button) {
        super(bindingComponent, view, 0);

        this.buttonContainer = linearLayout;
        this.titleText = textView;
        this.confirmButton = button;
    }
}
