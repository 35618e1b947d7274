/*
 * Abstract holder that keeps a RoundedAvatarImageView and a LoadingImageLayout as public final
 * fields, assigned once in the constructor; subclasses pass the avatar first and the banner
 * second.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.widget.LoadingImageLayout;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;

import vellalor.databinding.ViewDataBinding;

public abstract class AvatarImageBaseBinding extends ViewDataBinding {
   public final RoundedAvatarImageView artistAvatar;
   public final LoadingImageLayout bannerImage;

   public AvatarImageBaseBinding(Object dataBindingComponent, View root, RoundedAvatarImageView artistAvatar, LoadingImageLayout bannerImage) {
      super(dataBindingComponent, root, 0);
      this.artistAvatar = artistAvatar;
      this.bannerImage = bannerImage;
   }
}
