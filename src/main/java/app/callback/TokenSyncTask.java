/*
 * A NotificationListener that, on each count change, passes its stored context and token to
 * u0_2.m.
 */
package app.callback;

import android.content.Context;

import vellalor.lifecycle.u0_2;

public final /* synthetic */ class TokenSyncTask implements NotificationListener {
    public final /* synthetic */ Context context;
    public final /* synthetic */ String token;

    public /* synthetic */ TokenSyncTask(Context context, String token) {
        this.context = context;
        this.token = token;
    }

    @Override
    public final void onCountChanged() {
        String tag = PushRegistrar.tag;
        u0_2.m(this.context, this.token);
    }

    @Override
    public final void onReset() {}
}
