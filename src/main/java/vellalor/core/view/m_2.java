package vellalor.core.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norsalix.pen.sketch.draw.winset.floatingbutton.FloatingActionButtonBehavior;

import save.DraftSaveRequest;

/**
 * Main-looper handlers, by kind. 3: a draft save's results (what 0 the note saved, 1 it failed,
 * 2 the thumbnail saved, 3 it failed); once note and thumbnail are both written the draft is
 * recorded and the listener's success call (onError, with the save mode) follows, a failure goes
 * to its onResult. 5: the floating button comes back to full size a second after a scroll stops.
 */
public final class m_2 extends Handler {
    public final Object target;
    public final int kind;

    public m_2(Object target, Looper looper, int kind) {
        super(looper);
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (kind) {
            case 3: {
                DraftSaveRequest request = (DraftSaveRequest) target;
                if (msg.what == 1 || msg.what == 3) {
                    request.pending = false;
                    if (request.listener != null) {
                        request.listener.onResult(msg.what);
                    }
                    return;
                }
                request.state |= msg.what == 0 ? 1 : 2;
                if (request.state == 3) {
                    request.state = 0;
                    request.pending = false;
                    request.copyItem(request.draftItem);
                    if (request.listener != null) {
                        request.listener.onError(request.mode);
                    }
                }
                return;
            }
            case 5: {
                FloatingActionButtonBehavior behavior = (FloatingActionButtonBehavior) target;
                if (msg.what == 1 && behavior.fab != null) {
                    behavior.fab.extend();
                }
                return;
            }
            default:
        }
    }
}
