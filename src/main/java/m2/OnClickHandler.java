package m2;

import android.view.View;

/**
 * Receives the clicks that a binding's ClickListenerImpl forwards.
 */
public interface OnClickHandler {
    void onClick(View view);
}
