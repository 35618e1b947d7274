/*
 * Binds a profile header layout with 23 id slots and a LinearLayout at slot 0. The private
 * constructor casts the plain views, wraps the ViewStubs at slots 3, 4 and 23 in ViewStubProxy
 * objects and passes everything to ProfileHeaderBinding. The objects in userBinding,
 * commentBinding and actionBinding get this binding assigned to their c field. After clearing
 * dirtyFlags, executeBindings calls c() on each of their b values that is non-null. invalidateAll
 * and hasPendingBindings touch only this object's dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privivik.pen.R;
import com.talriren.pen.ui.widget.RoundedAvatarImageView;

import vellalor.databinding.ViewDataBinding;
import vellalor.databinding.ViewStubProxy;

public final class ProfileBinding extends ProfileHeaderBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

   static {
      sViewsWithIds.put(R.id.profile_name, 1);
      sViewsWithIds.put(R.id.edit_follow_button_layout, 2);
      sViewsWithIds.put(R.id.stub_follow_button_layout, 3);
      sViewsWithIds.put(R.id.stub_edit_button_layout, 4);
      sViewsWithIds.put(R.id.title_followers, 5);
      sViewsWithIds.put(R.id.followers_label, 6);
      sViewsWithIds.put(R.id.followers, 7);
      sViewsWithIds.put(R.id.title_followings, 8);
      sViewsWithIds.put(R.id.followings_label, 9);
      sViewsWithIds.put(R.id.followings, 10);
      sViewsWithIds.put(R.id.title_favorited, 11);
      sViewsWithIds.put(R.id.favorited_count_icon, 12);
      sViewsWithIds.put(R.id.favorited_count_text, 13);
      sViewsWithIds.put(R.id.title_reposted, 14);
      sViewsWithIds.put(R.id.reposted_count_icon, 15);
      sViewsWithIds.put(R.id.reposted_count_text, 16);
      sViewsWithIds.put(R.id.description, 17);
      sViewsWithIds.put(R.id.website, 18);
      sViewsWithIds.put(R.id.description_margin_bottom, 19);
      sViewsWithIds.put(R.id.avatar_layout, 20);
      sViewsWithIds.put(R.id.avatar_bg_layout, 21);
      sViewsWithIds.put(R.id.avatar, 22);
      sViewsWithIds.put(R.id.stub_profile_hof, 23);
   }

   public ProfileBinding(View root) {
      // 24 is one more than the highest slot, 23 (stub_profile_hof), which the constructor wraps
      // as a ViewStub.
      this(root, ViewDataBinding.h(root, 24, null, sViewsWithIds));
   }

   private ProfileBinding(View root, Object[] bindings) {
      // The arguments follow ProfileHeaderBinding's parameter order: slot 22 (avatar) comes first
      // as the RoundedAvatarImageView, slot 0 is the fourth argument as a LinearLayout, and the
      // ViewStubs go in the order 4 (stub_edit_button_layout), 3 (stub_follow_button_layout), 23
      // (stub_profile_hof).
      super(null, root, (RoundedAvatarImageView)bindings[22], (RelativeLayout)bindings[20], (TextView)bindings[17], (LinearLayout)bindings[0], (View)bindings[19], (TextView)bindings[13], (TextView)bindings[7], (TextView)bindings[6], (TextView)bindings[10], (TextView)bindings[9], (TextView)bindings[1], (TextView)bindings[16], new ViewStubProxy((ViewStub)bindings[4]), new ViewStubProxy((ViewStub)bindings[3]), new ViewStubProxy((ViewStub)bindings[23]), (LinearLayout)bindings[11], (LinearLayout)bindings[5], (LinearLayout)bindings[8], (LinearLayout)bindings[14], (TextView)bindings[18]);
      this.dirtyFlags = -1L;
      this.headerLayout.setTag(null);
      this.userBinding.c = this;
      this.commentBinding.c = this;
      this.actionBinding.c = this;
      root.setTag(com.pridelor.data.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      // Only the flag reset happens inside the lock; the three nested calls below run after it is
      // released, in the order user, comment, action, and each null b is skipped on its own.
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      // run the bindings of the inflated view stubs
      ViewDataBinding userStubBinding = (ViewDataBinding)this.userBinding.b;
      if (userStubBinding != null) {
         userStubBinding.c();
      }

      ViewDataBinding commentStubBinding = (ViewDataBinding)this.commentBinding.b;
      if (commentStubBinding != null) {
         commentStubBinding.c();
      }

      ViewDataBinding actionStubBinding = (ViewDataBinding)this.actionBinding.b;
      if (actionStubBinding != null) {
         actionStubBinding.c();
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      // Only this object's dirtyFlags is consulted here; the three b values reached by
      // executeBindings are not checked.
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }

         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }
}
