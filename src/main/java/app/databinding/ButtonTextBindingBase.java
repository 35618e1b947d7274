/*
 * Keeps a button and a label as final fields, both supplied by a subclass through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class ButtonTextBindingBase extends vellalor.databinding.ViewDataBinding {

	// views
	public final Button button;
	public final TextView label;

	/**
	 * obj is the last parameter here but is handed to the superclass first, ahead of view.
	 */
	public ButtonTextBindingBase(View view, Button button,
		TextView label, Object obj) {
		super(obj, view, 0);
		this.button = button;
		this.label = label;
	}


}
