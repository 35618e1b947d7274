package result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.function.Consumer;

/**
 * Sets a drawing screen's result for the app that started it: the status as result code, and the
 * starting intent's extras together with the error data.
 */
public final class ActivityResultConsumer implements Consumer {
    public final Intent intent;
    public final int status;
    public final Bundle errorData;

    public ActivityResultConsumer(Intent intent, int status, Bundle errorData) {
        this.intent = intent;
        this.status = status;
        this.errorData = errorData;
    }

    @Override
    public void accept(Object target) {
        Intent data = new Intent();
        if (this.intent != null && this.intent.getExtras() != null) {
            data.putExtras(this.intent.getExtras());
        }
        if (this.errorData != null) {
            data.putExtras(this.errorData);
        }
        ((Activity) target).setResult(this.status, data);
    }
}
