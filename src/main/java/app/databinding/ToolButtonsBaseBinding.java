/*
 * Holds a drawing toolbar's views as final public fields: the root LinearLayout and nine tools,
 * each an ImageButton with a FrameLayout background. The tools are eraser, fill, hide tool, layer,
 * redo, selection, smudge, transform and undo. All nineteen fields are final, so each keeps the
 * view passed to the constructor for the life of the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class ToolButtonsBaseBinding extends ViewDataBinding {
   public final LinearLayout toolbarRoot;
   public final ImageButton eraserButton;
   public final FrameLayout eraserBg;
   public final ImageButton fillButton;
   public final FrameLayout fillBg;
   public final ImageButton hideToolButton;
   public final FrameLayout hideToolBg;
   public final ImageButton layerButton;
   public final FrameLayout layerBg;
   public final ImageButton redoButton;
   public final FrameLayout redoBg;
   public final ImageButton selectionButton;
   public final FrameLayout selectionBg;
   public final ImageButton smudgeButton;
   public final FrameLayout smudgeBg;
   public final ImageButton transformButton;
   public final FrameLayout transformBg;
   public final ImageButton undoButton;
   public final FrameLayout undoBg;
   /**
    * Parameters run root first, then tools in alphabetical order, each button before its
    * background. ToolbarBinding's id table lists background before button, so its call maps slots
    * pairwise: eraser, for example, is slots 4 then 3. Because every button shares ImageButton and
    * every background FrameLayout, a misplaced pair compiles without error.
    */
   public ToolButtonsBaseBinding(Object bindingComponent, View root, LinearLayout toolbarRoot, ImageButton eraserButton, FrameLayout eraserBg, ImageButton fillButton, FrameLayout fillBg, ImageButton hideToolButton, FrameLayout hideToolBg, ImageButton layerButton, FrameLayout layerBg, ImageButton redoButton, FrameLayout redoBg, ImageButton selectionButton, FrameLayout selectionBg, ImageButton smudgeButton, FrameLayout smudgeBg, ImageButton transformButton, FrameLayout transformBg, ImageButton undoButton, FrameLayout undoBg) {
      super(bindingComponent, root, 0);
      this.toolbarRoot = toolbarRoot;
      this.eraserButton = eraserButton;
      this.eraserBg = eraserBg;
      this.fillButton = fillButton;
      this.fillBg = fillBg;
      this.hideToolButton = hideToolButton;
      this.hideToolBg = hideToolBg;
      this.layerButton = layerButton;
      this.layerBg = layerBg;
      this.redoButton = redoButton;
      this.redoBg = redoBg;
      this.selectionButton = selectionButton;
      this.selectionBg = selectionBg;
      this.smudgeButton = smudgeButton;
      this.smudgeBg = smudgeBg;
      this.transformButton = transformButton;
      this.transformBg = transformBg;
      this.undoButton = undoButton;
      this.undoBg = undoBg;
   }
}
