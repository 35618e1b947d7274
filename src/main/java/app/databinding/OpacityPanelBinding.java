/*
 * Declares an abstract binding holding an opacity SeekBar, four ImageViews and a FrameLayout. All
 * are final and set once by the constructor, which passes 0 to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import vellalor.databinding.ViewDataBinding;

public abstract class OpacityPanelBinding extends ViewDataBinding {

    public final ImageView topIcon;

    public final FrameLayout iconFrame;

    public final ImageView bottomIcon;

    public final SeekBar opacitySeekBar;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    /**
     * Four parameters share the ImageView type, so swapped arguments still compile but land in the
     * wrong fields.
     */
    public OpacityPanelBinding(Object bindingComponent, View root, ImageView topIcon, FrameLayout iconFrame, ImageView bottomIcon, SeekBar opacitySeekBar, ImageView leftIcon, ImageView rightIcon) {
        super(bindingComponent, root, 0);
        this.topIcon = topIcon;
        this.iconFrame = iconFrame;
        this.bottomIcon = bottomIcon;
        this.opacitySeekBar = opacitySeekBar;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }
}
