package tabs;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.customtabs.ICustomTabsService;

/**
 * Connection to a browser's custom tabs service; hands the bound service on as a TabsClient.
 */
public abstract class TabsServiceConnection implements ServiceConnection {

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, TabsClient client);

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        onCustomTabsServiceConnected(name, new TabsClient(ICustomTabsService.Stub.asInterface(service), name));
    }
}
