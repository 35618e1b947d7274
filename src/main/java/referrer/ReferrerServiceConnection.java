/*
 * Receives bind callbacks for the Install Referrer service and mirrors them into a shared
 * ReferrerClient. On connect, the binder is wrapped as an IGetInstallReferrerService and stored
 * with state 2, and the listener is told setup finished with 0, the library's OK response. On
 * disconnect, the service is cleared, the state drops to 0, and the listener is told the service
 * went away.
 */
package referrer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.facebook.internal.InstallReferrerUtil$tryConnectReferrerInfo$installReferrerStateListener$1;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import raltatia.reflect.AppUtils;

public final class ReferrerServiceConnection implements ServiceConnection {
    public final ReferrerClient connection;
    public final InstallReferrerStateListener listener;

    public ReferrerServiceConnection(ReferrerClient referrerClient, InstallReferrerUtil$tryConnectReferrerInfo$installReferrerStateListener$1 installReferrerUtil$tryConnectReferrerInfo$installReferrerStateListener$1) {
        this.connection = referrerClient;
        this.listener = installReferrerUtil$tryConnectReferrerInfo$installReferrerStateListener$1;
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName name, IBinder service) {
        AppUtils.logVerbose("Install Referrer service connected.");
        // Service and state are both written before the listener runs, so any code the listener
        // triggers finds the client already updated.
        this.connection.service = IGetInstallReferrerService.Stub.asInterface(service);
        this.connection.state = 2;
        this.listener.onInstallReferrerSetupFinished(0);
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName name) {
        AppUtils.logWarning("Install Referrer service disconnected.");
        this.connection.service = null;
        this.connection.state = 0;
        this.listener.onInstallReferrerServiceDisconnected();
    }
}
