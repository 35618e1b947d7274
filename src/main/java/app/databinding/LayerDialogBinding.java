/*
 * Binds a layer dialog with a ScrollView root: the layer name with visibility and lock buttons, an
 * opacity slider and label, two rows of layer-action buttons, and effect and import menus built
 * from icon-and-text buttons. The static table gives each named view a fixed slot from 1 to 36,
 * ViewDataBinding.h returns a 37-slot array, and the private constructor casts those slots into
 * the superclass fields. A single long flag, guarded by the instance lock, is shared by a(), e()
 * and f().
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.drawing.dialog.LayerActionDialogButtonLayout;

import vellalor.appcompat.widget.SeslSeekBar;
import vellalor.databinding.ViewDataBinding;

public final class LayerDialogBinding extends LayerActionDialogBinding {
   // view id -> index in the mapped bindings array
   public static final SparseIntArray viewIndexes = new SparseIntArray();
   // pending rebind flags, -1 until the first invalidate
   public long dirtyFlags = -1L;

   static {
      // Indices run from 1 to 36 with no gaps or repeats; a new view would take 37 and raise the
      // size in the public constructor, and moving an index changes which object every cast below
      // reads.
      viewIndexes.put(R.id.layer_dialog_layout, 1);
      viewIndexes.put(R.id.layer_info_layout, 2);
      viewIndexes.put(R.id.layer_name, 3);
      viewIndexes.put(R.id.layer_visibility, 4);
      viewIndexes.put(R.id.layer_lock, 5);
      viewIndexes.put(R.id.layer_opacity_layout, 6);
      viewIndexes.put(R.id.opacity_title, 7);
      viewIndexes.put(R.id.opacity_text, 8);
      viewIndexes.put(R.id.opacity_slider, 9);
      viewIndexes.put(R.id.layer_action_layout, 10);
      viewIndexes.put(R.id.layer_action_first_row, 11);
      viewIndexes.put(R.id.clear_button, 12);
      viewIndexes.put(R.id.delete_button, 13);
      viewIndexes.put(R.id.merge_button, 14);
      viewIndexes.put(R.id.merge_all_button, 15);
      viewIndexes.put(R.id.layer_action_second_row, 16);
      viewIndexes.put(R.id.duplicate_button, 17);
      viewIndexes.put(R.id.transform_button, 18);
      viewIndexes.put(R.id.flip_horizontal_button, 19);
      viewIndexes.put(R.id.flip_vertical_button, 20);
      viewIndexes.put(R.id.layer_effect_menu_layout, 21);
      viewIndexes.put(R.id.layer_effect_title, 22);
      viewIndexes.put(R.id.drop_shadow_button, 23);
      viewIndexes.put(R.id.drop_shadow_button_icon, 24);
      viewIndexes.put(R.id.drop_shadow_button_text, 25);
      viewIndexes.put(R.id.layer_mask_button, 26);
      viewIndexes.put(R.id.layer_mask_button_icon, 27);
      viewIndexes.put(R.id.layer_mask_button_text, 28);
      viewIndexes.put(R.id.layer_import_menu_layout, 29);
      viewIndexes.put(R.id.import_title, 30);
      viewIndexes.put(R.id.gallery_button, 31);
      viewIndexes.put(R.id.gallery_button_icon, 32);
      viewIndexes.put(R.id.gallery_button_text, 33);
      viewIndexes.put(R.id.camera_button, 34);
      viewIndexes.put(R.id.camera_button_icon, 35);
      viewIndexes.put(R.id.camera_button_text, 36);
   }

   public LayerDialogBinding(View view) {
      // 37 covers indices 0 to 36; slot 0 has no table entry and is read below as the root
      // ScrollView.
      this(view, ViewDataBinding.h(view, 37, null, viewIndexes));
   }

   private LayerDialogBinding(View view, Object[] bindings) {
      // The 29 view arguments follow the id names in text order rather than slot order, so
      // camera_button (34) comes first and merge_all_button (15) precedes merge_button (14); many
      // arguments share a type, so a swap still compiles but binds the wrong view.
      super(null, view, (LinearLayout)bindings[34], (ImageView)bindings[35], (TextView)bindings[36], (LayerActionDialogButtonLayout)bindings[12], (LayerActionDialogButtonLayout)bindings[13], (LinearLayout)bindings[23], (ImageView)bindings[24], (TextView)bindings[25], (LayerActionDialogButtonLayout)bindings[17], (LayerActionDialogButtonLayout)bindings[19], (LayerActionDialogButtonLayout)bindings[20], (LinearLayout)bindings[31], (ImageView)bindings[32], (TextView)bindings[33], (LinearLayout)bindings[10], (RelativeLayout)bindings[21], (RelativeLayout)bindings[29], (RelativeLayout)bindings[2], (ImageButton)bindings[5], (LinearLayout)bindings[26], (ImageView)bindings[27], (TextView)bindings[28], (TextView)bindings[3], (ImageButton)bindings[4], (LayerActionDialogButtonLayout)bindings[15], (LayerActionDialogButtonLayout)bindings[14], (SeslSeekBar)bindings[9], (TextView)bindings[8], (LayerActionDialogButtonLayout)bindings[18]);
      // Each cast throws ClassCastException if the view in that slot has another type, which also
      // covers slots 1, 6, 7, 11, 16, 22 and 30 that the superclass call does not receive.
      LinearLayout cameraButton = (LinearLayout)bindings[34];
      ImageView cameraButtonIcon = (ImageView)bindings[35];
      TextView cameraButtonText = (TextView)bindings[36];
      LayerActionDialogButtonLayout clearButton = (LayerActionDialogButtonLayout)bindings[12];
      LayerActionDialogButtonLayout deleteButton = (LayerActionDialogButtonLayout)bindings[13];
      LinearLayout dropShadowButton = (LinearLayout)bindings[23];
      ImageView dropShadowButtonIcon = (ImageView)bindings[24];
      TextView dropShadowButtonText = (TextView)bindings[25];
      LayerActionDialogButtonLayout duplicateButton = (LayerActionDialogButtonLayout)bindings[17];
      LayerActionDialogButtonLayout flipHorizontalButton = (LayerActionDialogButtonLayout)bindings[19];
      LayerActionDialogButtonLayout flipVerticalButton = (LayerActionDialogButtonLayout)bindings[20];
      LinearLayout galleryButton = (LinearLayout)bindings[31];
      ImageView galleryButtonIcon = (ImageView)bindings[32];
      TextView galleryButtonText = (TextView)bindings[33];
      TextView importTitle = (TextView)bindings[30];
      LinearLayout actionFirstRow = (LinearLayout)bindings[11];
      LinearLayout actionLayout = (LinearLayout)bindings[10];
      LinearLayout actionSecondRow = (LinearLayout)bindings[16];
      LinearLayout dialogLayout = (LinearLayout)bindings[1];
      RelativeLayout effectMenuLayout = (RelativeLayout)bindings[21];
      TextView effectTitle = (TextView)bindings[22];
      RelativeLayout importMenuLayout = (RelativeLayout)bindings[29];
      RelativeLayout infoLayout = (RelativeLayout)bindings[2];
      ImageButton lockButton = (ImageButton)bindings[5];
      LinearLayout maskButton = (LinearLayout)bindings[26];
      ImageView maskButtonIcon = (ImageView)bindings[27];
      TextView maskButtonText = (TextView)bindings[28];
      TextView layerName = (TextView)bindings[3];
      RelativeLayout opacityLayout = (RelativeLayout)bindings[6];
      ImageButton visibilityButton = (ImageButton)bindings[4];
      LayerActionDialogButtonLayout mergeAllButton = (LayerActionDialogButtonLayout)bindings[15];
      LayerActionDialogButtonLayout mergeButton = (LayerActionDialogButtonLayout)bindings[14];
      SeslSeekBar opacitySlider = (SeslSeekBar)bindings[9];
      TextView opacityText = (TextView)bindings[8];
      TextView opacityTitle = (TextView)bindings[7];
      ((ScrollView)bindings[0]).setTag(null);
      // Runs after slot 0's tag is cleared, storing this binding on the passed view under the
      // dataBinding id before f() is called.
      view.setTag(com.pridelor.data.R.id.dataBinding, this);
      // Called last, once all superclass fields are set, so the flag moves from -1 to 1 before i()
      // runs.
      this.f();
   }

   @Override
   public final void a() {
      synchronized(this) {
         this.dirtyFlags = 0L;
         return;
      }
   }

   @Override
   public final boolean e() {
      synchronized(this) {
         // Returns true for the initial -1 as well as 1; only a() sets the value back to 0.
         if(this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void f() {
      synchronized(this) {
         // The lock covers only the write; i() is called after it is released.
         this.dirtyFlags = 1L;
      }

      this.i();
   }
}
