/*
 * Object queue that also answers requestFusion with an integer mode.
 */
package app.reactive.queue;

public interface FusionQueue extends ObjectQueue {
    int requestFusion(int mode);
}
