/*
 * Clears the local login and tells listeners about it, either through a direct call to logout or
 * after the user confirms a dialog. logout wipes UserInfoManager, hands an HttpHeaders with an
 * empty userId to O000000o().O000000o, and calls PayManager.onLogout. It then notifies the
 * per-call listener, followed by each non-null registered listener. The single instance is created
 * lazily through a holder class.
 */
package com.pridelor.login;

import android.app.Activity;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import com.pridelor.paylibrary.PayManager;
import com.zhouyou.http.model.HttpHeaders;

/**
 * 退出登录管理器
 */

public class LogoutManager {

    /**
     * Duplicates are kept, and adding or removing during notifyLoginExit throws
     * ConcurrentModificationException.
     */
    private ArrayList<LogoutManager.LoginExitListener> listeners = new ArrayList<>();

    private LogoutManager() {}

    private static class LogoutManagerHolder {
        private static final LogoutManager INSTANCE = new LogoutManager();
    }

    public static LogoutManager getInstance() {
        return LogoutManager.LogoutManagerHolder.INSTANCE;
    }

    public void showLogoutDialog(Activity activity) {
        showLogoutDialogWithCallback(activity, null);
    }

    public void showLogoutDialogWithCallback(Activity activity, LoginExitListener listener) {
        // A null activity shows no dialog and logs nothing out.
        if (null == activity) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(R.layout.qnet_abc_alert_dialog_material);
        builder.setMessage(activity.getResources().getString(R.string.out_login_dialog_title));
        // Cancelable, so the back button closes the dialog without logging out.
        builder.setCancelable(true);
        builder.setPositiveButton(activity.getResources().getString(R.string.exit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                LogoutManager.this.logout(listener);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(activity.getResources().getString(R.string.dialog_text_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }
        );
        builder.show();
    }

    public void logout(LoginExitListener listener) {
        // User info is cleared first and listeners run last, so they observe the logged-out state.
        UserInfoManager.getInstance().clearUserInfo();

        HttpHeaders headers = new HttpHeaders();
        headers.put("userId", "");
        com.zhouyou.http.O000000o_2.O000000o().O000000o(headers);

        PayManager payManager = new PayManager();
        payManager.onLogout();

        // The per-call listener runs before the registered ones, so it gets onLoginExit twice if
        // it is also registered.
        if (null != listener) {
            listener.onLoginExit();
        }
        notifyLoginExit();
    }

    protected void notifyLoginExit() {
        for (LoginExitListener listener : listeners) {
            if (null != listener){
                listener.onLoginExit();
            }
        }
    }

    /**
     * 登录(退出)事件监听器
     */
    public interface LoginExitListener {
        /**
         * 退出登录成功回调
         */
        void onLoginExit();
    }

    public void addListener(LoginExitListener listener) {
        if (null != listener) {
            listeners.add(listener);
        }
    }

    public void removeListener(LoginExitListener listener) {
        if (null != listener) {
            listeners.remove(listener);
        }
    }
}
