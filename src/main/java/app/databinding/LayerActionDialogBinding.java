/*
 * Holds the 29 views of a layer action dialog as public final fields assigned once. Its only logic
 * is forwarding bindingComponent and root to ViewDataBinding with 0. Four buttons (camera, drop
 * shadow, gallery and layer mask) each come as a LinearLayout, an ImageView icon and a TextView
 * label. Beside them sit three panels, close and more buttons, a seek bar with a label, a subtitle
 * and eight action layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriren.pen.ui.drawing.dialog.LayerActionDialogButtonLayout;

import vellalor.appcompat.widget.SeslSeekBar;

public abstract class LayerActionDialogBinding extends vellalor.databinding.ViewDataBinding {

  
  /**
   * The container, icon and text trio repeats for drop shadow, gallery and layer mask. The four
   * trios are not contiguous in the parameter list, since action layouts, panels and buttons fall
   * between them.
   */
  public final LinearLayout cameraButton;
  public final ImageView cameraButtonIcon;
  public final TextView cameraButtonText;
  public final LayerActionDialogButtonLayout firstActionLayout;
  public final LayerActionDialogButtonLayout secondActionLayout;
  public final LinearLayout dropShadowButton;
  public final ImageView dropShadowButtonIcon;
  public final TextView dropShadowButtonText;
  public final LayerActionDialogButtonLayout thirdActionLayout;
  public final LayerActionDialogButtonLayout fourthActionLayout;
  public final LayerActionDialogButtonLayout fifthActionLayout;
  public final LinearLayout galleryButton;
  public final ImageView galleryButtonIcon;
  public final TextView galleryButtonText;
  /**
   * buttonLayout is a fifth LinearLayout parameter, so it can be swapped with any of the four
   * button containers without a compile error.
   */
  public final LinearLayout buttonLayout;
  /**
   * The three panels share the type RelativeLayout and must arrive left, middle, right.
   */
  public final RelativeLayout leftPanel;
  public final RelativeLayout middlePanel;
  public final RelativeLayout rightPanel;
  /**
   * closeButton and moreButton are the only ImageButton parameters, so swapping them still
   * compiles.
   */
  public final ImageButton closeButton;
  public final LinearLayout layerMaskButton;
  public final ImageView layerMaskButtonIcon;
  public final TextView layerMaskButtonText;
  /**
   * extraSubtitle, progressLabel and the four button labels make six TextView parameters that can
   * be exchanged without a compile error.
   */
  public final TextView extraSubtitle;
  public final ImageButton moreButton;
  public final LayerActionDialogButtonLayout sliderActionLayout;
  public final LayerActionDialogButtonLayout sliderActionLayoutAlt;
  /**
   * This is the only SeslSeekBar. It sits between sliderActionLayoutAlt and progressLabel in the
   * parameter order.
   */
  public final SeslSeekBar progressSlider;
  public final TextView progressLabel;
  public final LayerActionDialogButtonLayout progressActionLayout;
  
  /**
   * Eight parameters share the type LayerActionDialogButtonLayout and the order is not
   * alphabetical. For example, secondActionLayout sits between firstActionLayout and dropShadowButton,
   * while progressActionLayout comes last. Callers must match position exactly, because a swap
   * compiles and binds the wrong view.
   */
  public LayerActionDialogBinding(Object bindingComponent, View root, LinearLayout cameraButton, ImageView cameraButtonIcon, TextView cameraButtonText, LayerActionDialogButtonLayout firstActionLayout, LayerActionDialogButtonLayout secondActionLayout, LinearLayout dropShadowButton, ImageView dropShadowButtonIcon, TextView dropShadowButtonText, LayerActionDialogButtonLayout thirdActionLayout, LayerActionDialogButtonLayout fourthActionLayout, LayerActionDialogButtonLayout fifthActionLayout, LinearLayout galleryButton, ImageView galleryButtonIcon, TextView galleryButtonText, LinearLayout buttonLayout, RelativeLayout leftPanel, RelativeLayout middlePanel, RelativeLayout rightPanel, ImageButton closeButton, LinearLayout layerMaskButton, ImageView layerMaskButtonIcon, TextView layerMaskButtonText, TextView extraSubtitle, ImageButton moreButton, LayerActionDialogButtonLayout sliderActionLayout, LayerActionDialogButtonLayout sliderActionLayoutAlt, SeslSeekBar progressSlider, TextView progressLabel, LayerActionDialogButtonLayout progressActionLayout) {
    // Every parameter is stored as given with no null check, so a null argument leaves that final
    // field null for the binding's lifetime.
    super(bindingComponent, root, 0);
    this.cameraButton = cameraButton;
    this.cameraButtonIcon = cameraButtonIcon;
    this.cameraButtonText = cameraButtonText;
    this.firstActionLayout = firstActionLayout;
    this.secondActionLayout = secondActionLayout;
    this.dropShadowButton = dropShadowButton;
    this.dropShadowButtonIcon = dropShadowButtonIcon;
    this.dropShadowButtonText = dropShadowButtonText;
    this.thirdActionLayout = thirdActionLayout;
    this.fourthActionLayout = fourthActionLayout;
    this.fifthActionLayout = fifthActionLayout;
    this.galleryButton = galleryButton;
    this.galleryButtonIcon = galleryButtonIcon;
    this.galleryButtonText = galleryButtonText;
    this.buttonLayout = buttonLayout;
    this.leftPanel = leftPanel;
    this.middlePanel = middlePanel;
    this.rightPanel = rightPanel;
    this.closeButton = closeButton;
    this.layerMaskButton = layerMaskButton;
    this.layerMaskButtonIcon = layerMaskButtonIcon;
    this.layerMaskButtonText = layerMaskButtonText;
    this.extraSubtitle = extraSubtitle;
    this.moreButton = moreButton;
    this.sliderActionLayout = sliderActionLayout;
    this.sliderActionLayoutAlt = sliderActionLayoutAlt;
    this.progressSlider = progressSlider;
    this.progressLabel = progressLabel;
    this.progressActionLayout = progressActionLayout;
  }
  
}
