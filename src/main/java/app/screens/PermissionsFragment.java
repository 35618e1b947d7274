/*
 * Builds the permissions page from the fragment_settings_permissions layout. On API level 33 and
 * above it switches the icon to the notifications group icon, centres it without scaling it up,
 * and sets notification texts. Below 33 the inflated layout is returned as is. The binding is kept
 * in a field and is read again, with a null check, before each use.
 */
package app.screens;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;

import compat.ContextCompatDrawable;
import app.databinding.TextImageBaseBinding;
import app.util.Utils2;

import vellalor.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public final class PermissionsFragment extends Fragment {
   public TextImageBaseBinding binding;

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Utils2.checkNotNullParameter(inflater, "inflater");
      ViewDataBinding inflated = vellalor.databinding.DataBindingUtil.d(inflater, R.layout.fragment_settings_permissions, container, false);
      Utils2.requireNotNullMessage(inflated, "inflate(...)");
      TextImageBaseBinding binding = (TextImageBaseBinding)inflated;
      this.binding = binding;
      // API 33 is Android 13, where posting notifications needs a runtime permission.
      if (Build.VERSION.SDK_INT >= 33) {
         Context applicationContext = PenUpApp.instance.getApplicationContext();
         // Read only for its side effect of loading the class
         Object lock = vellalor.core.app.ThemeHelper.a;
         // The drawable is loaded through the application context.
         Drawable icon = ContextCompatDrawable.getDrawable(applicationContext, R.drawable.ic_perm_group_notifications);
         binding.iconImage.setImageDrawable(icon);
         binding = this.binding;
         if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
         }

         binding.iconImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
         binding = this.binding;
         if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
         }

         // Subtitle and title receive string resource ids, so the text follows the current locale.
         binding.subtitleText.setText(R.string.permission_notification);
         binding = this.binding;
         if (binding == null) {
            Utils2.throwUninitialized("mBinding");
            throw null;
         }

         binding.titleText.setText(R.string.permission_description_notification);
      }

      // Reached on every API level; the same root is returned either way.
      TextImageBaseBinding current = this.binding;
      if (current == null) {
         Utils2.throwUninitialized("mBinding");
         throw null;
      } else {
         return current.c;
      }
   }
}
