package vellalor.emoji2.text;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

import androidx.core.app.NotificationBuilder;
import app.account.SsoAccountManager;
import app.callback.ImageTarget;
import push.PushMessage;

/**
 * A task posted to the main thread, chosen by kind. 11: the push notification is posted once the
 * message's image has been loaded into its large icon. 12: the sign-in page is loaded again with
 * the renewed session header once the expired token has been refreshed.
 */
public final class MainThreadTask implements Runnable {
    public final Object target;
    public final int kind;
    public final Object first;
    public final Object second;

    public MainThreadTask(Object target, int kind, Object first, Object second) {
        this.target = target;
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 11: {
                Context context = (Context) target;
                PushMessage message = (PushMessage) first;
                Glide.with(context).asBitmap().load(message.imageUrl).into(new ImageTarget(0, second, context));
                return;
            }
            default: {
                Activity activity = (Activity) first;
                WebView webView = (WebView) second;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Map<String, String> headers = new HashMap<>();
                headers.put(SsoAccountManager.getInstance(activity).getAuthHeaderName(), SsoAccountManager.getInstance(activity).getAccessToken());
                webView.loadUrl(webView.getUrl(), headers);
            }
        }
    }
}
