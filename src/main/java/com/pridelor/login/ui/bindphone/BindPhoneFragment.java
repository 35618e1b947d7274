/*
 * Runs the screen where the user enters a phone number and a six-character code, requests a code
 * and binds the phone, with both actions gated by an agreement toggle. Clicks from the layout
 * reach ClickHandler, which calls BindPhoneViewModel, or LoginViewModel when LoginManager is
 * ready. Request outcomes come back through sendCodeResult and bindResult, whose observers show
 * toasts or a repeat-bind dialog, or start the resend countdown. Each handled result is reset to
 * null so it is not delivered again. A successful bind stores the phone in UserInfoManager,
 * reports it through userInfoViewModel and navigates back.
 */
package com.pridelor.login.ui.bindphone;

import O00000o0.O000000o.O00000o0.O00000o0_2;
import O00000o0.O000000o.O00000oo.O0000o;
import O00000o0.O000000o.O00000oo.O000OO00;
import O00000o0.O000000o.O00oOooO;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.internal.TextWatcherAdapter;
import com.jay.phone_text_watcher.PhoneTextWatcher;
import com.pridelor.libbase.BaseFragment;
import com.pridelor.libbase.DataBindingConfig;
import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.libbase.utils.ToastUtils;
import com.pridelor.login.BR;
import com.pridelor.login.LoginActivity;
import com.pridelor.login.LoginManager;
import com.pridelor.login.LoginViewModel;
import com.pridelor.login.R;
import com.pridelor.login.UserInfoManager;
import com.pridelor.login.databinding.BindPhoneFragmentBinding;
import com.pridelor.login.ui.dialog.BindPhoneRepeatDialog;
import com.pridelor.login.ui.userinfo.UserInfoViewModel;
import com.pridelor.qlog.QLog;

import java.util.concurrent.TimeUnit;

import com.zhouyou.http.O00000oO.O0000O0o_2;

public class BindPhoneFragment extends BaseFragment {
    private static final String TAG = "BindPhoneFragment";

    private BindPhoneViewModel bindPhoneViewModel;
    private LoginViewModel loginViewModel;
    private UserInfoViewModel userInfoViewModel;
    private BindPhoneFragmentBinding binding;

    /**
     * Length of the resend countdown, and the number the label counts down from in startCountdown.
     */
    private long countdownSeconds = 60;
    // 保存当前正在倒计时的订阅
    private O00000o0_2 sendCodeDisposable;


    /**
     * Created in initTextWatchers; also used to turn the displayed phone text into the number that
     * is sent and stored.
     */
    private PhoneTextWatcher phoneTextWatcher;

    // 绑定手机
    public static final String TYPE_BIND = "bind";
    // 更新手机号
    public static final String TYPE_UPDATE = "update";
    // 是否在绑定手机页面完成绑定后销毁掉Activity
    private static final String KEY_FINISH_ACTIVITY = "FINISH_ACTIVITY";
    // 是否在绑定手机页面完成绑定后销毁掉Activity
    private boolean finishActivity;

