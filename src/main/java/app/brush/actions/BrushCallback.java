/*
 * Acts as a small multi-purpose callback whose fixed mode picks the behavior. As a consumer it
 * logs a brush-creation analytics event, ignores the value, or prints a Throwable's stack trace.
 * As a dispatcher it answers TRUE only in mode 6 and FALSE otherwise, and as a subscriber it emits
 * a single FALSE.
 */
package app.brush.actions;

import android.os.Bundle;

import analytics.AnalyticsTracker;
import app.brush.db.BrushDispatcher;
import app.brush.db.BrushInfoCallback;
import app.sync.TypedHolder;
import com.sybebex.app.signin.sasdk.response.ISaSDKResponse;
import com.talriren.pen.ui.setup.SaResponseReceiverActivity;
import reactive.QueryEmitter;
import reactive.SingleArgAction;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public final class BrushCallback implements Consumer, BrushDispatcher, SingleArgAction, BrushInfoCallback, ISaSDKResponse {
    public final int mode;

    /**
     * The mode never changes after construction and has to suit the interface the instance is used
     * through.
     */
    public BrushCallback(int i) {
        this.mode = i;
    }

    @Override
    public final void accept(Object obj) {
        // Modes 9 and 10, and every mode other than 0 and 7, treat obj as a Throwable and print
        // its stack trace; mode 7 drops the value.
        switch (this.mode) {
            case 0:
                {
                    // BrushActionCallback.onNameEntered sends this mode the brush list it queries
                    // after starting a write.
                    ArrayList arrayList = (ArrayList) obj;
                    // The count is the list size plus one, computed by arithmetic.
                    AnalyticsTracker.sendEvent("CustomBrush", "CREATE_CUSTOM_BRUSH - %s", String.valueOf(arrayList.size() + 1));
                    return;
                }
            case 7:
                {
                    return;
                }
            case 9:
            case 10:
                ((Throwable) obj).printStackTrace();
                return;
            default:
                ((Throwable) obj).printStackTrace();
                return;
        }
    }

    @Override
    public final void dispatch(TypedHolder typedHolder) {
        // Only mode 6 answers TRUE; every other mode, including those not listed, answers FALSE.
        switch (this.mode) {
            case 1:
                {
                    typedHolder.acceptValue(Boolean.FALSE);
                    return;
                }
            case 2:
                {
                    typedHolder.acceptValue(Boolean.FALSE);
                    return;
                }
            case 4:
                {
                    typedHolder.acceptValue(Boolean.FALSE);
                    return;
                }
            case 5:
                {
                    typedHolder.acceptValue(Boolean.FALSE);
                    return;
                }
            case 6:
                {
                    typedHolder.acceptValue(Boolean.TRUE);
                    return;
                }
            default:
                {
                    typedHolder.acceptValue(Boolean.FALSE);
                    return;
                }
        }
    }

    @Override
    public final void subscribe(QueryEmitter queryEmitter) {
        // Emits one FALSE, and no completion signal is sent here.
        queryEmitter.onNext(Boolean.FALSE);
    }

    public final void onResponseReceived(Bundle bundle) {
        String str = SaResponseReceiverActivity.codeVerifier;
    }
}
