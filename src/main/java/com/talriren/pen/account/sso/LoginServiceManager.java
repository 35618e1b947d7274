/*
 * Process-wide holder of the app's binding to LoginService and its state. startLoginActivity fills
 * context and bound, and the connection fills service. unbindAndReset tells every remote callback
 * the flow was canceled, unbinds and clears that state, then sets the launch mode back to GENERAL.
 */
package com.talriren.pen.account.sso;

import android.content.Context;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.privivik.android.penup.internal.sso.IPenupAuthCallback;
import com.talriren.pen.common.PenUpStatusManager;


public final class LoginServiceManager {
    public static volatile LoginServiceManager instance;
    public final LoginServiceConnection connection = new LoginServiceConnection(this);
    public Context context;
    /**
     * Holds the last bindService result, so startLoginActivity binds only when this is false.
     */
    public boolean bound = false;
    public LoginService service;
    /**
     * Set by requestAccessToken2; while true, unbindAndReset keeps the binding and sends no
     * cancel.
     */
    public boolean unbinding = false;

    /**
     * Double-checked locking on the volatile field yields one instance even when threads race on
     * first use.
     */
    public static LoginServiceManager getInstance() {
        if (instance == null) {
            synchronized (LoginServiceManager.class) {
                if (instance == null) {
                    instance = new LoginServiceManager();
                }
            }
        }
        return instance;
    }

    public final void unbindAndReset() {
        LoginService loginService = this.service;
        // With no connected service, or while unbinding is set, only the launch mode is reset and
        // the binding stays as it is.
        if (!(loginService == null || this.unbinding)) {
            RemoteCallbackList remoteCallbackList = loginService.callbacks;
            int beginBroadcast = remoteCallbackList.beginBroadcast();
            for (int i = 0; i < beginBroadcast; i++) {
                try {
                    ((IPenupAuthCallback) remoteCallbackList.getBroadcastItem(i)).onCanceled();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            remoteCallbackList.finishBroadcast();
            this.service = null;
            // Uses the context that startLoginActivity stored when it made the binding.
            this.context.unbindService(this.connection);
            this.context = null;
            this.bound = false;
        }
        PenUpStatusManager.getInstance().launchMode = PenUpStatusManager.LaunchMode.GENERAL;
    }
}
