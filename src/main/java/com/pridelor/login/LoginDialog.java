/*
 * Builds the login dialog, choosing its theme, layout, width and gravity from the developer_path
 * string resource and the "type" argument. It then wires the buttons. QQ, Weixin and device login
 * reach the LoginListener only while the agreement checkbox is selected; otherwise a tip popup
 * appears above the checkbox and hideTimer hides it after three seconds. The privacy and terms
 * links open BrowserActivity and dismiss the dialog. For the "payLogin" and "checkVipLogin" types,
 * back is swallowed and close opens a confirmation; on dismiss both listeners are released.
 */
package com.pridelor.login;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import com.afollestad.materialdialogs.MaterialDialog;
import com.gyf.immersionbar.ImmersionBarHelper;
import com.pridelor.libbase.BaseDialogFragment;
import com.pridelor.libbase.event.EventKeys;
import com.pridelor.libbase.ui.browser.BrowserActivity;
import com.pridelor.libbase.utils.ScreenUtils;
import com.pridelor.login.stats.AnalyticsTracker;
import com.pridelor.login.type.LoginType;

public class LoginDialog extends BaseDialogFragment {
    private static final String TAG = "LoginDialog";
    private Dialog dialog;
    private View tipView;
    private PopupWindow tipPopup;
    private String loginType;
    private LoginListener loginListener;
    private AppCompatImageButton checkBox;
    private DismissListener dismissListener;

