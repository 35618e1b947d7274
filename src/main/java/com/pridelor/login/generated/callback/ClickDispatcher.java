package com.pridelor.login.generated.callback;

import android.view.View;

/**
 * A bound view's click, handed to its binding with the id of the expression it belongs to.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public interface ClickListener {
        void handleClick(int eventId, View view);
    }

    private final ClickListener listener;
    private final int eventId;

    public ClickDispatcher(ClickListener listener, int eventId) {
        this.listener = listener;
        this.eventId = eventId;
    }

    @Override
    public void onClick(View view) {
        listener.handleClick(eventId, view);
    }
}
