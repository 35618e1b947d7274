/*
 * Bridges a media-button broadcast to a media session. Once the browser connects, the key event
 * carried in the broadcast intent is handed to a controller built from the session's token. Each
 * of the three callbacks disconnects the browser and then finishes the pending broadcast result,
 * so the receiver's asynchronous work ends on success, failure and suspension alike.
 */
package app.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.KeyEvent;

public final class MediaButtonCallback extends MediaBrowserCompat.ConnectionCallback {
    public final Context context;
    public final Intent intent;
    public final BroadcastReceiver.PendingResult pendingResult;
    /**
     * The constructor does not set this; it must be assigned before any callback runs, because all
     * three dereference it.
     */
    public MediaBrowserCompat mediaBrowser;

    public MediaButtonCallback(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        this.context = context;
        this.intent = intent;
        this.pendingResult = pendingResult;
    }

    @Override
    public final void onConnected() {
        MediaControllerCompat mediaController = new MediaControllerCompat(this.context, this.mediaBrowser.getSessionToken());
        // The KeyEvent is read from the intent's standard KEY_EVENT extra.
        mediaController.dispatchMediaButtonEvent((KeyEvent) this.intent.getParcelableExtra("android.intent.extra.KEY_EVENT"));
        mediaBrowser.disconnect();
        // Finishing the pending result releases the broadcast; it comes after disconnect on every
        // path.
        this.pendingResult.finish();
    }

    @Override
    public final void onConnectionFailed() {
        this.mediaBrowser.disconnect();
        this.pendingResult.finish();
    }

    @Override
    public final void onConnectionSuspended() {
        this.mediaBrowser.disconnect();
        this.pendingResult.finish();
    }
}
