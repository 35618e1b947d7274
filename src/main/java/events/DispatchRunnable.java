/*
 * Packs four arguments and an integer selector into a Runnable whose run() switches on kind, casts
 * the stored objects to the parameter types of one of three static targets and calls it. The typed
 * constructor fixes kind to 0.
 */
package events;

import com.facebook.appevents.suggestedevents.ViewOnClickListener;
import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.EventInternal;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.DefaultScheduler;
import com.google.android.exoplayer2.source.MediaLoadData;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.MediaSourceEventListener;

import org.json.JSONObject;

public final class DispatchRunnable implements Runnable
{
    /** Selects which dispatch target run() invokes. */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Nothing is type-checked here: objects that do not match the chosen kind fail with
     * ClassCastException only when run() executes.
     */
    public DispatchRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public final void run() {
        // Every kind other than 0 or 1, negatives included, falls through to the default branch
        // rather than being rejected.
        switch (this.kind) {
            case 0:
                // The fourth field is passed in third position because the typed constructor
                // stores its listener there, so arguments arrive in that constructor's parameter
                // order.
                ViewOnClickListener.a((JSONObject) this.first, (String) this.second, (ViewOnClickListener) this.fourth, (String) this.third);
                return;
            case 1:
                DefaultScheduler.a((DefaultScheduler) this.first, (TransportContext) this.second, (TransportScheduleCallback) this.third, (EventInternal) this.fourth);
                return;
            default:
                MediaSourceEventListener.EventDispatcher.a((MediaSourceEventListener.EventDispatcher) this.first, (MediaSourceEventListener) this.second, (MediaSource.MediaPeriodId) this.third, (MediaLoadData) this.fourth);
                return;
        }
    }

    public DispatchRunnable(final JSONObject first, final String second, final ViewOnClickListener listener, final String third)
    {
        this.kind = 0;
        this.first = first;
        this.second = second;
        this.fourth = listener;
        this.third = third;
    }
}
