/*
 * First step of account removal: it shows a description and a button, and on request sends the
 * verification email with type "2", the same type RemoveAccountConfirmFragment uses to check the
 * code. On a successful reply it shows a toast with the address and replaces itself inside the
 * hosting RemoveAccountActivity with RemoveAccountConfirmFragment, then updates that activity's
 * step index and toolbar. Any failure, from the server or a non-success code, opens an error
 * dialog.
 */
package app.account2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.Enums;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.BaseController;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.CallbackDispatcher;
import com.talriren.pen.controller.ControllerTaskAdapter;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.TemplateController;
import com.talriren.pen.model.ArtistItem;
import com.talriren.pen.model.content.privacy.Privacy;
import com.talriren.pen.ui.common.dialog.ErrorDialogFragment;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;
import com.talriren.pen.ui.privacy.RemoveAccountActivity;
import com.talriren.pen.winset.WinsetDialogFragment;

import app.account.SsoAccountManager;
import app.clicks.ClickDispatcher;
import compat.ContextCompatDrawable;
import app.databinding.ButtonTextBindingBase;
import app.prefs.NetworkUtils;
import app.task.ServerResponse;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class RemoveAccountInitialFragment extends Fragment implements RequestCallback {
    public static final int DEFAULT_TYPE = 0;
    public ButtonTextBindingBase binding;
    /**
     * Created in onViewCreated and released in onDestroyView; sendVerificationEmail does nothing
     * while it is null.
     */
    public TemplateController presenter;
    /**
     * Filled by sendVerificationEmail just before the request so the success toast can name the
     * address.
     */
    public String email;

    public final ItemActionListener actionListener = new ItemActionListener(this, 1);

    @Override
    public final void onError2(int requestType, Object data, BaseController.Error error, String message) {
        // Every failure ends the same way, whatever the request type or message.
        showError();
    }

    @Override
    public final void onResponse2(int requestType, Object data, Url url, ServerResponse response) {
        if (response == null) {
            return;
        }
        String code = response.code;
        // Only SCOM_0000 counts as sent; other codes show the error dialog.
        if ("SCOM_0000".equals(code)) {
            ViewUtils.showToastWithDuration(getActivity(), 1, String.format(getString(R.string.email_sent_toast), this.email));
            if (getActivity() != null) {
                // continue with the code entry step
                RemoveAccountActivity activity = (RemoveAccountActivity) getActivity();
                // The new screen is stored on the activity and put into the
                // remove_account_fragment container, and the step index is set to 1 before
                // setupToolbar runs.
                activity.emailVerificationFragment = new RemoveAccountConfirmFragment();
                FragmentManager fragmentManager = activity.fragmentManager;
                vellalor.fragment.app.FragmentTransactionWrapper transaction = android.support.v4.media.a_2.c(fragmentManager, fragmentManager);
                transaction.f(R.id.remove_account_fragment, activity.emailVerificationFragment, null);
                transaction.i();
                activity.currentFragmentIndex = 1;
                activity.setupToolbar();
            }
        } else {
            showError();
        }
    }

    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Reapplies the label weight from resources so it follows the value for the new
        // configuration.
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) this.binding.label.getLayoutParams();
        layoutParams.weight = (float) getResources().getInteger(R.integer.description_width_percentage);
        this.binding.label.setLayoutParams(layoutParams);
        this.binding.label.requestLayout();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ButtonTextBindingBase bind = (ButtonTextBindingBase) vellalor.databinding.DataBindingUtil.d(layoutInflater, R.layout.fragment_remove_account_initial, viewGroup, false);
        this.binding = bind;
        return bind.c;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        BaseRequestController controller = this.presenter;
        if (controller != null) {
            controller.setRequestListener(null);
        }
    }

    @Override
    public final void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.binding.button.setTextAppearance(R.style.TextAppearance_PenupRaisedButton);
        this.binding.button.setBackground(ContextCompatDrawable.getDrawable(PenUpApp.instance.getApplicationContext(), R.drawable.bg_button_blue));
        // The app name fills both format arguments of the description.
        this.binding.label.setText(
                String.format(
                        getString(R.string.remove_account_description),
                        getString(com.qq.e.R.string.app_name),
                        getString(com.qq.e.R.string.app_name)
                )
        );
        this.binding.button.setOnClickListener(new ClickDispatcher(this, 14));
        TemplateController templateController = new TemplateController(getActivity());
        this.presenter = templateController;
        templateController.setRequestListener(this);
    }

    public final void showError() {
        Enums.ERROR_TYPE errorType;
        if (!NetworkUtils.isNetworkConnected()) {
            errorType = Enums.ERROR_TYPE.NETWORK_ERROR;
        } else {
            errorType = Enums.ERROR_TYPE.DATA_LOAD_FAIL;
        }
        // Always reports request type 0, the only request this screen sends.
        WinsetDialogFragment.showFragment(getActivity(),
                ErrorDialogFragment.newInstance(errorType, 0, new CallbackDispatcher(this, 26), null));
    }

    /**
     * Static and given the fragment explicitly; without an account or controller it returns before
     * touching email.
     */
    public static void sendVerificationEmail(final RemoveAccountInitialFragment fragment) {
        ArtistItem account = SsoAccountManager.getInstance(fragment.getActivity()).account;
        if (account == null || fragment.presenter == null) {
            return;
        }
        fragment.email = account.getEmailId();
        String id = account.getId();
        BaseRequestController controller = fragment.presenter;
        // Request 0 here, unlike the type 1 used for resending on the code screens, so its reply
        // reaches the success branch of onResponse2 above.
        controller.startInsert(0, Privacy.EMAIL_URL, new ControllerTaskAdapter(4, id, "2"));
    }
}
