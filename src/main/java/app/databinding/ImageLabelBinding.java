package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vellalor.databinding.ViewDataBinding;

/**
 * Holds an image, a second ImageView named layer and a label under a RelativeLayout root. Both
 * images share a type, so argument order matters.
 */
public abstract class ImageLabelBinding extends ViewDataBinding {
   public final RelativeLayout root;
   public final ImageView imageView;
   public final ImageView layer;
   public final TextView text;

   public ImageLabelBinding(Object bindingComponent, View view, RelativeLayout root, ImageView imageView, ImageView layer, TextView text) {
      super(bindingComponent, view, 0);
      this.root = root;
      this.imageView = imageView;
      this.layer = layer;
      this.text = text;
   }
}
