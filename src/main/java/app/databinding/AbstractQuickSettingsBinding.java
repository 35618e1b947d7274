/*
 * Stores the views of a quick settings slider row: an icon on each side, the slider, the slider's
 * container and the outer layout. All are set once in the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talriren.pen.ui.drawing.activity.propainting.quicksettings.QuickSettingsSliderView;

import vellalor.databinding.ViewDataBinding;

public abstract class AbstractQuickSettingsBinding extends ViewDataBinding {

    public final LinearLayout settingsLayout;
    public final RelativeLayout sliderContainer;
    public final QuickSettingsSliderView slider;
    public final ImageView leftIcon;
    public final ImageView rightIcon;

    /**
     * The first ImageView becomes leftIcon and the second becomes rightIcon. Both share a type, so
     * a swapped call compiles and mirrors the icons.
     */
    public AbstractQuickSettingsBinding(Object obj, View view, ImageView imageView, ImageView imageView2, RelativeLayout relativeLayout, LinearLayout linearLayout, QuickSettingsSliderView quickSettingsSliderView) {
        super(obj, view, 0);

        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.sliderContainer = relativeLayout;

        this.settingsLayout = linearLayout;
        this.slider = quickSettingsSliderView;
    }
}