    /**
     * Builds the fragment with the given type and with the finish flag set, so navigating back
     * finishes the host activity; arguments built by createArguments alone carry no finish flag.
     */
    public static BindPhoneFragment newInstance(String type) {
        Bundle args = createArguments(type);
        args.putBoolean(KEY_FINISH_ACTIVITY, true);
        BindPhoneFragment fragment = new BindPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the "type" entry is set here; initViewModel reads it back under the same key and pushes
     * it into typeLiveData.
     */
    public static Bundle createArguments(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        return args;
    }

    @Override
    protected boolean showToolbar() {
        return true;
    }

    @Override
    public String getTitle() {
        return "绑定手机页面";
    }

    @Override
    protected void initViewModel() {
        bindPhoneViewModel = provideViewModel(BindPhoneViewModel.class);
        loginViewModel = provideViewModel(LoginViewModel.class);
        userInfoViewModel = getActivityViewModel(UserInfoViewModel.class);

        // Without arguments the type stays unset and finishActivity stays false, so updateTitle
        // never runs and back navigation takes the default path.
        if (getArguments() != null) {
            String type = getStringArgument("type");
            finishActivity = getBooleanArgument(KEY_FINISH_ACTIVITY);
            bindPhoneViewModel.typeLiveData.setValue(type);
        }
    }

    @Override
    protected void onNavigationBack() {
        // When the finish flag is set, the whole host activity is closed rather than only this
        // fragment; handleBindResult also calls this after a successful bind.
        if (finishActivity) {
            activity.finish();
        } else {
            super.onNavigationBack();
        }
    }

    @Override
    protected DataBindingConfig createBindingConfig() {
        // Passes bindPhoneViewModel, so it depends on initViewModel having assigned it first;
        // ClickHandler is handed to the layout as proxyClick.
        return new DataBindingConfig(R.layout.bind_phone_fragment, BR.vm, bindPhoneViewModel)
                .addBindingParam(BR.proxyClick, new ClickHandler());
    }

    @Override
    public void onResume() {
        super.onResume();
        updateStatusBar();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The binding is cast to the generated type so that the named views can be reached
        // directly.
        binding = (BindPhoneFragmentBinding) getBinding();
        initToolbar();
        binding.toolbarLayout.toolbar.setElevation(0);

        // initView must run before observeViewModel because it creates phoneTextWatcher, which
        // handleBindResult needs when a success value is delivered to the new observer, including
        // one kept from earlier.
        initView();

        observeViewModel();
    }

    private void observeViewModel() {
        // The observers are tied to the view lifecycle, so they stop with the view and are added
        // again when the view is re-created.
        bindPhoneViewModel.sendCodeResult.observe(getViewLifecycleOwner(), this::handleSendCodeResult);
        bindPhoneViewModel.bindResult.observe(getViewLifecycleOwner(), this::handleBindResult);
    }

    private void handleSendCodeResult(Object result) {
        // Null marks a result that was already handled, and every branch below resets to it.
        if (result != null) {
            // An O0000O0o_2 is what the request's error callback posts; anything else is the
            // success entity.
            if (result instanceof O0000O0o_2) {
                bindPhoneViewModel.loadingLiveData.postValue(false);
                String errorMsg = getResources().getString(R.string.bind_phone_send_verification_code_error);
                int code = ((O0000O0o_2) result).getCode();
                // For example, code 500 gives the error text followed by " code : 500".
                errorMsg = errorMsg + " code : " + code;
                // Code 506 is handled exactly like success: the success toast is shown, the
                // countdown starts and the result is reset.
                if (code == 506) {
                    errorMsg = getResources().getString(R.string.bind_phone_request_verification_code_success);
                    ToastUtils.showToast(activity, errorMsg);
                    startCountdown();
                    bindPhoneViewModel.sendCodeResult.postValue(null);
                    return;
                } else {
                    ToastUtils.showToast(activity, errorMsg);
                }
            } else {
                ToastUtils.showToast(activity, getResources().getString(R.string.bind_phone_request_verification_code_success));
                startCountdown();
            }
            // The null is posted asynchronously, and when it is delivered later the null check
            // above ignores it.
            bindPhoneViewModel.sendCodeResult.postValue(null);
        }
    }

    private void handleBindResult(Object result) {

        if (result != null) {
            // Dismisses the loading shown in onBindPhoneClick before either outcome is reported.
            hideLoading();
            if (result instanceof O0000O0o_2) {
                bindPhoneViewModel.loadingLiveData.postValue(false);
                int code = ((O0000O0o_2) result).getCode();
                String errorMsg = getResources().getString(R.string.bind_phone_check_verification_code_error);
                // Code 502 opens the repeat-bind dialog instead of a toast; any other code shows
                // the error text with the code appended.
                if (code == 502) {
                    showRepeatDialog();
                    bindPhoneViewModel.bindResult.postValue(null);
                    return;
                } else {
                    errorMsg = errorMsg + " code : " + code;
                    ToastUtils.showToast(activity, errorMsg);
                }
            } else {
                // The phone is read from the field again at this point and reduced with toDigits,
                // the same way as when it was sent.
                String phone = phoneTextWatcher.toDigits(binding.etPhone.getText().toString().trim());
                UserInfoManager.getInstance().setUserPhone(phone);
                // Reports the bind to whatever observes userInfoViewModel, then leaves the screen
                // through onNavigationBack.
                userInfoViewModel.bindPhoneResult.postValue(true);
                onNavigationBack();
            }
            bindPhoneViewModel.bindResult.postValue(null);
        }
    }

    private void initView() {
        // The pay layout is only ever made visible here; when payment is disabled it keeps the
        // visibility set in the layout.
        if (loginViewModel.isPayEnabled()) {
            binding.layoutPay.setVisibility(View.VISIBLE);
        }

        // typeLiveData already holds the type set in initViewModel, so the title is applied as
        // soon as this observer is added.
        bindPhoneViewModel.typeLiveData.observe(getViewLifecycleOwner(), this::updateTitle);

        if (LoginManager.isReady()) {
            binding.tvLoginTitle.setText(getString(R.string.login_title));
        }
        setupToolbar();
        initTextWatchers();

        // The button acts as the agreement checkbox: its selected state is the agreement, toggled
        // on each click and read by checkAgreement.
        agreeCheckBox = binding.btnAgree;
        agreeCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                agreeCheckBox.setSelected(!agreeCheckBox.isSelected());
            }
        });
    }

    private void updateTitle(String type) {

        // An empty type leaves the title from the layout untouched.
        if (TextUtils.isEmpty(type)) {
            return;
        }

        // With LoginManager ready, the screen gets the code-login title whatever the type;
        // otherwise TYPE_UPDATE gets the update title and any other type gets the bind title.
        if (LoginManager.isReady()) {
            binding.tvTitle.setText(getString(R.string.text_message_code_login));
        } else {
            binding.tvTitle.setText(TYPE_UPDATE.equals(type) ? R.string.update_phone_title : R.string.bind_phone_title);
        }
    }

    private boolean checkAgreement() {
        // Both click actions call this first and do nothing beyond showing the tip popup when the
        // agreement is not selected.
        boolean isAgree = agreeCheckBox.isSelected();
        if (!isAgree) {
            showAgreementTip();
        }
        return isAgree;
    }

    private void showAgreementTip() {
        // Dismissing first keeps a showing popup from being shown again. The popup is created once
        // and then reused, so its text reflects LoginManager.isReady only at creation.
        dismissPopup();
        if (popupWindow == null) {
            popupView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_read_tip_up, null, false);
            TextView textView = (TextView) popupView.findViewById(R.id.tv_pop_login_tip);
            if (LoginManager.isReady()) {
                textView.setText(getString(R.string.login_popup_tip));
            } else {
                textView.setText(getString(R.string.login_popup_bind_tip));
            }
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
            //设置弹窗动画
            popupWindow.setAnimationStyle(R.anim.anim_pop);
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setTouchable(false);
        }
        // popupView is assigned together with popupWindow, so this holds once the popup exists.
        if (popupView != null) {
            // Measuring with UNSPECIFIED lets the popup work out its wrap-content size before it
            // is shown.
            popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int []location = new int[2];
            agreeCheckBox.getLocationInWindow(location);
            // The popup drops below the checkbox, shifted left by a third of its width; for a 90
            // px wide checkbox it starts 30 px left of the checkbox's left edge.
            int offset = agreeCheckBox.getWidth() / 3;
            popupWindow.showAsDropDown(agreeCheckBox, -offset, 0);
            // Starts the three-second timer whose onFinish hides the tip again.
            countDownTimer.start();
        }
    }

    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private AppCompatImageButton agreeCheckBox;
    private PopupWindow popupWindow;
    private View popupView;
    /**
     * Runs for 3000 ms with 10 ms ticks; onTick does nothing, so only onFinish matters, and it
     * dismisses the tip popup.
     */
    CountDownTimer countDownTimer = new CountDownTimer(3 * 1000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            dismissPopup();
            countDownTimer.cancel();
        }
    };

    private void initTextWatchers() {
        phoneTextWatcher = new PhoneTextWatcher();
        binding.etPhone.addTextChangedListener(phoneTextWatcher);
        // Each change shows the clear button, or hides it when the phone is empty, and posts the
        // watcher's own validity result to phoneValidLiveData.
        phoneTextWatcher.setOnPhoneListener(new com.jay.phone_text_watcher.OnPhoneListener() {
            @Override
            public void onPhoneChanged(String phone, boolean isValidPhone) {
                binding.ivClearPhone.setVisibility(TextUtils.isEmpty(phone) ? View.GONE : View.VISIBLE);
                bindPhoneViewModel.phoneValidLiveData.postValue(isValidPhone);
            }
        });

        binding.etCode.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                // The code counts as valid only at exactly six characters of the raw, untrimmed
                // text: "12345" gives false and "123456" gives true.
                bindPhoneViewModel.codeValidLiveData.postValue(s.length() == 6);
            }
        });
    }

    protected void setupToolbar() {
        // Gives the toolbar a white background and an empty title, with a close icon as the
        // navigation button.
        setToolbarBackgroundColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.white));
        setToolbarTitleColor(ContextCompat.getColor(activity, com.pridelor.libbase.R.color.color_ff1a1a1a));
        setToolbarTitle("");
        setToolbarNavigationIcon(ResourcesCompat.getDrawable(getResources(), R.mipmap.ic_code_login_close, null));
    }

    private void openBrowser(String url) {
        if (requireActivity() == null) {
            return;
        }
        BrowserActivity.start(requireActivity(), url);
    }

    /**
     * Passed to the layout as proxyClick in createBindingConfig, so these methods are reached from
     * view events and are not called anywhere in this class.
     */
    public class ClickHandler {
        public void clearPhone() {
            binding.etPhone.setText("");
        }

        /**
         * 请求验证码
         */
        public void onCountdownClick() {
            QLog.log(TAG, "onCountdownClick");
            if (checkAgreement()) {
                // Loading is raised before the request. On error, handleSendCodeResult lowers it;
                // on success, startCountdown keeps it raised until the countdown completes.
                bindPhoneViewModel.loadingLiveData.postValue(true);
                bindPhoneViewModel.sendVerificationCode(phoneTextWatcher.toDigits(binding.etPhone.getText().toString().trim()));
            }
        }

        /**
         * 绑定手机号点击
         */
        public void onBindPhoneClick() {
            QLog.log(TAG, "onBindPhoneClick");
            if (checkAgreement()) {
                String phone = phoneTextWatcher.toDigits(binding.etPhone.getText().toString().trim());
                String code = binding.etCode.getText().toString().trim();

                // When LoginManager is ready, binding goes through loginViewModel and no loading
                // is shown here.
                if (LoginManager.isReady()) {
                    loginViewModel.bindPhone(activity, LoginActivity.payExecuteActivity, phone, code);
                } else {
                    // Only this path shows loading, and handleBindResult hides it when bindResult
                    // delivers.
                    showLoading();
                    bindPhoneViewModel.bindPhone(phone, code);
                }
            }
        }

        /**
         * 服务协议点击
         */
        public void onUserAgreementClick() {
            openBrowser(BrowserActivity.URL_TERMS);
        }

        /**
         * 隐私政策点击
         */
        public void onPrivacyClick() {
            openBrowser(BrowserActivity.URL_PRIVACY);
        }
    }

    /**
     * 重复绑定弹窗
     */
    private void showRepeatDialog() {
        // Shown through the child fragment manager, so the dialog belongs to this fragment.
        BindPhoneRepeatDialog repeatDialog = new BindPhoneRepeatDialog();
        repeatDialog.show(getChildFragmentManager(), "BindPhoneRepeatDialog");
    }

    public void startCountdown() {
        // Keeps the returned handle so that onDestroyView can dispose it; the value passed to the
        // first callback is subtracted from countdownSeconds to build the label.
        sendCodeDisposable = O00oOooO.O000000o(0L, countdownSeconds, 0L, 1L, TimeUnit.SECONDS)
                .O000000o(O00000o0.O000000o.O000000o.O00000Oo.O000000o_2.O000000o())
                .O0000O0o(new O000OO00<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // With countdownSeconds at 60, a value of 0 shows 60 and a value of 59
                        // shows 1.
                        binding.tvCountdown.setText(getResources().getString(R.string.bind_phone_countdown_hint, String.valueOf(countdownSeconds - aLong)));
                    }
                })
                .O0000OOo(new O000OO00<O00000oo.O000000o.O00000o_2>() {
                    @Override
                    public void accept(O00000oo.O000000o.O00000o_2 subscription) throws Exception {
                        QLog.log(TAG, "doOnSubscribe");
                        // Loading is raised when the subscription callback runs and is lowered
                        // only by the completion callback below.
                        bindPhoneViewModel.loadingLiveData.postValue(true);
                    }
                })
                .O00000o(new O0000o() {
                    @Override
                    public void O000000o() throws Exception {
                        // On completion, loading is lowered and the label returns to the
                        // request-code text, ready for another request.
                        bindPhoneViewModel.loadingLiveData.postValue(false);
                        binding.tvCountdown.setText(getResources().getString(R.string.bind_phone_request_verification_code));
                    }
                })
                .O000OOOo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Disposing stops the countdown callbacks so they no longer write into the label of a
        // destroyed view.
        if (sendCodeDisposable != null && !sendCodeDisposable.isDisposed()) {
            sendCodeDisposable.dispose();
        }
    }
}
