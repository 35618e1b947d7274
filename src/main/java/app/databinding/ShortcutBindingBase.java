/*
 * Holds typed references to a shortcut panel as final public fields. These are four shortcut views
 * with their circle images, four icon and label pairs, two ConstraintLayouts, a LinearLayout and
 * two Groups. A subclass gathers the views and passes them to the constructor, which stores each
 * in the field of the same name. Nothing here reads or changes them afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public abstract class ShortcutBindingBase extends vellalor.databinding.ViewDataBinding {

	// views
	public final AppCompatImageView circleImage1;
	public final AppCompatImageView circleImage2;
	public final AppCompatImageView circleImage3;
	public final AppCompatImageView circleImage4;
	public final AppCompatImageView draftsIcon;
	public final AppCompatImageView drawingIcon;
	public final AppCompatTextView draftsLabel;
	public final AppCompatTextView drawingLabel;
	public final ConstraintLayout rootLayout;
	public final AppCompatImageView photoDrawingIcon;
	public final AppCompatTextView photoDrawingLabel;
	public final AppCompatImageView postAnImageIcon;
	public final AppCompatTextView postAnImageLabel;
	public final View shortcut1;
	public final View shortcut2;
	public final View shortcut3;
	public final View shortcut4;
	public final ConstraintLayout shortcutConstraintLayout;
	public final Group shortcutLayoutGroup;
	public final LinearLayout shortcutLinearLayout;
	public final Group textGroup;

	/**
	 * Parameters are grouped by type rather than by field order, and obj comes last although the
	 * superclass takes it first. Many neighbouring parameters share a type, so swapped arguments
	 * still compile and simply bind the wrong view.
	 */
	public ShortcutBindingBase(View view,
		View shortcut1, View shortcut2, View shortcut3, View shortcut4, LinearLayout shortcutLinearLayout,
		AppCompatImageView circleImage1, AppCompatImageView circleImage2, AppCompatImageView circleImage3, AppCompatImageView circleImage4,
		AppCompatImageView draftsIcon, AppCompatImageView drawingIcon, AppCompatImageView photoDrawingIcon, AppCompatImageView postAnImageIcon,
		AppCompatTextView draftsLabel, AppCompatTextView drawingLabel, AppCompatTextView photoDrawingLabel, AppCompatTextView postAnImageLabel,
		ConstraintLayout rootLayout, ConstraintLayout shortcutConstraintLayout, Group shortcutLayoutGroup, Group textGroup, Object obj) {
		super(obj, view, 0);
		// Fields are assigned in a different order from the parameters, but each takes the
		// parameter of its own name.
		this.circleImage1 = circleImage1;
		this.circleImage2 = circleImage2;
		this.circleImage3 = circleImage3;
		this.circleImage4 = circleImage4;
		this.draftsIcon = draftsIcon;
		this.drawingIcon = drawingIcon;
		this.draftsLabel = draftsLabel;
		this.drawingLabel = drawingLabel;
		this.rootLayout = rootLayout;
		this.photoDrawingIcon = photoDrawingIcon;
		this.postAnImageIcon = postAnImageIcon;
		this.photoDrawingLabel = photoDrawingLabel;
		this.postAnImageLabel = postAnImageLabel;
		this.shortcut1 = shortcut1;
		this.shortcut2 = shortcut2;
		this.shortcut3 = shortcut3;
		this.shortcut4 = shortcut4;
		this.shortcutLinearLayout = shortcutLinearLayout;
		this.shortcutConstraintLayout = shortcutConstraintLayout;
		this.shortcutLayoutGroup = shortcutLayoutGroup;
		this.textGroup = textGroup;
	}


}
