/*
 * Holds a settings row's views as final public fields set once in the constructor. They are a
 * color picker button and a paint button, each with a FrameLayout background, and a smart coloring
 * layout with its switch and title.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import vellalor.databinding.ViewDataBinding;

public abstract class SettingsRowBaseBinding extends ViewDataBinding {
   public final ImageButton colorPickerButton;
   public final FrameLayout colorPickerButtonBackground;
   public final ImageButton paintButton;
   public final FrameLayout paintButtonBackground;
   public final RelativeLayout smartColoringLayout;
   public final SwitchCompat smartColoringSwitch;
   public final TextView smartColoringTitle;
   /**
    * Each button comes right before its own background in the parameter list. The two pairs share
    * the types ImageButton and FrameLayout, so swapping the paint and color picker arguments
    * compiles but fills the wrong fields.
    */
   public SettingsRowBaseBinding(Object bindingComponent, View root, ImageButton colorPickerButton, FrameLayout colorPickerButtonBackground, ImageButton paintButton, FrameLayout paintButtonBackground, RelativeLayout smartColoringLayout, SwitchCompat smartColoringSwitch, TextView smartColoringTitle) {
      super(bindingComponent, root, 0);
      this.colorPickerButton = colorPickerButton;
      this.colorPickerButtonBackground = colorPickerButtonBackground;
      this.paintButton = paintButton;
      this.paintButtonBackground = paintButtonBackground;
      this.smartColoringLayout = smartColoringLayout;
      this.smartColoringSwitch = smartColoringSwitch;
      this.smartColoringTitle = smartColoringTitle;
   }
}
