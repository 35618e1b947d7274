package app.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.facebook.AccessToken;
import com.facebook.login.LoginManager;
import com.talriren.pen.ui.common.dialog.SignInDialogFragment;
import com.talriren.pen.ui.main.AppStart;
import com.talriren.pen.ui.setup.SignInActivity;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Signs in through the app's own sign-in screen: the Facebook stand-in answers with the seeded
 * artist Mina's token (only because this helper tells it to), and the app fetches the account
 * from the server stand-in. signOut() signs out as the sign-out dialog's confirm does and makes
 * the stand-in answer no one again. Use it in a try/finally: tests share one sandbox.
 */
public final class SignedIn {
    /** The seeded artist the sign-in ends as (stubs/server/seed.json). */
    public static final String ARTIST_ID = "100000000000101";
    public static final String TOKEN = "seed-token-mina";

    private SignedIn() {
    }

    public static SsoAccountManager signIn() throws Exception {
        return signIn(TOKEN, "mina@example.com");
    }

    /** Signs in as the server's artist whose sign-in sends this token; the Facebook profile has this email. */
    public static SsoAccountManager signIn(String token, String email) throws Exception {
        DeviceKeyStore.install();
        AppStart.agreed();
        LoginManager.setTestAccount(token, new JSONObject().put("id", "fb-" + token).put("name", email).put("email", email));
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        AppStart.settle();
        SignInDialogFragment dialog = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SignInDialogFragment) {
                dialog = (SignInDialogFragment) f;
            }
        }
        dialog.binding.thirdRowValue.performClick();
        dialog.binding.firstRowLayout.performClick();
        AppStart.settle();
        ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(login.intent, Activity.RESULT_OK, null);
        SsoAccountManager manager = SsoAccountManager.getInstance(activity);
        for (int i = 0; i < 100 && !(manager.hasAccount() && activity.isFinishing()); i++) {
            AppStart.settle();
        }
        if (!manager.hasAccount()) {
            throw new AssertionError("not signed in");
        }
        return manager;
    }

    public static void signOut() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginManager.setTestAccount(null, null);
        SsoAccountManager.getInstance(app).signOutAndRedirect();
        AccessToken.setCurrentAccessToken(null);
        AppStart.settle();
    }
}
