package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.pen.ui.widget.RoundedAvatarImageView;
import com.talriren.pen.winset.WinsetEditTextLayout;

import vellalor.databinding.ViewDataBinding;

/**
 * Holds the edit profile dialog views. All fields are final and set once here, and none are null
 * checked, so callers get whatever view the subclass resolved.
 */
public abstract class EditProfileBinding extends ViewDataBinding {
   public final TextView titleText;
   public final Button saveButton;
   public final WinsetEditTextLayout nameInput;
   public final LinearLayout headerLayout;
   public final LinearLayout bodyLayout;
   public final RoundedAvatarImageView avatarView;
   public final WinsetEditTextLayout bioInput;

   public EditProfileBinding(Object bindingComponent, View view, TextView titleText, Button saveButton, WinsetEditTextLayout nameInput, LinearLayout headerLayout, LinearLayout bodyLayout, RoundedAvatarImageView avatarView, WinsetEditTextLayout bioInput) {
      // Passes 0 as the third argument, as the other single-layout bindings here do.
      super(bindingComponent, view, 0);
      this.titleText = titleText;
      this.saveButton = saveButton;
      this.nameInput = nameInput;
      this.headerLayout = headerLayout;
      this.bodyLayout = bodyLayout;
      this.avatarView = avatarView;
      this.bioInput = bioInput;
   }
}
