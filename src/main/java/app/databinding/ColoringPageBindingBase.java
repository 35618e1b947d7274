/*
 * Keeps a single RoundedCornerImageLayout as a final field, supplied by a subclass; obj and view
 * are passed on to the superclass.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

public abstract class ColoringPageBindingBase extends vellalor.databinding.ViewDataBinding {

	// views
	public final RoundedCornerImageLayout coloringPage;

	public ColoringPageBindingBase(Object obj, View view, RoundedCornerImageLayout coloringPage) {
		super(obj, view, 0);
		this.coloringPage = coloringPage;
	}


}
