package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriren.pen.ui.drawing.dialog.LayerActionDialogButtonLayout;

import vellalor.appcompat.widget.SeslSeekBar;

/**
 * Abstract holder of the layer action dialog views. A subclass passes every view once, in
 * constructor order, and the final fields never change after that.
 */
public abstract class LayerActionDialogBinding extends vellalor.databinding.ViewDataBinding {

  
  public final LinearLayout contentLayout;
  public final ImageView contentIcon;
  public final TextView contentTitle;
  public final LayerActionDialogButtonLayout contentButtonLayout;
  public final LayerActionDialogButtonLayout contextButtonLayout;
  public final LinearLayout newLayout;
  public final ImageView newIcon;
  public final TextView newTitle;
  public final LayerActionDialogButtonLayout newButtonLayout;
  public final LayerActionDialogButtonLayout propertyButtonLayout;
  public final LayerActionDialogButtonLayout propertyValueButtonLayout;
  public final LinearLayout privateLayout;
  public final ImageView privateIcon;
  public final TextView privateTitle;
  public final LinearLayout buttonLayout;
  public final RelativeLayout leftPanel;
  public final RelativeLayout middlePanel;
  public final RelativeLayout rightPanel;
  public final ImageButton closeButton;
  public final LinearLayout publicLayout;
  public final ImageView publicIcon;
  public final TextView publicTitle;
  public final TextView propertyTitle;
  public final ImageButton extraButton;
  public final LayerActionDialogButtonLayout publicButtonLayout;
  public final LayerActionDialogButtonLayout sliderButtonLayout;
  public final SeslSeekBar propertySlider;
  public final TextView propertyValue;
  public final LayerActionDialogButtonLayout privateButtonLayout;
  
  /**
   * Eight parameters share the type LayerActionDialogButtonLayout and the order is not
   * alphabetical. For example, contextButtonLayout sits between contentButtonLayout and newLayout,
   * while privateButtonLayout comes last. Callers must match position exactly, because a swap
   * compiles and binds the wrong view.
   */
  public LayerActionDialogBinding(Object bindingComponent, View root, LinearLayout contentLayout, ImageView contentIcon, TextView contentTitle, LayerActionDialogButtonLayout contentButtonLayout, LayerActionDialogButtonLayout contextButtonLayout, LinearLayout newLayout, ImageView newIcon, TextView newTitle, LayerActionDialogButtonLayout newButtonLayout, LayerActionDialogButtonLayout propertyButtonLayout, LayerActionDialogButtonLayout propertyValueButtonLayout, LinearLayout privateLayout, ImageView privateIcon, TextView privateTitle, LinearLayout buttonLayout, RelativeLayout leftPanel, RelativeLayout middlePanel, RelativeLayout rightPanel, ImageButton closeButton, LinearLayout publicLayout, ImageView publicIcon, TextView publicTitle, TextView propertyTitle, ImageButton extraButton, LayerActionDialogButtonLayout publicButtonLayout, LayerActionDialogButtonLayout sliderButtonLayout, SeslSeekBar propertySlider, TextView propertyValue, LayerActionDialogButtonLayout privateButtonLayout) {
    // Passes 0 to the superclass, like the other field-only bases here except ToolbarTabsBinding,
    // which passes 2.
    super(bindingComponent, root, 0);
    this.contentLayout = contentLayout;
    this.contentIcon = contentIcon;
    this.contentTitle = contentTitle;
    this.contentButtonLayout = contentButtonLayout;
    this.contextButtonLayout = contextButtonLayout;
    this.newLayout = newLayout;
    this.newIcon = newIcon;
    this.newTitle = newTitle;
    this.newButtonLayout = newButtonLayout;
    this.propertyButtonLayout = propertyButtonLayout;
    this.propertyValueButtonLayout = propertyValueButtonLayout;
    this.privateLayout = privateLayout;
    this.privateIcon = privateIcon;
    this.privateTitle = privateTitle;
    this.buttonLayout = buttonLayout;
    this.leftPanel = leftPanel;
    this.middlePanel = middlePanel;
    this.rightPanel = rightPanel;
    this.closeButton = closeButton;
    this.publicLayout = publicLayout;
    this.publicIcon = publicIcon;
    this.publicTitle = publicTitle;
    this.propertyTitle = propertyTitle;
    this.extraButton = extraButton;
    this.publicButtonLayout = publicButtonLayout;
    this.sliderButtonLayout = sliderButtonLayout;
    this.propertySlider = propertySlider;
    this.propertyValue = propertyValue;
    this.privateButtonLayout = privateButtonLayout;
  }
  
}
