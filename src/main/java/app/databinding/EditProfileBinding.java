/*
 * Holds final references to a profile-editing screen's views: a title, an OK button, two
 * text-input layouts, header and body containers and a rounded avatar image, each stored once by
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.winset.WinsetEditTextLayout;

import vellalor.databinding.ViewDataBinding;

public abstract class EditProfileBinding extends ViewDataBinding {
   public final TextView title;
   public final Button okButton;
   public final WinsetEditTextLayout maxLenInput;
   public final LinearLayout headerLayout;
   public final LinearLayout bodyLayout;
   public final RoundedAvatarImageView cameraView;
   public final WinsetEditTextLayout secondInputLayout;

   /**
    * maxLenInput and secondInputLayout share a type, as do headerLayout and bodyLayout, so swapped
    * arguments still compile; callers must keep the declared order.
    */
   public EditProfileBinding(Object bindingComponent, View view, TextView title, Button okButton, WinsetEditTextLayout maxLenInput, LinearLayout headerLayout, LinearLayout bodyLayout, RoundedAvatarImageView cameraView, WinsetEditTextLayout secondInputLayout) {
      super(bindingComponent, view, 0);
      this.title = title;
      this.okButton = okButton;
      this.maxLenInput = maxLenInput;
      this.headerLayout = headerLayout;
      this.bodyLayout = bodyLayout;
      this.cameraView = cameraView;
      this.secondInputLayout = secondInputLayout;
   }
}
