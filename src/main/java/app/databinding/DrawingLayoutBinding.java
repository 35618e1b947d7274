/*
 * Abstract holder for a layout that nests four other bindings (ItemCardBaseBinding,
 * AbstractQuickSettingsBinding, ImageItemBaseBinding and QuickSettingsBaseBinding) alongside four
 * LinearLayouts and a FrameLayout. Each is stored in a public final field that the constructor
 * sets once.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class DrawingLayoutBinding extends ViewDataBinding {
   public final ItemCardBaseBinding bodyLayout;
   public final AbstractQuickSettingsBinding colorLayout;
   public final ImageItemBaseBinding commentLayout;
   public final LinearLayout footerLayout;
   public final QuickSettingsBaseBinding headerLayout;
   public final LinearLayout infoLayout;
   public final FrameLayout initializeCanvasContainer;
   public final LinearLayout layout;
   public final LinearLayout layoutBody;

   /**
    * The parameter order differs from the field order: headerLayout comes second and commentLayout
    * last.
    */
   public DrawingLayoutBinding(Object dataBindingComponent, View root, LinearLayout footerLayout, QuickSettingsBaseBinding headerLayout, LinearLayout layoutBody, ItemCardBaseBinding bodyLayout, LinearLayout infoLayout, AbstractQuickSettingsBinding colorLayout, FrameLayout initializeCanvasContainer, LinearLayout layout, ImageItemBaseBinding commentLayout) {
      // This holder passes 4 as the third ViewDataBinding argument, where the other plain holders
      // shown here pass 0.
      super(dataBindingComponent, root, 4);
      this.footerLayout = footerLayout;
      this.headerLayout = headerLayout;
      this.layoutBody = layoutBody;
      this.bodyLayout = bodyLayout;
      this.infoLayout = infoLayout;
      this.colorLayout = colorLayout;
      this.initializeCanvasContainer = initializeCanvasContainer;
      this.layout = layout;
      this.commentLayout = commentLayout;
   }
}
