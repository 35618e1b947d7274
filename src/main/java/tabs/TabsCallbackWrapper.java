/*
 * Adapts the custom tabs binder stub to the app's TabCallback: only navigation events are passed
 * on, and every other call the browser makes is accepted and dropped.
 */
package tabs;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.ICustomTabsCallback;

/**
 * The binder a custom tabs service calls back on; navigation events go to callback.
 */
public final class TabsCallbackWrapper extends ICustomTabsCallback.Stub {
    public final TabCallback callback;

    public TabsCallbackWrapper(TabCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
        // A call from the browser's process arrives on a binder thread, so the callback runs
        // there, not on the main thread.
        this.callback.onNavigationEvent(navigationEvent, extras);
    }

    @Override
    public void extraCallback(String callbackName, Bundle args) {
    }

    @Override
    public void onMessageChannelReady(Bundle extras) {
    }

    @Override
    public void onPostMessage(String message, Bundle extras) {
    }

    @Override
    public void onRelationshipValidationResult(int relation, Uri origin, boolean result, Bundle extras) {
    }

    @Override
    public Bundle extraCallbackWithResult(String callbackName, Bundle args) {
        // Null tells the browser no result is offered for any named callback.
        return null;
    }
}
