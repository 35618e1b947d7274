/*
 * Abstract binding that exposes five views of one card layout as final fields, set once by the
 * constructor, which passes 0 to the superclass.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class AvatarCardBinding extends ViewDataBinding {
    public final RoundedAvatarImageView avatarImage;
    public final Button actionButton;
    public final CardView cardView;
    public final RoundedCornerImageLayout coverImage;
    public final TextView titleText;

    /**
     * Parameter order differs from field order: the TextView comes first, then avatar, cover,
     * button and card. Callers must pass views in this positional order.
     */
    public AvatarCardBinding(Object obj, View view, TextView textView, RoundedAvatarImageView roundedAvatarImageView, RoundedCornerImageLayout roundedCornerImageLayout, Button button, CardView cardView) {
        super(obj, view, 0);
        this.titleText = textView;
        this.avatarImage = roundedAvatarImageView;
        this.coverImage = roundedCornerImageLayout;
        this.actionButton = button;
        this.cardView = cardView;
    }
}
