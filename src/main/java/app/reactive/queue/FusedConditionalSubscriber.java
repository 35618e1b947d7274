/*
 * Single type that combines the FusionQueue contract with a Subscription.
 */
package app.reactive.queue;

import reactive.Subscription;

public interface FusedConditionalSubscriber extends FusionQueue, Subscription {
}
