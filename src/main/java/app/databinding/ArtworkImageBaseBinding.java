/*
 * Keeps the ImageView and FrameLayout of one layout as public final fields, set once in the
 * constructor; subclasses such as ArtworkBinding supply the views and the flag logic.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import vellalor.databinding.ViewDataBinding;

public abstract class ArtworkImageBaseBinding extends ViewDataBinding {
   public final ImageView imageView;
   public final FrameLayout frameLayout;

   public ArtworkImageBaseBinding(Object dataBindingComponent, View root, ImageView imageView, FrameLayout frameLayout) {
      super(dataBindingComponent, root, 0);
      this.imageView = imageView;
      this.frameLayout = frameLayout;
   }
}
