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

/**
 * Base whose fifteen fields are final and set once by the constructor.
 */
public abstract class DrawingToolbarBinding
  extends ViewDataBinding
{
  public final FrameLayout centerContainer;
  public final TextView counterText;
  public final ImageView iconView;
  public final ImageView imageView;
  public final ImageButton menuButton;
  public final LinearLayout toolsLayout;
  public final SeslSeekBar seekBar;
  public final FrameLayout leftContainer;
  public final FrameLayout rightContainer;
  public final FrameLayout firstContainer;
  public final FrameLayout secondContainer;
  public final FrameLayout rootLayout;
  public final TextView titleText;
  public final PenupHorizontalScrollView toolbarScroll;
  public final ImageButton undoButton;
  
  /**
   * Fields are bound by position. Six FrameLayouts, two ImageViews, two ImageButtons and two
   * TextViews share types, so swapping any pair compiles. For example, paramImageButton1 is
   * menuButton and paramImageButton2 is undoButton.
   */
  public DrawingToolbarBinding(Object paramObject, View paramView, FrameLayout paramFrameLayout1, ImageView paramImageView1, TextView paramTextView1, PenupHorizontalScrollView paramPenupHorizontalScrollView, ImageButton paramImageButton1, FrameLayout paramFrameLayout2, ImageView paramImageView2, FrameLayout paramFrameLayout3, FrameLayout paramFrameLayout4, SeslSeekBar paramSeslSeekBar, LinearLayout paramLinearLayout, ImageButton paramImageButton2, FrameLayout paramFrameLayout5, FrameLayout paramFrameLayout6, TextView paramTextView2)
  {
    super(paramObject, paramView, 0);
    this.rootLayout = paramFrameLayout1;
    this.imageView = paramImageView1;
    this.titleText = paramTextView1;
    this.toolbarScroll = paramPenupHorizontalScrollView;
    this.menuButton = paramImageButton1;
    this.leftContainer = paramFrameLayout2;
    this.iconView = paramImageView2;
    this.centerContainer = paramFrameLayout3;
    this.rightContainer = paramFrameLayout4;
    this.seekBar = paramSeslSeekBar;
    this.toolsLayout = paramLinearLayout;
    this.undoButton = paramImageButton2;
    this.firstContainer = paramFrameLayout5;
    this.secondContainer = paramFrameLayout6;
    this.counterText = paramTextView2;
  }
}
