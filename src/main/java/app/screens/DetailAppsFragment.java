/*
 * Shows a page describing what a client app may do. onCreateView inflates the layout, stores its
 * binding and hooks the OK button to clickListener. onActivityCreated then reads the IClient from
 * the "item" argument and fills the title and message. Each known scope adds bullet lines to the
 * message, while unknown and null scopes add nothing. onCreateView must run first, since the later
 * step throws if binding is unset.
 */
package app.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privivik.pen.R;
import com.talriren.pen.common.tools.PLog.LogCategory;
import com.talriren.pen.model.IClient;

import java.util.ArrayList;

import app.prefs.PenLog;
import app.databinding.DialogBaseBinding;
import app.util.Utils2;

import vellalor.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

public final class DetailAppsFragment extends Fragment {
   public static final int DEFAULT_TYPE = 0;
   public DialogBaseBinding binding;
   public IClient client;
   /**
    * Must be set before onCreateView. It is read once there, so a later assignment does not reach
    * the OK button.
    */
   public View.OnClickListener clickListener;

   @Override
   public void onActivityCreated(Bundle savedInstanceState) {
      super.onActivityCreated(savedInstanceState);
      Bundle arguments = this.getArguments();
      // Without arguments nothing is shown and binding is never read.
      if (arguments == null) {
         return;
      }

      this.client = (IClient)arguments.getParcelable("item");
      IClient client = this.client;
      if (client == null) {
         // A null client is only logged, and the title and message stay as inflated.
         PenLog.logError("q4.e", LogCategory.COMMON, " Iclient is null. This case might be from other Application.");
      } else if (client != null) {
         ArrayList scopeList = client.getScopeList();
         // An empty or missing scope list also leaves the views untouched.
         if (scopeList != null && !scopeList.isEmpty()) {
            PenLog.logDebug("q4.e", LogCategory.COMMON, "detail size : " + scopeList.size());
            StringBuilder builder = new StringBuilder();
            int size = scopeList.size();

            for(int i = 0; i < size; ++i) {
               String scope = (String)scopeList.get(i);
               if (scope != null) {
                  String text;
                  // Unknown scopes add no line
                  switch (scope) {
                     // This scope adds two bullet lines: the second bullet prefix is appended here
                     // and its text after the switch. For example, scopes [read_resources,
                     // post_resources] give three lines, each ending in a newline.
                     case "read_my_resources":
                        builder.append("\u2022 ").append(this.requireContext().getString(R.string.apps_read_my_resources_1)).append("\n").append("\u2022 ");
                        text = this.requireContext().getString(R.string.apps_read_my_resources_2);
                        break;
                     case "read_resources":
                        builder.append("\u2022 ");
                        text = this.requireContext().getString(R.string.apps_read_resources);
                        break;
                     case "post_resources":
                        builder.append("\u2022 ").append(this.requireContext().getString(R.string.apps_post_resources_1)).append("\n").append("\u2022 ");
                        text = this.requireContext().getString(R.string.apps_post_resources_2);
                        break;
                     default:
                        // continue skips the shared append below, so an unknown scope leaves no
                        // empty bullet.
                        continue;
                  }
                  builder.append(text).append("\n");
               }
            }

            DialogBaseBinding binding = this.binding;
            if (binding == null) {
               Utils2.throwUninitialized("mBinding");
               throw null;
            }

            Context context = this.getContext();
            String title;
            // With no context the title is set to null. A null client name is passed to the format
            // as null.
            if (context != null) {
               Object[] objArray = new Object[1];
               IClient currentClient = this.client;
               objArray[0] = currentClient != null ? currentClient.getClientName() : null;
               title = context.getString(R.string.apps_first, objArray);
            } else {
               title = null;
            }

            binding.titleText.setText(title);
            binding = this.binding;
            if (binding == null) {
               Utils2.throwUninitialized("mBinding");
               throw null;
            }

            binding.messageText.setText(builder.toString());
            binding = this.binding;
            if (binding == null) {
               Utils2.throwUninitialized("mBinding");
               throw null;
            }

            // Requests a redraw of the message view after its text changed.
            binding.messageText.invalidate();
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Utils2.checkNotNullParameter(inflater, "inflater");
      ViewDataBinding inflated = vellalor.databinding.DataBindingUtil.d(inflater, R.layout.fragment_detail_apps_content, container, false);
      Utils2.requireNotNullMessage(inflated, "inflate(...)");
      DialogBaseBinding binding = (DialogBaseBinding)inflated;
      this.binding = binding;
      binding.okButton.setOnClickListener(this.clickListener);
      ViewDataBinding root = this.binding;
      if (root == null) {
         Utils2.throwUninitialized("mBinding");
         throw null;
      } else {
         return root.c;
      }
   }
}
