/*
 * Does one of two things with a stored intent, selected by launchKind. Kind 0 launches the intent
 * for result with request code 6008. Any other kind copies login-service extras from the current
 * activity's own intent into the stored intent and does not launch it.
 */
package app.drawing.actions;

import android.app.Activity;
import android.content.Intent;
import android.os.BaseBundle;

import com.talriren.pen.ui.common.BaseActivity;

import java.util.function.Consumer;

public final class LoginExtrasConsumer implements Consumer {
    public final int launchKind;
    public final Intent intent;

    public LoginExtrasConsumer(int launchKind, Intent intent) {
        this.launchKind = launchKind;
        this.intent = intent;
    }

    @Override
    public void accept(Object target) {
        Intent target_intent = this.intent;
        switch (this.launchKind) {
            case 0:
                ((BaseActivity) target).launchActivityForResult(target_intent, 6008, false);
                return;
            default:
                Activity activity = (Activity) target;
                // Copying happens only when the activity has an intent whose extras contain
                // extra_login_service. Then all four keys are copied, and a missing string key is
                // stored as a null value.
                if (activity.getIntent() != null) {
                    BaseBundle extras = activity.getIntent().getExtras();
                    if (extras != null && extras.containsKey("extra_login_service")) {
                        target_intent.putExtra("extra_login_service", extras.getBoolean("extra_login_service"));
                        target_intent.putExtra("extra_login_service_client_id", extras.getString("extra_login_service_client_id"));
                        target_intent.putExtra("extra_login_service_redirect_url", extras.getString("extra_login_service_redirect_url"));
                        target_intent.putExtra("extra_login_service_scope", extras.getString("extra_login_service_scope"));
                    }
                }
        }
    }
}
