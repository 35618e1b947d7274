/*
 * Handles replies to agreement requests made for a settings screen. A token 1 reply is parsed for
 * agreements. If any exist, the first one's id goes back through the controller by
 * updateGuestAgreement, with 2 as the first argument and the stored client id and source.
 * Otherwise a toast reports that the agreement couldn't load. A token 2 reply, a parse failure and
 * any error all end in the same U0 call with the fragment's activity and false.
 */
package app.screens;

import android.content.Context;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.controller.AgreementController;
import com.talriren.pen.controller.BaseController.Error;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.model.AgreementItem;
import com.talriren.pen.ui.drawing.activity.propainting.view.DrawingViewUtils;

import app.task.ServerResponse;
import app.util.Utils2;

import java.util.ArrayList;

import org.json.JSONException;

import androidx.fragment.app.Fragment;

public final class AgreementCallback implements RequestCallback {
   public final String clientId;
   public final SettingsFragment fragment;
   public final AgreementController agreementController;
   public final String source;

   public AgreementCallback(SettingsFragment fragment, AgreementController agreementController, String clientId, String source) {
      this.fragment = fragment;
      this.agreementController =agreementController;
      this.clientId = clientId;
      this.source = source;
   }

   @Override
   public void onError2(int token, Object cookie, Error error, String message) {
      // The error's content and message are not used; only the non-null check runs before U0.
      Utils2.checkNotNullParameter(error, "error");
      org.slf4j.helpers.c_2.U0(this.fragment.getActivity(), false);
   }

   @Override
   public void onResponse2(int token, Object cookie, Url url, ServerResponse response) {
      Utils2.checkNotNullParameter(url, "url");
      Utils2.checkNotNullParameter(response, "response");
      Fragment fragment = this.fragment;
      // Tokens other than 1 and 2 are ignored.
      if (token == 1) {
         try {
            ArrayList agreements = AgreementController.parseAgreements(response);
            if (agreements != null && !agreements.isEmpty()) {
               // Only the first agreement's id is used; any others in the list are dropped.
               this.agreementController.updateGuestAgreement(2, this.clientId, ((AgreementItem)agreements.get(0)).getAgreementId(), this.source, false);
            } else {
               Context context = fragment.getContext();
               String agreementName = fragment.getString(R.string.agreement_string);
               // The agreement name fills the placeholder of the error string.
               String errorMessage = fragment.getString(R.string.error_dialog_could_not_load, agreementName);
               DrawingViewUtils.showToastWithDuration(context, 0, errorMessage);
            }
         } catch (JSONException e) {
            // A parse failure is printed and U0 is called.
            e.printStackTrace();
            org.slf4j.helpers.c_2.U0(fragment.getActivity(), false);
         }
      } else if (token == 2) {
         org.slf4j.helpers.c_2.U0(fragment.getActivity(), false);
      }
   }
}
