/*
 * Abstract holder for eight views of one layout, each kept in a public final field that the
 * constructor sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class BrushPreviewBaseBinding extends ViewDataBinding {
   public final FrameLayout container;
   public final View dividerView;
   public final ImageView iconImage;
   public final LinearLayout layout;
   public final ImageView overlayImage;
   public final FrameLayout overlayTypeforce;
   public final View shadowView;
   public final ImageView previewImage;

   /**
    * Several parameters share a type (three ImageViews, two FrameLayouts and two Views), so a
    * swapped argument still compiles; callers must follow this parameter order, which differs from
    * the field order.
    */
   public BrushPreviewBaseBinding(Object dataBindingComponent, View root, FrameLayout container, ImageView previewImage, ImageView iconImage, ImageView overlayImage, FrameLayout overlayTypeforce, LinearLayout layout, View dividerView, View shadowView) {
      super(dataBindingComponent, root, 0);
      this.container = container;
      this.previewImage = previewImage;
      this.iconImage = iconImage;
      this.overlayImage = overlayImage;
      this.overlayTypeforce = overlayTypeforce;
      this.layout = layout;
      this.dividerView = dividerView;
      this.shadowView = shadowView;
   }
}
