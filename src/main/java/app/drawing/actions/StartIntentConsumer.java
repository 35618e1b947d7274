/*
 * Starts the stored intent with no launch options from the object passed to accept, which must be
 * an Activity or the cast throws ClassCastException.
 */
package app.drawing.actions;

import android.app.Activity;
import android.content.Intent;

import java.util.function.Consumer;

/**
 * Starts the intent from the activity it is given.
 */
public final class StartIntentConsumer implements Consumer {
    public final int kind;
    public final Intent intent;

    public StartIntentConsumer(int kind, Intent intent) {
        this.kind = kind;
        this.intent = intent;
    }

    @Override
    public void accept(Object activity) {
        ((Activity) activity).startActivity(this.intent);
    }
}
