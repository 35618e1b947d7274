/*
 * Preference screen for help entries, built from the help_setting_preference XML in q.
 * onViewCreated attaches this fragment as click listener to the FAQ and contact-us preferences
 * when they are found, and sets the list background colour. A click first checks the network.
 * Offline shows an error toast; online passes the activity to a different static call for each of
 * the two keys.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PenUpApp;

import java.io.Serializable;

import app.prefs.NetworkUtils;
import compat.ColorUtils;
import app.util.Utils2;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import vellalor.preference.PreferenceChangeListener;
import vellalor.preference.PreferenceClickListener;
import vellalor.preference.BasePreferenceFragment;

public final class HelpSettingsFragment extends BasePreferenceFragment implements PreferenceChangeListener, PreferenceClickListener {

   @Override
   public boolean c(Preference preference, Serializable value) {
      Utils2.checkNotNullParameter(preference, "preference");
      Utils2.checkNotNullParameter(value, "o");
      // Change events are null-checked and otherwise ignored.
      return false;
   }

   @Override
   public boolean g(Preference preference) {
      Utils2.checkNotNullParameter(preference, "preference");
      // Offline clicks stop here before any key is read.
      if (!NetworkUtils.isNetworkConnected()) {
         NetworkUtils.showNetworkErrorToast();
         return false;
      } else {
         FragmentActivity activity = this.getActivity();
         String key = preference.getKey();
         if (Utils2.equalsNullSafe(key, "faqSettings")) {
            // A detached fragment has no activity, and then the click does nothing.
            if (activity != null) {
               raltatia.jvm.internal.m_2.I1(activity);
            }
         } else if (Utils2.equalsNullSafe(key, "contactUsSettings") && activity != null) {
            raltatia.jvm.internal.m_2.G1(activity);
         }

            // false is returned on every path, including the two handled keys.
            return false;
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Utils2.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      Preference faqPreference = this.p("faqSettings");
      Preference contactPreference = this.p("contactUsSettings");
      if (faqPreference != null) {
         faqPreference.setOnPreferenceClickListener(this);
      }

      if (contactPreference != null) {
         contactPreference.setOnPreferenceClickListener(this);
      }

      View listView = this.c_4;
      Context applicationContext = PenUpApp.instance.getApplicationContext();
      // Read only for its side effect of loading the class
      Object lock = vellalor.core.app.ThemeHelper.a;
      // The colour is resolved through the application context, not the fragment's own context.
      listView.setBackgroundColor(ColorUtils.getColor(applicationContext, R.color.list_contents_color));
   }

   @Override
   public void q(String rootKey) {
      this.r(R.xml.help_setting_preference, rootKey);
   }
}
