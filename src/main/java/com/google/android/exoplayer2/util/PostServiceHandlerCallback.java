package com.google.android.exoplayer2.util;

import android.os.Handler;
import android.os.Message;

import com.talriren.pen.ui.post.PostService;

/**
 * Handler callbacks. Kind 1 is PostService's: message 3 ends the service
 * once nothing is left to upload.
 */
public final class PostServiceHandlerCallback implements Handler.Callback {
    public final Object target;
    public final int kind;

    public PostServiceHandlerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final boolean handleMessage(Message message) {
        PostService service = (PostService) this.target;
        if (message.what == 3) {
            service.stopForeground(true);
            service.stopSelf();
            return true;
        }
        return false;
    }
}
