/*
 * Holds the three artist header views, a layout, a name text and an avatar image. They are final
 * public fields, set once in the constructor, so a subclass that finds the views can expose them
 * by type.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedAvatarImageView;

import vellalor.databinding.ViewDataBinding;

public abstract class ArtistHeaderBaseBinding extends ViewDataBinding {
   public final LinearLayout artistLayout;
   public final TextView artistName;
   public final RoundedAvatarImageView artistAvatar;
   public ArtistHeaderBaseBinding(Object bindingComponent, View root, LinearLayout artistLayout, TextView artistName, RoundedAvatarImageView artistAvatar) {
      super(bindingComponent, root, 0);
      this.artistLayout = artistLayout;
      this.artistName = artistName;
      this.artistAvatar = artistAvatar;
   }
}
