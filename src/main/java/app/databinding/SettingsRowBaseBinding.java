package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import vellalor.databinding.ViewDataBinding;

public abstract class SettingsRowBaseBinding extends ViewDataBinding {
   public final ImageButton backButton;
   public final FrameLayout backContainer;
   public final ImageButton helpButton;
   public final FrameLayout helpContainer;
   public final RelativeLayout rootRow;
   public final SwitchCompat toggleSwitch;
   public final TextView labelText;
   /**
    * The back and help parameters alternate ImageButton, FrameLayout, ImageButton, FrameLayout.
    * Swapping the back pair with the help pair still compiles but stores each view in the other's
    * field.
    */
   public SettingsRowBaseBinding(Object bindingComponent, View root, ImageButton backButton, FrameLayout backContainer, ImageButton helpButton, FrameLayout helpContainer, RelativeLayout rootRow, SwitchCompat toggleSwitch, TextView labelText) {
      super(bindingComponent, root, 0);
      this.backButton = backButton;
      this.backContainer = backContainer;
      this.helpButton = helpButton;
      this.helpContainer = helpContainer;
      this.rootRow = rootRow;
      this.toggleSwitch = toggleSwitch;
      this.labelText = labelText;
   }
}
