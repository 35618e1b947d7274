/*
 * Untyped queue contract with offer, poll, isEmpty and clear on Objects.
 */
package app.reactive.queue;

public interface ObjectQueue {
    void clear();

    boolean isEmpty();

    boolean offer(Object t);

    Object poll();
}
