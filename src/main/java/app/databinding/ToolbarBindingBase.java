/*
 * Keeps one Toolbar as a final field, supplied by a subclass along with obj and view for the
 * superclass.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

public abstract class ToolbarBindingBase extends vellalor.databinding.ViewDataBinding {

	// views
	public final Toolbar toolbar;

	public ToolbarBindingBase(Object obj, View view, Toolbar toolbar) {
		super(obj, view, 0);
		this.toolbar = toolbar;
	}


}
