/*
 * Holds the twenty-one views of a photo crop screen as final public fields, assigned once in the
 * constructor. They are a top bar with cancel, title, size label and confirm button; a hint text;
 * a color row with its label and color view; a crop label and bottom row; crop and preview areas;
 * rotate and flip buttons; zoom and rotation seek bars with a reset text; preview and overlay
 * images; and a container frame.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talriren.pen.ui.drawing.activity.photocrop.PhotoDrawingImageCropColorView;

import vellalor.appcompat.widget.SeslSeekBar;
import vellalor.databinding.ViewDataBinding;

public abstract class PhotoCropBaseBinding extends ViewDataBinding {
   public final ImageButton cancelButton;
   public final TextView titleText;
   public final RelativeLayout topBar;
   public final TextView sizeLabel;
   public final ImageButton confirmButton;
   public final TextView hintText;
   public final LinearLayout colorRow;
   public final TextView colorLabel;
   public final PhotoDrawingImageCropColorView colorView;
   public final TextView cropLabel;
   public final LinearLayout bottomRow;
   public final RelativeLayout cropArea;
   public final RelativeLayout previewArea;
   public final ImageButton rotateButton;
   public final ImageButton flipButton;
   public final SeslSeekBar zoomSeekBar;
   public final SeslSeekBar rotateSeekBar;
   public final TextView resetText;
   public final ImageView previewImage;
   public final ImageView overlayImage;
   public final FrameLayout containerFrame;
   /**
    * Every view is positional. There are six TextViews, four ImageButtons, three RelativeLayouts
    * and two each of LinearLayout, SeslSeekBar and ImageView. A caller that swaps two arguments of
    * the same type, such as zoomSeekBar and rotateSeekBar, compiles and runs but fills the wrong
    * field. Each argument is stored as given, with no type or null check.
    */
   public PhotoCropBaseBinding(Object bindingComponent, View root, ImageButton cancelButton, TextView titleText, RelativeLayout topBar, TextView sizeLabel, ImageButton confirmButton, TextView hintText, LinearLayout colorRow, TextView colorLabel, PhotoDrawingImageCropColorView colorView, TextView cropLabel, LinearLayout bottomRow, RelativeLayout cropArea, RelativeLayout previewArea, ImageButton rotateButton, ImageButton flipButton, SeslSeekBar zoomSeekBar, SeslSeekBar rotateSeekBar, TextView resetText, ImageView previewImage, ImageView overlayImage, FrameLayout containerFrame) {
      super(bindingComponent, root, 0);
      this.cancelButton = cancelButton;
      this.titleText = titleText;
      this.topBar = topBar;
      this.sizeLabel = sizeLabel;
      this.confirmButton = confirmButton;
      this.hintText = hintText;
      this.colorRow = colorRow;
      this.colorLabel = colorLabel;
      this.colorView = colorView;
      this.cropLabel = cropLabel;
      this.bottomRow = bottomRow;
      this.cropArea = cropArea;
      this.previewArea = previewArea;
      this.rotateButton = rotateButton;
      this.flipButton = flipButton;
      this.zoomSeekBar = zoomSeekBar;
      this.rotateSeekBar = rotateSeekBar;
      this.resetText = resetText;
      this.previewImage = previewImage;
      this.overlayImage = overlayImage;
      this.containerFrame = containerFrame;
   }
}
