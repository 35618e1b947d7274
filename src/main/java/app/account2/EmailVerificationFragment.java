/*
 * Base screen for entering an emailed verification code, shared by the download and account
 * removal flows. onViewCreated reads the account email, builds the message, wires the confirm
 * button and the resend text to ActionClickListener, creates the request controller and restores
 * any saved code; onDestroyView unregisters the fragment from that controller. verifyCode and
 * sendVerificationEmail send requests 0 and 1 with the subclass's verification type, and the
 * replies come back through the RequestCallback methods that each subclass implements.
 */
package app.account2;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.privivik.pen.R;
import com.talriren.pen.common.server.Url;
import com.talriren.pen.common.tools.PenUpApp;
import com.talriren.pen.controller.BaseRequestController;
import com.talriren.pen.controller.ControllerTaskAdapter;
import com.talriren.pen.controller.RequestCallback;
import com.talriren.pen.controller.TemplateController;
import com.talriren.pen.controller.VerificationRequest;
import com.talriren.pen.model.BaseItem;
import com.talriren.pen.model.content.privacy.Privacy;
import com.talriren.pen.ui.comment.CommentTextWatcher;
import com.talriren.pen.ui.drawing.activity.propainting.view.ViewUtils;

import app.account.SsoAccountManager;
import compat.ContextCompatDrawable;
import app.databinding.EditTextBinding;

import androidx.fragment.app.Fragment;

public abstract class EmailVerificationFragment extends Fragment implements RequestCallback {
    public static final int TYPE = 0;
    /**
     * Assigned in onCreateView; the other methods dereference it without a null check, so they
     * rely on the view having been created.
     */
    public EditTextBinding binding;
    /**
     * Null until onViewCreated finds a signed-in account; it is then formatted into the message
     * and into the subclasses' toasts.
     */
    public String email;
    public TemplateController presenter;

    public final CommentTextWatcher codeWatcher = new CommentTextWatcher(this, 11);
    /**
     * Handed to the resend dialogs by ActionClickListener as their callback.
     */
    public final ItemActionListener resendListener = new ItemActionListener(this, 0);

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Both weights are read again from resources so the message and the code field follow the
        // value for the new configuration; a resource value of 80 gives each a weight of 80.0.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.binding.messageText.getLayoutParams();
        layoutParams.weight = (float) getResources().getInteger(R.integer.description_width_percentage);
        this.binding.messageText.setLayoutParams(layoutParams);
        this.binding.messageText.requestLayout();

        final LinearLayout.LayoutParams layoutParams2 =
                (LinearLayout.LayoutParams) this.binding.editTextLayout.getLayoutParams();
        layoutParams2.weight = (float) getResources().getInteger(R.integer.description_width_percentage);
        this.binding.editTextLayout.setLayoutParams(layoutParams2);
        this.binding.editTextLayout.requestLayout();
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        EditTextBinding bind = (EditTextBinding) vellalor.databinding.DataBindingUtil.d(layoutInflater, R.layout.fragment_email_verification, viewGroup, false);
        this.binding = bind;
        return bind.c;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        BaseRequestController controller = this.presenter;
        // Clearing the listener keeps replies that arrive after the view is gone from reaching
        // this fragment and its old binding.
        if (controller != null) {
            controller.setRequestListener(null);
        }
    }

    @Override
    public final void onSaveInstanceState(final Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // Saves the typed code under verification_code; onViewCreated puts it back when the bundle
        // is not null.
        if (this.binding.editTextLayout.getText() != null) {
            bundle.putString("verification_code", this.binding.editTextLayout.getText().toString());
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        SsoAccountManager ssoAccountManager = SsoAccountManager.getInstance(getActivity());
        if (ssoAccountManager.account != null) {
            SsoAccountManager ssoAccountManager2 = SsoAccountManager.getInstance(getActivity());
            this.email = ssoAccountManager2.account.getEmailId();
        }
        this.binding.messageText.setText(String.format(getString(R.string.enter_the_verification_code_sent_to_ps), this.email));
        this.binding.confirmButton.setTextAppearance(R.style.TextAppearance_PenupRaisedButton);
        this.binding.confirmButton.setBackground(ContextCompatDrawable.getDrawable(PenUpApp.instance.getApplicationContext(), R.drawable.bg_button_blue));
        this.binding.editTextLayout.applyPadding();
        this.binding.editTextLayout.setTextWatcher(codeWatcher);

        // Action 0 submits the code and action 1 opens the resend dialog; see ActionClickListener.
        this.binding.confirmButton.setOnClickListener(new ActionClickListener(this, 0));
        this.binding.titleText.setText(getString(R.string.send_email_again));
        org.slf4j.helpers.c_2.underline(this.binding.titleText);
        ViewUtils.setAccessibilityLabel(this.binding.titleText, getResources().getString(R.string.send_email_again));
        this.binding.titleText.setOnClickListener(new ActionClickListener(this, 1));
        // A new controller per view, registered before any request can be sent from this screen.
        TemplateController presenter = new TemplateController(getActivity());
        this.presenter = presenter;
        presenter.setRequestListener(this);
        // Restored after the text watcher is attached, so the watcher also sees the restored code.
        if (bundle != null) {
            String string = bundle.getString("verification_code", "");
            this.binding.editTextLayout.setText(string);
        }
    }

    public abstract String getVerificationType();

    public final void sendVerificationEmail() {
        BaseItem account = SsoAccountManager.getInstance(getActivity()).account;
        // Does nothing without an account or before onViewCreated has created the controller; the
        // reply arrives as request type 1.
        if (account != null && this.presenter != null) {
            String id = account.getId();
            BaseRequestController controller = this.presenter;
            String verificationType = getVerificationType();
            controller.startInsert(1, Privacy.EMAIL_URL, new ControllerTaskAdapter(4, id, verificationType));
        }
    }

    public final void verifyCode() {
        // Skipped when detached or signed out; otherwise sends request 0 with user id,
        // verification type and code, whose reply the subclass handles.
        if (getActivity() != null && SsoAccountManager.getInstance(getActivity()).hasAccount()) {
            org.slf4j.helpers.c_2.U0(getActivity(), true);
            String code = this.binding.editTextLayout.getText().toString();
            BaseItem currentUser = SsoAccountManager.getInstance(getActivity()).account;
            String userId = currentUser.getId();
            BaseRequestController controller = this.presenter;
            String verificationType = getVerificationType();
            Url url = Privacy.PRIVACY_VERIFYCODE_URL;
            VerificationRequest request = new VerificationRequest(userId, verificationType, code);
            controller.startInsert(0, url, request);
        }
    }
}
