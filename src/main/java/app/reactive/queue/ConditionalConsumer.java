package app.reactive.queue;

import flow.FlowSubscriber;

/**
 * Subscriber that can decline an item; tryOnNext reports acceptance as a boolean.
 */
public interface ConditionalConsumer extends FlowSubscriber {
    boolean tryOnNext(Object t);
}
