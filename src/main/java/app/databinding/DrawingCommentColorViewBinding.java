/*
 * Abstract binding that keeps six ImageViews, one per color, plus a ConstraintLayout, and forwards
 * the root view to ViewDataBinding with 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import vellalor.databinding.ViewDataBinding;

public abstract class DrawingCommentColorViewBinding
  extends ViewDataBinding
{
  public final ImageView blackColorView;
  public final ImageView blueColorView;
  public final ImageView greenColorView;
  public final ImageView orangeColorView;
  public final ConstraintLayout paintLayout;
  public final ImageView redColorView;
  public final ImageView yellowColorView;
  
  /**
   * Parameters run black, blue, green, orange, then the layout, then red and yellow, not in
   * palette order. All six ImageViews share one type, so a misplaced argument still compiles and
   * binds the wrong color.
   */
  public DrawingCommentColorViewBinding(Object paramObject, View paramView, ImageView paramImageView1, ImageView paramImageView2, ImageView paramImageView3, ImageView paramImageView4, ConstraintLayout paramConstraintLayout, ImageView paramImageView5, ImageView paramImageView6)
  {
    super(paramObject, paramView, 0);
    this.blackColorView = paramImageView1;
    this.blueColorView = paramImageView2;
    this.greenColorView = paramImageView3;
    this.orangeColorView = paramImageView4;
    this.paintLayout = paramConstraintLayout;
    this.redColorView = paramImageView5;
    this.yellowColorView = paramImageView6;
  }
}
