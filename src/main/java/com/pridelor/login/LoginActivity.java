/*
 * Hosts the login flow: a LoginDialog is opened for the "loginType" extra, and the sign-in method
 * the user picks is then run. Callers enter through start, which records any PayExecuteActivity
 * caller and closes one open LoginActivity. Device login and post-login binding go through
 * LoginViewModel, third-party logins through LoginManager, and one-tap login through
 * startAuthLogin and VerifyResultListener. The package-private dialogDismissed flag, also set by
 * the SDK callbacks, decides whether a dialog close should also close the page.
 */
package com.pridelor.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.pridelor.libbase.BaseActivity;
import com.pridelor.libbase.utils.ToastUtils;
import com.pridelor.login.auth.AuthListener;
import com.pridelor.login.error.LoginException;
import com.pridelor.login.stats.AnalyticsTracker;
import com.pridelor.login.type.LoginType;
import com.pridelor.paylibrary.ui.PayExecuteActivity;
import com.pridelor.qlog.QLog;
import com.pridelor.qlog.report.ErrorReporter;

import java.util.Map;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import qcom.common.activity.ActivityStack;

public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    public static final String LOGIN_TYPE = "login";
    public static final String SPLASH_LOGIN_TYPE = "splash_login";
    public static final String CHECK_VIP_LOGIN_TYPE = "checkVipLogin";
    public static final String PAY_LOGIN_TYPE = "payLogin";
    public static final String CHECK_USER_ID_TYPE = "checkUserId";

    /**
     * Static, so it keeps the caller from the latest start call across instances; it is passed to
     * both bind calls after login, and is null when the page was not opened from
     * PayExecuteActivity.
     */
    public static PayExecuteActivity payExecuteActivity;
    LoginViewModel viewModel;

    /**
     * True means the dialog is closing for a handled reason, so onDialogDismissed must not finish
     * the page; it is reset to false after every dismiss.
     */
    boolean dialogDismissed;

    private static LoginManager.LoginEventListener thirdPartyLoginManager;

    String loginType;
    public static void start(Context context, String loginType) {
        if (context instanceof PayExecuteActivity) {
            payExecuteActivity = (PayExecuteActivity) context;
        } else {
            payExecuteActivity = null;
        }

        // 关闭之前打开的登录页面
        for (ActivityStack.ActivityRecord activityRef : ActivityStack.getInstance().getRecords()) {
            Activity finishActivity = activityRef.activity.get();
            if (finishActivity != null && finishActivity instanceof LoginActivity) {
                finishActivity.finish();
                break;
            }
        }

        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra("loginType", loginType);
        // NEW_TASK is needed because the Context may not be an Activity, and starting an activity
        // from a non-Activity context requires it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    public String getPageTag() {
        return "登录页面";
    }

    @Override
    public String getPageSuffix() {
        return "LoginActivity";
    }

    @Override
    public void finish() {
        // shouldNotify comes from BaseActivity and is cleared on every finish, including the
        // finishes in the auth callbacks.
        shouldNotify = false;
        super.finish();
    }

    @Override
    public String getToastMessage() {
        return getResources().getString(R.string.alarm_login);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is requested on every API level except O.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setFinishOnTouchOutside(true);
        viewModel = provideViewModel(LoginViewModel.class);
        final boolean isLogin = UserInfoManager.getInstance().isLoggedIn();
        loginType = getIntent().getStringExtra("loginType");
        LoginManager.getInstance().setLoginAction(loginType);
        // With no type there is nothing to show, so the page closes before any dialog exists;
        // LoginManager has already received the empty action.
        if (TextUtils.isEmpty(loginType)) {
            QLog.d(TAG, "orderNum : 获取orderNum异常");
            if (!isDestroyed()) {
                finish();
            }
            return;
        }
        QLog.d(TAG, "isLogin : " + isLogin);
        // The dialog appears when the user is signed out, or for checkUserId even when signed in;
        // any other signed-in case just closes the page.
        if (!isLogin || CHECK_USER_ID_TYPE.equals(loginType)) {
            // After recreation the dialog is found again under the "loginDialog" tag; listeners
            // are attached to it anew, and show runs only for a new instance, so no second dialog
            // is added.
            final LoginDialog restored = savedInstanceState == null ? null
                    : (LoginDialog) getSupportFragmentManager().findFragmentByTag("loginDialog");
            final LoginDialog dialog = restored != null ? restored : LoginDialog.newInstance(loginType);
            dialog.setLoginListener(loginType -> onDialogResult(dialog, loginType));
            dialog.setDismissListener(this::onDialogDismissed);
            if (restored == null) {
                dialog.show(getSupportFragmentManager(), "loginDialog");
            }
        } else {
            if (!isDestroyed()) {
                finish();
            }
        }
    }

    private void onDialogResult(LoginDialog dialog, LoginType loginType) {
        // Setting the flag before dismiss makes the dismiss callback leave the page open for the
        // chosen login.
        dialogDismissed = true;
        dialog.dismiss();
        startLoginByType(loginType);
    }

    private void onDialogDismissed() {
        // Any unhandled dismissal closes the page; the flag is then cleared so the next dismissal
        // is judged afresh.
        if (!dialogDismissed && !isDestroyed()) {
            finish();
        }
        dialogDismissed = false;
    }

    //根据用户类别获取登录方式
    private void startLoginByType(LoginType loginType) {
        if (LoginType.DEVICE == loginType) {
            viewModel.deviceLogin(this);
        } else if (!LoginManager.getInstance().isInstalled(this, loginType)) {
            // A missing provider app is reported with the page's type string, not the provider,
            // before the page closes.
            LoginManager.getInstance().notifyLoginInfo(this.loginType);
            ToastUtils.showToast(this, "尚未安装此应用！");
            finish();
        } else {
            shouldNotify = false;
            // onAuthStart in this listener finishes the page, so later callbacks such as
            // onAuthComplete run on a finishing activity.
            LoginManager.getInstance().loginInternal(this, loginType, new AuthListener() {
                @Override
                public void onAuthSuccess(LoginType loginType) {
                    QLog.d(TAG, "onStart");
                }

                @Override
                public void onAuthComplete(LoginType loginType, int state, Map<String, String> userInfo) {
                    QLog.d(TAG, "onComplete");
                    onLoginSuccess();
                }

                @Override
                public void onAuthError(LoginType loginType, int state, Throwable error) {
                    QLog.d(TAG, "onError : " + error.getMessage());
                    LoginManager.getInstance().notifyLoginError(error);
                    ErrorReporter.report(new LoginException("第三方登录异常 : " + error.getMessage()));
                    if (!isDestroyed()) {
                        finish();
                    }
                }

                @Override
                public void onAuthFailed(LoginType loginType, int state) {
                    QLog.d(TAG, "onCancel");
                    LoginManager.getInstance().notifyLoginInfo(LoginActivity.this.loginType);
                    if (!isDestroyed()) {
                        finish();
                    }
                }

                @Override
                public void onAuthStart() {
                    if (!isDestroyed()) {
                        finish();
                    }
                }
            }, true);
        }
    }

    void onLoginSuccess() {
        //登录成功
        QLog.d(TAG, "登录成功bindUuidAndUnionId");
        // Progress is shown only when the page is not already finishing, as it is after
        // onAuthStart; the binding runs either way.
        if (!isFinishing()) {
            showProgress();
        }
        viewModel.bindUuidAndUnionId(this, payExecuteActivity, loginType);
    }

    /**
     * The one-tap login: the SDK's answer comes back through VerifyResultListener.
     */
    void startAuthLogin(Context context) {
        // This progress indicator is hidden by VerifyResultListener whatever code comes back.
        showProgress();
        JVerificationInterface.loginAuth(context, new VerifyResultListener(this));
    }

    /**
     * A failed one-tap login is counted and reported, the listeners hear the error, and the page closes.
     */
    void onLoginFailed(Exception e) {
        AnalyticsTracker.reportLoginFailure(this, e.getMessage());
        LoginManager.getInstance().notifyLoginError(e);
        if (!isDestroyed()) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Activity results are forwarded so LoginManager can receive third-party SDK results.
        LoginManager.onActivityResult(this, requestCode, resultCode, data);
    }

}
