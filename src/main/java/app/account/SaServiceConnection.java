/*
 * Drives the service-binding path that SamsungAuthHandler.requestAccessToken takes for a
 * non-Activity context. Once bound, it stores the service interface in the handler, registers a
 * new SaCallback to get a callback id, and requests a token under that id. SaCallback later
 * unregisters and unbinds. On disconnect it unregisters the callback and clears saService, sharing
 * the handler's saService, saCallback and callbackId fields with SaCallback.
 */
package app.account;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.msc.sa.aidl.ISAService;
import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.common.tools.PenUpApp;
import app.prefs.PenLog;

public final class SaServiceConnection implements ServiceConnection {
    public final SamsungAuthHandler authHandler;

    public SaServiceConnection(SamsungAuthHandler authHandler) {
        this.authHandler = authHandler;
    }

    @Override
    public final void onServiceConnected(ComponentName className, IBinder service) {
        PenLog.logFlagged("e2.s", PLog.LogCategory.SSO_AUTH, "onServiceConnected, name : " + className);
        // asInterface may yield null; that case is checked before any remote call below.
        authHandler.saService = ISAService.Stub.asInterface(service);
        authHandler.saCallback = new SaCallback(authHandler);
        String[] additional = new String[] {"api_server_url"};
        SamsungAuthHandler authHandler = this.authHandler;
        if (authHandler.saService != null) {
            try {
                // Registration must come first, because the returned callbackId is what
                // requestAccessToken uses and what SaCallback and onServiceDisconnected later
                // unregister.
                authHandler.callbackId = authHandler.saService.registerCallback("CLIENT_ID_PLACEHOLDER", "USING_CLIENT_PACKAGE_INFORMATION", PenUpApp.instance.getApplicationContext().getPackageName(), authHandler.saCallback);
                Bundle extras = new Bundle();
                // The handler's current accessToken is sent as the expired token. The additional
                // field asks for api_server_url, which SaCallback reads back.
                extras.putString("expired_access_token", authHandler.accessToken);
                extras.putStringArray("additional", additional);
                authHandler.saService.requestAccessToken(SamsungAuthHandler.REQUEST_CODE, authHandler.callbackId, extras);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName className) {
        PenLog.logFlagged("e2.s", PLog.LogCategory.SSO_AUTH, "onServiceDisconnected, name : " + className);
        SamsungAuthHandler authHandler = this.authHandler;
        if (authHandler.saService != null) {
            try {
                authHandler.saService.unregisterCallback(authHandler.callbackId);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            authHandler.saService = null;
        }
    }
}
