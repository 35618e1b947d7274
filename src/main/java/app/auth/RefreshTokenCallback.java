package app.auth;

import android.app.Activity;
import android.content.Context;

import com.talriren.pen.common.tools.PLog;
import com.talriren.pen.ui.setup.SaTokenResponse;

import app.account.AuthProvider;
import app.account.SsoAccountManager;
import app.prefs.PenLog;
import app.prefs.PreferenceStores;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the account server's token answer: kind 1 after a web sign-in, kind 2 after a refresh.
 * Both keep the refresh token and the user id and hand the access token to the current provider,
 * which reports to the callback waiting on it.
 */
public final class RefreshTokenCallback implements Callback<SaTokenResponse> {
    public final Context context;
    public final int kind;

    public RefreshTokenCallback(Activity activity, int kind) {
        this.context = activity.getApplicationContext();
        this.kind = kind;
    }

    @Override
    public void onResponse(Call<SaTokenResponse> call, Response<SaTokenResponse> response) {
        SaTokenResponse body = response.body();
        if (body == null) {
            PenLog.logError("com.talriren.pen.ui.setup.SaResponseReceiverActivity", PLog.LogCategory.SSO_AUTH, "token request failed, kind " + kind + " : " + response.code());
            deliver(null, null);
            return;
        }
        if (body.refreshToken != null) {
            PreferenceStores.thirdPartyAccount.putString("KEY_THIRD_PARTY_REFRESH_TOKEN", body.refreshToken);
        }
        if (body.userId != null) {
            PreferenceStores.thirdPartyAccount.putString("KEY_THIRD_PARTY_USER_ID", body.userId);
        }
        deliver(body.accessToken, body.apiServerUrl);
    }

    @Override
    public void onFailure(Call<SaTokenResponse> call, Throwable error) {
        PenLog.logErrorTrace("com.talriren.pen.ui.setup.SaResponseReceiverActivity", PLog.LogCategory.SSO_AUTH, "token request failed", error);
        deliver(null, null);
    }

    private void deliver(String accessToken, String serverUrl) {
        AuthProvider provider = SsoAccountManager.getInstance(context).provider;
        if (provider != null) {
            provider.onAuthResult(context, accessToken, serverUrl);
        }
    }
}
