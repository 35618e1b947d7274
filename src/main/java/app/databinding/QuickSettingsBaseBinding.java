/*
 * Holds the quick settings panel's views as final public fields set once in the constructor: a
 * close button, opacity and size sliders, the layout holding them, a divider, and the root
 * RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talriren.pen.ui.drawing.activity.propainting.quicksettings.QuickSettingsSliderView;

import vellalor.databinding.ViewDataBinding;

public abstract class QuickSettingsBaseBinding extends ViewDataBinding {
   public final ImageView closeButton;
   /**
    * Both sliders are QuickSettingsSliderView, so only argument position decides which of
    * opacitySlider and sizeSlider a subclass fills.
    */
   public final QuickSettingsSliderView opacitySlider;
   public final LinearLayout quickSettingsLayout;
   public final QuickSettingsSliderView sizeSlider;
   public final ImageView divider;
   /**
    * BrushQuickSettingsContainerLayoutBindingImpl fills this from slot 0 and clears its plain tag.
    */
   public final RelativeLayout rootLayout;
   /**
    * Arguments come in this parameter order, not layout index order. BrushQuickSettingsContainerLayoutBindingImpl
    * passes indexes 5, 3, 1, 2, 4 and 0.
    */
   public QuickSettingsBaseBinding(Object bindingComponent, View root, ImageView closeButton, QuickSettingsSliderView opacitySlider, LinearLayout quickSettingsLayout, QuickSettingsSliderView sizeSlider, ImageView divider, RelativeLayout rootLayout) {
      super(bindingComponent, root, 0);
      this.closeButton = closeButton;
      this.opacitySlider = opacitySlider;
      this.quickSettingsLayout = quickSettingsLayout;
      this.sizeSlider = sizeSlider;
      this.divider = divider;
      this.rootLayout = rootLayout;
   }
}
