/*
 * Subscriber that can also take an item through a boolean-returning tryOnNext.
 */
package app.reactive.queue;

import reactive.Subscriber;

public interface ConditionalConsumer extends Subscriber {
    boolean tryOnNext(Object t);
}
