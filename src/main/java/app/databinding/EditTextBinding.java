/*
 * Holds a confirm button, a winset edit text layout and two text views as final fields set from
 * the constructor. The first text view is stored as the title and the second as the message, and 0
 * is passed to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talriren.pen.winset.WinsetEditTextLayout;

public abstract class EditTextBinding extends vellalor.databinding.ViewDataBinding {

    public final Button confirmButton;
    public final WinsetEditTextLayout editTextLayout;
    public final TextView titleText;
    public final TextView messageText;

    public EditTextBinding(Object obj, View view, Button button, WinsetEditTextLayout winsetEditTextLayout, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.confirmButton = button;
        this.editTextLayout = winsetEditTextLayout;
        this.titleText = textView;
        this.messageText = textView2;
    }
}
