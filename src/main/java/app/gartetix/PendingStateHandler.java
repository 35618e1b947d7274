/*
 * Defers a Welnetix state until every ReadyChecker reports ready, then passes it to the subclass
 * through onPendingStateReady. Callers invoke tryHandlePending whenever readiness may have
 * changed. After delivery pendingState is null, so later calls do nothing unless the field is set
 * again.
 */
package app.gartetix;

import com.privivik.android.sdk.welnetix.data.State;
import com.talriren.pen.common.tools.PLog;

import app.prefs.PenLog;

import java.util.ArrayList;

/**
 * Holds one Welnetix state until every ReadyChecker reports ready, then delivers it once.
 */
public abstract class PendingStateHandler {
    public State pendingState;
    public final ArrayList readyCheckers;

    public PendingStateHandler(State state, ReadyChecker... checkers) {
        PenLog.logDebug("p2.f", PLog.LogCategory.COMMON, "PendingStateHandler : " + checkers.length);
        this.pendingState = state;
        this.readyCheckers = new ArrayList();
        for (ReadyChecker readyChecker : checkers) {
            this.readyCheckers.add(readyChecker);
        }
    }

    /**
     * Called while the handler's lock is held, before pendingState is cleared.
     */
    public abstract void onPendingStateReady(State state);

    public final synchronized void tryHandlePending() {
        PenLog.logDebug("p2.f", PLog.LogCategory.COMMON, "handlePendingState");
        if (this.pendingState != null) {
            if (isAllReady()) {
                onPendingStateReady(this.pendingState);
                this.pendingState = null;
            }
        }
    }

    /**
     * Polls every checker even after one fails and calls isReady twice for each, once for the log;
     * with no checkers it returns true, so the state is delivered on the first try.
     */
    public final boolean isAllReady() {
        boolean allReady = true;
        int i = 0;
        while (true) {
            ArrayList arrayList = this.readyCheckers;
            if (i < arrayList.size()) {
                PenLog.logDebug("p2.f", PLog.LogCategory.COMMON, "PendingStateHandleReadyCheckerList[" + i + "] : " + ((ReadyChecker) arrayList.get(i)).isReady());
                if (!((ReadyChecker) arrayList.get(i)).isReady()) {
                    allReady = false;
                }
                i++;
            } else {
                PenLog.logDebug("p2.f", PLog.LogCategory.COMMON, "isReady : " + allReady);
                return allReady;
            }
        }
    }
}
