/*
 * Passes a completed Graph API response, along with a stored payload, to one of two handlers
 * chosen by the type given at construction.
 */
package app.instrument.callbacks;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;
import com.facebook.internal.instrument.errorreport.ErrorReportHandler;

import java.util.ArrayList;

public final class InstrumentCallback implements GraphRequest.Callback {
    public final int type;
    public final Object payload;

    public InstrumentCallback(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void onCompleted(GraphResponse response) {
        // Type 0 needs an InstrumentData payload; every other type needs an ArrayList, or the cast
        // throws ClassCastException.
        switch (this.type) {
            case 0:
                ExceptionAnalyzer.a((InstrumentData) payload, response);
                break;
            default:
                ErrorReportHandler.b((ArrayList) payload, response);
                break;
        }
    }
}
