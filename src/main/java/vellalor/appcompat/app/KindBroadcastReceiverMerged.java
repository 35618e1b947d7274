package vellalor.appcompat.app;

import android.content.Context;
import android.content.Intent;

// AppCompat's day/night auto-switch receiver (kind 0 of KindBroadcastReceiver) that the shrinker merged into KindBroadcastReceiver.
// No app code builds that kind and it drives AppCompatDelegate internals the served AppCompat keeps
// private; it stays out of the build.
abstract class KindBroadcastReceiverMerged {
    public final void onReceive(Context context, Intent intent, int kind, Object target) {
        switch (kind) {
            case 0:
                g0_2 holder = (g0_2) target;
                // Both inner branches make the same call.
                switch (holder.c) {
                    case 0:
                        holder.d.q(true, true);
                        return;
                    default:
                        holder.d.q(true, true);
                        return;
                }
        }
    }
}
