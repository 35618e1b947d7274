package app.databinding;

import android.view.View;

import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;

import vellalor.databinding.ViewDataBinding;

public abstract class AvatarImageBinding extends ViewDataBinding {
   public final RoundedAvatarImageView avatarImage;
   public final LoadingImageLayout loadingLayout;

   /**
    * Both views are final and assigned only here. The superclass receives 0 as its third argument,
    * as the other view-only bases here do.
    */
   public AvatarImageBinding(Object dataBindingComponent, View root, RoundedAvatarImageView avatarImage, LoadingImageLayout loadingLayout) {
      super(dataBindingComponent, root, 0);
      this.avatarImage = avatarImage;
      this.loadingLayout = loadingLayout;
   }
}
