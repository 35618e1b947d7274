/*
 * Completion callback for the token request in PushRegistrar.register. On success it passes the
 * context and the token string to u0_2.m.
 */
package app.callback;

import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import vellalor.lifecycle.u0_2;
import app.util.Utils2;

public final /* synthetic */ class TokenCompleteListener implements OnCompleteListener {
    public final /* synthetic */ Context context;

    public /* synthetic */ TokenCompleteListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onComplete(Task  task) {
        Context context = this.context;
        Utils2.checkNotNullParameter(context, "$context");
        Utils2.checkNotNullParameter(task, "task");
        // A failed or cancelled task is ignored, with nothing logged and no retry.
        if (task.isSuccessful()) {
            String token = (String) task.getResult();
            String tag = PushRegistrar.tag;
            // A successful task must yield a non-null token, or this check throws.
            Utils2.checkNotNull(token);
            u0_2.m(context, token);
        }
    }
}
