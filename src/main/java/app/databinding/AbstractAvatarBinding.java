/*
 * Keeps final references to the views of an avatar card, set once from the constructor arguments;
 * no other logic runs here.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;

import androidx.cardview.widget.CardView;
import vellalor.databinding.ViewDataBinding;

public abstract class AbstractAvatarBinding extends ViewDataBinding {

    public final RoundedAvatarImageView avatarImage;
    public final Button actionButton;

    public final CardView cardView;
    public final RoundedCornerImageLayout imageLayout;

    public final TextView nameText;
    public final TextView timeText;

    /**
     * The first TextView becomes nameText and the second becomes timeText. Swapping them at a call
     * site compiles, yet each string then shows in the other view.
     */
    public AbstractAvatarBinding(Object obj, View view, TextView textView, RoundedAvatarImageView roundedAvatarImageView, RoundedCornerImageLayout roundedCornerImageLayout, Button button, TextView textView2, CardView cardView) {
        super(obj, view, 0);

        nameText = textView;
        avatarImage = roundedAvatarImageView;
        imageLayout = roundedCornerImageLayout;
        actionButton = button;
        timeText = textView2;
        this.cardView = cardView;
    }
}
