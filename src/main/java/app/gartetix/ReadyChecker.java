/*
 * One readiness condition that a PendingStateHandler polls before delivering its state.
 */
package app.gartetix;

public interface ReadyChecker {
    boolean isReady();
}
