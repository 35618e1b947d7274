/*
 * Stores seven views supplied by a subclass, a container, two image buttons, two labels, a divider
 * and a thumbnail list, as final public fields. Each one is set once in the constructor and never
 * changed here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.ArtworkThumbnailListView;

public abstract class ArtworkListBindingBase extends vellalor.databinding.ViewDataBinding {

	// views
	public final LinearLayout container;
	public final ImageButton firstButton;
	public final TextView firstLabel;
	public final TextView secondLabel;
	public final View divider;
	public final ImageButton secondButton;
	public final ArtworkThumbnailListView thumbnailList;

	/**
	 * obj and view go to the superclass with a fixed 0. Each view argument lands in the field of
	 * the same name, so callers must pass the views in the declared order.
	 */
	public ArtworkListBindingBase(Object obj, View view, LinearLayout container,
		ImageButton firstButton, TextView firstLabel, TextView secondLabel, View divider,
		ImageButton secondButton, ArtworkThumbnailListView thumbnailList) {
		super(obj, view, 0);
		this.container = container;
		this.firstButton = firstButton;
		this.firstLabel = firstLabel;
		this.secondLabel = secondLabel;
		this.divider = divider;
		this.secondButton = secondButton;
		this.thumbnailList = thumbnailList;
	}


}
