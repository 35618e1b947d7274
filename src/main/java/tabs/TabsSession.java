package tabs;

import android.content.ComponentName;
import android.support.customtabs.ICustomTabsService;

/**
 * A custom tab session: the browser's service, the callback binder the session was opened with,
 * and the browser component.
 */
public final class TabsSession {
    public final ICustomTabsService service;
    public final TabsCallbackWrapper callback;
    public final ComponentName componentName;

    public TabsSession(ICustomTabsService service, TabsCallbackWrapper callback, ComponentName componentName) {
        this.service = service;
        this.callback = callback;
        this.componentName = componentName;
    }
}
