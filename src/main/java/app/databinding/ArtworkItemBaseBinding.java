/*
 * Abstract base for an artwork list item that keeps an image layout, an avatar, a follow toggle
 * and a secondary text view as public final fields assigned once.
 */
package app.databinding;

import android.view.View;
import android.widget.ToggleButton;

import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.ui.widget.RoundedCornerImageLayout;
import com.talriren.pen.winset.WinsetListSecondaryText;

import vellalor.databinding.ViewDataBinding;

public abstract class ArtworkItemBaseBinding extends ViewDataBinding {
    public final RoundedAvatarImageView avatarImage;
    public final RoundedCornerImageLayout cornerImageLayout;
    public final ToggleButton followToggle;
    public final WinsetListSecondaryText secondaryText;

    /**
     * Callers must pass views in parameter order, not field order: ArtworkItemBinding passes slots
     * 6, 3, 7 and 4. The 0 given to super here is also what the other view-only bases pass.
     */
    public ArtworkItemBaseBinding(Object obj, View view, RoundedCornerImageLayout cornerImageLayout, RoundedAvatarImageView avatarImage, ToggleButton followToggle, WinsetListSecondaryText secondaryText) {
        super(obj, view, 0);
        this.cornerImageLayout = cornerImageLayout;
        this.avatarImage = avatarImage;
        this.followToggle = followToggle;
        this.secondaryText = secondaryText;
    }
}
