package handling;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;

import inflate.InflateRequest;
import inflate.InflateThread;

import vellalor.appcompat.util.TypedHolder;

/**
 * The async inflater's UI-thread side: a request whose background inflation failed is inflated
 * here, then handed to its callback and returned to the pool.
 */
public final class HolderCallback implements Handler.Callback {
    public final TypedHolder inflater;

    public HolderCallback(TypedHolder inflater) {
        this.inflater = inflater;
    }

    @Override
    public boolean handleMessage(Message msg) {
        InflateRequest request = (InflateRequest) msg.obj;
        if (request.view == null) {
            request.view = ((LayoutInflater) this.inflater.primary).inflate(request.resid, request.parent, false);
        }
        request.callback.onInflateFinished(request.view, request.resid, request.parent);
        ((InflateThread) this.inflater.tertiary).releaseRequest(request);
        return true;
    }
}
