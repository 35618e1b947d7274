/*
 * Abstract binding that keeps eighteen comment-drawing views, handed in by a subclass constructor,
 * as public final fields and adds no logic. Callers reach the views through these fields. Each
 * field is set once, in the constructor, and the assignments match the parameters one to one.
 */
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
 * The drawing comment panel: canvas, size seek bar, the pencil, marker and eraser tools, the color
 * view, and the send and sign-in areas.
 */
public abstract class CommentDrawingBaseBinding extends ViewDataBinding {
   /**
    * Field declaration order matches the constructor's parameter order, so the nth parameter after
    * root sets the nth field listed here. For example, the fifteenth parameter sets submitButton,
    * the only Button.
    */
   public final SeslSeekBar seekBar;
   public final DrawingCommentCanvasView canvasView;
   public final ImageButton undoButton;
   /**
    * TextView (titleText, countText) and LinearLayout (toolbarLayout, sizeLayout) each repeat
    * twice as well, so either pair can be swapped without a compile error.
    */
   public final TextView titleText;
   public final DrawingCommentColorView colorView;
   public final LinearLayout toolbarLayout;
   public final FrameLayout colorContainer;
   public final ImageButton closeButton;
   public final FrameLayout closeContainer;
   public final LinearLayout sizeLayout;
   public final ImageButton sizeButton;
   public final FrameLayout sizeContainer;
   public final ImageButton eraseButton;
   public final FrameLayout eraseContainer;
   public final Button submitButton;
   /**
    * ImageButton extends ImageView, so any of the four ImageButton arguments would also compile in
    * this slot.
    */
   public final ImageView thumbnailImage;
   public final TextView countText;
   public final RelativeLayout footerLayout;

   /**
    * Eighteen views in a fixed order. ImageButton and FrameLayout each appear four times, so a
    * swapped argument compiles but wires the wrong view.
    */
   public CommentDrawingBaseBinding(Object dataBindingComponent, View root, SeslSeekBar seekBar, DrawingCommentCanvasView canvasView, ImageButton undoButton, TextView titleText, DrawingCommentColorView colorView, LinearLayout toolbarLayout, FrameLayout colorContainer, ImageButton closeButton, FrameLayout closeContainer, LinearLayout sizeLayout, ImageButton sizeButton, FrameLayout sizeContainer, ImageButton eraseButton, FrameLayout eraseContainer, Button submitButton, ImageView thumbnailImage, TextView countText, RelativeLayout footerLayout) {
      // Chains to the base first, with 0 as its third argument. The eighteen fields are assigned
      // only after it returns.
      super(dataBindingComponent, root, 0);
      this.seekBar = seekBar;
      this.canvasView = canvasView;
      this.undoButton = undoButton;
      this.titleText = titleText;
      this.colorView = colorView;
      this.toolbarLayout = toolbarLayout;
      this.colorContainer = colorContainer;
      this.closeButton = closeButton;
      this.closeContainer = closeContainer;
      this.sizeLayout = sizeLayout;
      this.sizeButton = sizeButton;
      this.sizeContainer = sizeContainer;
      this.eraseButton = eraseButton;
      this.eraseContainer = eraseContainer;
      this.submitButton = submitButton;
      this.thumbnailImage = thumbnailImage;
      this.countText = countText;
      this.footerLayout = footerLayout;
   }
}
