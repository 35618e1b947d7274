/*
 * Keeps an ImageView and a FrameLayout as final fields for a subclass. The constructor stores them
 * as given and passes obj and view, with a fixed 0, to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

public abstract class ImageFrameBindingBase extends vellalor.databinding.ViewDataBinding {

	// views
	public final ImageView imageView;
	public final FrameLayout frameLayout;

	public ImageFrameBindingBase(Object obj, View view, ImageView imageView, FrameLayout frameLayout) {
		super(obj, view, 0);
		this.imageView = imageView;
		this.frameLayout = frameLayout;
	}


}
