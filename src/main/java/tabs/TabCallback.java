package tabs;

import android.os.Bundle;

/**
 * Receives the events of a custom tab session; subclasses override the events they need.
 */
public class TabCallback {
    public void onNavigationEvent(int navigationEvent, Bundle extras) {
    }
}
