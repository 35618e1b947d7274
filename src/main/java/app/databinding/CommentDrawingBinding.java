package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriren.pen.ui.comment.drawing.DrawingCommentCanvasView;
import com.talriren.pen.ui.comment.drawing.DrawingCommentColorView;

import vellalor.appcompat.widget.SeslSeekBar;
import vellalor.databinding.ViewDataBinding;

/**
 * Field names do not always match their types: sizeText holds a SeslSeekBar and eraseLayout holds
 * a Button, so go by the type.
 */
public abstract class CommentDrawingBinding extends ViewDataBinding {
   public final SeslSeekBar sizeText;
   public final DrawingCommentCanvasView canvasView;
   public final ImageButton closeButton;
   public final TextView countText;
   public final DrawingCommentColorView colorView;
   public final LinearLayout sizeLayout;
   public final FrameLayout closeContainer;
   public final ImageButton colorButton;
   public final FrameLayout colorLayout;
   public final LinearLayout optionLayout;
   public final ImageButton eraseButton;
   public final FrameLayout eraseContainer;
   public final ImageButton sizeButton;
   public final FrameLayout sizeLine;
   public final Button eraseLayout;
   public final ImageView countCircle;
   public final TextView titleText;
   public final RelativeLayout header;

   /**
    * Eighteen views in a fixed order. ImageButton and FrameLayout each appear four times, so a
    * swapped argument compiles but wires the wrong view.
    */
   public CommentDrawingBinding(Object dataBindingComponent, View root, SeslSeekBar sizeText, DrawingCommentCanvasView canvasView, ImageButton closeButton, TextView countText, DrawingCommentColorView colorView, LinearLayout sizeLayout, FrameLayout closeContainer, ImageButton colorButton, FrameLayout colorLayout, LinearLayout optionLayout, ImageButton eraseButton, FrameLayout eraseContainer, ImageButton sizeButton, FrameLayout sizeLine, Button eraseLayout, ImageView countCircle, TextView titleText, RelativeLayout header) {
      super(dataBindingComponent, root, 0);
      this.sizeText = sizeText;
      this.canvasView = canvasView;
      this.closeButton = closeButton;
      this.countText = countText;
      this.colorView = colorView;
      this.sizeLayout = sizeLayout;
      this.closeContainer = closeContainer;
      this.colorButton = colorButton;
      this.colorLayout = colorLayout;
      this.optionLayout = optionLayout;
      this.eraseButton = eraseButton;
      this.eraseContainer = eraseContainer;
      this.sizeButton = sizeButton;
      this.sizeLine = sizeLine;
      this.eraseLayout = eraseLayout;
      this.countCircle = countCircle;
      this.titleText = titleText;
      this.header = header;
   }
}
