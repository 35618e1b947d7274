package m2;

import android.view.View;

/**
 * The click listener a binding sets on its views; it hands each click to the binding.
 */
public final class ClickListenerImpl implements View.OnClickListener {
    public final OnClickHandler handler;

    public ClickListenerImpl(OnClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.onClick(view);
    }
}
