/*
 * Declares the typed references of a drawing overlay: an input-detecting container, a smart-tips
 * bubble, and two nested bindings for the canvas and the tool panel.
 */
package app.databinding;

import android.view.View;

import com.talriren.pen.ui.drawing.tool.UserInputDetectContainer;
import com.talriren.pen.winset.WinsetSmartTipsBubble;

import vellalor.databinding.ViewDataBinding;

public abstract class DrawingOverlayBinding extends ViewDataBinding {
   public final UserInputDetectContainer inputContainer;
   public final DualPanelBinding canvasLayout;
   public final SettingsRowBaseBinding toolPanel;
   public final WinsetSmartTipsBubble smartTipsBubble;

   public DrawingOverlayBinding(Object bindingComponent, View view, UserInputDetectContainer inputContainer, DualPanelBinding canvasLayout, SettingsRowBaseBinding toolPanel, WinsetSmartTipsBubble smartTipsBubble) {
      // Passes 2 to the superclass, where every other abstract binding here passes 0; it is also
      // the only one of them holding nested bindings.
      super(bindingComponent, view, 2);
      this.inputContainer = inputContainer;
      this.canvasLayout = canvasLayout;
      this.toolPanel = toolPanel;
      this.smartTipsBubble = smartTipsBubble;
   }
}
