/*
 * Abstract binding base with no view fields; it forwards bindingComponent and root upward with 0.
 */
package app.databinding;

import android.view.View;

public abstract class BannerLayoutBindingBase extends vellalor.databinding.ViewDataBinding {

  
  public BannerLayoutBindingBase(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
  }
  
}
