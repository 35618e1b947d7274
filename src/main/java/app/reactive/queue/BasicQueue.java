/*
 * Marker queue type that adds nothing to the ObjectQueue contract.
 */
package app.reactive.queue;

public interface BasicQueue extends ObjectQueue {
}