    /**
     * Runs for 3000 ms and does nothing per tick; only onFinish matters, and it hides the tip.
     * showAgreementTip starts it each time the tip is shown, and onDismiss cancels it so it cannot
     * fire after the dialog is gone.
     */
    CountDownTimer hideTimer = new CountDownTimer(3000L, 10L) {

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            dismissTip();
            hideTimer.cancel();
        }
    };

    @Override
    public String getTitle() {
        return "登录弹窗";
    }

    /**
     * The type is stored under "type" and read back by onCreateDialog and initView, which set loginType.
     */
    public static LoginDialog newInstance(String loginType) {
        LoginDialog loginDialog = new LoginDialog();
        loginDialog.setArgument("type", loginType);
        return loginDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only the "/fingerpixel" and "/mengtuapp" paths get the immersive status bar here, the
        // same two paths that onCreateDialog gives a full-screen theme and a status bar view.
        String developerPath = getString(R.string.developer_path);
        if ("/fingerpixel".equals(developerPath) ||
                "/mengtuapp".equals(developerPath)) {
            applyImmersiveStatusBar();
        }
    }

    /**
     * Picks the layout in priority order: the splash layout for "splash_login" whatever the
     * developer path is, then the per-path layout for "/fingerpixel" or "/mengtuapp", else the
     * default. It reads the loginType field, so onCreateDialog must set that field before calling
     * it.
     */
    private int getDialogLayoutId() {
        if ("splash_login".equals(loginType)) {
            return R.layout.dialog_login_splash;
        }

        String developerPath = getString(R.string.developer_path);
        switch (developerPath) {
            case "/fingerpixel":
                return R.layout.dialog_login_finger;
            case "/mengtuapp":
                return R.layout.dialog_login_mengtu;
        }
        return R.layout.dialog_login;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View contentView;
        String developerPath = getString(R.string.developer_path);
        // Must be read before getDialogLayoutId runs below, because that method branches on this
        // field.
        loginType = getArgString("type");

        // 启屏登录适应
        if ("splash_login".equals(loginType)) {
            // The splash case returns early, so it gets the full-screen theme and match-parent
            // width even in the "/wind" build, which would otherwise give a 330 dp centered
            // dialog.
            dialog = new Dialog(requireContext(), R.style.FullSreenDialogTheme);
            requireActivity().getLayoutInflater();
            contentView = LayoutInflater.from(requireContext()).inflate(getDialogLayoutId(), null);
            // initView runs after dialog is assigned, so its dialog != null check passes and the
            // cancelable flag and back-key listener get installed; setContentView follows once the
            // views are wired.
            initView(contentView, savedInstanceState);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            // 调整状态栏高度
            statusBarView = contentView.findViewById(R.id.status_bar_view);
            // Layouts without R.id.status_bar_view skip the status bar sizing.
            if (statusBarView != null) {
                ImmersionBarHelper.setStatusBarView(this, statusBarView);
            }
            return dialog;
        }

        // "/wind" gets the AppCompat dialog theme and a 330 dp width; getDialogGravity also
        // centers it for this path only.
        if ("/wind".equals(developerPath)) {
            dialog = new Dialog(requireContext(), R.style.Theme_AppCompat_Dialog);
            requireActivity().getLayoutInflater();
            contentView = LayoutInflater.from(requireContext()).inflate(getDialogLayoutId(), null);
            initView(contentView, savedInstanceState);
            dialog.setContentView(contentView);

            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ScreenUtils.dp2px(context, 330.0F); // wind
            window.setAttributes(params);
        } else if ("/fingerpixel".equals(developerPath) || "/mengtuapp".equals(developerPath)) {
            // Full-screen theme with match-parent width; like the splash case, this path sizes a
            // status bar view when the layout has one.
            dialog = new Dialog(requireContext(), R.style.FullSreenDialogTheme);
            requireActivity().getLayoutInflater();
            if ("/mengtuapp".equals(developerPath)) {
                contentView = LayoutInflater.from(requireContext()).inflate(getDialogLayoutId(), null);
            } else {
                contentView = LayoutInflater.from(requireContext()).inflate(getDialogLayoutId(), null);
            }
            initView(contentView, savedInstanceState);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            //设置dialog宽度为屏幕宽度
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);

            // 调整状态栏高度
            statusBarView = contentView.findViewById(R.id.status_bar_view);
            if (statusBarView != null) {
                ImmersionBarHelper.setStatusBarView(this, statusBarView);
            }
        } else {
            // Every other path uses the bottom sheet theme at full width, and getDialogGravity
            // puts it at the bottom.
            dialog = new Dialog(requireContext(), R.style.Theme_Design_BottomSheetDialog);
            requireActivity().getLayoutInflater();
            contentView = LayoutInflater.from(requireContext()).inflate(getDialogLayoutId(), null);
            initView(contentView, savedInstanceState);
            dialog.setContentView(contentView);
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            //设置dialog宽度为屏幕宽度
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(params);
        }

        return dialog;
    }

    @Override
    protected int getDialogGravity() {
        String developerPath = getString(R.string.developer_path);
        // Only "/wind" is centered; every other path, splash login included, gets BOTTOM.
        if ("/wind".equals(developerPath)) {
            return Gravity.CENTER;
        }
        // 设置dialog出现的位置
        return Gravity.BOTTOM;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // loginType is set here and, first, in onCreateDialog. The close, back and cancel-confirmation
        // handlers all read it afterwards.
        loginType = getArgString("type");

        // Apart from tv_device_login, every view found here is used without a null check, so each
        // layout getDialogLayoutId can return must contain these ids.
        ImageView ivDismiss = view.findViewById(R.id.iv_dismiss);
        TextView tvLoginQq = view.findViewById(R.id.tv_login_qq);
        TextView tvLoginWeixin = view.findViewById(R.id.tv_login_weixin);
        TextView tvLoginService = view.findViewById(R.id.tv_login_service);
        TextView tvLoginPrivate = view.findViewById(R.id.tv_login_private);
        TextView tvDeviceLogin = view.findViewById(R.id.tv_device_login);
        // tv_device_login may be absent from a layout; when present, it is gated by the same
        // agreement check as QQ and Weixin.
        if (tvDeviceLogin != null) {
            tvDeviceLogin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (isAgreementChecked()) {
                        if (loginListener != null) {
                            loginListener.loginClick(LoginType.DEVICE);
                        }
                    }
                }
            });
        }

        // The agreement state lives in the button's selected flag, which each click toggles and
        // isAgreementChecked reads back.
        checkBox = view.findViewById(R.id.check_box);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkBox.setSelected(!checkBox.isSelected());
            }
        });

        ivDismiss.setOnClickListener(this::onCloseClick);
        tvLoginPrivate.setOnClickListener(this::onPrivacyClick);
        tvLoginService.setOnClickListener(this::onServiceClick);
        tvLoginQq.setOnClickListener(this::onQqClick);
        tvLoginWeixin.setOnClickListener(this::onWeixinClick);

        if (dialog != null) {
            // 检查VIP弹出，一定需要登录
            boolean loginDialogFromTip = "login".equals(loginType);
            // Only the "login" type is made cancelable; every other type, payLogin and
            // checkVipLogin included, is not.
            setCancelable(loginDialogFromTip);
            dialog.setOnKeyListener(this::onKeyBack);
        }
    }

    private void onCloseClick(View view){
        // For payLogin and checkVipLogin, close asks for confirmation through showBindVipDialog.
        // Other types close at once, allowing state loss so a click after onSaveInstanceState does
        // not throw.
        if ("payLogin".equals(loginType) || "checkVipLogin".equals(loginType)){
            showBindVipDialog(getContext());
        }else {
            dismissAllowingStateLoss();
        }
    }

    private void onPrivacyClick(View view) {
        // Reports the item, opens the page, then dismisses this dialog, which runs onDismiss and
        // drops both listeners; the dialog has to be shown again to log in.
        AnalyticsTracker.getInstance().reportSettingItemClick(requireActivity(),
                EventKeys.SettingItem.PRIVACY);
        openBrowser(BrowserActivity.URL_PRIVACY);
        dismiss();
    }

    private void onServiceClick(View view) {
        AnalyticsTracker.getInstance().reportSettingItemClick(requireActivity(),
                EventKeys.SettingItem.SERVICE);
        openBrowser(BrowserActivity.URL_TERMS);
        dismiss();
    }

    private void onQqClick(View view) {
        // An unselected agreement only shows the tip; a selected one with no listener set does
        // nothing.
        if (isAgreementChecked()) {
            if (loginListener != null) {
                loginListener.loginClick(LoginType.QQ);
            }
        }
    }

    private void onWeixinClick(View view) {
        if (isAgreementChecked()) {
            if (loginListener != null) {
                loginListener.loginClick(LoginType.WEIXIN);
            }
        }
    }

    private boolean onKeyBack(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Returning true consumes back for payLogin and checkVipLogin, so back neither closes the
        // sheet nor opens the confirmation; false leaves other keys and types to the dialog's own
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ("payLogin".equals(loginType) || "checkVipLogin".equals(loginType)) {
                return true;
            }
        }
        return false;
    }

    /**
     * "Sure" only closes the confirmation and keeps the login sheet open. "Cancel" reports
     * loginType to LoginManager and closes both dialogs. A null context shows nothing.
     */
    public void showBindVipDialog(Context context) {
        if (context == null) {
            return;
        }

        final MaterialDialog materialDialog = new MaterialDialog(context, MaterialDialog.O0000oOo());

        materialDialog.O00000oo(false);
        materialDialog.O00000oO(false);
        materialDialog.title(Integer.valueOf(0),
                context.getResources().getString(R.string.dialog_bind_vip_title));

        materialDialog.O000000o(Integer.valueOf(0),
                context.getResources().getString(R.string.dialog_bind_vip_hint), null);

        materialDialog.O00000Oo(Integer.valueOf(0),
                context.getResources().getString(R.string.dialog_bind_vip_sure),
                (action) -> {
                    materialDialog.dismiss();
                    return null;
                });

        materialDialog.O00000o0(Integer.valueOf(0),
                context.getResources().getString(R.string.dialog_bind_vip_cancel),
                (action) -> {
                    // LoginManager receives the type the sheet was opened with before either
                    // dialog closes; the login sheet is dismissed only while the fragment is still
                    // attached.
                    LoginManager.getInstance().notifyLoginInfo(loginType);
                    materialDialog.dismiss();
                    if (!isDetached())
                        this.dismiss();
                    return null;
                });

        materialDialog.show();
    }

    private boolean isAgreementChecked() {
        // Has a side effect: an unselected checkbox shows the tip, so every gated login click also
        // prompts. checkBox is assigned in initView, so this must not run before it.
        boolean agreement = checkBox.isSelected();
        if (!agreement) {
            showAgreementTip();
        }
        return agreement;
    }

    private void showAgreementTip() {
        // Hides a tip that is still showing before it is shown again; the popup and its view are
        // created once and reused afterwards.
        dismissTip();

        if (tipPopup == null) {
            tipView = LayoutInflater.from(getActivity())
                    .inflate(R.layout.popup_read_tip, null, false);
            tipPopup = new PopupWindow(tipView,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            tipPopup.setAnimationStyle(R.anim.anim_pop);
            // A ColorDrawable of 0 is fully transparent, so only the inflated tip view is visible.
            tipPopup.setBackgroundDrawable(new ColorDrawable(0));
            tipPopup.setTouchable(false);
        }

        if (tipView != null) {
            // The tip has not been laid out yet, so it is measured here to get the height needed
            // to place it above the checkbox.
            tipView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int popupHeight = tipView.getMeasuredHeight();
            int[] location = new int[2];
            checkBox.getLocationInWindow(location);
            int x = location[0];
            int y = location[1];
            // x moves left by half the checkbox width and right by 4 dp; y moves up by the tip
            // height and down by 2 dp. Example: checkbox at (200, 800), 60 px wide, tip 90 px
            // high, density 3: x = 200 - 30 + 12 = 182, y = 800 - 90 + 6 = 716.
            x = (int) (x - (checkBox.getWidth() / 2) +
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            4, getResources().getDisplayMetrics()));
            y = (int)(y - popupHeight +
                    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            2, getResources().getDisplayMetrics()));
            // NO_GRAVITY treats x and y as window coordinates, matching getLocationInWindow above.
            tipPopup.showAtLocation(checkBox, Gravity.NO_GRAVITY, x, y);
            hideTimer.start();
        }
    }

    public void dismissTip() {
        // Does nothing when the popup was never created or is already hidden.
        if (tipPopup != null && tipPopup.isShowing()) {
            tipPopup.dismiss();
        }
    }

    private void openBrowser(String url) {
        if (requireActivity() == null) {
            return;
        }
        BrowserActivity.start(requireActivity(), url);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Stops the timer and hides the tip so neither outlives the dialog. Then the dismiss
        // listener is called once and cleared, so a repeated onDismiss does not call it again.
        hideTimer.cancel();
        dismissTip();
        if (loginListener != null) {
            loginListener = null;
        }
        if (dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
    }

    public void setDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public void setLoginListener(LoginListener listener) {
        this.loginListener = listener;
    }

    public interface LoginListener {
        void loginClick(LoginType loginType);
    }

    // 销毁监听
    public interface DismissListener {
        void onDismiss();
    }
}
