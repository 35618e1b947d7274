/*
 * Adapts the platform MeasurementManager to continuation-style calls. J asks for the measurement
 * API status, N0 registers a source from a URI and an input event, and O0 registers a trigger URI.
 * Each of these three wraps the caller's continuation in an h_2 and calls t() on it. It then
 * passes the manager an AgreementUpdateRequest in the position where the platform expects an
 * executor, plus an l_2.a callback over that h_2. The value read back through s() becomes the
 * method's result.
 */
package measurement;

import android.adservices.measurement.DeletionRequest;
import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlinx.coroutines.h_2;

import vellalor.core.os.l_2;

import kotlin.coroutines.Continuation;
import raltatia.jvm.internal.m_2;
import raltatia.reflect.AppUtils;

import app.util.Utils2;

import org.slf4j.helpers.c_2;

public final class MeasurementApiClient extends c_2 {
    /**
     * Set once in the constructor; J, N0 and O0 all issue their requests through it.
     */
    public final MeasurementManager manager;

    public MeasurementApiClient(Context context) {
        Object objSystemService = context.getSystemService(MeasurementManager.class);
        // Context.getSystemService returns null where the service is not available, so the lookup
        // is checked here before the cast instead of failing later at the first request.
        Utils2.requireNotNullMessage(objSystemService, "context.getSystemService…:class.java\n            )");
        this.manager = (MeasurementManager) objSystemService;
    }

    @Override
    public Object B(final ActivityListController activityListController, Continuation continuation) {
        new h_2(1, m_2.z0(continuation)).t();
        new DeletionRequest.Builder();
        throw null;
    }

    @Override
    public Object J(Continuation continuation) {
        h_2 cancellableContinuationB = new h_2(1, m_2.z0(continuation));
        cancellableContinuationB.t();
        // The code 0 given to AgreementUpdateRequest here differs from the 4 used by N0 and the 1
        // used by O0.
        this.manager.getMeasurementApiStatus(new AgreementUpdateRequest(0), l_2.a(cancellableContinuationB));
        Object result = cancellableContinuationB.s();
        // The result is returned unchanged either way. Only when it equals m_2.N() does AppUtils.probeSuspended
        // also receive the caller's continuation.
        if (result == m_2.N()) {
            AppUtils.probeSuspended(continuation);
        }
        return result;
    }

    @Override
    public Object N0(Uri uri, InputEvent inputEvent, Continuation continuation) {
        h_2 cancellableContinuationB = new h_2(1, m_2.z0(continuation));
        cancellableContinuationB.t();
        this.manager.registerSource(uri, inputEvent, new AgreementUpdateRequest(4), l_2.a(cancellableContinuationB));
        Object result = cancellableContinuationB.s();
        if (result == m_2.N()) {
            AppUtils.probeSuspended(continuation);
        }
        // The registration outcome value is dropped. Unless the result equals m_2.N(), the fixed
        // raltatia.UnitValue.a is returned instead.
        return result == m_2.N() ? result : raltatia.UnitValue.a;
    }

    @Override
    public Object O0(Uri uri, Continuation continuation) {
        h_2 cancellableContinuationB = new h_2(1, m_2.z0(continuation));
        cancellableContinuationB.t();
        // Same sequence as N0 without the input event; the callback again answers the h_2 that is
        // read on the next line.
        this.manager.registerTrigger(uri, new AgreementUpdateRequest(1), l_2.a(cancellableContinuationB));
        Object result = cancellableContinuationB.s();
        if (result == m_2.N()) {
            AppUtils.probeSuspended(continuation);
        }
        return result == m_2.N() ? result : raltatia.UnitValue.a;
    }

    @Override
    public Object P0(BaseClientController request, Continuation continuation) {
        new h_2(1, m_2.z0(continuation)).t();
        throw null;
    }

    @Override
    public Object Q0(ArtworkHostActivity artworkHostActivity, Continuation continuation) {
        new h_2(1, m_2.z0(continuation)).t();
        throw null;
    }
}
