package app.drawing.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.function.Consumer;

/**
 * Starts the intent from the activity it is given, as a pop-over sized for the drawing screen.
 * Where the device has no pop-over options, the caller falls back to StartIntentConsumer.
 */
public final class IntentLaunchConsumer implements Consumer {
    public final DraftIntentHelper helper;
    public final int kind;
    public final Intent intent;
    public final Context context;

    public IntentLaunchConsumer(DraftIntentHelper helper, int kind, Intent intent, Context context) {
        this.helper = helper;
        this.kind = kind;
        this.intent = intent;
        this.context = context;
    }

    @Override
    public void accept(Object activity) {
        ((Activity) activity).startActivity(this.intent, DraftIntentHelper.createPopOverOptions(this.context).toBundle());
    }
}
