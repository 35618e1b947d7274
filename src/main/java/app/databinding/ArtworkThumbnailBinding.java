/*
 * Abstract holder for a title TextView, an ImageView and an ArtworkThumbnailListView, each a
 * public final field assigned once from the constructor. The constructor takes titleText before
 * imageView and thumbnailList, which differs from the field order, so subclasses must pass
 * arguments in parameter order.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talriren.pen.ui.widget.ArtworkThumbnailListView;

import vellalor.databinding.ViewDataBinding;

public abstract class ArtworkThumbnailBinding extends ViewDataBinding {
   public final ImageView imageView;
   public final ArtworkThumbnailListView thumbnailList;
   public final TextView titleText;

   public ArtworkThumbnailBinding(Object dataBindingComponent, View root, TextView titleText, ImageView imageView, ArtworkThumbnailListView thumbnailList) {
      super(dataBindingComponent, root, 0);
      this.titleText = titleText;
      this.imageView = imageView;
      this.thumbnailList = thumbnailList;
   }
}
