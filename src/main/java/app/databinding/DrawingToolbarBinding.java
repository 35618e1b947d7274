/*
 * Abstract binding that holds the views of a drawing toolbar with replay controls. These are a
 * seek bar, the current and duration time text, the play and speed buttons with their icons, the
 * draw tool and layer buttons, a sub-menu scroll view and a tool container. The constructor only
 * stores what it is given and passes 0 to ViewDataBinding; subclasses supply the views.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.ui.drawing.tool.PenupHorizontalScrollView;

import vellalor.appcompat.widget.SeslSeekBar;
import vellalor.databinding.ViewDataBinding;

public abstract class DrawingToolbarBinding
  extends ViewDataBinding
{
  public final FrameLayout playButton;
  public final TextView durationTimeText;
  public final ImageView playButtonIcon;
  public final ImageView speedIcon;
  public final ImageButton drawToolButton;
  public final LinearLayout progressLayout;
  public final SeslSeekBar replaySeekBar;
  public final FrameLayout drawToolButtonBackground;
  public final FrameLayout playButtonArea;
  public final FrameLayout layerButtonLayout;
  public final FrameLayout pausedLayout;
  public final FrameLayout speedButton;
  public final TextView currentTimeText;
  public final PenupHorizontalScrollView subMenuButtonsLayout;
  public final ImageButton layerButton;
  /**
   * This is the only member typed as a bare View, so any View subclass fits this slot.
   */
  public final View toolContainer;
  
  /**
   * Fields are bound by position. Six FrameLayouts, two ImageViews, two ImageButtons and two
   * TextViews share types, so swapping any pair compiles. For example, paramImageButton1 is
   * drawToolButton and paramImageButton2 is layerButton.
   */
  public DrawingToolbarBinding(Object paramObject, View paramView, FrameLayout paramFrameLayout1, ImageView paramImageView1, TextView paramTextView1, PenupHorizontalScrollView paramPenupHorizontalScrollView, ImageButton paramImageButton1, FrameLayout paramFrameLayout2, ImageView paramImageView2, FrameLayout paramFrameLayout3, FrameLayout paramFrameLayout4, SeslSeekBar paramSeslSeekBar, LinearLayout paramLinearLayout, ImageButton paramImageButton2, FrameLayout paramFrameLayout5, FrameLayout paramFrameLayout6, TextView paramTextView2, View toolContainer)
  {
    // Parameter order differs from field order. paramFrameLayout1 is speedButton,
    // paramFrameLayout3 is playButton and paramFrameLayout6 is pausedLayout. currentTimeText and
    // durationTimeText are the first and second TextView parameters.
    super(paramObject, paramView, 0);
    this.speedButton = paramFrameLayout1;
    this.speedIcon = paramImageView1;
    this.currentTimeText = paramTextView1;
    this.subMenuButtonsLayout = paramPenupHorizontalScrollView;
    this.drawToolButton = paramImageButton1;
    this.drawToolButtonBackground = paramFrameLayout2;
    this.playButtonIcon = paramImageView2;
    this.playButton = paramFrameLayout3;
    this.playButtonArea = paramFrameLayout4;
    this.replaySeekBar = paramSeslSeekBar;
    this.progressLayout = paramLinearLayout;
    this.layerButton = paramImageButton2;
    this.layerButtonLayout = paramFrameLayout5;
    this.pausedLayout = paramFrameLayout6;
    this.durationTimeText = paramTextView2;
    this.toolContainer = toolContainer;
  }
}
