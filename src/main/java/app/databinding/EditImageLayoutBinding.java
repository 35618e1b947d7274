/*
 * Holds a button row, two rotate buttons, a frame and a loading image view as final fields.
 * EditImageBinding fills these fields from its view slots.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.talriren.pen.ui.widget.LoadingImageView;

public abstract class EditImageLayoutBinding extends vellalor.databinding.ViewDataBinding {
    public final LinearLayout buttonContainer;
    public final ImageButton rotateLeftButton;
    public final ImageButton rotateRightButton;
    public final FrameLayout frameLayout;
    public final LoadingImageView loadingImageView;

    /**
     * Fields are set by position: the first button parameter lands in rotateLeftButton and the
     * second in rotateRightButton.
     */
    public EditImageLayoutBinding(Object obj, View view, LinearLayout linearLayout, ImageButton imageButton, ImageButton imageButton2,
            FrameLayout frameLayout, LoadingImageView loadingImageView) {
        super(obj, view, 0);
        this.buttonContainer = linearLayout;
        this.rotateLeftButton = imageButton;
        this.rotateRightButton = imageButton2;
        this.frameLayout = frameLayout;
        this.loadingImageView = loadingImageView;
    }
}
