/*
 * Holds a dialog's title text, message text and OK button as final public fields. They are
 * assigned once in the constructor for a subclass that supplies the three views.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

public abstract class DialogBaseBinding extends ViewDataBinding
{
	public final TextView titleText;
	public final TextView messageText;
	public final Button okButton;
	
	public DialogBaseBinding(Object bindingComponent, View root, TextView titleText, TextView messageText, Button okButton)
	{
		super(bindingComponent, root, 0);
		this.titleText = titleText;
		this.messageText = messageText;
		this.okButton = okButton;
	}
}
