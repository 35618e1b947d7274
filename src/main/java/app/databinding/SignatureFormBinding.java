/*
 * Abstract base that stores nineteen views and one nested binding as final public fields. Each
 * field is assigned once, in declaration order, from the matching constructor argument. The
 * constructor does nothing else, so subclasses supply every value.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.talriren.pen.ui.common.SignatureEditor;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.winset.WinsetEditTextLayout;
import com.talriren.pen.winset.WinsetSingleSpinnerLayout;

import androidx.appcompat.widget.SwitchCompat;
import vellalor.databinding.ViewDataBinding;

public abstract class SignatureFormBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final RoundedAvatarImageView avatarView;
    public final FrameLayout signatureContainer;
    /**
     * A binding rather than a view, so the subclass passes in a child binding that is already
     * built.
     */
    public final RoundedImageBinding spinnerBinding;
    public final WinsetSingleSpinnerLayout spinnerLayout;
    public final TextView nameLabel;
    public final ImageView avatarImage;
    public final WinsetEditTextLayout nameEditLayout;
    public final TextView descriptionLabel;
    public final WinsetEditTextLayout nameInput;
    public final WinsetEditTextLayout websiteInput;
    public final RelativeLayout signatureLayout;
    public final ScrollView scrollView;
    public final FrameLayout overlayLayout;
    public final SwitchCompat signatureCheckbox;
    public final ImageView deleteImage;
    public final ImageView editImage;
    public final SignatureEditor signatureEditor;
    public final FrameLayout canvasLayout;
    public final FrameLayout canvasOverlay;

    /**
     * Many parameters share a type: four FrameLayouts, three WinsetEditTextLayouts, three
     * ImageViews, two RelativeLayouts and two TextViews. A subclass that swaps two of them still
     * compiles but binds the wrong view, so keep the argument order in step with the field list.
     */
    public SignatureFormBinding(Object obj, View view, RelativeLayout rootLayout, RoundedAvatarImageView avatarView, FrameLayout signatureContainer, RoundedImageBinding spinnerBinding, WinsetSingleSpinnerLayout spinnerLayout, TextView nameLabel, ImageView avatarImage, WinsetEditTextLayout nameEditLayout, TextView descriptionLabel, WinsetEditTextLayout nameInput, WinsetEditTextLayout websiteInput, RelativeLayout signatureLayout, ScrollView scrollView, FrameLayout overlayLayout, SwitchCompat signatureCheckbox, ImageView deleteImage, ImageView editImage, SignatureEditor signatureEditor, FrameLayout canvasLayout, FrameLayout canvasOverlay) {
        // The 1 here differs from the 0 passed by the other abstract bindings shown.
        super(obj, view, 1);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.signatureContainer = signatureContainer;
        this.spinnerBinding = spinnerBinding;
        this.spinnerLayout = spinnerLayout;
        this.nameLabel = nameLabel;
        this.avatarImage = avatarImage;
        this.nameEditLayout = nameEditLayout;
        this.descriptionLabel = descriptionLabel;
        this.nameInput = nameInput;
        this.websiteInput = websiteInput;
        this.signatureLayout = signatureLayout;
        this.scrollView = scrollView;
        this.overlayLayout = overlayLayout;
        this.signatureCheckbox = signatureCheckbox;
        this.deleteImage = deleteImage;
        this.editImage = editImage;
        this.signatureEditor = signatureEditor;
        this.canvasLayout = canvasLayout;
        this.canvasOverlay = canvasOverlay;
    }
}
