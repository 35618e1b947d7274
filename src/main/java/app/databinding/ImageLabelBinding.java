package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

/**
 * Holds an icon, a badge image and a label under a RelativeLayout root. Both
 * images share a type, so argument order matters.
 */
public abstract class ImageLabelBinding extends ViewDataBinding {
   public final RelativeLayout rootLayout;
   public final ImageView leftIcon;
   public final ImageView rightIcon;
   public final TextView labelText;

   public ImageLabelBinding(Object bindingComponent, View view, RelativeLayout rootLayout, ImageView leftIcon, ImageView rightIcon, TextView labelText) {
      super(bindingComponent, view, 0);
      this.rootLayout = rootLayout;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.labelText = labelText;
   }
}
