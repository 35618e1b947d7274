/*
 * Abstract holder for a user card: a CardView, a RoundedAvatarImageView, a
 * RoundedCornerImageLayout, a follow Button and two TextViews. The constructor stores the six
 * views it receives in public final fields, unchecked.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class AbstractUserCardBinding extends ViewDataBinding {
    public final TextView infoText;
    public final RoundedAvatarImageView avatarImage;
    public final RoundedCornerImageLayout imageLayout;
    public final CardView cardView;
    public final Button followButton;
    public final TextView nameText;

    /**
     * nameText is the first view parameter and infoText the fifth; both are TextViews, so mixing
     * them up compiles but puts each text in the other view.
     */
    public AbstractUserCardBinding(
            Object _bindingComponent,
            View _root,
            TextView nameText, RoundedAvatarImageView avatarImage,
            RoundedCornerImageLayout imageLayout, Button followButton,
            TextView infoText, CardView cardView
            ) {
        super(_bindingComponent, _root, 0);
        this.nameText = nameText;
        this.avatarImage = avatarImage;
        this.imageLayout = imageLayout;
        this.followButton = followButton;
        this.infoText = infoText;
        this.cardView = cardView;
    }
}
