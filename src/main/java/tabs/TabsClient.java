package tabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.customtabs.ICustomTabsService;
import android.text.TextUtils;

/**
 * A bound custom tabs service of one browser.
 */
public final class TabsClient {
    public final ICustomTabsService service;
    public final ComponentName componentName;

    public TabsClient(ICustomTabsService service, ComponentName componentName) {
        this.service = service;
        this.componentName = componentName;
    }

    /**
     * Binds the custom tabs service of the browser packageName; connection is told once it is
     * bound. Returns false when no such service could be bound.
     */
    public static boolean bindTabsService(Context context, String packageName, TabsServiceConnection connection) {
        Intent intent = new Intent("android.support.customtabs.action.CustomTabsService");
        if (!TextUtils.isEmpty(packageName)) {
            intent.setPackage(packageName);
        }
        return context.bindService(intent, connection, Context.BIND_AUTO_CREATE | Context.BIND_WAIVE_PRIORITY);
    }
}
